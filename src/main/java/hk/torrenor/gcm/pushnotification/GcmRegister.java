/*
 * Registers the device with Google Cloud Messaging off the main thread and stores the registration
 * token through DataManager's shared preferences. doInBackground needs a Context as its first
 * argument. It saves the token and passes it to onPostExecute, which saves it again on the main
 * thread when it is non-null.
 */
package hk.torrenor.gcm.pushnotification;

import android.content.Context;
import android.os.AsyncTask;

import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.orhanobut.logger.Logger;

import java.io.IOException;

import omni.neo.hk.datamanager.DataManager;

public class GcmRegister extends AsyncTask<Context, String, String> {

    @Override
    protected String doInBackground(Context... arg0) {
        String regId = null;
        int count = 0;
        GoogleCloudMessaging gcm = null;

        try {
            if (count == 0) {
                gcm = GoogleCloudMessaging.getInstance(arg0[0]);
            }
            regId = gcm.register(CommonUtilities.SENDER_ID);
            Logger.d("Registration ID doInBackground: %s", regId);
            DataManager.getInstance().getSharedPreferences().saveToken(regId);
        } catch (IOException e) {
            // If register throws, regId is still null, so onPostExecute saves nothing.
            return regId;
        }
        // reset the regId to null if empty
        regId = (regId != null && regId.isEmpty()) ? null : regId;
        return regId;
    }

    @Override
    protected void onPostExecute(String regId) {
        if (regId != null)
        {
            Logger.d("Registration ID onPostExecute: %s", regId);
            DataManager.getInstance().getSharedPreferences().saveToken(regId);
        }
    }

}
