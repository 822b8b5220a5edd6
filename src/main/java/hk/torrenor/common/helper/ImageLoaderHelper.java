/*
 * Shows bitmaps in an ImageView by image name or by file GUID, looking first in one shared
 * two-level cache and otherwise fetching through the DataManager singleton. The cache keeps up to
 * a fifth of the heap in memory plus a folder under the app cache directory, and it is built the
 * first time either loader runs. Cache keys are the part of a name after its last backslash, with
 * an underscore appended. A per-view record of the latest requested key decides whether a fetched
 * result is shown or only cached. The resize and cache-directory helpers can also be used on their
 * own.
 */
package hk.torrenor.common.helper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.orhanobut.logger.Logger;

import java.io.File;
import java.util.Map;
import java.util.WeakHashMap;

import omni.neo.hk.datamanager.DataManager;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import uk.co.senab.bitmapcache.BitmapLruCache;

/**
 * Helper class to load image into ImageView with memory and disk cache
 */
public class ImageLoaderHelper {

    /**
     * Stays null until buildCache runs; loadCache and setImageAndCache dereference it, and both
     * public loaders call buildCache before either of them.
     */
    private static BitmapLruCache bitmapLruCache = null;

    /**
     * Latest name or GUID asked for on each view, so a result that arrives after the view was
     * given another name is only cached and not shown.
     */
    private static final Map<ImageView, String> requestedNames = new WeakHashMap<ImageView, String>();

    /**
     * Load image with the memory/disk cache if available
     *
     * @param imageView ImageView to display loaded image
     * @param imageName Image name
     */
    public static void getImage(final ImageView imageView, final String imageName) {
        // A placeholder of 0 means the view is cleared to no drawable while the image loads.
        getImage(imageView, imageName, 0);
    }

    /**
     * The order of steps matters: the view's latest name is recorded before the cache lookup, so
     * an older fetch for this view that finishes later sees a different name and does not
     * overwrite it. On a hit the cached drawable is shown and nothing is fetched. On a miss the
     * placeholder or an empty view is shown, and a null name stops there.
     */
    public static void getImage(final ImageView imageView, final String imageName, int placeHolderResource) {
        buildCache(imageView.getContext());
        requestedNames.put(imageView, imageName);
        if (!loadCache(imageView, imageName)) {
            if (placeHolderResource != 0) {
                imageView.setImageResource(placeHolderResource);
            } else {
                imageView.setImageDrawable(null);
            }
            if (imageName != null) {
                // The fetch runs on a new thread and is observed on the main thread, so
                // setImageBitmap in onNext touches the view on the UI thread.
                Observable<Bitmap> _imageObserver = DataManager.getInstance().getImage(imageName);

                _imageObserver
                        .subscribeOn(Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<Bitmap>() {
                            @Override
                            public void onCompleted() {}
                            @Override
                            public void onError(Throwable e) {
                                // Errors are only printed, so the view keeps the placeholder or
                                // stays empty.
                                e.printStackTrace();
                            }
                            @Override
                            public void onNext(Bitmap bitmap) {
                                String current = requestedNames.get(imageView);
                                // A stale result is still cached, so a later request for that name
                                // is a hit. Example: the view asks for "a" and then "b"; when "a"
                                // arrives the current name is "b", so "a" is cached but not shown.
                                setImageAndCache(imageName.equals(current) ? imageView : null, imageName, bitmap);
                            }
                        });
            }
        }
    }

    /**
     * Works like getImage but fetches by GUID and file type. The GUID serves as both the staleness
     * key and the cache key, so GUIDs and image names share one key space.
     */
    public static void getFileByGuid(final ImageView imageView, final String fileGuid, int placeHolderResource, int fileType) {
        buildCache(imageView.getContext());
        requestedNames.put(imageView, fileGuid);

        if (!loadCache(imageView, fileGuid)) {
            if (placeHolderResource != 0) {
                imageView.setImageResource(placeHolderResource);
            } else {
                imageView.setImageDrawable(null);
            }
            if (fileGuid != null) {
                Observable<Bitmap> _imageObserver = DataManager.getInstance().getFileByGuid(fileGuid, fileType);

                _imageObserver
                        .subscribeOn(Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<Bitmap>() {
                            @Override
                            public void onCompleted() {}
                            @Override
                            public void onError(Throwable e) {
                                e.printStackTrace();
                            }
                            @Override
                            public void onNext(Bitmap bitmap) {
                                String current = requestedNames.get(imageView);
                                setImageAndCache(fileGuid.equals(current) ? imageView : null, fileGuid, bitmap);
                            }
                        });
            }
        }
    }

