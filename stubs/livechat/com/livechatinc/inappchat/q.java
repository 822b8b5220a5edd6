/*
 * Stand-in for com.livechatinc.inappchat.q (a class of the LiveChat in-app chat SDK, not served
 * by any registry): a(context, uri) gives a file path for a picked Uri. A file Uri gives its
 * path; a content Uri gives the file the provider names in its DATA column when that file can be
 * read, otherwise the content is copied to a file in the app's cache folder and that path is
 * returned.
 */
package com.livechatinc.inappchat;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.OpenableColumns;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class q {

    public static String a(Context context, Uri uri) {
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        String data = column(context, uri, MediaStore.MediaColumns.DATA);
        if (data != null && new File(data).canRead()) {
            return data;
        }
        String name = column(context, uri, OpenableColumns.DISPLAY_NAME);
        if (name == null) {
            name = uri.getLastPathSegment();
        }
        // Only the last part of the name, so the copy stays inside the cache folder.
        name = name == null ? "picked" : new File(name).getName();
        File folder = new File(context.getCacheDir(), "picked");
        folder.mkdirs();
        File copy = new File(folder, name);
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(copy)) {
            if (in == null) {
                return null;
            }
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return copy.getAbsolutePath();
    }

    private static String column(Context context, Uri uri, String column) {
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{column}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(column);
                if (index >= 0 && !cursor.isNull(index)) {
                    return cursor.getString(index);
                }
            }
        } catch (RuntimeException e) {
            // Providers that do not have the column refuse the query.
        }
        return null;
    }
}
