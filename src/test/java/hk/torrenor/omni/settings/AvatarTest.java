/*
 * A Robolectric test of changing the profile picture against a local OmniServer. A test content
 * provider under the "media" authority answers for the gallery and returns the path of a PNG the
 * test writes. The test logs in, opens Settings and picks Gallery. It then feeds the pick result
 * back, confirms the crop and checks three things: the user's new image name, the avatar view, and
 * that the server serves the uploaded file.
 */
package hk.torrenor.omni.settings;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;

import hk.torrenor.omni.general.Config;
import hk.torrenor.omni.settings.activity.CropImageActivity;
import launcher.AppStart;
import omni.neo.hk.datamanager.DataManager;
import omniserver.OmniServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AvatarTest {

    /** The gallery's picture: the media store answers its file path. */
    public static class Gallery extends ContentProvider {
        /**
         * The test sets this before the provider is registered. It is static, so every instance
         * returns the same path.
         */
        static String path;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[] {MediaStore.Images.Media.DATA});
            cursor.addRow(new Object[] {path});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return "image/png";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Writes are not supported here: insert returns null, and delete and update change
            // nothing and return 0.
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    private final AppStart device = new AppStart();

    @Before
    public void start() throws Exception {
        OmniServer.start(OmniServer.DEFAULT_PORT);
        OmniServer.reset();
        device.boot();
    }

    @Test
    public void aGalleryPictureIsCroppedUploadedAndShown() throws Exception {
        // A 200 × 200 blue PNG written to the cache directory serves as the picture the gallery
        // hands back.
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "gallery.png");
        Bitmap bitmap = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Gallery.path = picture.getAbsolutePath();
        Robolectric.setupContentProvider(Gallery.class, "media");

        device.acts("type email_ed member1@example.com", "type pass_ed Passw0rd1", "tap loginbtn1", "wait 3000", "tap skipButton", "wait 500",
                "tap menuItem07", "wait 1000", "tap slider_open_Imgbtn", "wait 800", "tap Settings", "wait 1000",
                "tap userprofileimg", "wait 300", "tap Gallery", "wait 300");
        // The Gallery choice should send an ACTION_PICK intent outside, and it is the last one
        // sent.
        Intent pick = device.outside.get(device.outside.size() - 1);
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // the member picks the picture in the gallery app
        shadowOf(device.current()).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        device.pump(1000);
        // The picked picture opens the crop screen, and confirming the crop uploads it.
        assertEquals(CropImageActivity.class, device.current().getClass());
        device.acts("tap btn_confirm", "wait 2500");

        String image = DataManager.getInstance().getLoggedInUser().ProfileImageUrl;
        // The server names the upload. It starts with "profile-1-", and the logged-in user object
        // now holds that name.
        assertTrue(image, image != null && image.startsWith("profile-1-"));
        assertTrue(((ImageView) device.find("userprofileimg")).getDrawable() != null);
        // the server keeps the upload and serves it as the app asks for the profile image
        String token = DataManager.getInstance().getLoggedInUser().getSessionToken();
        // The session token is added as an "&sessionToken=" parameter after the image name.
        // Reading at least one byte shows the file is served and not empty, since read returns -1
        // at the end of the stream.
        try (InputStream in = new URL(Config.IMAGE_URL + image + "&sessionToken=" + token).openStream()) {
            assertTrue(in.read() >= 0);
        }
    }
}
