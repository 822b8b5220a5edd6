/*
 * Static helpers for the app's screens: toggling the home screen's back button, refreshing
 * master-table data behind a loading dialog, choosing the login screen, logging the device after
 * login, setting up a WebView for news HTML, clearing cookies by API level, and posting push
 * notifications. Most of them reach stored data and network calls through the DataManager
 * singleton. generateNotification relies on getNotificationPendingIntent for its tap target, which
 * opens home or login depending on the logged-in user's auto-login flag and carries the push bean
 * as an extra.
 */
package hk.torrenor.common.helper;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.TaskStackBuilder;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.util.Linkify;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebView;

import hk.torrenor.omni.customer.R;
import hk.torrenor.omni.general.view.OmniSchemeWebClient;
import hk.torrenor.omni.home.activity.HomeActivity;
import hk.torrenor.omni.login.activity.LoginActivity;
import hk.torrenor.omni.splash.activity.SplashLoginActivity;
import hk.torrenor.omni.utils.Utils;

import java.io.Serializable;

import omni.neo.hk.datamanager.DataManager;
import omni.neo.hk.omniapiservice.v4.model.external.UserLoginBean;
import omni.neo.hk.rx.RxAction;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action0;
import rx.functions.Action1;

public class OmniHelper {

    /**
     * Acts only when the activity is a HomeActivity; other activities are ignored. Showing the
     * back button also locks the drawer swipe, and hiding it unlocks the swipe.
     */
    public static void setBackButton(Activity activity, Boolean isDisplayBackButton, View.OnClickListener onClickListener) {
        if (activity instanceof HomeActivity) {
            HomeActivity homeActivity = (HomeActivity) activity;
            homeActivity.displayBackButton(isDisplayBackButton, onClickListener);
            homeActivity.setDrawerSwipeLocked(isDisplayBackButton);
        }
    }

