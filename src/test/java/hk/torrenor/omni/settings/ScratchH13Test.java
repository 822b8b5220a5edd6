package hk.torrenor.omni.settings;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import launcher.AppStart;
import omniserver.OmniServer;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ScratchH13Test {
    private final AppStart device = new AppStart();

    @Before
    public void start() throws Exception {
        OmniServer.start(OmniServer.DEFAULT_PORT);
        OmniServer.reset();
        device.boot();
    }

    @Test
    public void scratch() throws Exception {
        device.acts("type email_ed member1@example.com", "type pass_ed Passw0rd1", "tap loginbtn1", "wait 3000", "tap skipButton", "wait 500");
        System.out.println("RECEIVERS " + shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(new android.content.Intent("com.google.android.c2dm.intent.RECEIVE")));
        android.os.Bundle b = new android.os.Bundle();
        b.putString("type", "20"); b.putString("receiverid", "1"); b.putString("alert", "Hi");
        com.google.android.gms.gcm.GoogleCloudMessaging.deliver(RuntimeEnvironment.getApplication(), b);
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        System.out.println("BROADCASTS " + shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents());
        System.out.println("SERVICE PEEK " + shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedService());
        device.pump(1500);
        android.app.NotificationManager nm = (android.app.NotificationManager) RuntimeEnvironment.getApplication().getSystemService("notification");
        System.out.println("NOTIFS " + shadowOf(nm).getAllNotifications());
    }
}
