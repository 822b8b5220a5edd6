/*
 * Builds Universal Image Loader display options for the app's kinds of image and starts loading a
 * full-screen chat image. Every method creates a new options object and a new Handler on each
 * call, so each must be called from a thread with a Looper, usually the main thread. Every variant
 * resets the view before loading, ignores EXIF orientation, and fades the image in whether it
 * comes from the network, disc or memory.
 */
package hk.torrenor.omni.utils;

import android.graphics.Bitmap;
import android.os.Handler;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

import hk.torrenor.omni.chat.imageutils.ImageLoaderListiners;
import hk.torrenor.omni.customer.R;

public class ImageLoaderUtils {

    /**
     * Uses a 1000 ms fade.
     */
    public static DisplayImageOptions getUserImageDisplayOptions() {
        int time = 1000;
        return getUserImageDisplayOptions(time);
    }

    /**
     * For profile pictures: the default chat drawable shows while loading, for an empty URI and on
     * failure. Images are cached in memory only, sampled down by powers of two and decoded as
     * RGB_565, which uses two bytes per pixel instead of four.
     */
    public static DisplayImageOptions getUserImageDisplayOptions(int time) {

        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.chat_profile_img)
                .showImageForEmptyUri(R.drawable.chat_profile_img)
                .showImageOnFail(R.drawable.chat_profile_img)
                .resetViewBeforeLoading(true)
                .cacheInMemory(true)
                .displayer(new FadeInBitmapDisplayer(time, true, true, true))
                .considerExifParams(false)
                .imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
                .bitmapConfig(Bitmap.Config.RGB_565).handler(new Handler())
                .build();
        return options;

    }

    /**
     * For general images: a placeholder shows while loading, and images are cached in memory and
     * on disc. No fallback is set for an empty URI or a failure, and neither a scale type nor a
     * bitmap config is set.
     */
    public static DisplayImageOptions getImageDisplayOptions() {
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.placeholder02)
                .resetViewBeforeLoading(true)
                .cacheInMemory(true)
                .cacheOnDisc(true)
                .displayer(new FadeInBitmapDisplayer(1000, true, true, true))
                .considerExifParams(false)
                .handler(new Handler())
                .build();
        return options;
    }

    /**
     * Like getImageDisplayOptions but with a different placeholder, plus power-of-two sampling and
     * RGB_565 decoding to save memory.
     */
    public static DisplayImageOptions getTreatmentImageDisplayOptions() {
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.st12_profile_img)
                .resetViewBeforeLoading(true)
                .cacheInMemory(true)
                .cacheOnDisc(true)
                .displayer(new FadeInBitmapDisplayer(1000, true, true, true))
                .considerExifParams(false)
                .imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .handler(new Handler())
                .build();
        return options;
    }


    /**
     * Loads url into imageView in full-colour ARGB_8888 with memory-only caching, and passes
     * progressBar to the ImageLoaderListiners given to the load.
     */
    public static void FullScreenChatImage(final ImageView imageView, final ProgressBar progressBar, final String url) {

        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .resetViewBeforeLoading(true)
                .cacheInMemory(true)
                .displayer(new FadeInBitmapDisplayer(1000, true, true, true))
                .considerExifParams(false)
                .imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
                .bitmapConfig(Bitmap.Config.ARGB_8888)
                .handler(new Handler())
                .build();

        ImageLoader.getInstance().displayImage(url, imageView, options
                , new ImageLoaderListiners(progressBar));

    }
}
