/*
 * Shows one chat image full screen: onCreate inflates the layout, reads the "url" extra from the
 * launching intent and passes the image view, progress bar and URL to
 * ImageLoaderUtils.FullScreenChatImage to load the image.
 */
package hk.torrenor.omni.chat;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.ProgressBar;

import hk.torrenor.omni.customer.R;
import hk.torrenor.omni.utils.ImageLoaderUtils;

public class FullScreenImageViewActivity extends Activity {

    String url;
    ImageView imageView;

    private ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_fullscreen_imageview);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        imageView = (ImageView) findViewById(R.id.touchImageView);
        // getStringExtra returns null if the intent carries no "url" extra.
        url = getIntent().getStringExtra("url");
        ImageLoaderUtils.FullScreenChatImage(imageView, progressBar, url);
    }
}
