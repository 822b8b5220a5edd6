/*
 * Key names for each value kept in the shared preferences file. Changing one leaves data already
 * saved under the old key unreachable.
 */
package omni.neo.hk.omnisharepreferences.constant;

public class OmniSharedPreferenceConstant {
    public static final String USER = "OmniUser";
    public static final String BRAND = "BrandCode";
    public static final String PASSWORD = "OmniPassword";

    public static final String PRIVACY_POLICY = "PrivacyPolicy";
    public static final String DISCLAIMER = "Disclaimer";

    public static final String DEVICE_TOKEN = "DeviceToken";

    public static final String UUID = "OmniUUID";

    public static final String MASTER_TABLE = "MasterTable";
    /**
     * Filled by String.format with an int id, so id 7 gives MasterTableID-7.
     */
    public static final String MASTER_TABLE_ITEM_FORMAT = "MasterTableID-%d";

    public static final String USER_CART = "UserCart";
}
