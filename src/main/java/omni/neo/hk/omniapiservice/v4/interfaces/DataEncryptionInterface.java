/*
 * Pluggable cipher: decryptResponse calls decrypt on each responseString, and any thrown exception
 * becomes onError.
 */
package omni.neo.hk.omniapiservice.v4.interfaces;

public interface DataEncryptionInterface {

    public String encrypt(String decryptedData) throws Exception;

    public String decrypt(String encryptedData) throws Exception ;
}
