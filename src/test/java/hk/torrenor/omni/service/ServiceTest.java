/*
 * A Robolectric test of the family-app list against a local OmniServer. First a fake app is added
 * to the shadow package manager, then the test logs in and opens menu item 7. It taps the download
 * button of each of the three rows. The outside intents and the last toast then show which rows
 * opened a download link, which started an installed app, and which failed.
 */
package hk.torrenor.omni.service;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import hk.torrenor.omni.customer.R;
import launcher.AppStart;
import omniserver.OmniServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ServiceTest {

    private final AppStart device = new AppStart();

    @Before
    public void start() throws Exception {
        OmniServer.start(OmniServer.DEFAULT_PORT);
        OmniServer.reset();
        device.boot();
    }

    @Test
    public void familyAppsStartOrOpenTheirDownloadUrl() throws Exception {
        // The package is added before login, so the app list built afterwards can find it
        // installed.
        installSpaMusic();
        device.acts("type email_ed member1@example.com", "type pass_ed Passw0rd1", "tap loginbtn1", "wait 3000", "tap skipButton", "wait 500",
                "tap menuItem07", "wait 2000");
        String screen = device.screen();
        assertTrue(screen, screen.contains("name: Beauty Diary") && screen.contains("name: Spa Music"));
        // The list has three rows, including rows not on screen.
        assertEquals(3, ((ListView) device.current().findViewById(R.id.listServiceApp)).getAdapter().getCount());

        tapDownload(0);
        tapDownload(1);
        tapDownload(2);
        // Three taps give two outside intents: row 0 opens its download URL and row 1 starts the
        // installed app. The last toast is the download failure message.
        assertEquals(2, device.outside.size());
        assertEquals(Intent.ACTION_VIEW, device.outside.get(0).getAction());
        // The port is written out here, so it has to match OmniServer.DEFAULT_PORT.
        assertEquals("http://localhost:18080/web/app-diary", device.outside.get(0).getDataString());
        assertEquals("example.spa.music", device.outside.get(1).getComponent().getPackageName());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.download_fail), ShadowToast.getTextOfLatestToast());
    }

    private void tapDownload(int row) {
        ListView list = (ListView) device.current().findViewById(R.id.listServiceApp);
        // setSelection brings the row into view. ListView keeps child views only for visible rows,
        // so the child index is the row minus the first visible position. For example, row 2 with
        // row 1 first visible is child 1.
        list.setSelection(row);
        device.pump(300);
        View button = ((ViewGroup) list.getChildAt(row - list.getFirstVisiblePosition())).findViewById(R.id.download);
        button.performClick();
        device.pump(300);
    }

    /** An app of the family installed on the device, with its launcher activity. */
    private void installSpaMusic() {
        PackageInfo info = new PackageInfo();
        info.packageName = "example.spa.music";
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = info.packageName;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
        ResolveInfo launcher = new ResolveInfo();
        launcher.activityInfo = new ActivityInfo();
        launcher.activityInfo.packageName = info.packageName;
        launcher.activityInfo.name = "example.spa.music.Player";
        launcher.activityInfo.applicationInfo = info.applicationInfo;
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(info.packageName);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(main, launcher);
    }
}
