// Stand-in for the embedded outside XMPP client (eu.pelnemex.conversations), written on Smack 4.4.8.
// A process-wide object (not an Android Service): one connection per stored account to the chat
// host (Config.HOST, port 5222, plain), multi-user chat rooms with history on join and older pages
// from the store or the room's archive, messages kept in the local store. Network work runs on one
// worker thread; the conversations' message lists change and the listeners are called on the main
// thread only.
package eu.pelnemex.conversations.services;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import eu.pelnemex.conversations.entities.Account;
import eu.pelnemex.conversations.entities.Contact;
import eu.pelnemex.conversations.entities.Conversation;
import eu.pelnemex.conversations.entities.Message;
import eu.pelnemex.conversations.entities.MucOptions;
import eu.pelnemex.conversations.persistance.DatabaseBackend;

import hk.torrenor.omni.general.Config;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.ConnectionListener;
import org.jivesoftware.smack.StanzaCollector;
import org.jivesoftware.smack.packet.IQ;
import org.jivesoftware.smack.packet.MessageBuilder;
import org.jivesoftware.smack.packet.Stanza;
import org.jivesoftware.smack.packet.StanzaBuilder;
import org.jivesoftware.smack.packet.StandardExtensionElement;
import org.jivesoftware.smack.sasl.SASLErrorException;
import org.jivesoftware.smack.tcp.XMPPTCPConnection;
import org.jivesoftware.smack.tcp.XMPPTCPConnectionConfiguration;
import org.jivesoftware.smackx.delay.packet.DelayInformation;
import org.jivesoftware.smackx.muc.MucEnterConfiguration;
import org.jivesoftware.smackx.muc.MultiUserChat;
import org.jivesoftware.smackx.muc.MultiUserChatManager;
import org.jxmpp.jid.impl.JidCreate;
import org.jxmpp.jid.parts.Resourcepart;
import org.jxmpp.util.XmppDateTime;

public class XmppConnectionService {

    public static final int PORT = 5222;
    private static final int CONNECT_TIMEOUT_MS = 5000;
    private static final int RETRY_SECONDS = 10;
    private static final int HISTORY_ON_FIRST_JOIN = 50;
    private static final int PAGE_SIZE = 20;
    private static final int ARCHIVE_WAIT_MS = 10000;

    /**
     * True while at least one account is connected and logged in.
     */
    public static volatile boolean isOnline;

    private static XmppConnectionService instance;

    public interface OnConversationUpdate {
        void onConversationUpdate();
    }

    public interface OnAccountUpdate {
        void onAccountUpdate();
    }

    public interface OnRosterUpdate {
        void onRosterUpdate();
    }

    private final Context context;
    private final DatabaseBackend databaseBackend;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final ScheduledThreadPoolExecutor worker;
    private final List<Account> accounts = new CopyOnWriteArrayList<>();
    private final List<Conversation> conversations = new CopyOnWriteArrayList<>();
    private final Set<Conversation> joinWanted = ConcurrentHashMap.newKeySet();
    private final Set<String> retryPending = ConcurrentHashMap.newKeySet();
    private final Map<String, XMPPTCPConnection> connections = new ConcurrentHashMap<>();
    private final Map<Conversation, MultiUserChat> rooms = new ConcurrentHashMap<>();
    private final List<Throwable> errors = Collections.synchronizedList(new ArrayList<Throwable>());
    private volatile boolean stopped;
    private volatile OnConversationUpdate conversationListener;
    private volatile OnAccountUpdate accountListener;
    private volatile OnRosterUpdate rosterListener;

    private XmppConnectionService(Context context) {
        this.context = context;
        this.databaseBackend = DatabaseBackend.getInstance(context);
        this.worker = new ScheduledThreadPoolExecutor(1, r -> {
            Thread thread = new Thread(r, "xmpp-worker");
            thread.setDaemon(true);
            return thread;
        });
        this.worker.setExecuteExistingDelayedTasksAfterShutdownPolicy(false);
        isOnline = false;
        accounts.addAll(databaseBackend.getAccounts());
        for (Account account : accounts) {
            conversations.addAll(databaseBackend.getConversations(account));
        }
        start();
    }

