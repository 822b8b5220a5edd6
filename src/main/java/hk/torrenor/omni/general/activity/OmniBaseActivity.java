/*
 * Common base for the app's fragment activities. It wraps the context for Calligraphy fonts,
 * records the current module with GenericDataTracker on create, and clears notifications on each
 * resume. It also offers helpers for swapping fragments in the content_frame container, for asking
 * for a single runtime permission with a callback, and for routing errors to ErrorHandlingHelper,
 * with a server log for unhandled ones. Share results come back through onActivityResult. It
 * passes them to the fragment in content_frame, or else to the activity itself, whichever
 * implements ShareDialogCallback.
 */
package hk.torrenor.omni.general.activity;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.orhanobut.logger.Logger;

import hk.torrenor.common.helper.ErrorHandlingHelper;
import hk.torrenor.common.helper.ShareHelper;
import hk.torrenor.data.tracking.GenericDataTracker;
import hk.torrenor.omni.customer.R;
import hk.torrenor.omni.general.Config;
import hk.torrenor.omni.general.interfaces.RequestPermissionCallback;
import hk.torrenor.omni.general.interfaces.ShareDialogCallback;
import hk.torrenor.omni.utils.Utils;

import omni.neo.hk.datamanager.DataManager;
import omni.neo.hk.omniapiservice.v4.omniEnum.RoleType;
import omni.neo.hk.rx.RxAction;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class OmniBaseActivity extends FragmentActivity {
    /**
     * Request code that onActivityResult matches to treat a result as the outcome of a share
     * chooser.
     */
    public static int REQUEST_SHARE = 676;
    private static int REQUEST_PERMISSION = 832;
    /**
     * Only the most recent callback is kept. A second requestPermission call before the first
     * answer arrives replaces the first listener.
     */
    private RequestPermissionCallback requestPermissionCallback;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GenericDataTracker.getInstance().updateCurrentAppModule(this);
    }

    @Override
    protected void onResume() {
        super.onResume();

        try {
            // Any failure here is only printed, so resuming continues and Utils.resetNotifications
            // still runs afterwards.
            NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            mNotificationManager.cancelAll();
        } catch (Exception e) {
            e.printStackTrace();
        }
        Utils.resetNotifications(this);

    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    /**
     * Defaults are a dialog, no toast and no click listener.
     */
    protected Boolean errorHandling(Throwable e) {
        return errorHandling(e, true, false);
    }

    protected Boolean errorHandling(Throwable e, Boolean isShowDialog, Boolean isShowToast) { return errorHandling(e, null, isShowDialog, isShowToast); }

    protected Boolean errorHandling(Throwable e, View.OnClickListener onClickListener, Boolean isShowDialog, Boolean isShowToast) {
        Boolean isHandled = ErrorHandlingHelper.errorHandling(e, this, onClickListener, isShowDialog, isShowToast);
        // Only errors the helper did not handle are logged to the server. Each log is tagged with
        // the app version, the customer or therapist role from Config.ISCUSTOMERLOGIN, and the
        // current module value. The subscription ignores the response and hands any failure to
        // RxAction.logThrowableAction.
        if (!isHandled) {
            DataManager.getInstance().postAppErrorLog(Utils.getAppVersion(this), Config.ISCUSTOMERLOGIN ? RoleType.CUSTOMER : RoleType.THERAPIST, e, "" + GenericDataTracker.getInstance().getCurrentAppModule().getValue()).subscribe(RxAction.emptyNextAction(), RxAction.logThrowableAction());
        }

        return isHandled;
    }

    public void replaceFragment(Fragment fragment, String tag, Boolean isAllowStateLoss) {
        // This short form never adds a back stack entry, so the class-name back stack name passed
        // along goes unused.
        replaceFragment(fragment, tag, isAllowStateLoss, false, fragment.getClass().getName());
    }

    public void replaceFragment(Fragment fragment, String tag, Boolean isAllowStateLoss, Boolean isAddToBackStack, String backStackName){
        // Clears the whole back stack first, so the new fragment becomes the root of content_frame
        // and earlier stacked fragments cannot be returned to.
        getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction tr1 = fm.beginTransaction();

        // Without a tag, the fragment's class name becomes its tag, so findFragmentByTag can
        // locate it by class name.
        if(tag == null) {
            tr1.replace(R.id.content_frame, fragment, fragment.getClass().getName());
        }
        else {
            tr1.replace(R.id.content_frame, fragment, tag);
        }

        if(isAddToBackStack) {
            tr1.addToBackStack(backStackName);
        }

        // Allowing state loss lets the commit go through after the activity has saved its state.
        // The change can then be lost if the activity is recreated. A plain commit throws in that
        // situation instead.
        if(isAllowStateLoss)
            tr1.commitAllowingStateLoss();
        else
            tr1.commit();
    }

    public void replaceFragmentInStack(Fragment fragment) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction tr1 = fm.beginTransaction();
        // Adds on top instead of replacing, so the fragment below keeps its views. The back stack
        // entry named after the class lets popFragment or the back key remove it.
        tr1.add(R.id.content_frame, fragment);
        tr1.addToBackStack(fragment.getClass().getName());
        tr1.commit();
    }

    public void popFragment() {
        FragmentManager fm = getSupportFragmentManager();
        fm.popBackStack();
    }

    public void requestPermission(String permission, RequestPermissionCallback callback) {
        requestPermissionCallback = callback;

        int permissionCheck = ContextCompat.checkSelfPermission(this,
                permission);

        // When the permission is already granted, the callback fires at once and no system dialog
        // appears.
        if (permissionCheck == PackageManager.PERMISSION_GRANTED) {
            callback.requestGranted();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{permission}, REQUEST_PERMISSION);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == REQUEST_PERMISSION) {
            // Only one permission is requested at a time, so the first result decides. An empty
            // array, as when the request is interrupted, counts as denied.
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if (requestPermissionCallback != null) {
                    requestPermissionCallback.requestGranted();
                }
            } else {
                if (requestPermissionCallback != null) {
                    requestPermissionCallback.requestDenied();
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_SHARE) {

            // The shared URL is read and cleared before dispatch, so each share result consumes it
            // once.
            Fragment fragment = getActiveFragment();
            String shareUrl = ShareHelper.getSharedUrl();
            ShareHelper.clearUrl();
            // The fragment shown in content_frame takes priority. The activity itself is only
            // notified when that fragment is absent or does not implement ShareDialogCallback.
            if (fragment != null && fragment instanceof ShareDialogCallback) {
                Logger.d("Share Url:%s, fragment: %s", shareUrl, fragment.getClass().getName());
                if (resultCode == Activity.RESULT_OK) {
                    ((ShareDialogCallback)fragment).shareAppClicked(data.getComponent().getPackageName(), shareUrl);
                } else {
                    ((ShareDialogCallback)fragment).shareCancelled(shareUrl);
                }
            }else if (this instanceof ShareDialogCallback) {
                Logger.d("Share Url:%s, Activity: %s", shareUrl, this.getClass().getName());
                if (resultCode == Activity.RESULT_OK) {
                    ((ShareDialogCallback)this).shareAppClicked(data.getComponent().getPackageName(), shareUrl);
                } else {
                    ((ShareDialogCallback)this).shareCancelled(shareUrl);
                }
            }


            // On success, data names the chosen app's component, and starting it hands the share
            // over to that app.
            if (resultCode == Activity.RESULT_OK) {
                String appName = data.getComponent().getPackageName();
                Logger.d("Selected App Name:%s", appName);
                startActivity(data);
            }

        }
    }

    public Fragment getActiveFragment() {
        // Returns whatever fragment currently occupies content_frame, or null when it is empty.
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.content_frame);
        return fragment;
    }
}
