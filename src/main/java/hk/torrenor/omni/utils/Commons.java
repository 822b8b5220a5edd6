/*
 * Static helpers used across the app for Google Analytics tracking, server activity logging,
 * simple dialogs and toasts, hiding the keyboard, and loading bitmaps and creating files. The
 * three analytics methods each call reloadAnalyticsId first. It writes the shared static
 * analyticsId, which they then pass to GoogleAnalytics to get a tracker, so the id follows
 * Config.ISCUSTOMERLOGIN at the time of each call. addDataLog passes its arguments, plus device
 * and config values, to DataManager and only prints errors. The bitmap helpers decode with
 * downsampling to limit memory, and rotateImage also applies the rotation stored in the file's
 * EXIF data.
 */
package hk.torrenor.omni.utils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.ColorDrawable;
import android.media.ExifInterface;
import android.os.Environment;
import android.os.Handler;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.google.analytics.tracking.android.Fields;
import com.google.analytics.tracking.android.GoogleAnalytics;
import com.google.analytics.tracking.android.MapBuilder;
import com.google.analytics.tracking.android.Tracker;

import hk.torrenor.omni.customer.R;
import hk.torrenor.omni.general.Config;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import omni.neo.hk.datamanager.DataManager;
import omni.neo.hk.omniapiservice.v4.response.OmniResponse;

import rx.Subscriber;

public class Commons {

    private static final String TAG = "Commons";
    public static String HK_Customer_GA_ID_UAT = "YOUR_HK_CUSTOMER_GA_ID_UAT";
    public static String HK_Therapist_GA_ID_UAT = "YOUR_HK_THERAPIST_GA_ID_UAT";
    public static String HK_Customer_GA_ID_LIVE = "YOUR_HK_CUSTOMER_GA_ID_LIVE";
    public static String HK_Therapist_GA_ID_LIVE = "YOUR_HK_THERAPIST_GA_ID_LIVE";
    public static String CN_Customer_GA_ID_UAT = "YOUR_CN_CUSTOMER_GA_ID";
    public static String CN_Therapist_GA_ID_UAT = "YOUR_CN_THERAPIST_GA_ID";
    public static String CN_Customer_GA_ID_LIVE = "YOUR_CN_CUSTOMER_GA_ID";
    public static String CN_Therapist_GA_ID_LIVE = "YOUR_CN_THERAPIST_GA_ID";
    public static String AccessKey = "YOUR_ACCESS_KEY";
    /**
     * Written by reloadAnalyticsId and read right afterwards by the tracking methods; it is null
     * until the first reload.
     */
    private static String analyticsId;
    public static int pos;
    /**
     * Picks the tracker id by build, region and app role. Both literal comparisons are constant:
     * the first is true and the second false, so the live branch runs and the HK ids are chosen.
     * The result is HK_Customer_GA_ID_LIVE when Config.ISCUSTOMERLOGIN is true and
     * HK_Therapist_GA_ID_LIVE otherwise, and it is both stored and returned.
     */
    public static String reloadAnalyticsId() {

        // Build type and flavor are fixed at build time
        if ("production".equals("production")) {
            if (Config.ISCUSTOMERLOGIN) {
                if ("hk".equals("cn"))
                    analyticsId = CN_Customer_GA_ID_LIVE;
                else
                    analyticsId = HK_Customer_GA_ID_LIVE;
            } else {
                if ("hk".equals("cn"))
                    analyticsId = CN_Therapist_GA_ID_LIVE;
                else
                    analyticsId = HK_Therapist_GA_ID_LIVE;
            }
        } else {
            if (Config.ISCUSTOMERLOGIN) {
                if ("hk".equals("cn"))
                    analyticsId = CN_Customer_GA_ID_UAT;
                else
                    analyticsId = HK_Customer_GA_ID_UAT;
            } else {
                if ("hk".equals("cn"))
                    analyticsId = CN_Therapist_GA_ID_UAT;
                else
                    analyticsId = HK_Therapist_GA_ID_UAT;
            }
        }
        return analyticsId;
    }

    public static void loginAnalitics(Context mContext, String apptype) {
        // Reloads first so the tracker matches the current login role.
        reloadAnalyticsId();
        Tracker tracker = GoogleAnalytics.getInstance(mContext).getTracker(analyticsId);
        MapBuilder builder = MapBuilder.createAppView();
        // session control
        builder.set("&sc", "start");
        // Custom dimension 1 carries the app type on this login hit.
        builder.set(Fields.customDimension(1), apptype);
        // The screen name is set on the tracker rather than on the hit, so later hits from the
        // same tracker also carry it.
        tracker.set(Fields.SCREEN_NAME, "Login Screen");
        String user_id = DataManager.getInstance().getUserLoginId();
        // The user id goes into custom dimension 3 only when it is non-empty; otherwise the
        // tracker keeps whatever it already held for that dimension.
        if(user_id != null && user_id.length() != 0)
            tracker.set(Fields.customDimension(3), user_id);
        tracker.send(builder.build());
    }

