/*
 * Exercises the app's chat end to end against the local API server and an XMPP server on localhost
 * port 5222. Each test first sets the default time zone so the clock reads Wednesday noon, inside
 * chat hours, then starts and resets the API server and boots the app. Each Peer is a Smack client
 * that joins the same multi-user room and queues the bodies other occupants send. next() waits on
 * that queue, and tests send replies through peer.room. until() polls a condition while pumping
 * the device. stop() disconnects every peer and restores the original zone.
 */
package hk.torrenor.omni.chat;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.tcp.XMPPTCPConnection;
import org.jivesoftware.smack.tcp.XMPPTCPConnectionConfiguration;
import org.jivesoftware.smackx.muc.MultiUserChat;
import org.jivesoftware.smackx.muc.MultiUserChatManager;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.jxmpp.jid.impl.JidCreate;
import org.jxmpp.jid.parts.Resourcepart;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.nio.charset.StandardCharsets;
import java.net.InetAddress;
import java.net.URL;
import java.time.DayOfWeek;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.SimpleTimeZone;
import java.util.TimeZone;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.function.BooleanSupplier;

import eu.pelnemex.conversations.entities.Conversation;
import eu.pelnemex.conversations.entities.Message;
import eu.pelnemex.conversations.services.XmppConnectionService;
import eu.pelnemex.conversations.ui.XmppActivity;
import hk.torrenor.omni.chat.activity.ChatRoomActivity;
import hk.torrenor.omni.chat.circleimageview.CircleImageView;
import hk.torrenor.omni.chat.fragment.ChatFragments;
import hk.torrenor.omni.customer.R;
import hk.torrenor.omni.home.activity.HomeActivity;
import launcher.AppStart;
import omniserver.OmniServer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Chat against the stand-in server and a real Prosody on 127.0.0.1:5222 (README): the other person
 * of a room is a second Smack client here. Without Prosody these tests fail.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {

    private final AppStart device = new AppStart();
    private final List<Peer> peers = new ArrayList<>();
    /**
     * The zone is captured when the instance is built, before start() changes it, so stop() can
     * put it back.
     */
    private final TimeZone zone = TimeZone.getDefault();

    @Before
    public void start() throws Exception {
        // chat hours are 09:00-20:59 Monday to Saturday; the app reads the clock in the default zone
        clockAt(DayOfWeek.WEDNESDAY, 12);
        // clockAt runs before boot, so the app sees the chosen clock from its first screen.
        OmniServer.start(OmniServer.DEFAULT_PORT);
        OmniServer.reset();
        device.boot();
    }

    @After
    public void stop() {
        // Disconnecting takes each peer out of its room, so no occupant carries over into a later
        // test that counts occupants.
        for (Peer peer : peers) {
            peer.connection.disconnect();
        }
        TimeZone.setDefault(zone);
    }

    @Test
    public void theFirstLoginSetsUpTheChatAccountAndGoesHome() throws Exception {
        logIn("member1@example.com", "Passw0rd1");
        assertTrue(device.current() instanceof HomeActivity);
        XmppConnectionService service = XmppConnectionService.getInstance(RuntimeEnvironment.getApplication());
        // The first login must create exactly one chat account, named after the member's local
        // part at localhost.
        assertEquals(1, service.getAccounts().size());
        assertEquals("member1@localhost", service.getAccounts().get(0).getUsername());
        until(() -> XmppConnectionService.isOnline, 10000);
    }

    @Test
    public void theRoomListShowsBadgesBrandColoursAndDeletesOnlyADisabledRoom() throws Exception {
        logIn("member1@example.com", "Passw0rd1");
        // menuItem05 opens the chat room list.
        device.acts("tap menuItem05", "wait 1500");
        String screen = device.screen();
        assertTrue(screen, screen.contains("HeaderTitleTv: eChat"));
        // the search is for staff; a member's list has none
        assertEquals(View.GONE, device.current().findViewById(id("searchbarlayout")).getVisibility());
        // unread badge only on the room with an unread message
        assertEquals(View.VISIBLE, row("DS Skin Clinic").findViewById(id("homeNotificationCountLayout")).getVisibility());
        assertTrue(screen, screen.contains("msgcount: 1"));
        assertEquals(View.GONE, row("RX Laser").findViewById(id("homeNotificationCountLayout")).getVisibility());
        assertEquals(Color.parseColor("#5B7FA6"), ((CircleImageView) row("RX Laser").findViewById(id("usrimg"))).getBorderColor());

        // a live room does not swipe open; the disabled one (therapist changed) does, and Remove deletes it
        device.acts("swipe RX Laser left");
        // The first child is the row's content. A swipe on a live room must leave it exactly where
        // it was.
        assertEquals(0f, ((ViewGroup) row("RX Laser")).getChildAt(0).getTranslationX(), 0f);
        // The row is captured before the swipe so its content and menu children can be inspected
        // afterwards.
        ViewGroup disabled = (ViewGroup) row("EV Body");
        device.acts("swipe EV Body left");
        assertTrue(disabled.getChildAt(0).getTranslationX() < 0);
        // The second child of a swiped row holds the menu, and its first entry is the Remove
        // button.
        ViewGroup menu = (ViewGroup) disabled.getChildAt(1);
        assertEquals("Remove", ((TextView) menu.getChildAt(0)).getText().toString());
        menu.getChildAt(0).performClick();
        device.pump(1500);
        screen = device.screen();
        assertFalse(screen, screen.contains("Goodbye"));
        // The removed room's last message is gone from the list, and the other rooms' last
        // messages remain.
        assertTrue(screen, screen.contains("Thank you") && screen.contains("See you on Friday!"));
    }

    @Test
    public void aSentTextShowsAtOnceReachesTheOtherPersonAndBecomesTheLastMessage() throws Exception {
        logIn("member1@example.com", "Passw0rd1");
        // The peer logs in as the therapist and joins the same room before the app opens it.
        Peer cindy = peer("therapist1", "jabber-therapist1", "room-ds-1");
        openRoom("See you on Friday!");
        String screen = device.screen();
        assertTrue(screen, screen.contains("customername: Cindy Wong") && screen.contains("brand: DS Skin Clinic"));

        // The sent text appears at once as a receiver row and the text box is cleared. The peer
        // gets the same body, and no out-of-hours notice appears at Wednesday noon.
        device.acts("type textbox Can I move to 3pm?", "tap send");
        assertTrue(device.screen().contains("receiver: Can I move to 3pm?"));
        assertEquals("", ((TextView) device.find("textbox")).getText().toString());
        assertEquals("Can I move to 3pm?", cindy.next());
        assertFalse(device.screen(), device.screen().contains("Chat is not available"));

        cindy.room.sendMessage("Sure, see you at 3");
        // A message from the peer shows up as a sender row once the app receives it.
        until(() -> device.screen().contains("sender: Sure, see you at 3"), 5000);
        assertTrue(device.screen().contains("userName: Cindy Wong"));

        device.acts("tap back_icon", "wait 1500");
        screen = device.screen();
        // Back on the room list, the room's last message is now the text just sent.
        assertTrue(screen, screen.contains("msgdesc: Can I move to 3pm?"));
    }

    @Test
    public void aPictureIsUploadedSentAndOpensFullScreen() throws Exception {
        logIn("member1@example.com", "Passw0rd1");
        Peer cindy = peer("therapist1", "jabber-therapist1", "room-ds-1");
        openRoom("See you on Friday!");
        // The permission is granted up front, so the picker opens without a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        device.acts("tap imagepicker", "tap Gallery");
        // The last entry of device.outside is taken as the picker intent the app launched.
        Intent pick = device.outside.get(device.outside.size() - 1);
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        File picture = picture();
        // Returning a result for that intent acts as if the user picked the file.
        shadowOf(device.current()).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));

        // The body is a fixed prefix followed by the uploaded file's URL on the local server. The
        // bytes fetched from that URL must equal the picked file.
        String body = cindy.next();
        assertTrue(body, body.startsWith("filetype*#^http://localhost:" + OmniServer.DEFAULT_PORT + "/"));
        String url = body.substring("filetype*#^".length());
        try (InputStream in = new URL(url).openStream()) {
            assertArrayEquals(java.nio.file.Files.readAllBytes(picture.toPath()), in.readAllBytes());
        }
        until(() -> device.screen().contains("[receiver]"), 3000);
        device.acts("tap receiver", "wait 1500");
        assertEquals(FullScreenImageViewActivity.class, device.current().getClass());
        assertEquals(url, device.current().getIntent().getStringExtra("url"));
        // The progress bar hiding is taken as the full-screen image having finished loading.
        until(() -> device.current().findViewById(id("progressBar")).getVisibility() != View.VISIBLE, 5000);

        device.acts("back", "tap back_icon", "wait 1500");
        // A picture shows as "Image" for the room's last message.
        assertTrue(device.screen().contains("msgdesc: Image"));
    }

    @Test
    public void aLongPressCopiesAMessage() throws Exception {
        logIn("member1@example.com", "Passw0rd1");
        Peer cindy = peer("therapist1", "jabber-therapist1", "room-ds-1");
        openRoom("See you on Friday!");
        cindy.room.sendMessage("Bring your card");
        until(() -> device.screen().contains("sender: Bring your card"), 5000);
        // the row itself is the long-press area (longclicklayout)
        ((View) device.find("Bring your card").getParent()).performLongClick();
        device.acts("tap Copy");
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        // Copy must put the message body as the first item of the primary clip.
        assertEquals("Bring your card", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void pullingDownAtTheTopLoadsOlderMessages() throws Exception {
        logIn("member1@example.com", "Passw0rd1");
        Peer cindy = peer("therapist1", "jabber-therapist1", "room-ds-1");
        // All 55 messages are sent before the app joins, so it can only get them from history or
        // the archive.
        for (int i = 1; i <= 55; i++) {
            cindy.room.sendMessage("Old " + i);
        }
        // joining brings the last 50 of the room; the 5 before come from its archive on a pull
        openRoom("See you on Friday!");
        ListView list = (ListView) device.find("chat_list");
        until(() -> bodies(list).contains("Old 55"), 5000);
        // contains() checks for a whole element, so "Old 55" does not count as "Old 5".
        assertFalse(bodies(list).contains("Old 5"));
        // Scrolling to the top first makes the downward swipe count as a pull at the top.
        list.setSelection(0);
        device.pump(500);
        device.act("swipe chat_list down");
        until(() -> bodies(list).contains("Old 1"), 8000);
        List<String> bodies = bodies(list);
        // The older messages must be inserted above the ones already shown: Old 1 before Old 5
        // before Old 6.
        assertTrue(bodies.toString(), bodies.indexOf("Old 1") < bodies.indexOf("Old 5") && bodies.indexOf("Old 5") < bodies.indexOf("Old 6"));
    }

    @Test
    public void leavingTheRoomReturnsToTheListAndLeavesTheChatRoom() throws Exception {
        logIn("member1@example.com", "Passw0rd1");
        Peer cindy = peer("therapist1", "jabber-therapist1", "room-ds-1");
        openRoom("See you on Friday!");
        // Two occupants means the peer and the app. Dropping to one after back shows that the app
        // left the room.
        until(() -> cindy.room.getOccupantsCount() == 2, 5000);
        device.acts("tap back_icon", "wait 1000");
        assertTrue(device.screen().contains("HeaderTitleTv: eChat"));
        // Back returns to the home screen with the chat list fragment in its content frame.
        assertTrue(((HomeActivity) device.current()).getSupportFragmentManager().findFragmentById(id("content_frame")) instanceof ChatFragments);
        until(() -> cindy.room.getOccupantsCount() == 1, 5000);
    }

    @Test
    public void aChatPushRefreshesTheRoomList() throws Exception {
        logIn("member1@example.com", "Passw0rd1");
        device.acts("tap menuItem05", "wait 1500");
        // the therapist's app posts its message as the member's app does
        JsonObject login = new JsonObject();
        login.addProperty("UserName", "therapist1@example.com");
        login.addProperty("Password", "Passw0rd3");
        JsonObject post = new JsonObject();
        post.addProperty("UserName", "therapist1@example.com");
        post.addProperty("SessionToken", call("UserLogin", login).getAsJsonObject("ResponseObject").get("SessionToken").getAsString());
        post.addProperty("JabberID", "therapist1@localhost");
        post.addProperty("RoomID", "1");
        post.addProperty("Body", "Your room is ready");
        // A ResponseCode of 1 is taken as an accepted post.
        assertEquals(1, call("PostChatMessage", post).get("ResponseCode").getAsInt());
        // The list does not change from the post alone, only after the push below.
        assertFalse(device.screen().contains("Your room is ready"));
        device.acts("push type=6 message=New+message", "wait 1500");
        String screen = device.screen();
        // The refreshed row shows the new message, and its unread count goes from 1 to 2.
        assertTrue(screen, screen.contains("msgdesc: Your room is ready") && screen.contains("msgcount: 2"));
    }

    @Test
    public void outsideChatHoursTheNoticeShowsAndTheTextIsStillSent() throws Exception {
        logIn("member1@example.com", "Passw0rd1");
        Peer cindy = peer("therapist1", "jabber-therapist1", "room-ds-1");
        openRoom("See you on Friday!");
        // Sunday is outside chat hours. The notice appears, but the text still reaches the peer.
        clockAt(DayOfWeek.SUNDAY, 12);
        device.acts("type textbox Sunday question", "tap send");
        assertTrue(device.screen().contains("sorrymsg: Chat is not available at this time."));
        assertEquals("Sunday question", cindy.next());
        device.acts("tap submit");
        // Hour 21 on Monday is past the 20:59 close. Hour 20 below is still inside, so no notice
        // shows.
        clockAt(DayOfWeek.MONDAY, 21);
        device.acts("type textbox Late question", "tap send");
        assertTrue(device.screen().contains("sorrymsg: Chat is not available at this time."));
        assertEquals("Late question", cindy.next());
        device.acts("tap submit");
        clockAt(DayOfWeek.MONDAY, 20);
        device.acts("type textbox Evening question", "tap send");
        assertFalse(device.screen().contains("sorrymsg"));
        assertEquals("Evening question", cindy.next());
    }

    @Test
    public void aSendWhileOfflineShowsTheNetworkNotice() throws Exception {
        logIn("member1@example.com", "Passw0rd1");
        openRoom("See you on Friday!");
        // the connection goes down as when the app closes (HomeActivity.onDestroy)
        ((XmppActivity) device.current()).xmppConnectionService.onDestroy();
        device.acts("type textbox Anyone there?", "tap send");
        assertEquals(device.current().getString(R.string.text_network_error), ShadowToast.getTextOfLatestToast());
        assertFalse(device.screen().contains("receiver: Anyone there?"));
    }

    @Test
    public void aBookingsTherapistOpensTheirChatRoom() throws Exception {
        logIn("member1@example.com", "Passw0rd1");
        Peer cindy = peer("therapist1", "jabber-therapist1", "room-ds-1");
        device.acts("tap menuItem03", "wait 2000");
        // The booking may fall in this month or the next, so the month is moved once if it is not
        // shown.
        if (!device.screen().contains("DS Skin Clinic Hydrating Facial")) {
            device.acts("tap nextMonth", "wait 2000");
        }
        // Tapping the booking's therapist name on its detail opens the chat room with that
        // therapist.
        device.acts("tap DS Skin Clinic Hydrating Facial", "wait 2000", "tap Cindy Wong", "wait 500");
        assertEquals(ChatRoomActivity.class, device.current().getClass());
        assertTrue(device.screen().contains("customername: Cindy Wong"));
        until(() -> joined(), 10000);
        device.acts("type textbox From my booking", "tap send");
        assertEquals("From my booking", cindy.next());
    }

    // ---- helpers

    private void logIn(String email, String password) throws Exception {
        device.acts("type email_ed " + email, "type pass_ed " + password, "tap loginbtn1", "wait 3000");
        // The intro is skipped only when its button is shown, so the same helper works whether or
        // not it appears.
        if (device.screen().contains("skipButton")) {
            device.acts("tap skipButton", "wait 500");
        }
    }

    private void openRoom(String lastMessage) throws Exception {
        device.acts("tap menuItem05", "wait 1500", "tap " + lastMessage);
        // The room must be joined before the connection is checked, so both are ready before the
        // test sends anything.
        until(this::joined, 10000);
        until(() -> XmppConnectionService.isOnline, 5000);
    }

    private boolean joined() {
        Conversation conversation = ((XmppActivity) device.current()).getSelectedConversation();
        // The room counts as joined when the screen has a selected conversation whose multi-user
        // chat state is online.
        return conversation != null && conversation.getMucOptions().online();
    }

    private void until(BooleanSupplier condition, long ms) {
        long end = System.currentTimeMillis() + ms;
        // The condition is checked before each pump, so a condition that already holds returns at
        // once. A condition that never holds fails with "timed out" once the deadline passes.
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            device.pump(100);
        }
    }

    /** The texts of the message rows of the conversation's list, top first. */
    private static List<String> bodies(ListView list) {
        List<String> bodies = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            if (item instanceof Message) {
                bodies.add(((Message) item).getBody());
            }
        }
        return bodies;
    }

    private int id(String name) {
        // IDs are looked up by resource name at run time in the app's own package. An unknown name
        // gives 0.
        return RuntimeEnvironment.getApplication().getResources().getIdentifier(name, "id", RuntimeEnvironment.getApplication().getPackageName());
    }

    /** The row of the room list showing this text. */
    private View row(String text) {
        View view = device.find(text);
        // The loop climbs parents until the next one up is the ListView, so the view returned is
        // the list row itself.
        while (!(view.getParent() instanceof ListView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** Sets the default zone so that the clock reads this weekday and hour (minute as now). */
    private static void clockAt(DayOfWeek day, int hour) {
        ZonedDateTime now = ZonedDateTime.now(ZoneOffset.UTC);
        // withHour keeps the minutes. For a wanted Wednesday 12:00 when UTC reads Tuesday 10:30,
        // wanted starts at Tuesday 12:30, the loop moves it to Wednesday 12:30, and the offset is
        // 26 h. Local time is then UTC plus 26 h, which is Wednesday 12:30.
        ZonedDateTime wanted = now.withHour(hour);
        // The loop only moves forward, so the offset ranges from just under -24 h, when the wanted
        // hour is earlier on the same weekday, to under 7 days. That fits in an int of
        // milliseconds.
        while (wanted.getDayOfWeek() != day) {
            wanted = wanted.plusDays(1);
        }
        long offset = java.time.Duration.between(now, wanted).toMillis();
        TimeZone.setDefault(new SimpleTimeZone((int) offset, "UTC"));
    }

    /** A call to the stand-in server's plain (v4) API, as an app makes it. */
    private static JsonObject call(String name, JsonObject request) throws Exception {
        JsonObject envelope = new JsonObject();
        // The real request travels as a JSON string inside request.RequestString, not as a nested
        // object.
        envelope.add("request", new JsonObject());
        envelope.getAsJsonObject("request").addProperty("RequestString", request.toString());
        HttpURLConnection connection = (HttpURLConnection) new URL("http://localhost:" + OmniServer.DEFAULT_PORT + "/api/v4/" + name).openConnection();
        // setDoOutput makes HttpURLConnection send a POST with this body.
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(envelope.toString().getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = connection.getInputStream()) {
            // The whole response body is read and parsed as one JSON object.
            return new JsonParser().parse(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    private File picture() throws Exception {
        // The picture is an 8 by 8 solid red PNG in the app's cache directory, so the upload has a
        // known byte content.
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    private Peer peer(String user, String password, String roomName) throws Exception {
        Peer peer = new Peer(user, password, roomName);
        // Each peer is recorded so stop() can disconnect it.
        peers.add(peer);
        return peer;
    }

    /** The other person of the room: a plain Smack client in the room, keeping what others send. */
    private class Peer {
        final XMPPTCPConnection connection;
        final MultiUserChat room;
        final LinkedBlockingQueue<String> received = new LinkedBlockingQueue<>();

        Peer(String user, String password, String roomName) throws Exception {
            // The connection is plain TCP to the loopback address on port 5222, with domain
            // localhost and TLS disabled.
            connection = new XMPPTCPConnection(XMPPTCPConnectionConfiguration.builder()
                    .setXmppDomain("localhost")
                    .setHostAddress(InetAddress.getLoopbackAddress())
                    .setPort(5222)
                    .setUsernameAndPassword(user, password)
                    .setResource("test")
                    .setSecurityMode(ConnectionConfiguration.SecurityMode.disabled)
                    .build());
            connection.connect().login();
            // The room address is the room name at the conference.localhost service.
            room = MultiUserChatManager.getInstanceFor(connection).getMultiUserChat(JidCreate.entityBareFrom(roomName + "@conference.localhost"));
            room.addMessageListener(message -> {
                Resourcepart from = message.getFrom().getResourceOrNull();
                // Messages with no body, with no sender nickname, or from the peer's own nickname
                // are skipped. The room echoes a sender's own messages back, so without this check
                // the peer would queue its own texts.
                if (message.getBody() != null && from != null && !from.toString().equals(user)) {
                    received.add(message.getBody());
                }
            });
            // The peer joins with its user name as nickname and asks for no history, so its queue
            // holds only what others send after it joins.
            room.join(room.getEnterConfigurationBuilder(Resourcepart.from(user)).requestNoHistory().build());
        }

        /** The next message another occupant sends, waiting up to 10 s while the app runs. */
        String next() {
            long end = System.currentTimeMillis() + 10000;
            String body;
            // The queue is polled while the device is pumped, so the app can send in the meantime.
            // After 10 s with nothing received the test fails.
            while ((body = received.poll()) == null) {
                assertTrue("nothing received", System.currentTimeMillis() < end);
                device.pump(100);
            }
            return body;
        }
    }
}