    /**
     * The one instance of the application; it connects the stored accounts in the background.
     */
    public static synchronized XmppConnectionService getInstance(Context context) {
        Context app = context.getApplicationContext();
        if (instance == null || instance.context != app) {
            if (instance != null) {
                instance.onDestroy();
                instance.worker.shutdown();
            }
            instance = new XmppConnectionService(app);
        }
        return instance;
    }

    /**
     * (Re)connects every account that is offline; used again after onDestroy.
     */
    public void start() {
        stopped = false;
        for (final Account account : accounts) {
            if (account.getStatus() == Account.STATUS_OFFLINE) {
                worker.execute(() -> connect(account));
            }
        }
    }

    public List<Account> getAccounts() {
        return new ArrayList<>(accounts);
    }

    public List<Conversation> getConversations() {
        return new ArrayList<>(conversations);
    }

    /**
     * Stores the account (or the new password of the one with that name) and connects it in the
     * background.
     */
    public Account createAccount(String username, String password) {
        Account account = null;
        for (Account existing : accounts) {
            if (existing.getUsername().equalsIgnoreCase(username)) {
                account = existing;
                account.setPassword(password);
            }
        }
        if (account == null) {
            account = new Account(null, username, password);
            accounts.add(account);
        }
        databaseBackend.createAccount(account);
        if (account.getStatus() == Account.STATUS_UNAUTHORIZED) {
            account.setStatus(Account.STATUS_OFFLINE);
        }
        final Account toConnect = account;
        stopped = false;
        worker.execute(() -> connect(toConnect));
        notifyAccounts();
        return account;
    }

    public void deleteAccount(final Account account) {
        accounts.remove(account);
        for (Conversation conversation : conversations) {
            if (conversation.getAccount() == account) {
                conversations.remove(conversation);
                joinWanted.remove(conversation);
            }
        }
        databaseBackend.deleteAccount(account);
        worker.execute(() -> disconnect(account));
        account.setStatus(Account.STATUS_OFFLINE);
        updateOnline();
        notifyAccounts();
    }

    /**
     * The conversation of this account with that JID, made and stored when new, with its latest
     * stored messages loaded. Rooms are joined by joinMuc.
     */
    public Conversation findOrCreateConversationv2(Account account, String jid, boolean muc, int mode,
                                                   boolean async) {
        Conversation found = null;
        for (Conversation conversation : conversations) {
            if (conversation.getAccount() == account && conversation.getContactJid().equalsIgnoreCase(jid)) {
                found = conversation;
            }
        }
        if (found == null) {
            found = new Conversation(null, account, jid.toLowerCase(), mode);
            conversations.add(found);
            databaseBackend.updateConversation(found);
        }
        if (!found.isMessagesLoaded()) {
            found.getMessages().addAll(0, databaseBackend.getMessages(found, HISTORY_ON_FIRST_JOIN, Long.MAX_VALUE));
            found.setMessagesLoaded(true);
        }
        return found;
    }

    public void joinMuc(final Conversation conversation) {
        joinWanted.add(conversation);
        worker.execute(() -> join(conversation));
    }

    public void leaveMuc(final Conversation conversation) {
        joinWanted.remove(conversation);
        conversation.getMucOptions().setOnline(false, MucOptions.ERROR_NO_ERROR);
        worker.execute(() -> {
            MultiUserChat room = rooms.get(conversation);
            if (room != null && room.isJoined() && !joinWanted.contains(conversation)) {
                try {
                    room.leave();
                } catch (Exception e) {
                    errors.add(e);
                }
            }
        });
    }

