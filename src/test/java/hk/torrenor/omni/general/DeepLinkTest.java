package hk.torrenor.omni.general;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.URLEncoder;
import java.util.List;

import hk.torrenor.omni.home.activity.HomeActivity;
import hk.torrenor.omni.news.fragment.NewsFragments;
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
    }

    @Test
    public void anEncryptedLinkToPage72OpensThatNewsItem() throws Exception {
        device.acts("type email_ed member1@example.com", "type pass_ed Passw0rd1", "tap loginbtn1", "wait 3000", "tap skipButton", "wait 500");

        String query = ApiHelper.getDataEncryptor().encrypt("AppPageID=72&NewsID=3");
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("neodermconcierge://apppage?" + URLEncoder.encode(query, "UTF-8")));
        List<ResolveInfo> handlers = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(link, 0);
        assertEquals(SplashActivity.class.getName(), handlers.get(0).activityInfo.name);
        link.setComponent(new ComponentName(RuntimeEnvironment.getApplication(), handlers.get(0).activityInfo.name));
        device.launch(link);
        device.pump(4000);

        // Splash logs the stored member in and Home opens the news page, which shows the item
        assertEquals(HomeActivity.class, device.current().getClass());
        int newsId = 0;
        for (Fragment fragment : ((FragmentActivity) device.current()).getSupportFragmentManager().getFragments()) {
            if (fragment instanceof NewsFragments) {
                newsId = fragment.getArguments().getInt(NewsFragments.ARG_NEWS_ID);
            }
        }
        assertEquals(3, newsId);
        assertTrue(device.screen(), device.screen().contains("Holiday opening hours"));
    }
}
