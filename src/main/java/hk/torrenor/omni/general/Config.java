/*
 * Builds the app's server addresses from string and boolean resources and stores them in static
 * fields that the rest of the program reads. setupConfig must run with a valid Context before any
 * of those fields is used; until then the strings are null and the flag is false.
 */
package hk.torrenor.omni.general;

import android.content.Context;

import hk.torrenor.omni.customer.R;
import hk.torrenor.omni.utils.ConstantLib;

public class Config {
    public static String COMMON_URL, HOST, BASE_URL, WEB_API_URL, IMAGE_URL, FILE_URL, LIVECHAT_LICENSE;
    public static boolean ISCUSTOMERLOGIN;

    public static void setupConfig(Context context){
        if ("production".equals("dev")) {
            COMMON_URL = context.getString(R.string.dev_url);
            HOST = context.getString(R.string.dev_chat_host_url);
        } else if ("production".equals("dummy")) {
            COMMON_URL = context.getString(R.string.dummy_api_url);
            HOST = context.getString(R.string.dev_chat_host_url);
        } else { // Prod
            // Fills the deployment_common_url format with the deployment code and the region code,
            // and the chat host is then the same address.
            COMMON_URL = String.format(context.getString(R.string.deployment_common_url), context.getString(R.string.deploymentCode), context.getString(R.string.regionCode));
            HOST = COMMON_URL;
        }

        // Each full URL joins url_prefix, then COMMON_URL, then its own path resource, in that
        // order.
        BASE_URL = context.getString(R.string.url_prefix) + COMMON_URL + context.getString(R.string.deployment_base_url);
        WEB_API_URL = context.getString(R.string.url_prefix) + COMMON_URL + context.getString(R.string.deployment_web_api_url);
        IMAGE_URL = context.getString(R.string.url_prefix) + COMMON_URL + context.getString(R.string.deployment_url);
        FILE_URL = context.getString(R.string.url_prefix) + COMMON_URL + context.getString(R.string.deployment_url1);
        ISCUSTOMERLOGIN = context.getResources().getBoolean(R.bool.userrole_is_customer);
        // Writes into ConstantLib as a side effect, so the conference host stays derived from
        // whichever HOST the branch above chose.
        ConstantLib.CONFERENCE_HOST = "conference." + HOST;
    }
}