    /**
     * Adds the message to its conversation at once (status unsent) and sends it to the room in the
     * background; the status then becomes sent or failed.
     */
    public void sendMessage(final Message message) {
        final Conversation conversation = message.getConversation();
        // taken now: the screen strips the image tag from the shown message's body
        final String body = message.getBody();
        final String privateTo = message.getType() == Message.TYPE_PRIVATE ? message.getPresence() : null;
        message.setStatus(Message.STATUS_UNSEND);
        conversation.getMessages().add(message);
        databaseBackend.writeMessage(message);
        notifyConversations();
        worker.execute(() -> {
            int status = Message.STATUS_SEND;
            try {
                XMPPTCPConnection connection = connect(conversation.getAccount());
                MultiUserChat room = connection != null ? join(conversation) : null;
                if (room == null) {
                    throw new IllegalStateException("not in room " + conversation.getContactJid());
                }
                MessageBuilder stanza = StanzaBuilder.buildMessage(message.getRemoteMsgId()).setBody(body);
                if (privateTo != null) {
                    connection.sendStanza(stanza.to(JidCreate.entityFullFrom(conversation.getContactJid() + "/"
                            + privateTo)).ofType(org.jivesoftware.smack.packet.Message.Type.chat).build());
                } else {
                    room.sendMessage(stanza);
                }
            } catch (Exception e) {
                errors.add(e);
                status = Message.STATUS_SEND_FAILED;
            }
            final int result = status;
            mainHandler.post(() -> {
                message.setStatus(result);
                databaseBackend.writeMessage(message);
                notifyConversations();
            });
        });
    }

    public void markRead(Conversation conversation) {
        for (Message message : conversation.getMessages()) {
            message.setRead(true);
        }
        databaseBackend.markRead(conversation);
    }

    /**
     * Puts up to one page of messages older than timestamp before the loaded ones: stored ones, or
     * else the room's archive on the server (message archive, XEP-0313), which are stored then.
     * The archive is asked on the worker thread; this waits for it at most ARCHIVE_WAIT_MS.
     */
    public int loadMoreMessages(final Conversation conversation, final long timestamp) {
        List<Message> older = databaseBackend.getMessages(conversation, PAGE_SIZE, timestamp);
        if (older.isEmpty() && conversation.getMode() == Conversation.MODE_MULTI) {
            try {
                older = worker.submit(() -> queryArchive(conversation, timestamp))
                        .get(ARCHIVE_WAIT_MS, TimeUnit.MILLISECONDS);
            } catch (Exception e) {
                errors.add(e);
            }
            for (Message message : older) {
                databaseBackend.writeMessage(message);
            }
        }
        Set<String> loaded = new HashSet<>();
        for (Message message : conversation.getMessages()) {
            loaded.add(message.getUuid());
        }
        older.removeIf(message -> loaded.contains(message.getUuid()));
        conversation.getMessages().addAll(0, older);
        return older.size();
    }

    public void updateConversation(Conversation conversation) {
        databaseBackend.updateConversation(conversation);
    }

    public void setOnConversationListChangedListener(OnConversationUpdate listener) {
        conversationListener = listener;
    }

    public void removeOnConversationListChangedListener() {
        conversationListener = null;
    }

    public void setOnAccountListChangedListener(OnAccountUpdate listener) {
        accountListener = listener;
    }

    public void removeOnAccountListChangedListener() {
        accountListener = null;
    }

    public void setOnRosterUpdateListener(OnRosterUpdate listener) {
        rosterListener = listener;
    }

    public void removeOnRosterUpdateListener() {
        rosterListener = null;
    }

    /**
     * Failures of joins and sends since the last call (ExceptionHelper reports them).
     */
    public List<Throwable> takeErrors() {
        synchronized (errors) {
            List<Throwable> taken = new ArrayList<>(errors);
            errors.clear();
            return taken;
        }
    }

    /**
     * Disconnects every account; a later start() connects them again.
     */
    public void onDestroy() {
        stopped = true;
        for (Account account : accounts) {
            account.setStatus(Account.STATUS_OFFLINE);
        }
        for (Conversation conversation : conversations) {
            conversation.getMucOptions().setOnline(false, MucOptions.ERROR_NO_ERROR);
        }
        isOnline = false;
        worker.execute(() -> {
            for (Account account : accounts) {
                disconnect(account);
            }
        });
    }

