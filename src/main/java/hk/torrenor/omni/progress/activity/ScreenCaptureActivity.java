/*
 * Builds a shareable comparison picture from an off-screen layout and hands it back through shared
 * state. onCreate binds the views and calls setData, which reads the intent extras, sets the
 * texts, builds url1 and url2 from DataManager's session values and obtains imgLoader. It then
 * calls dataWithoutBrand at once or, when a logo is given, from the logo's load callback.
 * dataWithoutBrand fills imageView1 and then imageView2, each from a local file when its path is
 * set and otherwise by URL, nesting loader callbacks so that startTask runs after the last image.
 * The loader's failed and cancelled callbacks are empty, so a load that does not complete stops
 * the chain with the activity still open.
 */
package hk.torrenor.omni.progress.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;

import hk.torrenor.common.helper.DateHelper;
import hk.torrenor.omni.customer.R;
import hk.torrenor.omni.general.Config;
import hk.torrenor.omni.general.activity.OmniBaseActivity;
import hk.torrenor.omni.utils.Commons;
import hk.torrenor.omni.utils.ConstantLib;
import hk.torrenor.omni.utils.Utility;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;

import omni.neo.hk.datamanager.DataManager;

/**
 * Fills a layout with two comparison images, their dates, a comment and an optional brand logo.
 * Once every image is shown, it captures the layout to a JPEG, publishes it to MediaStore, stores
 * the path in ConstantLib.FILEPATH, and finishes with RESULT_OK; a capture that cannot be written
 * finishes with neither.
 */
public class ScreenCaptureActivity extends OmniBaseActivity {
    /**
     * Its width and height at capture time set the size of the captured picture.
     */
    private LinearLayout offScreenLinrLayout;
    /**
     * The view whose drawing cache becomes the captured picture.
     */
    private RelativeLayout offScreenReltvLayout;
    private TextView dateTv1, dateTv2;
    private ImageView imageView1, imageView2, img_brand;
    /**
     * Local image files; when set they are decoded directly and take precedence over url1 and
     * url2.
     */
    String fileSavedPath1;
    String fileSavedPath2;
    /**
     * Assigned in setData; the URL branches of dataWithoutBrand dereference it, so setData must
     * have reached that assignment first.
     */
    ImageLoader imgLoader;
    private TextView txt_content;
    String url1;
    String url2;