    public static void logoutAnalitics(Context mContext) {
        reloadAnalyticsId();
        Tracker tracker = GoogleAnalytics.getInstance(mContext).getTracker(analyticsId);
        MapBuilder builder = MapBuilder.createAppView();
        // session control
        builder.set("&sc", "end");
        // Sends an app view that ends the session started in loginAnalitics.
        tracker.send(builder.build());
    }

    public static void trackGoogleAnalytics(Context mContext, String category, String action, String lable, long value) {
        reloadAnalyticsId();
        Tracker tracker = GoogleAnalytics.getInstance(mContext).getTracker(analyticsId);
        // When non-empty, the member code is set as custom dimension 2 on the tracker before the
        // event is sent.
        String mmc = DataManager.getInstance().getLoggedInUser().MemberCode;
        if(mmc != null && mmc.length() != 0)
            tracker.set(Fields.customDimension(2), mmc);
        tracker.send(MapBuilder.createEvent(category, action, lable, null).build());
    }

    /**
     * Logs one user activity to the server through DataManager, adding the device MAC address,
     * ConstantLib.src_ip_addr, the guest flag, Config.COMMON_URL and the omni_system_id integer
     * resource. The subscriber ignores the response and completion and only prints errors, so
     * callers get no result and no failure signal.
     */
    public static void addDataLog(Context mContext, final String src_url, String dest_ip_addr, String dest_url, int action_id, String action_category, String action_sub_category, String action_name, String action_value, String action_value_brand, String action_value_item, String activity_param) {
        DataManager.getInstance().addUserActivity(src_url, dest_ip_addr, dest_url, action_id, action_category, action_sub_category, action_name, action_value, action_value_brand, action_value_item, activity_param, NetWorkUtility.getMacAddress(mContext), ConstantLib.src_ip_addr, DataManager.getInstance().isGuest(), Config.COMMON_URL, mContext.getResources().getInteger(R.integer.omni_system_id))
                .subscribe(new Subscriber<OmniResponse>() {
                    @Override
                    public void onCompleted() { }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(OmniResponse response) { }
                });
    }

