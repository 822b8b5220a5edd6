package hk.torrenor.omni.settings.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import hk.torrenor.omni.customer.R;
import hk.torrenor.omni.customeview.clipview.ClipZoomImageView;
import hk.torrenor.omni.general.activity.OmniBaseActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Crops the profile picture. The source file path comes in the "PATH" extra; on confirm the
 * clipped area is saved as a JPEG and its path is returned in the "IMAGE" extra.
 */
public class CropImageActivity extends OmniBaseActivity {
    /**
     * Longest side the source picture is decoded to, so camera photos fit in memory.
     */
    private static final int MAX_DECODE_SIZE = 1024;

    private ClipZoomImageView img_crop;
    private Button btn_cancel, btn_confirm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.clip_view_layout);

        img_crop = (ClipZoomImageView) findViewById(R.id.img_crop);
        img_crop.setImageBitmap(decodeImage(getIntent().getStringExtra("PATH")));

        btn_cancel = (Button) findViewById(R.id.btn_cancel);
        btn_confirm = (Button) findViewById(R.id.btn_confirm);
        btn_cancel.setOnClickListener(onClick);
        btn_confirm.setOnClickListener(onClick);
    }

    private View.OnClickListener onClick = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.btn_cancel:
                    finish();
                    break;
                case R.id.btn_confirm:
                    cropImage();
                    break;
                default:
                    break;
            }
        }
    };

    private Bitmap decodeImage(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);

        // Halves the size until the longest side fits, e.g. 4000x3000 is decoded at 1000x750.
        int sampleSize = 1;
        while (Math.max(options.outWidth, options.outHeight) / sampleSize > MAX_DECODE_SIZE) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * RESULT_OK is set only when the clip was saved; otherwise the caller gets a cancelled result.
     */
    private void cropImage() {
        File cropFile = new File(getCacheDir(), "cropProfileImage.jpg");
        FileOutputStream os = null;
        try {
            Bitmap bitmap = img_crop.clip();
            os = new FileOutputStream(cropFile);
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 90, os)) {
                return;
            }

            Intent intent = new Intent();
            intent.putExtra("IMAGE", cropFile.getAbsolutePath());
            setResult(RESULT_OK, intent);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (os != null) {
                try {
                    os.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            finish();
        }
    }
}
