// Stand-in for the embedded outside XMPP client (eu.pelnemex.conversations), written on Smack 4.4.8.
// One room (or one-to-one chat) of an account: its messages (oldest first), draft and room state.
package eu.pelnemex.conversations.entities;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class Conversation {

    public static final int MODE_SINGLE = 0;
    public static final int MODE_MULTI = 1;

    private final String uuid;
    private final Account account;
    private final String contactJid;
    private final int mode;
    private final List<Message> messages = new ArrayList<>();
    private final MucOptions mucOptions = new MucOptions();
    private String nextMessage = "";
    private String nextPresence;
    private int nextEncryption = Message.ENCRYPTION_NONE;
    private int nmy;
    private String groupIcon;
    private String mucInvitationTime;
    private boolean messagesLoaded;

    public Conversation(String uuid, Account account, String contactJid, int mode) {
        this.uuid = uuid != null ? uuid : UUID.randomUUID().toString();
        this.account = account;
        this.contactJid = contactJid;
        this.mode = mode;
    }

    public String getUuid() {
        return uuid;
    }

    public Account getAccount() {
        return account;
    }

    public String getContactJid() {
        return contactJid;
    }

    public int getMode() {
        return mode;
    }

    /**
     * Live list, changed on the main thread only.
     */
    public List<Message> getMessages() {
        return messages;
    }

    public MucOptions getMucOptions() {
        return mucOptions;
    }

    public String getNextMessage() {
        return nextMessage;
    }

    public void setNextMessage(String nextMessage) {
        this.nextMessage = nextMessage != null ? nextMessage : "";
    }

    public String getNextPresence() {
        return nextPresence;
    }

    public void setNextPresence(String nextPresence) {
        this.nextPresence = nextPresence;
    }

    public int getNextEncryption(boolean force) {
        return nextEncryption;
    }

    public int getNmy() {
        return nmy;
    }

    public void setNmy(int nmy) {
        this.nmy = nmy;
    }

    public String getGroupIcon() {
        return groupIcon;
    }

    public void setGroupIcon(String groupIcon) {
        this.groupIcon = groupIcon;
    }

    public String getMucInvitationTime() {
        return mucInvitationTime;
    }

    public void setMucInvitationTime(String mucInvitationTime) {
        this.mucInvitationTime = mucInvitationTime;
    }

    public boolean isMessagesLoaded() {
        return messagesLoaded;
    }

    public void setMessagesLoaded(boolean messagesLoaded) {
        this.messagesLoaded = messagesLoaded;
    }
}
