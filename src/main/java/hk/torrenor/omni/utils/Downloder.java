/*
 * Fetches a URL over HttpURLConnection and copies the response body into a file in 4096-byte
 * chunks. A status other than 200, or any exception, gives false. The connection is disconnected
 * on every path.
 */
package hk.torrenor.omni.utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class Downloder {

    /**
     * Downloads url into file. True when the server answered 200 and the whole body was written.
     */
    public static boolean DownloadFile(String fileURL, File file) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(fileURL).openConnection();
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return false;
            }
            InputStream in = connection.getInputStream();
            try {
                // The nested try blocks close the file stream and then the input stream even when
                // a read or a write throws. The outer catch then turns that exception into false.
                OutputStream out = new FileOutputStream(file);
                try {
                    byte[] buffer = new byte[4096];
                    int len;
                    while ((len = in.read(buffer)) > 0) {
                        out.write(buffer, 0, len);
                    }
                } finally {
                    out.close();
                }
            } finally {
                in.close();
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
