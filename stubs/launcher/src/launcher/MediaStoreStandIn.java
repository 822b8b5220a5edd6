/*
 * Device stand-in: the phone's media store ("media" content provider). A picture put there with
 * MediaStore.Images.Media.insertImage gets a content uri; its bytes are kept in a file of the
 * app's cache, and the app that receives a share of that uri can read them back; a query on the
 * uri answers the file's path (DATA, which the app reads as the picture's path).
 */
package launcher;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;

import org.robolectric.shadows.ShadowContentResolver;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.UncheckedIOException;

import static org.robolectric.Shadows.shadowOf;

public class MediaStoreStandIn extends ContentProvider {

    private int lastId;

    static void install(Context context) {
        ProviderInfo info = new ProviderInfo();
        info.authority = MediaStore.AUTHORITY;
        MediaStoreStandIn provider = new MediaStoreStandIn();
        provider.attachInfo(context, info);
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, provider);
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        Uri item = ContentUris.withAppendedId(uri, ++lastId);
        final File file = new File(getContext().getCacheDir(), "media-" + lastId);
        ShadowContentResolver resolver = shadowOf(getContext().getContentResolver());
        resolver.registerOutputStreamSupplier(item, () -> {
            try {
                return new FileOutputStream(file);
            } catch (FileNotFoundException e) {
                throw new UncheckedIOException(e);
            }
        });
        resolver.registerInputStreamSupplier(item, () -> {
            try {
                return new FileInputStream(file);
            } catch (FileNotFoundException e) {
                throw new UncheckedIOException(e);
            }
        });
        return item;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 1;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return new File(getContext().getCacheDir(), "media-" + uri.getLastPathSegment()).delete() ? 1 : 0;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        File file = new File(getContext().getCacheDir(), "media-" + uri.getLastPathSegment());
        MatrixCursor cursor = new MatrixCursor(projection != null ? projection : new String[] {MediaStore.MediaColumns.DATA});
        if (file.exists()) {
            cursor.newRow().add(MediaStore.MediaColumns.DATA, file.getPath());
        }
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return "image/jpeg";
    }
}
