/*
 * Checks that encrypted app links open the right screen, both through SplashActivity when a
 * browser link starts the app and through a HomeActivity that is already running. The query is
 * encrypted with the app's own encryptor from ApiHelper and URL-encoded, so the app must decrypt
 * it to read AppPageID. start logs the seeded member in first, so Splash has a stored member to
 * sign in with. waitForContent pumps the app until Home shows the expected fragment in
 * content_frame, then asserts both, so a timeout reports what was actually shown.
 */
package hk.torrenor.omni.general;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.provider.Browser;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.URLEncoder;
import java.util.List;

import hk.torrenor.omni.affiliate.fragment.AffiliateReferFriendFragment;
import hk.torrenor.omni.customer.R;
import hk.torrenor.omni.home.activity.HomeActivity;
import hk.torrenor.omni.myinfo.fragment.BodyFragment;
import hk.torrenor.omni.news.fragment.NewsDetailFragment;
import hk.torrenor.omni.splash.activity.SplashActivity;
import launcher.AppStart;
import omni.neo.hk.datamanager.ApiHelper;
import omniserver.OmniServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class DeepLinkTest {

    private final AppStart device = new AppStart();

    @Before
    public void start() throws Exception {
        OmniServer.start(OmniServer.DEFAULT_PORT);
        OmniServer.reset();
        device.boot();
        device.acts("type email_ed member1@example.com", "type pass_ed Passw0rd1", "tap loginbtn1", "wait 3000", "tap skipButton", "wait 500");
    }

    /**
     * A browser's VIEW intent for the app's link with the encrypted query.
     */
    private static Intent link(String query) throws Exception {
        // URL-encoding keeps the encrypted text intact when it is placed as a raw query after the
        // scheme and host.
        String encrypted = URLEncoder.encode(ApiHelper.getDataEncryptor().encrypt(query), "UTF-8");
        // EXTRA_APPLICATION_ID marks the intent as sent by a browser, as a real tap on a web link
        // would be.
        return new Intent(Intent.ACTION_VIEW, Uri.parse("neodermconcierge://apppage?" + encrypted))
                .putExtra(Browser.EXTRA_APPLICATION_ID, "com.android.browser");
    }

    private Fragment content() {
        return ((FragmentActivity) device.current()).getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }

    /**
     * Runs the app until the content shows a fragment of this class (at most 10 s: the splash alone
     * plays 2.6 s before it logs in).
     */
    private void waitForContent(Class<?> type) {
        // 40 rounds of 250 ms give the 10 s budget; the loop ends early once Home is current and
        // content_frame holds the wanted type.
        for (int i = 0; i < 40 && !(device.current() instanceof HomeActivity && type.isInstance(content())); i++) {
            device.pump(250);
        }
        assertEquals(HomeActivity.class, device.current().getClass());
        // A null fragment is compared as null, so the failure message shows null instead of
        // throwing NullPointerException.
        assertEquals(type, content() == null ? null : content().getClass());
    }

    @Test
    public void anEncryptedLinkToPage72OpensThatNewsItemThroughSplash() throws Exception {
        Intent link = link("AppPageID=72&NewsID=3");
        // Resolving through the package manager proves the manifest routes this scheme and host to
        // SplashActivity, not only that Splash accepts the intent when called directly.
        List<ResolveInfo> handlers = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(link, 0);
        assertEquals(SplashActivity.class.getName(), handlers.get(0).activityInfo.name);
        // Setting the component launches the resolved activity explicitly, as the system would
        // after choosing it.
        link.setComponent(new ComponentName(RuntimeEnvironment.getApplication(), handlers.get(0).activityInfo.name));
        device.launch(link);

        // Splash logs the stored member in and Home opens the news page, which opens item 3's detail
        waitForContent(NewsDetailFragment.class);
        assertEquals("Holiday opening hours", ((TextView) device.find("texttitle1n")).getText().toString());
    }

    @Test
    public void linksToTheRunningHomeOpenMyInfoAndReferFriend() throws Exception {
        // the running Home (singleTop, on top) takes each link as a new intent
        Intent link = link("AppPageID=151").setClass(RuntimeEnvironment.getApplication(), HomeActivity.class);
        // FLAG_ACTIVITY_NEW_TASK is required when starting an activity from the application
        // context rather than from an activity.
        RuntimeEnvironment.getApplication().startActivity(link.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        waitForContent(BodyFragment.class);
        assertTrue(device.screen(), device.screen().contains("Skin CV"));

        // Refer Friend opens over the rewards home once its terms are accepted
        device.acts("tap header_right_Imgbtn", "tap menuItem10", "wait 2000", "tap tickBox", "tap dialogConfirmButton", "wait 1000",
                "tap header_right_Imgbtn");
        // The same path as for page 151, now sent after the Refer Friend terms were accepted.
        link = link("AppPageID=176").setClass(RuntimeEnvironment.getApplication(), HomeActivity.class);
        RuntimeEnvironment.getApplication().startActivity(link.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        waitForContent(AffiliateReferFriendFragment.class);
        assertTrue(device.screen(), device.screen().contains("Refer a Friend"));
    }
}
