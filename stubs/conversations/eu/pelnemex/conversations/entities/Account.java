// Stand-in for the embedded outside XMPP client (eu.pelnemex.conversations), written on Smack 4.4.8.
// The one XMPP account: the member's JabberId (kept in the form the server sent it) and password.
package eu.pelnemex.conversations.entities;

import hk.torrenor.omni.general.Config;

import java.util.UUID;

public class Account {

    public static final int STATUS_OFFLINE = 0;
    public static final int STATUS_ONLINE = 1;
    public static final int STATUS_CONNECTING = 2;
    public static final int STATUS_UNAUTHORIZED = 3;

    private final String uuid;
    private final String username;
    private String password;
    private volatile int status = STATUS_OFFLINE;

    public Account(String uuid, String username, String password) {
        this.uuid = uuid != null ? uuid : UUID.randomUUID().toString();
        this.username = username;
        this.password = password;
    }

    public String getUuid() {
        return uuid;
    }

    public String getUsername() {
        return username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Bare JID: a JabberId without a domain gets the chat host's.
     */
    public String getJid() {
        return username.contains("@") ? username.toLowerCase() : username.toLowerCase() + "@" + Config.HOST;
    }

    public String getLocalpart() {
        return getJid().substring(0, getJid().indexOf('@'));
    }

    public String getDomain() {
        return getJid().substring(getJid().indexOf('@') + 1);
    }
}