    // ---- worker thread ----

    private XMPPTCPConnection connect(final Account account) {
        XMPPTCPConnection connection = connections.get(account.getUuid());
        if (connection != null && connection.isAuthenticated()) {
            return connection;
        }
        if (stopped || !accounts.contains(account) || account.getStatus() == Account.STATUS_UNAUTHORIZED) {
            return null;
        }
        disconnect(account);
        int before = account.getStatus();
        account.setStatus(Account.STATUS_CONNECTING);
        try {
            String host = Config.HOST != null ? Config.HOST : account.getDomain();
            XMPPTCPConnectionConfiguration configuration = XMPPTCPConnectionConfiguration.builder()
                    .setXmppDomain(account.getDomain())
                    .setHostAddress(InetAddress.getByName(host))
                    .setPort(PORT)
                    .setUsernameAndPassword(account.getLocalpart(), account.getPassword())
                    .setResource("omni-" + account.getUuid().substring(0, 8))
                    .setSecurityMode(ConnectionConfiguration.SecurityMode.disabled)
                    .setConnectTimeout(CONNECT_TIMEOUT_MS)
                    .build();
            final XMPPTCPConnection created = new XMPPTCPConnection(configuration);
            created.addConnectionListener(new ConnectionListener() {
                @Override
                public void connectionClosedOnError(Exception e) {
                    if (connections.get(account.getUuid()) == created) {
                        setOffline(account);
                        scheduleReconnect(account);
                    }
                }
            });
            connections.put(account.getUuid(), created);
            created.connect().login();
            connection = created;
            account.setStatus(Account.STATUS_ONLINE);
        } catch (SASLErrorException e) {
            disconnect(account);
            account.setStatus(Account.STATUS_UNAUTHORIZED);
            connection = null;
        } catch (Exception e) {
            disconnect(account);
            account.setStatus(Account.STATUS_OFFLINE);
            scheduleReconnect(account);
            connection = null;
        }
        updateOnline();
        if (account.getStatus() != before) {
            notifyAccounts();
        }
        if (connection != null) {
            for (Conversation conversation : joinWanted) {
                if (conversation.getAccount() == account) {
                    join(conversation);
                }
            }
        }
        return connection;
    }

    private void disconnect(Account account) {
        XMPPTCPConnection connection = connections.remove(account.getUuid());
        for (Conversation conversation : new ArrayList<>(rooms.keySet())) {
            if (conversation.getAccount() == account) {
                rooms.remove(conversation);
            }
        }
        if (connection != null) {
            connection.disconnect();
        }
    }

    private void setOffline(Account account) {
        account.setStatus(Account.STATUS_OFFLINE);
        for (Conversation conversation : conversations) {
            if (conversation.getAccount() == account) {
                conversation.getMucOptions().setOnline(false, MucOptions.ERROR_NO_ERROR);
            }
        }
        updateOnline();
        notifyAccounts();
    }

    private void scheduleReconnect(final Account account) {
        if (!stopped && retryPending.add(account.getUuid())) {
            worker.schedule(() -> {
                retryPending.remove(account.getUuid());
                connect(account);
            }, RETRY_SECONDS, TimeUnit.SECONDS);
        }
    }

