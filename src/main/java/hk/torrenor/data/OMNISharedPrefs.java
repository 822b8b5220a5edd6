/*
 * Gives read access to one private SharedPreferences file through a single, lazily made instance,
 * plus a call that wipes the whole file. Missing keys read as false or the empty string, so a
 * caller can't tell an absent entry from a stored default.
 */
package hk.torrenor.data;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The preference store of the app's earlier version. SplashActivity reads its auto-login entry
 * once, then clears it.
 */
public class OMNISharedPrefs {

    private static final String PREFS_NAME = "OMNISharedPrefs";
    private static OMNISharedPrefs instance;

    private final SharedPreferences mSharedPreferences;

    private OMNISharedPrefs(Context context) {
        // The application context is kept rather than the caller's, so the long-lived instance
        // holds no activity.
        mSharedPreferences = context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Synchronized so two threads can't each build an instance; only the first call's context is
     * used.
     */
    public static synchronized OMNISharedPrefs getInstance(Context context) {
        if (instance == null) {
            instance = new OMNISharedPrefs(context);
        }
        return instance;
    }

    public boolean readBooleanPrefs(String key) {
        return mSharedPreferences.getBoolean(key, false);
    }

    public String readPrefs(String key) {
        return mSharedPreferences.getString(key, "");
    }

    public void clearPrefs() {
        mSharedPreferences.edit().clear().apply();
    }
}
