/*
 * Device stand-in: runs the app under Robolectric (its host here) from the launcher activity the
 * manifest declares, pumping the main looper in real time, and reads actions from standard input,
 * one a line:
 *   tap <id name | visible text>     type <id name> <text>     back     wait <ms>
 *   push <key>=<value> ...           web <url>                 screen   shot <file.png>
 *   start <activity class name>   notification (taps the latest notification)
 *   swipe <id name | visible text> <left | right | up | down>
 *   pick <image file> (answers the pending photo request, gallery, picker or camera, with it)
 * With no input it starts the app, waits for the splash to hand over and prints the screen.
 */
package launcher;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.gms.gcm.GoogleCloudMessaging;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.BufferedReader;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import livechatcdn.LiveChatCdn;
import omniserver.OmniServer;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
public class AppStart {

    private static final String EOF = "\u0000eof";

    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    private final List<Intent> startIntents = new ArrayList<>();

    /**
     * The app's last request for a picture (gallery, system picker or camera) not yet answered.
     */
    private Intent photoRequest;

    /**
     * Intents for other apps (browser, dialler, share, map), in the order they were sent.
     */
    public final List<Intent> outside = new ArrayList<>();

    public static void main(String[] args) {
        Result result = new JUnitCore().run(AppStart.class);
        result.getFailures().forEach(f -> System.err.println(f.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() throws Exception {
        LinkedBlockingQueue<String> input = new LinkedBlockingQueue<>();
        Thread reader = new Thread(() -> {
            try (BufferedReader in = new BufferedReader(new InputStreamReader(System.in))) {
                String line;
                while ((line = in.readLine()) != null) {
                    input.put(line);
                }
            } catch (Exception ignored) {
            }
            input.add(EOF);
        });
        reader.setDaemon(true);
        reader.start();

        boot();
        boolean acted = false;
        int printedOutside = 0;
        while (true) {
            String line = input.poll(20, TimeUnit.MILLISECONDS);
            pump(20);
            if (line == null) {
                continue;
            }
            if (line.equals(EOF)) {
                break;
            }
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            acted = true;
            System.out.println("> " + line);
            try {
                String shown = act(line);
                if (shown != null) {
                    System.out.print(shown);
                }
            } catch (Exception e) {
                System.out.println("! " + e);
            }
            pump(300);
            while (printedOutside < outside.size()) {
                Intent sent = outside.get(printedOutside++);
                System.out.println("(outside intent: " + sent.getAction() + " " + sent.getDataString() + ")");
            }
        }
        if (!acted) {
            System.out.print(screen());
        }
        OmniServer.stop();
    }

    /**
     * Starts the stand-in server and the app from its launcher, and waits for the splash to hand
     * over.
     */
    public void boot() throws Exception {
        OmniServer.start(Integer.getInteger("server.port", OmniServer.DEFAULT_PORT));
        LiveChatCdn.start();
        // a touch screen: windows are in touch mode, as after a finger tap on a device
        ((android.app.ActivityThread) RuntimeEnvironment.getActivityThread()).getInstrumentation().setInTouchMode(true);
        Application app = RuntimeEnvironment.getApplication();
        MediaStoreStandIn.install(app);
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        List<ResolveInfo> launchers = app.getPackageManager().queryIntentActivities(main, 0);
        main.setComponent(new ComponentName(app.getPackageName(), launchers.get(0).activityInfo.name));
        launch(main);
        pump(4000);
    }

    /**
     * Runs one action line; returns what it prints (the screen for "screen"), else null.
     */
    public String act(String line) throws Exception {
        String[] words = line.split("\\s+", 2);
        String rest = words.length > 1 ? words[1] : "";
        switch (words[0]) {
            case "tap":
                tap(find(rest));
                break;
            case "type":
                String[] parts = rest.split("\\s+", 2);
                ((EditText) find(parts[0])).setText(parts.length > 1 ? parts[1] : "");
                break;
            case "swipe":
                int last = rest.lastIndexOf(' ');
                swipe(find(rest.substring(0, last)), rest.substring(last + 1));
                break;
            case "back":
                View root = topRoot();
                root.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                root.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
                break;
            case "wait":
                pump(Long.parseLong(rest));
                break;
            case "rotate":
                // the system re-creates the top activity from its saved state, as on a turn of the screen
                stack.get(stack.size() - 1).recreate();
                break;
            case "push":
                Bundle data = new Bundle();
                for (String pair : rest.split("\\s+")) {
                    int eq = pair.indexOf('=');
                    data.putString(pair.substring(0, eq), pair.substring(eq + 1).replace("+", " "));
                }
                // GCM, the sender, holds the permission the app's receiver asks of it
                shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("com.google.android.c2dm.permission.SEND");
                GoogleCloudMessaging.deliver(RuntimeEnvironment.getApplication(), data);
                break;
            case "web":
                return web(rest);
            case "screen":
                return screen();
            case "shot":
                View view = topRoot();
                Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888);
                view.draw(new Canvas(bitmap));
                try (FileOutputStream out = new FileOutputStream(rest)) {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                }
                return "saved " + rest + "\n";
            case "start":
                Intent intent = new Intent().setClassName(RuntimeEnvironment.getApplication(), rest);
                launch(intent);
                break;
            case "link":
                // a link of the backend's (query encrypted as the stand-in server does), opened as a browser would
                Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("neodermconcierge://apppage?" + URLEncoder.encode(OmniServer.encrypt(rest), "UTF-8")));
                ResolveInfo handler = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(link, 0).get(0);
                launch(link.setClassName(handler.activityInfo.packageName, handler.activityInfo.name));
                break;
            case "pick":
                if (photoRequest == null) {
                    throw new IllegalArgumentException("no photo request");
                }
                // the picture goes into the media store (the camera writes to the uri it was given)
                ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
                Uri output = photoRequest.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
                Uri picture = output != null ? output : resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new ContentValues());
                try (OutputStream out = resolver.openOutputStream(picture)) {
                    Files.copy(Paths.get(rest), out);
                }
                shadowOf(current()).receiveResult(photoRequest, Activity.RESULT_OK, new Intent().setData(picture));
                photoRequest = null;
                break;
            case "notification":
                Notification latest = null;
                NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
                for (Notification posted : shadowOf(manager).getAllNotifications()) {
                    latest = latest == null || posted.when >= latest.when ? posted : latest;
                }
                if (latest == null) {
                    throw new IllegalArgumentException("no notification");
                }
                latest.contentIntent.send();
                break;
            default:
                throw new IllegalArgumentException("unknown action " + words[0]);
        }
        return null;
    }