    /**
     * Enters the room (made instant if new) asking for the history since the last stored message;
     * returns the room, or null when it could not be joined.
     */
    private MultiUserChat join(final Conversation conversation) {
        XMPPTCPConnection connection = connect(conversation.getAccount());
        if (connection == null) {
            return null;
        }
        MucOptions options = conversation.getMucOptions();
        options.setNick(conversation.getAccount().getLocalpart());
        try {
            MultiUserChat room = rooms.get(conversation);
            if (room == null) {
                room = MultiUserChatManager.getInstanceFor(connection)
                        .getMultiUserChat(JidCreate.entityBareFrom(conversation.getContactJid()));
                room.addMessageListener(stanza -> onRoomMessage(conversation, stanza));
                rooms.put(conversation, room);
            }
            if (!room.isJoined()) {
                MucEnterConfiguration.Builder enter = room.getEnterConfigurationBuilder(
                        Resourcepart.from(options.getNick()));
                long last = databaseBackend.getLastMessageTime(conversation);
                if (last > 0) {
                    enter.requestHistorySince(new Date(last));
                } else {
                    enter.requestMaxStanzasHistory(HISTORY_ON_FIRST_JOIN);
                }
                MultiUserChat.MucCreateConfigFormHandle created = room.createOrJoin(enter.build());
                if (created != null) {
                    created.makeInstant();
                }
            }
            if (!options.online()) {
                options.setOnline(true, MucOptions.ERROR_NO_ERROR);
                notifyRoster();
            }
            return room;
        } catch (Exception e) {
            errors.add(e);
            options.setOnline(false, MucOptions.ERROR_JOIN_FAILED);
            notifyRoster();
            return null;
        }
    }

    /**
     * The newest archived messages of the room up to the given time that are not stored yet, at
     * most a page, oldest first. Pages already stored are passed over (messages of one second
     * share a time).
     */
    private List<Message> queryArchive(Conversation conversation, long before) throws Exception {
        List<Message> messages = new ArrayList<>();
        XMPPTCPConnection connection = connect(conversation.getAccount());
        String beforeId = "";
        for (int page = 0; connection != null && messages.isEmpty() && page < 10; page++) {
            final String queryId = UUID.randomUUID().toString();
            ArchiveQuery query = new ArchiveQuery(queryId, XmppDateTime.formatXEP0082Date(new Date(before)),
                    beforeId, PAGE_SIZE);
            query.setTo(JidCreate.entityBareFrom(conversation.getContactJid()));
            StanzaCollector results = connection.createStanzaCollector(stanza -> {
                StandardExtensionElement result = stanza.getExtension("result", ArchiveQuery.NAMESPACE);
                return result != null && queryId.equals(result.getAttributeValue("queryid"));
            });
            List<Stanza> stanzas = new ArrayList<>();
            try {
                connection.createStanzaCollectorAndSend(query).nextResultOrThrow();
                Stanza stanza;
                while ((stanza = results.pollResult()) != null) {
                    stanzas.add(stanza);
                }
            } finally {
                results.cancel();
            }
            if (stanzas.isEmpty()) {
                break;
            }
            for (Stanza stanza : stanzas) {
                StandardExtensionElement result = stanza.getExtension("result", ArchiveQuery.NAMESPACE);
                StandardExtensionElement forwarded = result.getFirstElement("forwarded", "urn:xmpp:forward:0");
                StandardExtensionElement delay = forwarded.getFirstElement("delay", "urn:xmpp:delay");
                StandardExtensionElement original = forwarded.getFirstElement("message", "jabber:client");
                StandardExtensionElement body = original != null ? original.getFirstElement("body", "jabber:client") : null;
                if (body == null || delay == null) {
                    continue;
                }
                String from = original.getAttributeValue("from");
                String nick = from != null && from.contains("/") ? from.substring(from.indexOf('/') + 1) : null;
                String id = original.getAttributeValue("id");
                if (id == null || !databaseBackend.hasMessage(conversation, id)) {
                    messages.add(roomMessage(conversation, body.getText(), nick, id,
                            XmppDateTime.parseXEP0082Date(delay.getAttributeValue("stamp")).getTime()));
                }
            }
            beforeId = stanzas.get(0).<StandardExtensionElement>getExtension("result", ArchiveQuery.NAMESPACE)
                    .getAttributeValue("id");
        }
        return messages;
    }

    /**
     * An archive query (XEP-0313) for the last page of messages up to a time.
     */
    private static class ArchiveQuery extends IQ {
        static final String NAMESPACE = "urn:xmpp:mam:2";
        private final String queryId;
        private final String end;
        private final String before;
        private final int max;

