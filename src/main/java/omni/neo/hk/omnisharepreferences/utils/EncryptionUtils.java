/*
 * Converts strings to and from Android Base64 with DEFAULT flags, using platform-charset bytes.
 * For example, "abc" encodes as YWJj followed by a newline.
 */
package omni.neo.hk.omnisharepreferences.utils;

import android.util.Base64;

public class EncryptionUtils {

    public static String Base64Encode(String text) {
        String s = Base64.encodeToString(text.getBytes(), Base64.DEFAULT);
        return s;
    }

    public static String Base64Decode(String text) {

        byte[] encodeByte = Base64.decode(text.getBytes(), Base64.DEFAULT);
        return new String(encodeByte);

    }

}