    /**
     * Runs several action lines, pumping the looper for a moment after each.
     */
    public void acts(String... lines) throws Exception {
        for (String line : lines) {
            act(line);
            pump(300);
        }
    }

    /**
     * The activity on top.
     */
    public Activity current() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    /**
     * Runs the main looper for ms of real time, then follows the activities started or finished.
     */
    public void pump(long ms) {
        long end = System.currentTimeMillis() + ms;
        do {
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
            followActivities();
            for (View root : roots()) {
                computeScroll(root);
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                return;
            }
        } while (System.currentTimeMillis() < end);
    }

    /**
     * Runs each view's computeScroll, as drawing a frame does on a device (Robolectric draws no
     * frames), so drawers and scrollers that settle there move on.
     */
    private void computeScroll(View view) {
        view.computeScroll();
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                computeScroll(group.getChildAt(i));
            }
        }
    }

    private void followActivities() {
        Intent next;
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            if ("android.content.pm.action.REQUEST_PERMISSIONS".equals(next.getAction()) && !stack.isEmpty()) {
                // the system's permission dialog, answered "Allow" as a member would
                String[] names = next.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES");
                shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(names);
                Intent answer = new Intent().putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", names)
                        .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[names.length]);
                shadowOf(current()).receiveResult(next, Activity.RESULT_OK, answer);
                continue;
            }
            if (next.getComponent() == null || !next.getComponent().getPackageName().equals(RuntimeEnvironment.getApplication().getPackageName())) {
                outside.add(next);
                Intent asked = Intent.ACTION_CHOOSER.equals(next.getAction()) ? next.getParcelableExtra(Intent.EXTRA_INTENT) : next;
                if (asked != null && Arrays.asList(Intent.ACTION_PICK, Intent.ACTION_GET_CONTENT, MediaStore.ACTION_IMAGE_CAPTURE).contains(asked.getAction())) {
                    photoRequest = next;
                }
                continue;
            }
            if ((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
                popAbove(0);
            }
            ActivityController<? extends Activity> top = stack.isEmpty() ? null : stack.get(stack.size() - 1);
            if (top != null && top.get().getClass().getName().equals(next.getComponent().getClassName())
                    && !top.get().isFinishing()) {
                top.newIntent(next);
                continue;
            }
            int existing = -1;
            for (int i = 0; i < stack.size(); i++) {
                if (stack.get(i).get().getClass().getName().equals(next.getComponent().getClassName()) && !stack.get(i).get().isFinishing()) {
                    existing = i;
                }
            }
            if (existing >= 0 && (next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0) {
                // the activities above it close, and it takes the intent
                popAbove(existing + 1);
                ActivityController<? extends Activity> found = stack.get(existing);
                found.newIntent(next);
                found.restart().resume();
                continue;
            }
            launch(next);
        }
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            // the app's started services run as the system would run them
            if (next.getComponent() != null) {
                startService(next);
            }
        }
        for (int i = stack.size() - 1; i >= 0; i--) {
            if (stack.get(i).get().isFinishing()) {
                boolean wasTop = i == stack.size() - 1;
                ActivityController<? extends Activity> finished = stack.remove(i);
                Intent request = startIntents.remove(i);
                if (wasTop) {
                    finished.pause().stop();
                }
                finished.destroy();
                if (wasTop && !stack.isEmpty()) {
                    Activity previous = stack.get(stack.size() - 1).get();
                    shadowOf(previous).receiveResult(request, shadowOf(finished.get()).getResultCode(), shadowOf(finished.get()).getResultIntent());
                    stack.get(stack.size() - 1).restart().resume();
                }
            }
        }
    }

    @SuppressWarnings("unchecked")
    public void launch(Intent intent) {
        try {
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            if (!stack.isEmpty()) {
                stack.get(stack.size() - 1).pause().stop();
            }
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent);
            stack.add(controller);
            startIntents.add(intent);
            controller.setup();
            controller.visible();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    @SuppressWarnings("unchecked")
    private void startService(Intent intent) {
        try {
            Class<? extends Service> type = (Class<? extends Service>) Class.forName(intent.getComponent().getClassName());
            Robolectric.buildService(type, intent).create().startCommand(0, 1);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Closes the activities above the first keep ones, top first; the one on top is the resumed one.
     */
    private void popAbove(int keep) {
        boolean top = true;
        while (stack.size() > keep) {
            ActivityController<? extends Activity> controller = stack.remove(stack.size() - 1);
            startIntents.remove(startIntents.size() - 1);
            controller.get().finish();
            if (top) {
                controller.pause().stop();
            }
            top = false;
            controller.destroy();
        }
    }

    /**
     * Closes every activity, as the system does when the app's task ends.
     */
    public void close() {
        popAbove(0);
    }

    /**
     * The windows on screen, bottom first: activities, then dialogs and popups.
     */
    @SuppressWarnings("unchecked")
    private List<View> roots() {
        try {
            Class<?> global = Class.forName("android.view.WindowManagerGlobal");
            Object instance = global.getMethod("getInstance").invoke(null);
            Field views = global.getDeclaredField("mViews");
            views.setAccessible(true);
            List<View> result = new ArrayList<>();
            List<View> hidden = new ArrayList<>();
            for (int i = 0; i < stack.size() - 1; i++) {
                hidden.add(stack.get(i).get().getWindow().peekDecorView());
            }
            for (View view : (List<View>) views.get(instance)) {
                if (view.isShown() && !hidden.contains(view)) {
                    result.add(view);
                }
            }
            return result;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private View topRoot() {
        List<View> roots = roots();
        if (!roots.isEmpty()) {
            return roots.get(roots.size() - 1);
        }
        return stack.get(stack.size() - 1).get().getWindow().getDecorView();
    }

    /**
     * The view with this id name, or else with this visible text, in the topmost window that has it.
     */
    public View find(String key) {
        List<View> roots = roots();
        int id = RuntimeEnvironment.getApplication().getResources().getIdentifier(key, "id", RuntimeEnvironment.getApplication().getPackageName());
        for (int i = roots.size() - 1; i >= 0; i--) {
            View found = id != 0 ? findShown(roots.get(i), id, null) : null;
            if (found == null) {
                found = findShown(roots.get(i), 0, key);
            }
            if (found != null) {
                return found;
            }
        }
        throw new IllegalArgumentException("no view " + key);
    }

    private View findShown(View view, int id, String text) {
        if (!view.isShown()) {
            return null;
        }
        if (id != 0 ? view.getId() == id : view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findShown(group.getChildAt(i), id, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Clicks the view or its nearest clickable parent; a row of a list is clicked as an item.
     */
    private void tap(View view) {
        View current = view;
        while (current != null) {
            ViewParent parent = current.getParent();
            if (parent instanceof AdapterView && !current.hasOnClickListeners()) {
                AdapterView<?> list = (AdapterView<?>) parent;
                int position = list.getPositionForView(current);
                list.performItemClick(current, position, list.getItemIdAtPosition(position));
                return;
            }
            if (current.isClickable() || current.hasOnClickListeners()) {
                current.performClick();
                return;
            }
            current = parent instanceof View ? (View) parent : null;
        }
        view.performClick();
    }

    /**
     * Opens url in the shown web view as a tap on a link would: the page's client sees the url and
     * each redirect, and the page is loaded when the client lets it through.
     */
    private String web(String url) throws Exception {
        WebView webView = (WebView) findType(topRoot(), WebView.class);
        WebViewClient client = shadowOf(webView).getWebViewClient();
        for (int hops = 0; hops < 10 && url != null; hops++) {
            if (client != null && client.shouldOverrideUrlLoading(webView, url)) {
                return "(handled by the page: " + url + ")\n";
            }
            if (!url.startsWith("http")) {
                break;
            }
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setInstanceFollowRedirects(false);
            String location = connection.getHeaderField("Location");
            int code = connection.getResponseCode();
            connection.disconnect();
            if (code / 100 != 3 || location == null) {
                break;
            }
            url = new URL(new URL(url), location).toString();
        }
        webView.loadUrl(url);
        if (client != null) {
            client.onPageFinished(webView, url);
        }
        return "(loaded " + url + ")\n";
    }

    /**
     * Drags a finger from the middle of the view 250 px towards the direction.
     */
    private void swipe(View view, String direction) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        float dx = direction.equals("left") ? -250 : direction.equals("right") ? 250 : 0;
        float dy = direction.equals("up") ? -250 : direction.equals("down") ? 250 : 0;
        View root = view.getRootView();
        long t = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            root.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 16, MotionEvent.ACTION_MOVE, x + dx * i / 10, y + dy * i / 10, 0));
        }
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 176, MotionEvent.ACTION_UP, x + dx, y + dy, 0));
    }

    private View findType(View view, Class<?> type) {
        if (type.isInstance(view)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findType(group.getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * The visible texts with their id names, and the clickable views without text, of each window.
     */
    public String screen() {
        StringBuilder out = new StringBuilder("== " + (stack.isEmpty() ? "(no activity)" : current().getClass().getSimpleName()) + "\n");
        List<View> roots = roots();
        for (int i = 0; i < roots.size(); i++) {
            if (i > 0) {
                out.append("-- window ").append(i).append("\n");
            }
            print(roots.get(i), out);
        }
        return out.toString();
    }

    private void print(View view, StringBuilder out) {
        if (!view.isShown()) {
            return;
        }
        String name = "";
        if (view.getId() > 0) {
            try {
                name = view.getResources().getResourceEntryName(view.getId());
            } catch (Exception ignored) {
            }
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(name.isEmpty() ? "" : name + ": ").append(((TextView) view).getText().toString().replace('\n', ' ')).append("\n");
        } else if (!name.isEmpty() && (view.hasOnClickListeners() || view instanceof EditText)) {
            out.append("[").append(name).append("]\n");
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), out);
            }
        }
    }
}