    /**
     * A null view means cache only. A null name skips caching, and the key is trimmed the same way
     * loadCache trims it, so stored and looked-up keys match.
     */
    private static void setImageAndCache(ImageView imageView, String imageName, Bitmap bitmap) {
        if (imageView != null) imageView.setImageBitmap(bitmap);

        if (imageName != null) {
            String trimmedImageName = trimImageName(imageName);
            bitmapLruCache.put(trimmedImageName, bitmap);
        }
    }

    /**
     * Returns true only when the trimmed key is in the cache, after its drawable is set on the
     * view. A null name returns false without touching the view.
     */
    private static Boolean loadCache(ImageView imageView, String imageName) {
        if (imageName != null) {
            String trimmedImageName = trimImageName(imageName);
            Logger.d("Cached Image Name Get:%s", trimmedImageName);

            if (bitmapLruCache.contains(trimmedImageName)) {
                Logger.d("Cached Image Name not null", trimmedImageName);
                BitmapDrawable cacheBitmap = bitmapLruCache.get(trimmedImageName);
                imageView.setImageDrawable(cacheBitmap);
                return true;
            } else {
                Logger.d("Cached Image Name is null", trimImageName(imageName));
            }
        }
        return false;
    }

    /**
     * Runs once; later calls reuse the cache, whatever context they pass. The memory part may use
     * up to 0.2 of the heap.
     */
    private static void buildCache(Context context) {
        if (bitmapLruCache == null) {
            bitmapLruCache = new BitmapLruCache.Builder()
                    .setMemoryCacheEnabled(true)
                    .setMemoryCacheMaxSizeUsingHeapSize(0.2f)
                    .setDiskCacheEnabled(true)
                    .setDiskCacheLocation(ImageLoaderHelper.getDiskCacheDir(context, "DiskCacheImages"))
                    .build();
        }
    }

    /**
     * The source Image Name contain '\' that mean it will create a sub-folder in cache dir,
     * This method try to trim the image name till it is which does not contain '\'
     */
    private static String trimImageName(String imageName) {
        // The regex matches a single backslash. Example: "folder\sub\a.png" splits into three
        // parts and gives "a.png_"; a name without a backslash gives the whole name plus "_".
        String[] splits = imageName.split("\\\\");
        return splits[splits.length - 1] + "_";
    }

    /**
     * Scales the decoded resource to a resizedScale-by-resizedScale square without keeping the
     * aspect ratio. For example, 200x100 with a scale of 50 gives factors 0.25 and 0.5, so the
     * result is 50x50. The final true argument to createBitmap filters the scaled pixels.
     */
    public static BitmapDrawable resizedBitmapDrawable(Context context, int resId, int resizedScale) {
        Bitmap bitmapOrg = BitmapFactory.decodeResource(context.getResources(), resId);
        int width = bitmapOrg.getWidth();
        int height = bitmapOrg.getHeight();
        int newWidth = resizedScale;
        int newHeight = resizedScale;
        // calculate the scale
        float scaleWidth = ((float) newWidth) / width;
        float scaleHeight = ((float) newHeight) / height;
        // create matrix for the manipulation
        Matrix matrix = new Matrix();
        // resize the bit map
        matrix.postScale(scaleWidth, scaleHeight);
        // create a Bitmap with the new settings
        Bitmap resizedBitmap = Bitmap.createBitmap(bitmapOrg, 0, 0, width, height, matrix, true);

        return new BitmapDrawable(resizedBitmap);
    }

    /**
     * Helper to get disk cache directory
     *
     * @param context App Context
     * @param uniqueName Name of the directory
     * @return Directory to store disk cache
     */
    public static File getDiskCacheDir(Context context, String uniqueName) {
        // Only builds the path under the app's internal cache directory; the folder is not created
        // here.
        String cachePath = context.getCacheDir().getPath();
        return new File(cachePath + File.separator + uniqueName);
    }
}
