/*
 * Byte codes that ImageUploader's task switches on to pick a response parser.
 */
package hk.torrenor.data.networking;

public class RequestType {
    public static final byte REQ_DO_USER_EDIT_PROFILE = 7;
    public static final byte REQ_SUBMIT_FEEDBACK = 19;
    public static final byte REQ_DO_UPLOAD_FILE = 20;
}