    /**
     * Shows a dialog without a title bar, with a plain-text title and an HTML message whose links
     * can be tapped; the submit button only dismisses it.
     */
    public static void showDialogSorryMsg1(final Context context, final String msg, final String title) {
        final Dialog dialog = new Dialog(context);
        // The no-title feature must be requested before setContentView, because Android rejects
        // feature requests once content has been added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A transparent window background means only the layout's own background shows.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.userdailog_errormsg);

        TextView sorry = (TextView) dialog.findViewById(R.id.sorry);
        TextView sorrymsg = (TextView) dialog.findViewById(R.id.sorrymsg);
        sorry.setText(title);
        sorrymsg.setText(Html.fromHtml(msg));
        // Without LinkMovementMethod, links produced by Html.fromHtml would be displayed but would
        // not respond to taps.
        sorrymsg.setMovementMethod(LinkMovementMethod.getInstance());

        Button submit = (Button) dialog.findViewById(R.id.submit);
        submit.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Uses the same dialog setup as showDialogSorryMsg1, but the message is plain text and there
     * is no title.
     */
    public static void showCustomeAlertDailog(Context context, String mesg) {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.alert_dailog_layout);
        TextView msgTv = (TextView) dialog.findViewById(R.id.messageTv);
        msgTv.setText(mesg);
        Button okBtn = (Button) dialog.findViewById(R.id.OkBtn);
        okBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Hides the soft keyboard for the window that holds the given view, with no special hide
     * flags. Any exception, such as one from a null view, is swallowed, so the call does nothing
     * on failure.
     */
    public static void hideKeyboardIfOpen(Context ctx, View et) {

        try {
            InputMethodManager imm = (InputMethodManager) ctx
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(et.getWindowToken(), 0);
        } catch (Exception e) {

        }
    }

    /**
     * Decodes the file at a quarter of its width and height; for example, 4000x3000 becomes
     * 1000x750, using about one sixteenth of the memory. Returns null when the file does not exist
     * or cannot be decoded.
     */
    public static Bitmap getBitmapFromPath(String path) {
        Bitmap showImageBitmap = null;
        File imgFile = new File(path);

        if (imgFile.exists()) {

            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = 4;
            showImageBitmap = BitmapFactory.decodeFile(imgFile
                    .getAbsolutePath(), options);
        }
        return showImageBitmap;
    }

    /**
     * Posts the toast with a 1 ms delay on a Handler tied to the calling thread's Looper, so the
     * caller must be on a thread with a Looper, such as the main thread. A null context or null
     * message skips the toast.
     */
    public static void showToast(final Context mContext,final String msg){
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if(null !=mContext && null != msg)
                Toast.makeText(mContext, msg, Toast.LENGTH_LONG).show();
            }
        }, 1);
    }

    /**
     * Loads an image file scaled down so its longer side is near 1300 pixels, then rotates it to
     * match its EXIF orientation. Any exception, or any OutOfMemoryError the inner catches do not
     * handle, is printed, and the method returns whatever bitmap it holds at that point: null if
     * decoding had not succeeded, or the unrotated bitmap if only the rotation failed.
     */
    public static Bitmap rotateImage(String imageFile) {
        Bitmap bitmap = null;
        FileInputStream picFIS = null;
        BitmapFactory.Options bfo;

        int IMAGE_MAX_SIZE = 1300;
        // Requests a garbage collection before the large allocations below.
        System.gc();
        Runtime.getRuntime().freeMemory();

        try {
            BitmapFactory.Options o = new BitmapFactory.Options();
            // The first pass reads only the image size into o.outWidth and o.outHeight, without
            // allocating pixels.
            o.inJustDecodeBounds = true;

            picFIS = new FileInputStream(imageFile);
            try {

                BitmapFactory.decodeStream(picFIS, null, o);
            } catch (OutOfMemoryError e) {
                BitmapFactory.decodeStream(picFIS, null, o);
            }
            // The bounds pass consumes the stream, so it is closed here and a fresh stream is
            // opened for the real decode.
            picFIS.close();

            int scale = 1;
            // The scale is the power of two nearest to the longer side divided by 1300. For a
            // 4000x3000 image: 1300/4000 = 0.325, log(0.325)/log(0.5) ≈ 1.62, which rounds to 2,
            // so scale = 4 and the decode is 1000x750. For a 2000-pixel side: 0.65 gives ≈ 0.62,
            // which rounds to 1, so scale = 2. Images no larger than 1300 on both sides keep scale
            // 1.
            if (o.outHeight > IMAGE_MAX_SIZE || o.outWidth > IMAGE_MAX_SIZE) {
                scale = (int) Math
                        .pow(
                                2,
                                (int) Math.round(Math.log(IMAGE_MAX_SIZE
                                        / (double) Math.max(o.outHeight, o.outWidth))
                                        / Math.log(0.5)));
            }

            bfo = new BitmapFactory.Options();
            bfo.inSampleSize = scale;
            picFIS = new FileInputStream(imageFile);
            int bitmap_Height;
            int bitmap_Width;
            // On OutOfMemoryError the same decode is tried once more, and a second failure goes to
            // the outer catch. A null decode result makes getHeight throw, which the outer catch
            // turns into a null return.
            try {
                bitmap = BitmapFactory.decodeStream(picFIS, null, bfo);

                bitmap_Height = bitmap.getHeight();
                bitmap_Width = bitmap.getWidth();
            } catch (OutOfMemoryError e) {
                bitmap = BitmapFactory
                        .decodeStream(picFIS, null, bfo);

                bitmap_Height = bitmap.getHeight();
                bitmap_Width = bitmap.getWidth();
            }

            // The EXIF data is read from the file path, separately from the decoded stream.
            ExifInterface exif = new ExifInterface(imageFile);
            int orientation = exif.getAttributeInt(
                    ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);

            int rotate = 0;
            Log.v(TAG,"oriention : "+orientation);

            // Only the three plain rotation values map to an angle; any other orientation value,
            // mirrored ones included, leaves rotate at 0.
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_180:
                    rotate = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_90:
                    rotate = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    rotate = 270;
                    break;
            }

            Matrix matrix = new Matrix();
            matrix.postRotate(rotate);
            try {
                // With rotate at 0 the matrix is the identity and the result keeps the same size;
                // at 90 or 270 the width and height swap. The last argument turns on filtering.
                bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap_Width, bitmap_Height,matrix, true);
            } catch (OutOfMemoryError e) {
                bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap_Width, bitmap_Height,matrix, true);
            }
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Closes whichever stream picFIS last points to, which covers a failure in either
            // pass.
            if (picFIS != null) {
                try {
                    picFIS.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return bitmap;
    }


    /**
     * Decodes Base64 with the DEFAULT flags and turns the bytes into a String using the platform
     * default charset. Malformed input makes Base64.decode throw IllegalArgumentException.
     */
    public static String Base64Decode(String input){
        byte[] decodedBytes = Base64.decode(input.getBytes(),Base64.DEFAULT);
        String decodedString = new String(decodedBytes);
        return decodedString;
    }

    /**
     * Returns Pictures/omni/<fileName>.png in public external storage, creating the folder and an
     * empty file if they are missing. createNewFile leaves an existing file untouched, and an
     * IOException is only printed, so the File is returned even when nothing could be created.
     */
    public static java.io.File getFile(String fileName) {

        String SDCardDir = Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES).getAbsolutePath();

        java.io.File f = new java.io.File(SDCardDir + "/omni/"
                + fileName + ".png");

        f.getParentFile().mkdirs();
        try {
            f.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return f;
    }
}
