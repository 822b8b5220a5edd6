// Stand-in for the embedded outside XMPP client (eu.pelnemex.conversations), written on Smack 4.4.8.
// State of one multi-user chat room: joined or not, the nick used in it and the last join error.
package eu.pelnemex.conversations.entities;

public class MucOptions {

    public static final int ERROR_NO_ERROR = 0;
    public static final int ERROR_JOIN_FAILED = 1;

    private volatile boolean online;
    private volatile int error = ERROR_NO_ERROR;
    private volatile String nick;

    public boolean online() {
        return online;
    }

    public int getError() {
        return error;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public void setOnline(boolean online, int error) {
        this.online = online;
        this.error = error;
    }
}
