/*
 * Processes intents handed over by GoogleGcmBroadcastReceiver while that receiver's wake lock is
 * held. Only ordinary GCM data messages are processed. For those, every extra is read to find the
 * receiver id, the badge count and the alert text, and messages for a different logged-in user are
 * dropped. The service then applies the badge and posts a notification built from the alert text
 * and the PushMessageBean parsed from the same intent. Both exits that return normally call
 * completeWakefulIntent, so the wake lock is released whether or not the message was shown.
 */
package hk.torrenor.omni.general.service;

import android.app.IntentService;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.WakefulBroadcastReceiver;
import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.orhanobut.logger.Logger;

import hk.torrenor.common.helper.OmniHelper;
import hk.torrenor.data.model.PushMessageBean;

import me.leolin.shortcutbadger.ShortcutBadger;

import omni.neo.hk.datamanager.DataManager;

public class GoogleGCMIntentService extends IntentService {

    public GoogleGCMIntentService() {
        super("GcmIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        GoogleCloudMessaging gcm = GoogleCloudMessaging.getInstance(this);
        // getMessageType classifies the intent; any type other than MESSAGE_TYPE_MESSAGE skips all
        // processing and goes straight to releasing the wake lock.
        String messageType = gcm.getMessageType(intent);

        String logTag = "@@@@@@@@@@@@@@-GCM";
        if (GoogleCloudMessaging.MESSAGE_TYPE_MESSAGE.equals(messageType)) {
            // This fallback text is shown when no key matches "alert" or when the alert value is
            // null.
            String msgContent = "Omni message";
            PushMessageBean messageBean = PushMessageBean.getMessageFromIntent(intent);
            Bundle bundle = intent.getExtras();
            // Keys are matched case-insensitively. The badge is applied only after every key has
            // been read, so a message for another user never changes it.
            Object badgeValue = null;
            for (String key : bundle.keySet()) {
                Object value = bundle.get(key);
                Log.v(logTag, key + ", " + value);
                // If no user id is stored, equalsIgnoreCase returns false and TextUtils.isEmpty
                // returns true for a null or empty uid, so the message is still shown; it is
                // dropped only when a non-empty uid differs from the receiver id.
                if (key.equalsIgnoreCase("receiverid") && value != null) {
                    String strReceiveid = value.toString().trim();
                    String uid = DataManager.getInstance().getLoggedInUser().UserId;
                    if (!strReceiveid.equalsIgnoreCase(uid)) {
                        // Message is for another user: drop it, but still release the wake lock
                        if (!TextUtils.isEmpty(uid)) {
                            WakefulBroadcastReceiver.completeWakefulIntent(intent);
                            return;
                        }
                    }
                }
                // Because matching ignores case, keys such as "badgeCount" and "BADGECOUNT" both
                // match, and whichever the loop reaches last supplies the value.
                if (key.equalsIgnoreCase("badgeCount"))
                    badgeValue = value;
                if (key.equalsIgnoreCase("alert") && value != null) {
                    msgContent = value.toString().trim();
                }
            }
            if (badgeValue != null)
                ShortcutBadger.applyCount(getApplicationContext(), Integer.parseInt((String) badgeValue));
            Logger.d("PushMessage:%s", messageBean.toString());
            OmniHelper.generateNotification(getApplicationContext(), msgContent, messageBean);
            if ("customer".equals("therapist")) {
                if (!TextUtils.isEmpty(messageBean.getInbox_msg_id())) {
                    DataManager.getInstance().updateNotificationReceived(messageBean.getInbox_msg_id(), true).subscribe();
                }
            }

        }
        // This releases the wake lock taken by GoogleGcmBroadcastReceiver.startWakefulService for
        // this intent.
        WakefulBroadcastReceiver.completeWakefulIntent(intent);
    }
}
