// Stand-in for the embedded outside XMPP client (eu.pelnemex.conversations), written on Smack 4.4.8.
// One chat message of a room, sent or received; messages are never merged, so the "merged" getters
// give the message's own values.
package eu.pelnemex.conversations.entities;

import hk.torrenor.omni.utils.ChatConstants;

import java.util.UUID;

public class Message {

    public static final int ENCRYPTION_NONE = 0;
    public static final int ENCRYPTION_PGP = 1;
    public static final int ENCRYPTION_OTR = 2;

    public static final int STATUS_RECEIVED = 0;
    public static final int STATUS_UNSEND = 1;
    public static final int STATUS_SEND = 2;
    public static final int STATUS_SEND_FAILED = 3;

    public static final int TYPE_TEXT = 0;
    public static final int TYPE_IMAGE = 1;
    public static final int TYPE_STATUS = 3;
    public static final int TYPE_PRIVATE = 4;
    public static final int TYPE_SUBJECT = 5;

    private String uuid = UUID.randomUUID().toString();
    private final Conversation conversation;
    private String body;
    private final int encryption;
    private final String senderName;
    private final String senderLoginId;
    private final String brandCode;
    private int type;
    private int status;
    private long timeSent = System.currentTimeMillis();
    private String counterpart;
    private String presence;
    private Contact contact;
    private String remoteMsgId;
    private boolean read;

    /**
     * An outgoing message starts unsent; a received one has status STATUS_RECEIVED. A body with
     * the image tag makes an image message, one with a group tag a subject message.
     */
    public Message(Conversation conversation, String body, int encryption, String senderName,
                   String senderLoginId, String brandCode, boolean outgoing) {
        this.conversation = conversation;
        this.body = body;
        this.encryption = encryption;
        this.senderName = senderName;
        this.senderLoginId = senderLoginId;
        this.brandCode = brandCode;
        this.status = outgoing ? STATUS_UNSEND : STATUS_RECEIVED;
        this.read = outgoing;
        this.remoteMsgId = uuid;
        if (body != null && body.startsWith(ChatConstants.TAG_ADDING_HIDDEN_IMAGES)) {
            this.type = TYPE_IMAGE;
        } else if (body != null && (body.startsWith(ChatConstants.TAG_MESSAGE_SUBJECT)
                || body.contains(ChatConstants.TAG_MESSAGE_ADD_GROUP_ICON))) {
            this.type = TYPE_SUBJECT;
        } else {
            this.type = TYPE_TEXT;
        }
    }

    public static Message createStatusMessage(Conversation conversation) {
        Message message = new Message(conversation, null, ENCRYPTION_NONE, null, null, null, false);
        message.setType(TYPE_STATUS);
        return message;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public Conversation getConversation() {
        return conversation;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public int getEncryption() {
        return encryption;
    }

    public String getSenderName() {
        return senderName;
    }

    public String getSenderLoginId() {
        return senderLoginId;
    }

    public String getBrandCode() {
        return brandCode;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public long getTimeSent() {
        return timeSent;
    }

    public void setTimeSent(long timeSent) {
        this.timeSent = timeSent;
    }

    /**
     * Room nick of the sender (received) or of the private-message target.
     */
    public String getCounterpart() {
        return counterpart;
    }

    public void setCounterpart(String counterpart) {
        this.counterpart = counterpart;
    }

    public String getPresence() {
        return presence;
    }

    public void setPresence(String presence) {
        this.presence = presence;
    }

    public Contact getContact() {
        return contact;
    }

    public void setContact(Contact contact) {
        this.contact = contact;
    }

    /**
     * Stanza id on the wire; for a message sent here it is the uuid.
     */
    public String getRemoteMsgId() {
        return remoteMsgId;
    }

    public void setRemoteMsgId(String remoteMsgId) {
        this.remoteMsgId = remoteMsgId;
    }

    public boolean isRead() {
        return read;
    }

    public void setRead(boolean read) {
        this.read = read;
    }

    public boolean wasMergedIntoPrevious() {
        return false;
    }

    public int getMergedStatus() {
        return status;
    }

    public long getMergedTimeSent() {
        return timeSent;
    }

    public String getMergedBody() {
        return body;
    }
}
