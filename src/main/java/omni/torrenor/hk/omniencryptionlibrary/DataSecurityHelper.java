/*
 * Encrypts and decrypts strings with Triple DES in CBC mode with PKCS5 padding, carrying the
 * ciphertext as Base64 text. The caller supplies the key and IV strings. The same pair must be
 * given to both directions, since decrypt expects exactly the Base64 text that encrypt produces.
 */
package omni.torrenor.hk.omniencryptionlibrary;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class DataSecurityHelper {

    public static String decrypt(final String message, String key, String iv) throws Exception {
        byte[] messageBytes =  decryptBase64(message);

        final Cipher cipher = javax.crypto.Cipher.getInstance("DESede/CBC/PKCS5Padding");
        // The UTF-8 bytes of the key string are used directly as key material, so its byte length,
        // not its character count, must suit DESede.
        SecretKey key2 = new SecretKeySpec(key.getBytes("utf-8"), "DESede");
        // The IV must be 8 bytes, the DESede block size, or cipher.init throws. A different IV
        // garbles the first decrypted block.
        IvParameterSpec ivParamSpec = new IvParameterSpec(iv.getBytes("UTF-8"));

        cipher.init(javax.crypto.Cipher.DECRYPT_MODE, key2, ivParamSpec);
        final String decryptedString = new String(cipher.doFinal(messageBytes), "UTF-8");
        return decryptedString;
    }

    public static String encrypt(final String message, String key, String iv) throws Exception{
        final Cipher cipher = javax.crypto.Cipher.getInstance("DESede/CBC/PKCS5Padding");
        SecretKey key2 = new SecretKeySpec(key.getBytes("utf-8"), "DESede");
        IvParameterSpec ivParamSpec = new IvParameterSpec(iv.getBytes("UTF-8"));

        cipher.init(javax.crypto.Cipher.ENCRYPT_MODE, key2, ivParamSpec);
        // doFinal pads the message to a multiple of 8 bytes, so a 5-byte message yields 8 cipher
        // bytes and an 8-byte message yields 16.
        final byte[]  cipherBytes =cipher.doFinal(message.getBytes());

        final byte[] encodedBase64Bytes = encryptBase64(cipherBytes);
        // Base64.DEFAULT inserts line breaks, and this strips them so the result is a single line.
        // Decryption does not need them.
        final String encryptedString = new String(encodedBase64Bytes, "UTF-8").replaceAll(System.getProperty("line.separator"), "");

        return encryptedString;
    }

    public static byte[] decryptBase64(final String message) {
        // DEFAULT decoding is used to match the DEFAULT encoding in encryptBase64.
        return Base64.decode(message.getBytes(), Base64.DEFAULT);
    }

    public static byte[] encryptBase64(final byte[] bytes) {
        return Base64.encode(bytes, Base64.DEFAULT);
    }


}
