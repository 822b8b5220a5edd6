/*
 * Shared string keys: the intent extras passed between NdLoginManager and the activities, the
 * query parameter names read from redirect URLs, and the parts of the Authorization header sent
 * with an access token.
 */
package login.torrenor.hk.loginsdk.Constant;

public class NdLoginConstant {

    public static String ND_AUTH_CODE = "ND_AUTH_CODE";
    public static String PARAMETER_RETURN_CODE = "code";
    public static String PARAMETER_RESPONSE_TYPE = "response_type";

    public static String EXTRA_USER_TYPE="EXTRA_USER_TYPE";
    public static String EXTRA_ACCOUNT_TYPE="EXTRA_ACCOUNT_TYPE";
    public static String EXTRA_SYSTEM_ACCESS="EXTRA_SYSTEM_ACCESS";
    public static String EXTRA_URL="EXTRA_URL";
    public static String EXTRA_TOKEN="EXTRA_TOKEN";


    public static String AUTH_BEARER="Bearer ";
    public static String AUTH_KEY = "Authorization";
    public static String RESPONSE_ANONYMOUS= "anonymous";
}
