package hk.torrenor.omni.utils;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import me.leolin.shortcutbadger.ShortcutBadger;

public class Utils {

    /**
     * The version name, sent as AppVersion with requests. "" when it can't be read.
     */
    public static String getAppVersion(Context context) {
        try {
            String versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return versionName == null ? "" : versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * The version name as a number ("2.1" gives 2.1); 0 when it is not one.
     */
    public static double getAppVersionDouble(Context context) {
        try {
            return Double.parseDouble(getAppVersion(context));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static void hideKeypad(Context context) {
        if (!(context instanceof Activity)) {
            return;
        }
        View view = ((Activity) context).getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Cancels the posted notifications and clears the launcher badge that pushes set.
     */
    public static void resetNotifications(Context context) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancelAll();
        ShortcutBadger.removeCount(context);
    }
}