        /**
         * before: archive id of the oldest message of the previous page, or "" for the newest page.
         */
        ArchiveQuery(String queryId, String end, String before, int max) {
            super("query", NAMESPACE);
            this.queryId = queryId;
            this.end = end;
            this.before = before;
            this.max = max;
            setType(Type.set);
        }

        @Override
        protected IQChildElementXmlStringBuilder getIQChildElementBuilder(IQChildElementXmlStringBuilder xml) {
            xml.attribute("queryid", queryId);
            xml.rightAngleBracket();
            xml.append("<x xmlns='jabber:x:data' type='submit'>"
                    + "<field var='FORM_TYPE' type='hidden'><value>" + NAMESPACE + "</value></field>"
                    + "<field var='end'><value>" + end + "</value></field></x>"
                    + "<set xmlns='http://jabber.org/protocol/rsm'><max>" + max + "</max><before>" + before + "</before></set>");
            return xml;
        }
    }

    private void onRoomMessage(final Conversation conversation, org.jivesoftware.smack.packet.Message stanza) {
        final String body = stanza.getBody();
        if (body == null) {
            return;
        }
        Resourcepart from = stanza.getFrom() != null ? stanza.getFrom().getResourceOrNull() : null;
        final String nick = from != null ? from.toString() : null;
        DelayInformation delay = DelayInformation.from(stanza);
        final long time = delay != null ? delay.getStamp().getTime() : System.currentTimeMillis();
        final String id = stanza.getStanzaId();
        mainHandler.post(() -> addReceived(conversation, body, nick, id, time));
    }

    // ---- main thread ----

    /**
     * Stores a room message unless it is already there (same stanza id, e.g. the room's copy of a
     * message sent here, or history seen before); the own nick makes it a sent message.
     */
    private void addReceived(Conversation conversation, String body, String nick, String id, long time) {
        if (!conversations.contains(conversation)) {
            return;
        }
        List<Message> messages = conversation.getMessages();
        for (Message known : messages) {
            if (id != null ? id.equals(known.getRemoteMsgId())
                    : body.equals(known.getBody()) && time == known.getTimeSent()) {
                return;
            }
        }
        if (id != null && databaseBackend.hasMessage(conversation, id)) {
            return;
        }
        Message message = roomMessage(conversation, body, nick, id, time);
        int position = messages.size();
        while (position > 0 && messages.get(position - 1).getTimeSent() > time) {
            position--;
        }
        messages.add(position, message);
        databaseBackend.writeMessage(message);
        notifyConversations();
    }

    // ---- any thread ----

    /**
     * A message of the room as it came from the server; the own nick makes it a sent message.
     */
    private Message roomMessage(Conversation conversation, String body, String nick, String id, long time) {
        boolean own = nick != null && nick.equalsIgnoreCase(conversation.getAccount().getLocalpart());
        Message message = new Message(conversation, body, Message.ENCRYPTION_NONE, null, null, null, own);
        message.setStatus(own ? Message.STATUS_SEND : Message.STATUS_RECEIVED);
        message.setTimeSent(time);
        message.setCounterpart(nick);
        message.setRemoteMsgId(id);
        if (!own) {
            message.setContact(new Contact(nick, databaseBackend.findOmniRoomUserName(nick)));
        }
        return message;
    }

    private void updateOnline() {
        boolean online = false;
        for (Account account : accounts) {
            online |= account.getStatus() == Account.STATUS_ONLINE;
        }
        isOnline = online;
    }

    private void notifyConversations() {
        mainHandler.post(() -> {
            OnConversationUpdate listener = conversationListener;
            if (listener != null) {
                listener.onConversationUpdate();
            }
        });
    }

    private void notifyAccounts() {
        mainHandler.post(() -> {
            OnAccountUpdate listener = accountListener;
            if (listener != null) {
                listener.onAccountUpdate();
            }
        });
    }

    private void notifyRoster() {
        mainHandler.post(() -> {
            OnRosterUpdate listener = rosterListener;
            if (listener != null) {
                listener.onRosterUpdate();
            }
        });
    }
}
