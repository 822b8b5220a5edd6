/*
 * Turns errors from API calls into user feedback and reports whether each error was recognised. An
 * expired session sends the user back to login, library errors show their message, and an unknown
 * host shows a network toast. Anything else shows a generic toast, and only that fallback returns
 * false. A static flag blocks repeat login redirects for two seconds.
 */
package hk.torrenor.common.helper;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import hk.torrenor.omni.customer.R;
import hk.torrenor.omni.utils.Commons;

import java.net.UnknownHostException;
import java.util.concurrent.TimeUnit;

import omni.neo.hk.datamanager.DataManager;
import omni.neo.hk.omniapiservice.v4.exception.OmniSessionTokenExpiredException;
import omni.neo.hk.omniapiservice.v4.exception.base.OmniBaseException;

import rx.Observable;
import rx.functions.Action1;

public class ErrorHandlingHelper {
    private static Boolean isLockSessionExpire = false;

    public static void returnLoginActivityAsSessionExpire(Activity context) {
        if (!isLockSessionExpire) {
            isLockSessionExpire = true;
            // The stored user is cleared before the login screen starts.
            DataManager.getInstance().clearUser();

            Intent intent = new Intent(context, OmniHelper.getLoginActivity());
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            context.startActivity(intent);
            context.finish();

            // The timer emits once after 2000 ms, and only then can another redirect happen.
            Observable.timer(2000, TimeUnit.MILLISECONDS).subscribe(new Action1<Long>() {
                @Override
                public void call(Long aLong) {
                    isLockSessionExpire = false;
                }
            });
        }
    }

    public static Boolean errorHandling(Throwable e, Activity activity, View.OnClickListener btnOkClicked) {
        return errorHandling(e, activity, btnOkClicked, true, false);

    }

    public static Boolean errorHandling(Throwable e, Activity activity, View.OnClickListener btnOkClicked, Boolean isShowMessageDialog, Boolean isShowToast) {
        // This check comes before the OmniBaseException branch, so an expired session never shows
        // a message dialog or toast.
        if (e instanceof OmniSessionTokenExpiredException) {
            ErrorHandlingHelper.returnLoginActivityAsSessionExpire(activity);
            return true;
        } else if (e instanceof OmniBaseException) {
            // Both flags may be set, giving a dialog and a toast; with neither set, the error
            // still counts as handled.
            if (isShowMessageDialog) {
                DialogHelper.showCustomMessageDialog(activity, e.getMessage(), btnOkClicked);
            }
            if (isShowToast) {
                Commons.showToast(activity, e.getMessage());
            }
            return true;
        } else if (e instanceof UnknownHostException) {
            Commons.showToast(activity, activity.getString(R.string.common_network_error_message));
            return true;
        } else {
            Commons.showToast(activity, activity.getString(R.string.common_error_message));
            return false;
        }
    }

    public static Boolean errorHandling(Throwable e, Activity activity) {
        // The shortest form shows a message dialog with no toast and no close callback for library
        // errors.
        return errorHandling(e, activity, null);
    }

}
