// Stand-in for the embedded outside XMPP client (eu.pelnemex.conversations), written on Smack 4.4.8.
// The wire work is Smack's; this base only names the stanza element its subclasses stand for.
package eu.pelnemex.conversations.xmpp.stanzas;

public class AbstractStanza {

    private final String elementName;

    public AbstractStanza(String elementName) {
        this.elementName = elementName;
    }

    @Override
    public String toString() {
        return "<" + elementName + "/>";
    }
}
