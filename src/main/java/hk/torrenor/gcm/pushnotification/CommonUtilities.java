package hk.torrenor.gcm.pushnotification;

/**
 * Constants for GCM push notifications
 */
public final class CommonUtilities {

    // GCM sender IDs
    public static final String SENDER_ID = "YOUR_GCM_SENDER_ID";
    /**
     * GcmRegister passes SENDER_ID when registering; this value is not read there.
     */
    public static final String SENDER_ID_UAT = "YOUR_GCM_SENDER_ID";
}
