package hk.torrenor.omni.general.receiver;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.WakefulBroadcastReceiver;

import hk.torrenor.omni.general.service.GoogleGCMIntentService;

/**
 * This {@code WakefulBroadcastReceiver} takes care of creating and managing a
 * partial wake lock for your app. It passes off the work of processing the GCM
 * message to an {@code IntentService}, while ensuring that the device does not
 * go back to sleep in the transition. The {@code IntentService} calls
 * {@code WakefulBroadcastReceiver.completeWakefulIntent()} when it is ready to
 * release the wake lock.
 */


public class GoogleGcmBroadcastReceiver extends WakefulBroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // Targets the service explicitly by package and class name, so the forwarded intent
        // reaches GoogleGCMIntentService.
        ComponentName comp = new ComponentName(context.getPackageName(), GoogleGCMIntentService.class.getName());

        // setComponent changes and returns the same intent, so the GCM extras are kept; the
        // service must release the wake lock.
        startWakefulService(context, (intent.setComponent(comp)));
    }
}
