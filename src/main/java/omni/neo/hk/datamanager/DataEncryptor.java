/*
 * Encrypts and decrypts messages through DataSecurityHelper, using a key and IV fixed at
 * construction.
 */
package omni.neo.hk.datamanager;

import omni.neo.hk.omniapiservice.v4.interfaces.DataEncryptionInterface;
import omni.torrenor.hk.omniencryptionlibrary.DataSecurityHelper;

/**
 * An implementation that does encryption/decryption for requests.
 *
 */
public class DataEncryptor implements DataEncryptionInterface {
    private String key;
    private String iv;

    public DataEncryptor(String key, String iv) {
        this.key = key;
        // Keeps only the first 8 characters of iv; an iv shorter than 8 throws
        // StringIndexOutOfBoundsException, and a null one throws NullPointerException.
        this.iv = iv.substring(0, 8);
    }

    @Override
    public String encrypt(String message) throws Exception {
        return DataSecurityHelper.encrypt(message, key, iv);
    }

    @Override
    public String decrypt(String message) throws Exception {
        return DataSecurityHelper.decrypt(message, key, iv);
    }
}
