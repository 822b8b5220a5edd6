// Stand-in for the embedded outside XMPP client (eu.pelnemex.conversations), written on Smack 4.4.8.
// Local SQLite store of the chat client: accounts, conversations, messages, and the names of the
// room members the room list reports (Jabber ID to name). Values always go in as parameters.
package eu.pelnemex.conversations.persistance;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import eu.pelnemex.conversations.entities.Account;
import eu.pelnemex.conversations.entities.Contact;
import eu.pelnemex.conversations.entities.Conversation;
import eu.pelnemex.conversations.entities.Message;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DatabaseBackend extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "conversations.db";
    private static DatabaseBackend instance;
    private final Context context;

    private DatabaseBackend(Context context) {
        super(context, DATABASE_NAME, null, 1);
        this.context = context;
    }

    /**
     * One store per application (a new application, as in each Robolectric test, gets a new one).
     */
    public static synchronized DatabaseBackend getInstance(Context context) {
        Context app = context.getApplicationContext();
        if (instance == null || instance.context != app) {
            if (instance != null) {
                instance.close();
            }
            instance = new DatabaseBackend(app);
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE accounts (uuid TEXT PRIMARY KEY, username TEXT, password TEXT)");
        db.execSQL("CREATE TABLE conversations (uuid TEXT PRIMARY KEY, account_uuid TEXT, jid TEXT,"
                + " mode INTEGER, nmy INTEGER, next_message TEXT, group_icon TEXT, invitation_time TEXT)");
        db.execSQL("CREATE TABLE messages (uuid TEXT PRIMARY KEY, conversation_uuid TEXT, body TEXT,"
                + " time_sent INTEGER, status INTEGER, type INTEGER, counterpart TEXT, remote_id TEXT,"
                + " read INTEGER)");
        db.execSQL("CREATE INDEX messages_conversation ON messages (conversation_uuid, time_sent)");
        db.execSQL("CREATE TABLE room_users (jid TEXT PRIMARY KEY, name TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void addOmniRoomUser(String jabberId, String name) {
        if (jabberId == null) {
            return;
        }
        ContentValues values = new ContentValues();
        values.put("jid", jabberId.toLowerCase());
        values.put("name", name);
        getWritableDatabase().insertWithOnConflict("room_users", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /**
     * Name stored for a Jabber ID, or for a room nick (the local part of a Jabber ID).
     */
    public String findOmniRoomUserName(String jidOrNick) {
        if (jidOrNick == null) {
            return null;
        }
        String key = jidOrNick.toLowerCase();
        try (Cursor c = getReadableDatabase().rawQuery(
                "SELECT name FROM room_users WHERE jid = ? OR substr(jid, 1, instr(jid, '@') - 1) = ? LIMIT 1",
                new String[]{key, key})) {
            return c.moveToFirst() ? c.getString(0) : null;
        }
    }

    public void conversationAddGroupIcon(Conversation conversation, String imageUrl) {
        conversation.setGroupIcon(imageUrl);
        updateConversation(conversation);
    }

    public List<Account> getAccounts() {
        List<Account> accounts = new ArrayList<>();
        try (Cursor c = getReadableDatabase().rawQuery("SELECT uuid, username, password FROM accounts", null)) {
            while (c.moveToNext()) {
                accounts.add(new Account(c.getString(0), c.getString(1), c.getString(2)));
            }
        }
        return accounts;
    }

    public void createAccount(Account account) {
        ContentValues values = new ContentValues();
        values.put("uuid", account.getUuid());
        values.put("username", account.getUsername());
        values.put("password", account.getPassword());
        getWritableDatabase().insertWithOnConflict("accounts", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /**
     * Removes the account with its conversations and their messages.
     */
    public void deleteAccount(Account account) {
        SQLiteDatabase db = getWritableDatabase();
        String[] args = {account.getUuid()};
        db.delete("messages", "conversation_uuid IN (SELECT uuid FROM conversations WHERE account_uuid = ?)", args);
        db.delete("conversations", "account_uuid = ?", args);
        db.delete("accounts", "uuid = ?", args);
    }

    public List<Conversation> getConversations(Account account) {
        List<Conversation> conversations = new ArrayList<>();
        try (Cursor c = getReadableDatabase().rawQuery("SELECT uuid, jid, mode, nmy, next_message, group_icon,"
                + " invitation_time FROM conversations WHERE account_uuid = ? ORDER BY rowid",
                new String[]{account.getUuid()})) {
            while (c.moveToNext()) {
                Conversation conversation = new Conversation(c.getString(0), account, c.getString(1), c.getInt(2));
                conversation.setNmy(c.getInt(3));
                conversation.setNextMessage(c.getString(4));
                conversation.setGroupIcon(c.getString(5));
                conversation.setMucInvitationTime(c.getString(6));
                conversations.add(conversation);
            }
        }
        return conversations;
    }

    public void updateConversation(Conversation conversation) {
        ContentValues values = new ContentValues();
        values.put("uuid", conversation.getUuid());
        values.put("account_uuid", conversation.getAccount().getUuid());
        values.put("jid", conversation.getContactJid());
        values.put("mode", conversation.getMode());
        values.put("nmy", conversation.getNmy());
        values.put("next_message", conversation.getNextMessage());
        values.put("group_icon", conversation.getGroupIcon());
        values.put("invitation_time", conversation.getMucInvitationTime());
        getWritableDatabase().insertWithOnConflict("conversations", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public void writeMessage(Message message) {
        ContentValues values = new ContentValues();
        values.put("uuid", message.getUuid());
        values.put("conversation_uuid", message.getConversation().getUuid());
        values.put("body", message.getBody());
        values.put("time_sent", message.getTimeSent());
        values.put("status", message.getStatus());
        values.put("type", message.getType());
        values.put("counterpart", message.getCounterpart());
        values.put("remote_id", message.getRemoteMsgId());
        values.put("read", message.isRead() ? 1 : 0);
        getWritableDatabase().insertWithOnConflict("messages", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public boolean hasMessage(Conversation conversation, String remoteId) {
        try (Cursor c = getReadableDatabase().rawQuery("SELECT 1 FROM messages WHERE conversation_uuid = ?"
                + " AND remote_id = ? LIMIT 1", new String[]{conversation.getUuid(), remoteId})) {
            return c.moveToFirst();
        }
    }

    /**
     * Up to limit messages sent before the given time, oldest first.
     */
    public List<Message> getMessages(Conversation conversation, int limit, long before) {
        List<Message> messages = new ArrayList<>();
        try (Cursor c = getReadableDatabase().rawQuery("SELECT uuid, body, time_sent, status, type, counterpart,"
                + " remote_id, read FROM messages WHERE conversation_uuid = ? AND time_sent < ?"
                + " ORDER BY time_sent DESC LIMIT ?",
                new String[]{conversation.getUuid(), String.valueOf(before), String.valueOf(limit)})) {
            while (c.moveToNext()) {
                Message message = new Message(conversation, c.getString(1), Message.ENCRYPTION_NONE, null, null,
                        null, c.getInt(3) != Message.STATUS_RECEIVED);
                message.setUuid(c.getString(0));
                message.setTimeSent(c.getLong(2));
                message.setStatus(c.getInt(3));
                message.setType(c.getInt(4));
                message.setCounterpart(c.getString(5));
                message.setRemoteMsgId(c.getString(6));
                message.setRead(c.getInt(7) == 1);
                if (message.getStatus() == Message.STATUS_RECEIVED) {
                    message.setContact(new Contact(message.getCounterpart(),
                            findOmniRoomUserName(message.getCounterpart())));
                }
                messages.add(message);
            }
        }
        Collections.reverse(messages);
        return messages;
    }

    public long getLastMessageTime(Conversation conversation) {
        try (Cursor c = getReadableDatabase().rawQuery("SELECT MAX(time_sent) FROM messages WHERE conversation_uuid = ?",
                new String[]{conversation.getUuid()})) {
            return c.moveToFirst() && !c.isNull(0) ? c.getLong(0) : 0;
        }
    }

    public void markRead(Conversation conversation) {
        ContentValues values = new ContentValues();
        values.put("read", 1);
        getWritableDatabase().update("messages", values, "conversation_uuid = ? AND read = 0",
                new String[]{conversation.getUuid()});
    }
}
