/*
 * Shows or hides an optional ProgressBar as Universal Image Loader reports load events. The bar
 * appears when loading starts and disappears on failure, completion or cancellation. Progress
 * ticks are ignored, so the bar marks only the start and end of a load. A null bar is allowed, and
 * every toggle then does nothing.
 */
package hk.torrenor.omni.chat.imageutils;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ProgressBar;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;
import com.nostra13.universalimageloader.core.assist.ImageLoadingProgressListener;

public class ImageLoaderListiners implements ImageLoadingListener, ImageLoadingProgressListener {

    ProgressBar progressBar;

    public ImageLoaderListiners(ProgressBar progressBar) {
        this.progressBar = progressBar;
    }

    public void showProgressBar() {
        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    public void hideProgressBar() {
        if (progressBar != null) {
            // GONE rather than INVISIBLE, so the hidden bar no longer takes up layout space.
            progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onProgressUpdate(String imageUri, View view, int current, int total) {
    }

    @Override
    public void onLoadingStarted(String s, View view) {
        showProgressBar();
    }

    @Override
    public void onLoadingFailed(String s, View view, FailReason failReason) {
        hideProgressBar();
    }

    @Override
    public void onLoadingComplete(String s, View view, Bitmap bitmap) {
        hideProgressBar();
    }

    @Override
    public void onLoadingCancelled(String s, View view) {
        hideProgressBar();
    }
}
