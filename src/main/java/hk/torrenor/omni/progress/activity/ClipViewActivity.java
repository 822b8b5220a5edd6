/*
 * Shows a server image in a zoomable crop view and, on confirm, saves the clipped area to external
 * storage and returns the file's path. onCreate picks the image from the "type" extra and builds
 * its URL from DataManager's session values. The shared click listener sends cancel to finish and
 * confirm to cropView. cropView calls saveBitmapToFile, which records the written path in
 * fileSavedPath; cropView reads that field only after the save returns and puts it in the result
 * under "fileSavedPath".
 */
package hk.torrenor.omni.progress.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.Button;

import com.nostra13.universalimageloader.core.ImageLoader;

import hk.torrenor.omni.customer.R;
import hk.torrenor.omni.customeview.clipview.ClipZoomImageView;
import hk.torrenor.omni.general.Config;
import hk.torrenor.omni.general.activity.OmniBaseActivity;
import hk.torrenor.omni.utils.Utility;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import omni.neo.hk.datamanager.DataManager;

public class ClipViewActivity extends OmniBaseActivity {
    private ClipZoomImageView img_crop;
    private Button btn_cancel, btn_confirm;
    /**
     * Computed once at class load from the external storage root, so files land in an "omni"
     * folder directly under it.
     */
    public static String ALBUM_PATH = Environment.getExternalStorageDirectory() + "/omni/";
    private String type = "1";
    private String url, fileSavedPath;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.clip_view_layout);


        img_crop = (ClipZoomImageView) findViewById(R.id.img_crop);

        String sesseionToken = DataManager.getInstance().getLoggedInUser().getSessionToken();
        String memberCode = DataManager.getInstance().getLoggedInUser().MemberCode;
        String userName = DataManager.getInstance().getUserLoginId();
        String accessKey = DataManager.getInstance().getAccessKey();

        // The caller must pass "type", since a missing extra makes the equals call below throw;
        // "1" shows Image1, "2" shows Image2, and any other value leaves the crop view empty.
        type = getIntent().getStringExtra("type");

        if (type.equals("1")) {
            String imagePath = getIntent().getStringExtra("Image1");

            // Values are concatenated without encoding, and the token follows FILE_URL directly;
            // an imagePath of abc yields ...&fileGuid=abc&memberCode=...&type=2.
            url = Config.FILE_URL + sesseionToken + "&fileGuid=" + imagePath
                    + "&memberCode="
                    + memberCode
                    + "&accessKey="
                    + accessKey
                    + "&userName="
                    + userName
                    + "&type=2";

            ImageLoader imgLoader = ImageLoader.getInstance();
            imgLoader.displayImage(url, img_crop);
        } else if (type.equals("2")) {
            String imagePath = getIntent().getStringExtra("Image2");

            url = Config.FILE_URL + sesseionToken + "&fileGuid=" + imagePath
                    + "&memberCode="
                    + memberCode
                    + "&accessKey="
                    + accessKey
                    + "&userName="
                    + userName
                    + "&type=2";

            ImageLoader imgLoader = ImageLoader.getInstance();
            imgLoader.displayImage(url, img_crop);
        }

        btn_cancel = (Button) findViewById(R.id.btn_cancel);
        btn_confirm = (Button) findViewById(R.id.btn_confirm);
        btn_cancel.setOnClickListener(onClick);
        btn_confirm.setOnClickListener(onClick);
    }

    /**
     * A field initializer, so the listener exists before onCreate attaches it to both buttons.
     */
    private View.OnClickListener onClick = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.btn_cancel:

                    finish();

                    break;
                case R.id.btn_confirm:

                    cropView();

                    break;
                default:
                    break;
            }
        }
    };

    /**
     * The clip goes through Utility.compressImage, is encoded as JPEG at quality 100 in memory and
     * is decoded back, and a null decode skips saving. The finally block closes the activity on
     * every path. Only a successful save sets RESULT_OK; any failure leaves Android's default
     * RESULT_CANCELED.
     */
    private void cropView() {

        try {

            Bitmap bitmap = img_crop.clip();

            bitmap = Utility.compressImage(bitmap);

            ByteArrayOutputStream baos = new ByteArrayOutputStream();

            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);

            byte[] datas = baos.toByteArray();

            bitmap = BitmapFactory.decodeByteArray(datas, 0, datas.length);

            if (bitmap != null) {
                String fileName;
                // Type "1" writes cropImg_1.jpg, and every other type, including "2", writes
                // cropImg_2.jpg, so each slot overwrites its own earlier crop.
                if (type.equals("1")) {
                    fileName = "cropImg_1.jpg";
                } else {
                    fileName = "cropImg_2.jpg";
                }

                try {
                    saveBitmapToFile(bitmap, fileName);

                    Intent intent = new Intent();
                    intent.putExtra("fileSavedPath", fileSavedPath);
                    setResult(RESULT_OK, intent);

                } catch (IOException e) {
                    e.printStackTrace();
                }

            }

        } catch (Exception e) {
            e.printStackTrace();
        }finally {
            finish();
        }

    }

    /**
     * mkdir creates only the last folder level and its result is ignored, so a missing parent
     * shows up when the stream opens. fileSavedPath is set before writing, so after a failure it
     * names a file that may be absent or partial.
     */
    public void saveBitmapToFile(Bitmap bitmap, String fileName)
            throws IOException {

        BufferedOutputStream os = null;
        try {

            File dirFile = new File(ALBUM_PATH);
            if (!dirFile.exists()) {
                dirFile.mkdir();
            }
            File myCaptureFile = new File(ALBUM_PATH + fileName);
            fileSavedPath = myCaptureFile.getPath();
            os = new BufferedOutputStream(new FileOutputStream(myCaptureFile));

            // compress reports failure by returning false rather than throwing, so that case
            // becomes an IOException here.
            if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, os)) {
                throw new IOException("Bitmap could not be written to " + fileSavedPath);
            }

        } catch (Exception e) {
            e.printStackTrace();
            // Callers see only IOException; any other exception is wrapped in one.
            throw e instanceof IOException ? (IOException) e : new IOException(e);
        } finally {
            if (os != null) {
                try {
                    os.close();
                } catch (IOException e) {
                    e.printStackTrace();
                    // A close failure thrown from finally replaces any exception already leaving
                    // the try block.
                    throw e;
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        fileSavedPath = null;
    }
}
