/*
 * Holds four process-wide static settings that getLoginUrl reads. initilizeSDK sets all of them at
 * once, and isSDKParameterReady reports true only when none of them is null.
 */
package login.torrenor.hk.loginsdk;

public class NdSDK {

    public static String responseType;
    public static String clientId;
    public static String redirectUri;
    public static String loginType;

    public static  void initilizeSDK(String responseType, String clientId,String redirectUri, String loginType) {
        NdSDK.responseType = responseType;
        NdSDK.clientId = clientId;
        NdSDK.redirectUri = redirectUri;
        NdSDK.loginType = loginType;
    }

    public static Boolean isSDKParameterReady(){

        return !(responseType == null || clientId == null || redirectUri == null || loginType == null) ;

    }

}
