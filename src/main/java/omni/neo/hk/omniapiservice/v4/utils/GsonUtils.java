/*
 * Builds Gson instances that write HTML characters such as < and & unescaped.
 */
package omni.neo.hk.omniapiservice.v4.utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public class GsonUtils {

    public static Gson getOmniGson(){
        return new GsonBuilder().disableHtmlEscaping().create();
    }
}
