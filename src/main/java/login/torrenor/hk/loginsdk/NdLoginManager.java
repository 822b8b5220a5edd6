/*
 * Single entry point for the login flow. getLoginUrl builds the authorize URL from the settings
 * NdSDK stores plus per-call user, account and system values. openLoginPage starts NdLoginActivity
 * for a result with that URL, and handleOnActivityResult reads the code and the response type back
 * from the returned intent. openChangePasswordPage starts the change password activity with a URL
 * and a token. NdSDK.initilizeSDK must run first, or getLoginUrl returns null.
 */
package login.torrenor.hk.loginsdk;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import login.torrenor.hk.loginsdk.Activity.NdChangePasswordActivity;
import login.torrenor.hk.loginsdk.Activity.NdLoginActivity;
import login.torrenor.hk.loginsdk.Constant.NdLoginConstant;
import login.torrenor.hk.loginsdk.model.NdLoginResult;

public class NdLoginManager {

    private static String domainUrl = "https://appuat.login.example/TestAuthorizationServerNew/OAuth/";

    /**
     * Created eagerly when the class loads, and the private constructor leaves getInstance as the
     * only way to reach it.
     */
    private static NdLoginManager ourInstance = new NdLoginManager();

    public static NdLoginManager getInstance() {
        return ourInstance;
    }

    private static String TAG = "ND Login Manager";

    private NdLoginManager() {

    }

    public String getLoginUrl(String userType, String accountType, String systemAccess) {
        String url = null;

        // When any of the four NdSDK settings is null, the error is logged and null is returned.
        if (!NdSDK.isSDKParameterReady()) {
            Log.e(TAG, "NdSDK is not yet initialize");
        } else {
            // Values are joined as given. For example, user type "a", account type "b" and system
            // access "c" end the URL with "&user_type=a&account_type=b&systems_access=c".
            url = domainUrl + "Authorize?"
                    + "response_type=" + NdSDK.responseType
                    + "&client_id=" + NdSDK.clientId
                    + "&redirect_uri=" + NdSDK.redirectUri
                    + "&login_type=" + NdSDK.loginType
                    + "&user_type=" + userType
                    + "&account_type=" + accountType
                    + "&systems_access=" + systemAccess;
        }

        return url;
    }

    /**
     * Open the Nd Login Activity for login
     * it will return an authorization code through the result data extra "ND_AUTH_CODE"
     */
    public void openLoginPage(Activity activity, int requestCode, String url) {

        // The requestCode comes back in the caller's onActivityResult, where the intent can be
        // passed to handleOnActivityResult.
        Intent intent = new Intent();
        intent.setClass(activity, NdLoginActivity.class);
        intent.putExtra(NdLoginConstant.EXTRA_URL, url);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Perform the Change Password Function
     */
    public void openChangePasswordPage(Activity activity, String url, String accessToken) {


        // A null URL or token shows a long toast and starts nothing, while empty strings pass this
        // check.
        if (url == null || accessToken == null) {
            Toast.makeText(activity, "Change Password Parameter cannot be null", Toast.LENGTH_LONG).show();
        } else {
            Intent intent = new Intent();
            intent.setClass(activity, NdChangePasswordActivity.class);
            intent.putExtra(NdLoginConstant.EXTRA_URL, url);
            intent.putExtra(NdLoginConstant.EXTRA_TOKEN, accessToken);
            // Started without asking for a result, because the change password activity never sets
            // one.
            activity.startActivity(intent);
        }

    }

    /**
     * Handle the result of the open the login page
     */
    public NdLoginResult handleOnActivityResult(Intent intent) {
        // A field stays unset when its extra is absent. A null intent, as onActivityResult
        // passes when no result data was set, gives an empty result.
        NdLoginResult result = new NdLoginResult();

        if (intent == null) {
            return result;
        }

        if (intent.hasExtra(NdLoginConstant.ND_AUTH_CODE)) {
            String code = intent.getStringExtra(NdLoginConstant.ND_AUTH_CODE);
            result.setAuthCode(code);
        }

        if (intent.hasExtra(NdLoginConstant.PARAMETER_RESPONSE_TYPE)) {
            String responseType = intent.getStringExtra(NdLoginConstant.PARAMETER_RESPONSE_TYPE);
            result.setResponseType(responseType);
        }

        return result;
    }

}
