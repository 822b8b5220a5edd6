/*
 * Builds an AppPageBean from a deep link. The query of the launching Intent's data URI is
 * decrypted and re-wrapped as a URI. Its query parameters are then copied into a JSON object that
 * Gson maps onto the bean.
 */
package hk.torrenor.data.model;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;
import com.orhanobut.logger.Logger;

import java.io.Serializable;
import java.util.Set;

import omni.neo.hk.datamanager.ApiHelper;

public class AppPageBean implements Serializable {

    public static String EXTRA_APP_PAGE = "EXTRA_APP_PAGE";

    @SerializedName("AppPageID")
    public int appPageID;

    /**
     * The query key must be exactly "NewsID" to fill this field; Gson converts a numeric string
     * such as "15" to an int.
     */
    @SerializedName("NewsID")
    public int firstParameter;

    @Override
    public String toString() {
        return "AppPageBean{" +
                "appPageID=" + appPageID +
                ", firstParameter=" + firstParameter +
                '}';
    }

    /**
     * Returns null when the Intent has no data URI, or when decrypting or parsing throws, since
     * the exception is caught and only printed.
     */
    public static AppPageBean getAppPageFromActivity(Activity activity){
        Intent intent = activity.getIntent();
        Uri uri = intent.getData();
        if(uri != null){
            String scheme = uri.getScheme();
            String host = uri.getHost();
            String encryptedParameter = uri.getQuery();
            try {
                String decryptedParameter = ApiHelper.getDataEncryptor().decrypt(encryptedParameter);
                Logger.d("decryptedParameter:%s", decryptedParameter);
                uri = Uri.parse(scheme+"://"+host+"/?"+decryptedParameter);
                return getAppPageFromUri(uri);
            }
            catch (Exception ex){
                ex.printStackTrace();
            }
        }
        return null;
    }

    public static AppPageBean getAppPageFromUri(Uri uri) {

        JsonObject jsonObject = new JsonObject();
        // Keys with no matching SerializedName are ignored by Gson, and keys that are absent leave
        // the int fields at 0.
        Set<String> keys = uri.getQueryParameterNames();
        for (String key : keys) {
            String value = uri.getQueryParameter(key);
            jsonObject.addProperty(key, value);
        }

        Gson gson = new Gson();
        return gson.fromJson(jsonObject, AppPageBean.class);
    }
}
