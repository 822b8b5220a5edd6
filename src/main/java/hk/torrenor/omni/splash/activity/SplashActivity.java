/*
 * Shows the splash animation, then runs the startup path for the older stored-credential login. It
 * first moves credentials saved under the old preference keys into DataManager's logged-in user.
 * After the animation delay it asks the server whether an update is required. A required update
 * shows AppUpdateFragment, whose later-button continues the flow. A failed check or no update goes
 * straight on to autoLogin. autoLogin either logs in again with the stored credentials and opens
 * HomeActivity, or clears the user and opens LoginActivity. The isEnteredBackground flag, set in
 * onPause, decides whether the timer or onResume starts the update check.
 */
package hk.torrenor.omni.splash.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.orhanobut.logger.Logger;

import hk.torrenor.common.helper.OmniHelper;
import hk.torrenor.data.OMNISharedPrefs;
import hk.torrenor.data.model.AppPageBean;
import hk.torrenor.data.model.PushMessageBean;
import hk.torrenor.data.networking.CheckNetworkState;
import hk.torrenor.omni.customer.R;
import hk.torrenor.omni.general.Config;
import hk.torrenor.omni.general.activity.OmniBaseActivity;
import hk.torrenor.omni.home.activity.HomeActivity;
import hk.torrenor.omni.login.activity.LoginActivity;
import hk.torrenor.omni.splash.fragment.AppUpdateFragment;
import hk.torrenor.omni.utils.Commons;
import hk.torrenor.omni.utils.Utils;

import java.util.concurrent.TimeUnit;

