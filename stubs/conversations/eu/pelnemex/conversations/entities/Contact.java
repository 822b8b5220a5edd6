// Stand-in for the embedded outside XMPP client (eu.pelnemex.conversations), written on Smack 4.4.8.
// The sender of a room message: its Jabber ID or room nick and the name the room list gave it.
package eu.pelnemex.conversations.entities;

public class Contact {

    private final String jid;
    private final String name;

    public Contact(String jid, String name) {
        this.jid = jid;
        this.name = name;
    }

    public String getDisplayName() {
        return name != null && !name.isEmpty() ? name : jid;
    }
}