    /**
     * The loading dialog is hidden when the master table update emits, completes or fails.
     */
    public static void updateSupportInfo(Boolean isShowLoadingDialog, Context context, Subscriber<Void> subscriber) {
        // The flag is a boxed Boolean, so it must not be null here.
        if (isShowLoadingDialog) DialogHelper.showProcessDialog(context);

        // Hiding the dialog in both doOnNext and doOnTerminate means it closes on the first
        // emission and also when the stream completes or fails without emitting. It is hidden even
        // when this call did not show it.
        Observable<Void> voidObs = DataManager.getInstance().updateMasterTableItems()
                .doOnNext(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // Stop Loading Dialog
                        DialogHelper.hideProcessDialog();
                    }
                })
                .doOnTerminate(new Action0() {
                    @Override
                    public void call() {
                        DialogHelper.hideProcessDialog();
                    }
                });

        // Without a subscriber, emissions are ignored and errors are logged through RxAction.
        if (subscriber != null) {
            voidObs.subscribe(subscriber);
        } else {
            voidObs.subscribe(RxAction.emptyNextAction(), RxAction.logThrowableAction());
        }
    }

    public static String getDeviceToken() {
        return DataManager.getInstance().getSharedPreferences().loadToken();
    }

    /**
     * currentFlavor is fixed to "hk", so this returns LoginActivity; SplashLoginActivity is chosen
     * only when the string is "cn".
     */
    public static Class getLoginActivity() {
        Class loginActivity;
        String currentFlavor = "hk";
        if (currentFlavor.equals("cn")){
            loginActivity = SplashLoginActivity.class;
        }else{
            loginActivity = LoginActivity.class;
        }
        return loginActivity;
    }

    /**
     * Returns an action for a login stream. Each login result posts the app version, the SDK level
     * as a string, the token captured when the action was created, and the stored UUID. The login
     * bean itself is not read, the post's result is ignored, and its errors are logged.
     */
    public static Action1<UserLoginBean> postDeviceLogAction(final Context context, final String deviceToken) {
        return new Action1<UserLoginBean>() {
            @Override
            public void call(UserLoginBean userLoginBean) {
                DataManager.getInstance().postUserDeviceLog(Utils.getAppVersion(context)
                        , "" + Build.VERSION.SDK_INT
                        , deviceToken
                        , DataManager.getInstance().getSharedPreferences().getUUID())
                        .subscribe(RxAction.emptyNextAction(), RxAction.logThrowableAction());
            }
        };
    }

    /**
     *
     * @param _webViewNews WebView object in activity
     * @param link HTML content to load into WebView
     * @param callback OmniSchemeCallback to determine handle OmniScheme (omni://) in webpage
     */
    public static void setupNewsWebView(final WebView _webViewNews, final String link, OmniSchemeWebClient.OmniSchemeCallback callback) {
        Spannable s = new SpannableString(link);
        Linkify.addLinks(s, Linkify.ALL);

        String colorCode = "#5f3c13";
        // Wraps the content in a viewport head that fixes the scale at 1 and a font tag with a
        // fixed text colour, so the HTML fits the screen width.
        String finalLink = "<head><meta name=viewport content=\"width=device-width, initial-scale=1 , maximum-scale=1.0 , minimum-scale=1.0\"></head><font color=\""+ colorCode + "\">" + link + "</font>";

        Spannable sp = new SpannableString(link);
        Linkify.addLinks(sp, Linkify.ALL);

        // JavaScript is enabled, and links are routed through OmniSchemeWebClient to the callback.
        // The background is transparent so the page shows the screen behind it, and the view uses
        // a software layer.
        _webViewNews.getSettings().setJavaScriptEnabled(true);
        _webViewNews.setWebViewClient(new OmniSchemeWebClient(callback));
        _webViewNews.setBackgroundColor(Color.TRANSPARENT);
        _webViewNews.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        _webViewNews.loadDataWithBaseURL(null, finalLink, "text/html", "utf-8", null);
    }

    /**
     * From API 22, all cookies are removed and then flushed to storage. Older versions wrap the
     * removal of all cookies and session cookies in a CookieSyncManager start, stop and sync so
     * the removal persists.
     */
    public static void ClearCookies(Context context) {
        if (Build.VERSION.SDK_INT >= 22) {
            CookieManager.getInstance().removeAllCookies(null);
            CookieManager.getInstance().flush();
        } else {
            CookieSyncManager cookieSyncMngr = CookieSyncManager.createInstance(context);
            cookieSyncMngr.startSync();
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.removeAllCookie();
            cookieManager.removeSessionCookie();
            cookieSyncMngr.stopSync();
            cookieSyncMngr.sync();
        }
    }

    public static void generateNotification(Context context, String message, Serializable bean) {
        // The icon depends on the API level, and the title comes from the datamanager module's
        // app_name string. Tapping dismisses the notification, which uses the default sound and
        // vibration.
        int icon = R.drawable.notification_icon;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            icon = R.drawable.lolipop_notification_icon;
        }
        long when = System.currentTimeMillis();
        NotificationManager notificationManager = (NotificationManager)  context.getSystemService(Context.NOTIFICATION_SERVICE);
        String title = context.getString(omni.neo.hk.datamanager.R.string.app_name);


        Notification notification = new NotificationCompat.Builder(context)
                .setWhen(when)
                .setSmallIcon(icon)
                .setTicker(message)
                .setContentTitle(title)
                .setContentText(message)
                .setContentIntent(getNotificationPendingIntent(context,bean))
                .build();

        notification.flags |= Notification.FLAG_AUTO_CANCEL;

        // Play default notification sound
        notification.defaults |= Notification.DEFAULT_SOUND;

        // Vibrate if vibrate is enabled
        notification.defaults |= Notification.DEFAULT_VIBRATE;

        // The ID is the current time cut to an int, which can be negative, so each notification is
        // posted separately instead of replacing the last one. Two notifications in the same
        // millisecond would share an ID.
        notificationManager.notify((int) System.currentTimeMillis(), notification);


    }

    private static PendingIntent getNotificationPendingIntent(Context context, Serializable bean){
        Intent resultIntent;
        // If the logged-in user auto-logs in, the tap opens HomeActivity with clear-top and
        // single-top, so an existing home instance is reused; otherwise it opens the chosen login
        // screen.
        if (DataManager.getInstance().getLoggedInUser().IsAutoLogin) {
            resultIntent = new Intent(context, HomeActivity.class);
            resultIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        }else{
            resultIntent = new Intent(context, getLoginActivity());
        }
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
        // The parents of HomeActivity declared in the manifest are placed beneath the target,
        // giving Back a path through them.
        stackBuilder.addParentStack(HomeActivity.class);
        Bundle extra = new Bundle();
        // The push bean travels under the key "PushMessageBean".
        extra.putSerializable("PushMessageBean", bean);
        resultIntent.putExtras(extra);
        stackBuilder.addNextIntent(resultIntent);
        // Each notification uses its own request code, so earlier pending intents keep their beans.
        return stackBuilder.getPendingIntent((int) System.currentTimeMillis(), PendingIntent.FLAG_UPDATE_CURRENT);
    }
}
