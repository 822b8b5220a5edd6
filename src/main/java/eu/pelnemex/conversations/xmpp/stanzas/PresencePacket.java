/*
 * Builds a presence stanza by passing the element name presence to the parent constructor.
 */
package eu.pelnemex.conversations.xmpp.stanzas;

public class PresencePacket extends AbstractStanza {

	public PresencePacket() {
		super("presence");
	}

}