    /**
     * Passed to Commons.getFile to name the output of each capture.
     */
    private String imageName = "screenCaptureImage";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.share_via_fb_layout);

        offScreenReltvLayout = (RelativeLayout) findViewById(R.id.ScreenRelativeLayout);
        offScreenLinrLayout = (LinearLayout) findViewById(R.id.screenLinrLayout);
        dateTv1 = (TextView) findViewById(R.id.shareDateTv1);
        dateTv2 = (TextView) findViewById(R.id.shareDateTv2);
        imageView1 = (ImageView) findViewById(R.id.sharImage1);
        imageView2 = (ImageView) findViewById(R.id.sharImage2);

        txt_content = (TextView) findViewById(R.id.txt_content);

        img_brand = (ImageView) findViewById(R.id.img_brand);

        setData();
    }

    /**
     * Everything runs inside one try, so a failure such as a missing "comments" extra (its length
     * call throws) is only printed. dataWithoutBrand is then never called and no capture follows.
     */
    private void setData() {

        try {

            Intent intent = getIntent();
            fileSavedPath1 = intent.getStringExtra("fileSavedPath1");
            fileSavedPath2 = intent.getStringExtra("fileSavedPath2");
            String imageName1 = intent.getStringExtra("Image1");
            String imageName2 = intent.getStringExtra("Image2");
            String date1 = intent.getStringExtra("date1");
            String date2 = intent.getStringExtra("date2");
            String BrandLogoImageUrl = intent.getStringExtra("BrandLogoImageUrl");

            final String comments = intent.getStringExtra("comments");

            // Above 50 characters the text view gets wrap-content width and height: 51 characters
            // switch it, while 50 keep the layout's own params. The new params are LinearLayout
            // ones, matching a LinearLayout parent.
            if (comments.length() > 50) {
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                txt_content.setLayoutParams(lp);
            }
            txt_content.setText(comments);

            // The output pattern gives a four-digit year, a two-digit month and a two-digit day,
            // each followed by its Chinese unit character; how the input is parsed is up to
            // DateHelper.
            dateTv1.setText(DateHelper.getFormattedDateFromString(date1, "yyyy年MM月dd日"));
            dateTv2.setText(DateHelper.getFormattedDateFromString(date2, "yyyy年MM月dd日"));

            String sesseionToken = DataManager.getInstance()
                    .getLoggedInUser().getSessionToken();
            String memberCode = DataManager.getInstance().getLoggedInUser().MemberCode;
            String userName = DataManager.getInstance().getUserLoginId();
            String accessKey = DataManager.getInstance().getAccessKey();

            // Same scheme as ClipViewActivity: FILE_URL, then the session token, then unencoded
            // query values ending in type=2. Both URLs are built even when file paths were given.
            url1 = Config.FILE_URL + sesseionToken + "&fileGuid=" + imageName1
                    + "&memberCode="
                    + memberCode
                    + "&accessKey="
                    + accessKey
                    + "&userName="
                    + userName
                    + "&type=2";

            url2 = Config.FILE_URL + sesseionToken + "&fileGuid=" + imageName2
                    + "&memberCode="
                    + memberCode
                    + "&accessKey="
                    + accessKey
                    + "&userName="
                    + userName
                    + "&type=2";
            imgLoader = ImageLoader.getInstance();

            // The logo extra is a relative reference. It is prefixed with Config.IMAGE_URL and the
            // session token is appended.
            if (BrandLogoImageUrl != null && BrandLogoImageUrl.length() != 0) {
                BrandLogoImageUrl = Config.IMAGE_URL + BrandLogoImageUrl
                        + "&sessionToken=" + sesseionToken;


            }


            // With a logo, image filling waits for the logo's onLoadingComplete, so a logo that
            // fails to load also leaves both images empty and skips the capture.
            if (BrandLogoImageUrl != null && BrandLogoImageUrl.length() != 0)

            {

                try {
                    imgLoader.displayImage(BrandLogoImageUrl, img_brand,
                            new ImageLoadingListener() {

                                @Override
                                public void onLoadingStarted(String arg0,
                                                             View arg1) {
                                }

                                @Override
                                public void onLoadingFailed(String arg0,
                                                            View arg1, FailReason arg2) {
                                }

                                @Override
                                public void onLoadingComplete(String arg0,
                                                              View arg1, Bitmap arg2) {

                                    dataWithoutBrand();
                                }

                                @Override
                                public void onLoadingCancelled(String arg0,
                                                               View arg1) {

                                }

                            });


                } catch (Exception e) {

                    e.printStackTrace();
                }

            } else {
                // A null or empty logo extra lets the images be filled at once.
                dataWithoutBrand();
            }

        } catch (Exception e) {

            e.printStackTrace();

        }

    }

    /**
     * Three cases, chosen by which file paths are non-empty. With both set, both images are
     * decoded here and startTask runs at once. With only the first set, image 2 comes by URL and
     * startTask waits for it. With no first path, image 1 comes by URL and its callback repeats
     * the image-2 choice. Decoding happens on the calling thread.
     */
    private void dataWithoutBrand() {
        if (fileSavedPath1 != null && fileSavedPath1.length() != 0) {
            FileInputStream fis;
            try {
                fis = new FileInputStream(fileSavedPath1);
                // decodeStream returns null for unreadable data, which clears the view; a missing
                // file is only printed, and the flow still reaches startTask with that image
                // blank.
                imageView1.setImageBitmap(BitmapFactory.decodeStream(fis));

            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }

            if (fileSavedPath2 != null && fileSavedPath2.length() != 0) {
                FileInputStream fis2;
                try {
                    fis2 = new FileInputStream(fileSavedPath2);
                    imageView2.setImageBitmap(BitmapFactory.decodeStream(fis2));
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
                startTask();
            } else {
                if (url2 != null && !url2.equals("")) {
                    try {
                        imgLoader.displayImage(url2, imageView2,
                                new ImageLoadingListener() {

                                    @Override
                                    public void onLoadingStarted(String arg0,
                                                                 View arg1) {
                                    }

                                    @Override
                                    public void onLoadingFailed(String arg0,
                                                                View arg1, FailReason arg2) {
                                    }

                                    @Override
                                    public void onLoadingComplete(String arg0,
                                                                  View arg1, Bitmap arg2) {
                                        startTask();
                                    }

                                    @Override
                                    public void onLoadingCancelled(String arg0,
                                                                   View arg1) {

                                    }
                                });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        } else {
            if (url1 != null && !url1.equals("")) {
                try {
                    imgLoader.displayImage(url1, imageView1,
                            new ImageLoadingListener() {

                                @Override
                                public void onLoadingStarted(String arg0,
                                                             View arg1) {
                                }

                                @Override
                                public void onLoadingFailed(String arg0,
                                                            View arg1, FailReason arg2) {
                                }

                                @Override
                                public void onLoadingComplete(String arg0,
                                                              View arg1, Bitmap arg2) {
                                    // Image 1 is now shown, so the same file-or-URL choice as
                                    // above is made for image 2 before capturing.
                                    if (fileSavedPath2 != null
                                            && fileSavedPath2.length() != 0) {
                                        FileInputStream fis2;
                                        try {
                                            fis2 = new FileInputStream(
                                                    fileSavedPath2);
                                            imageView2.setImageBitmap(BitmapFactory
                                                    .decodeStream(fis2));
                                        } catch (FileNotFoundException e) {
                                            e.printStackTrace();
                                        }
                                        startTask();
                                    } else {
                                        if (url2 != null && !url2.equals("")) {
                                            try {
                                                imgLoader.displayImage(url2,
                                                        imageView2,
                                                        new ImageLoadingListener() {

                                                            @Override
                                                            public void onLoadingStarted(
                                                                    String arg0,
                                                                    View arg1) {
                                                            }

                                                            @Override
                                                            public void onLoadingFailed(
                                                                    String arg0,
                                                                    View arg1,
                                                                    FailReason arg2) {
                                                            }

                                                            @Override
                                                            public void onLoadingComplete(
                                                                    String arg0,
                                                                    View arg1,
                                                                    Bitmap arg2) {
                                                                startTask();
                                                            }

                                                            @Override
                                                            public void onLoadingCancelled(
                                                                    String arg0,
                                                                    View arg1) {

                                                            }
                                                        });
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    }
                                }

                                @Override
                                public void onLoadingCancelled(String arg0,
                                                               View arg1) {

                                }

                            });

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }
    }

    /**
     * The Handler binds to the looper of the calling thread, and the capture runs 1000 ms later,
     * giving views filled just before time to lay out and draw. finish runs at the end of the
     * runnable whether or not anything was written.
     */
    @SuppressLint("SimpleDateFormat")
    private void getScreenShot() {
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                View relLayout = offScreenReltvLayout;
                offScreenReltvLayout.setDrawingCacheEnabled(true);
                int totalHeight = offScreenLinrLayout.getHeight();
                int totalWidth = offScreenLinrLayout.getWidth();

                // Forces the relative layout to the linear layout's size from the origin, so a 720
                // by 1280 inner layout yields a 720 by 1280 capture.
                relLayout.layout(0, 0, totalWidth, totalHeight);
                relLayout.buildDrawingCache(true);
                // The bitmap is taken from the cache before the cache is disabled on the next
                // line.
                Bitmap bitmap = Bitmap.createBitmap(relLayout.getDrawingCache());
                relLayout.setDrawingCacheEnabled(false);

                File myPath = null;
                try {
                    myPath = Commons.getFile(imageName);
                    FileOutputStream fos = new FileOutputStream(myPath);

                    // The file gets the full-quality capture; the Utility.compressImage result
                    // replaces bitmap only for the media store copy below.
                    boolean written = bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                    bitmap = Utility.compressImage(bitmap);

                    fos.flush();
                    fos.close();
                    // Only a whole capture is handed back as the result.
                    if (written) {
                        // FILEPATH is static, so a path from an earlier capture stays in place
                        // when this one is not written.
                        ConstantLib.FILEPATH = myPath.getAbsolutePath();
                        setResult(RESULT_OK);
                    }

                    // Publishes to the media store with title "Screen" and description "screen"
                    // even when written is false; a failure here is caught below, and finish still
                    // runs.
                    MediaStore.Images.Media.insertImage(getContentResolver(),
                            bitmap, "Screen", "screen");

                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // setResult carries no data. The caller reads the path from ConstantLib.FILEPATH,
                // which a failed write leaves unset.
                finish();
            }
        }, 1000);
    }

    /**
     * Each call schedules its own capture and its own finish; every path above calls it once per
     * image chain.
     */
    public void startTask() {
        getScreenShot();
    }
}