import omni.neo.hk.datamanager.DataManager;
import omni.neo.hk.omniapiservice.v4.model.external.GetAppUpdateDetailBean;
import omni.neo.hk.omniapiservice.v4.model.external.UserLoginBean;
import omni.neo.hk.omniapiservice.v4.omniEnum.RoleType;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class SplashActivity extends OmniBaseActivity {
    @BindView(R.id.imageAnimation)
    protected ImageView splashAnimationView;
    @BindView(R.id.versionText)
    protected TextView versionTextView;

    /**
     * Becomes true at the first onPause and is never set back to false. While it is true, the
     * timer callback skips the update check and every later onResume runs it instead.
     */
    private Boolean isEnteredBackground = false;
    Context mContext;

    @Override
    @SuppressLint({"NewApi", "ResourceAsColor"})
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.splash);
        ButterKnife.bind(this);

        // Must be assigned before inheritOldAutoLogin, which passes mContext to
        // OMNISharedPrefs.getInstance.
        mContext = this;

        // Runs before the update check so that autoLogin, reached later, sees the migrated
        // IsAutoLogin flag and password.
        inheritOldAutoLogin();

        // Version text stays hidden
        versionTextView.setVisibility(View.INVISIBLE);

        // Both launch events are recorded on each onCreate, before the animation starts.
        Commons.trackGoogleAnalytics(mContext, "Application", "Launch", null, 0L);
        Commons.addDataLog(this, "Home", "", "Home", 3, "Application", "", "Launch app", "",
                "", "", "");

        starAnim();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reached only after a pause. Because the flag stays true, the check runs again on every
        // resume after that.
        if (isEnteredBackground) {
            checkAppUpdate();
        }
    }

    @Override
    public void onBackPressed() {
        // disable go back to home page
    }

    /*
     * Anim Start
     */
    private void starAnim() {
        // The cast assumes the imageAnimation view holds an AnimationDrawable; any other drawable
        // throws ClassCastException here.
        AnimationDrawable myAnimationDrawable = (AnimationDrawable) splashAnimationView.getDrawable();
        myAnimationDrawable.start();
        // The update check starts once, 2600 ms after launch, so the animation plays first. If a
        // pause came earlier, onResume runs it instead. Nothing else retries it.
        Observable.timer(2600, TimeUnit.MILLISECONDS)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        if (!isEnteredBackground) {
                            checkAppUpdate();
                        }
                    }
                });
    }

    /**
     * Sends the role (CUSTOMER when Config.ISCUSTOMERLOGIN is set, otherwise THERAPIST), the app
     * version and the device token. Every outcome except a required update leads to autoLogin.
     */
    private void checkAppUpdate() {
        DataManager.getInstance().getAppUpdateDetail(
                Config.ISCUSTOMERLOGIN ? RoleType.CUSTOMER : RoleType.THERAPIST,
                Utils.getAppVersion(SplashActivity.this),
                OmniHelper.getDeviceToken()
        ).subscribe(new Subscriber<GetAppUpdateDetailBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // A failed check does not block startup: it falls through to autoLogin as if no
                // update were needed.
                e.printStackTrace();
                autoLogin();
            }

            @Override
            public void onNext(GetAppUpdateDetailBean getAppUpdateDetailBean) {
                if (AppUpdateFragment.isUpdateRequired(SplashActivity.this, getAppUpdateDetailBean)) {
                    showUpdateDialog(getAppUpdateDetailBean);
                } else {
                    autoLogin();
                }
            }
        });
    }

    /**
     * Only the later-button callback is wired, and it continues to autoLogin just as the no-update
     * path does.
     */
    private void showUpdateDialog(GetAppUpdateDetailBean getAppUpdateDetailBean) {
        AppUpdateFragment appUpdateFragment = new AppUpdateFragment();
        appUpdateFragment.setListener(new AppUpdateFragment.AppUpdateButtonListener() {
            @Override
            public void updateFutureClicked() {
                autoLogin();
            }
        });
        appUpdateFragment.setGetAppUpdateDetailBean(getAppUpdateDetailBean);
        appUpdateFragment.show(getSupportFragmentManager(), "AppUpdateFragment");
    }

    /*
     Inherit Old Auto Log In
     */
    private void inheritOldAutoLogin() {
        // Runs only when the old automatic_login flag is set. The name and the Base64Decode'd
        // password are both read before clearPrefs runs.
        if (OMNISharedPrefs.getInstance(mContext).readBooleanPrefs("automatic_login")) {
            String userName = OMNISharedPrefs.getInstance(mContext).readPrefs("user_name");
            String password = Commons.Base64Decode(OMNISharedPrefs.getInstance(mContext)
                    .readPrefs("user_password"));

            OMNISharedPrefs.getInstance(mContext).clearPrefs();

            // Copies the old values into DataManager's current user. IsAutoLogin true is the flag
            // autoLogin tests, EmailId takes the name, and the password goes to DataManager's
            // shared preferences, where autoLogin loads it back.
            UserLoginBean userLoginBean = DataManager.getInstance().getLoggedInUser();
            userLoginBean.IsAutoLogin = true;
            userLoginBean.EmailId = userName;
            Logger.d("User:%s", userLoginBean.toString());
            DataManager.getInstance().saveSharePreferenceUserBean(userLoginBean);
            DataManager.getInstance().updateLoginUser(userLoginBean);
            DataManager.getInstance().getSharedPreferences().saveUserPassword(password);
        }
    }

    /*
     * Auto Login Start
     */
    private void autoLogin() {
        // Example: with IsAutoLogin true and the device online, doLogin runs with the stored id
        // and password. With IsAutoLogin false, or offline, LoginActivity opens instead.
        if (DataManager.getInstance().getLoggedInUser().IsAutoLogin) {
            if (CheckNetworkState.isOnline(mContext)) {
                try {
                    doLogin(
                            DataManager.getInstance().getUserLoginId(),
                            DataManager.getInstance().getSharedPreferences().loadPassword());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                launchLoginScreen();
            }
        } else {
            launchLoginScreen();
        }
    }

    private void launchLoginScreen() {
        // The user is cleared before LoginActivity opens, and finish removes the splash from the
        // back stack.
        DataManager.getInstance().clearUser();
        Intent intent = new Intent();
        intent.setClass(this, LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        overridePendingTransition(0, 0);
        startActivity(intent);
        finish();
    }
    /*
     * Auto Login End
     */

    /*
     * Do Login Start
     */
    private void doLogin(String emailId, String pwd) {
        // The same token goes to the login request and to the device log posted in doOnNext, which
        // runs before the subscriber's onNext.
        final String deviceToken = OmniHelper.getDeviceToken();
        DataManager.getInstance().userLogin(emailId,
                pwd,
                Config.ISCUSTOMERLOGIN ? RoleType.CUSTOMER : RoleType.THERAPIST,
                deviceToken
        ).doOnNext(OmniHelper.postDeviceLogAction(SplashActivity.this, deviceToken))
                .subscribe(new Subscriber<UserLoginBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any login failure clears the user; launchLoginScreen then clears it
                        // again before opening LoginActivity.
                        DataManager.getInstance().clearUser();
                        launchLoginScreen();
                    }

                    @Override
                    public void onNext(UserLoginBean userLoginBean) {
                        // Carries the push message extra and the AppPageBean from the launching
                        // intent over to HomeActivity, each only when present, so they are handled
                        // there.
                        Intent pushIntent = getIntent();
                        Intent intent = new Intent();
                        if (pushIntent.hasExtra(PushMessageBean.EXTRA)) {
                            intent.putExtra(PushMessageBean.EXTRA,
                                    pushIntent.getSerializableExtra(PushMessageBean.EXTRA));
                        }
                        AppPageBean appPage = AppPageBean.getAppPageFromActivity(SplashActivity.this);
                        if (appPage != null) {
                            intent.putExtra(AppPageBean.EXTRA_APP_PAGE, appPage);
                        }
                        intent.setClass(mContext, HomeActivity.class);
                        startActivity(intent);
                        finish();
                    }
                });
        // Runs after subscribe returns, whatever the login's outcome, so failed attempts are
        // logged too.
        Commons.addDataLog(SplashActivity.this, "Home", Config.BASE_URL + "UserLogin", "Home",
                2, "Application", "", "Member Login", emailId, "", "", "");
    }
    /*
     * Do Login End
     */

    @Override
    protected void onPause() {
        super.onPause();
        // Marks the first trip to the background; onResume and the timer callback both read this
        // flag.
        isEnteredBackground = true;
    }
}
