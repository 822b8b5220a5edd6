package hk.torrenor.common.helper;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import hk.torrenor.omni.general.activity.OmniBaseActivity;

/**
 * Share and open-in-browser helpers. A URL share is started for a result: the picked app comes
 * back to OmniBaseActivity.onActivityResult, which reads the URL kept here and then starts the app.
 */
public class ShareHelper {

    private static String sharedUrl;

    /**
     * Lets the user pick an app for a text share of the URL. The result intent is the share
     * intent aimed at the picked app, so the caller can log the app before launching it.
     */
    public static void shareUrlWithIntent(Activity activity, String url) {
        sharedUrl = url;

        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_TEXT, url);

        Intent pickIntent = new Intent(Intent.ACTION_PICK_ACTIVITY);
        pickIntent.putExtra(Intent.EXTRA_INTENT, shareIntent);
        activity.startActivityForResult(pickIntent, OmniBaseActivity.REQUEST_SHARE);
    }

    /**
     * Shares a picture made from a drawable. The picture is put in the media store (so the other
     * app can read it), which needs the storage permission the callers ask for first.
     */
    public static void shareDrawableWithIntent(Activity activity, int drawableRes) {
        Bitmap bitmap = BitmapFactory.decodeResource(activity.getResources(), drawableRes);
        String imageUri = MediaStore.Images.Media.insertImage(activity.getContentResolver(), bitmap,
                activity.getResources().getResourceEntryName(drawableRes), null);
        if (imageUri == null) {
            return;
        }

        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("image/*");
        shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse(imageUri));
        activity.startActivity(Intent.createChooser(shareIntent, null));
    }

    public static void openUrl(Activity activity, String url) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    public static String getSharedUrl() {
        return sharedUrl;
    }

    public static void clearUrl() {
        sharedUrl = null;
    }
}
