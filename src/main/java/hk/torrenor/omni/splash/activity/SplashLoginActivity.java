/*
 * Shows the splash and logs in through an external authorization-server page. After the animation
 * delay it checks for an app update. It then either reuses a stored session token via omniLogin,
 * or fetches a login URL and opens the login page through NdLoginManager. The page's result comes
 * back in onActivityResult as either an auth code, which feeds omniLogin, or an anonymous
 * response, which feeds guestLogin. Both logins share loginSubscriber, which prunes XMPP accounts
 * and routes to the nickname dialog, the XMPP account screen or HomeActivity. The activity is its
 * own contract View and Presenter, so presenter methods call the view methods directly.
 */
package hk.torrenor.omni.splash.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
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
import butterknife.OnClick;

import eu.pelnemex.conversations.entities.Account;
import eu.pelnemex.conversations.ui.EditAccountActivity;

import hk.torrenor.common.helper.DialogHelper;
import hk.torrenor.common.helper.OmniHelper;
import hk.torrenor.data.model.LoginBean;
import hk.torrenor.data.model.PushMessageBean;
import hk.torrenor.omni.customer.R;
import hk.torrenor.omni.general.Config;
import hk.torrenor.omni.general.activity.OmniBaseXmppActivity;
import hk.torrenor.omni.home.activity.HomeActivity;
import hk.torrenor.omni.splash.contract.SplashLoginContract;
import hk.torrenor.omni.splash.fragment.AppUpdateFragment;
import hk.torrenor.omni.utils.Commons;
import hk.torrenor.omni.utils.Utils;

import java.util.concurrent.TimeUnit;

import login.torrenor.hk.loginsdk.Constant.NdLoginConstant;
import login.torrenor.hk.loginsdk.NdLoginManager;
import login.torrenor.hk.loginsdk.model.NdLoginResult;

import omni.neo.hk.datamanager.DataManager;
import omni.neo.hk.omniapiservice.v4.exception.OmniSessionTokenExpiredException;
import omni.neo.hk.omniapiservice.v4.model.external.GetAppUpdateDetailBean;
import omni.neo.hk.omniapiservice.v4.model.external.GetAuthorizationServerLoginURLBean;
import omni.neo.hk.omniapiservice.v4.model.external.UserLoginBean;
import omni.neo.hk.omniapiservice.v4.omniEnum.RoleType;
import omni.neo.hk.omniapiservice.v4.response.OmniResponseV5;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class SplashLoginActivity extends OmniBaseXmppActivity implements SplashLoginContract.View,
                                                                         SplashLoginContract.Presenter {
    @BindView(R.id.imageAnimation) protected ImageView splashAnimationView;
    @BindView(R.id.versionText) protected TextView versionTextView;
    @BindView(R.id.loginButton) protected View loginButton;

    /**
     * Set in onPause and tested in onResume, whose branch is empty. The timer callback does not
     * read it, so the update check runs 2600 ms after launch even if the activity was paused.
     */
    private Boolean isEnteredBackground = false;
    /**
     * Pairs the launch done by openLoginPage with the result handled in onActivityResult.
     */
    private int LOGIN_REQUEST_CODE = 222;

    @Override
    @SuppressLint({"NewApi", "ResourceAsColor"})
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.splash);
        ButterKnife.bind(this);

        showVersionTextInDebugMode();
        Commons.trackGoogleAnalytics(this, "Application", "Launch", null, 0L);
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
        if (isEnteredBackground) {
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
        AnimationDrawable myAnimationDrawable = (AnimationDrawable) splashAnimationView.getDrawable();
        myAnimationDrawable.start();
        // The update check always starts 2600 ms after launch, whatever happened to the activity
        // meanwhile.
        Observable.timer(2600, TimeUnit.MILLISECONDS)
                  .subscribeOn(AndroidSchedulers.mainThread())
                  .subscribe(new Action1<Long>() {
                      @Override
                      public void call(Long aLong) {
                          appUpdate();
                      }
                  });
    }

    /*
     * Do Login Start
     */
    @OnClick(R.id.loginButton)
    protected void clickedLoginButton() {
        authServerLogin();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK for this request code is handled; any other result leaves the splash
        // showing with no further step.
        if (requestCode == LOGIN_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            NdLoginResult result = NdLoginManager.getInstance().handleOnActivityResult(data);
            // An auth code takes priority. Without one, a guest login starts only when the
            // response type equals RESPONSE_ANONYMOUS (case ignored); any other result does
            // nothing.
            if (result.getAuthCode() != null) {
                omniLogin(false, result.getAuthCode());
            } else if (result.getResponseType() != null &&
                       NdLoginConstant.RESPONSE_ANONYMOUS.equalsIgnoreCase(result.getResponseType())) {
                guestLogin();
            }
        }
    }

    /**
     * Builds the shared handler for the three login routes. isAutoLogin is passed on to
     * enterHomePage, where it decides whether push extras are forwarded and whether the XMPP
     * account screen can be skipped.
     */
    private Subscriber<UserLoginBean> loginSubscriber(final Boolean isAutoLogin) {
        return new Subscriber<UserLoginBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                // An expired session sends the user back to the authorization page. Any other
                // error shows the error dialog, whose click also restarts authServerLogin.
                if (e instanceof OmniSessionTokenExpiredException) {
                    authServerLogin();
                } else {
                    showLoginButton();
                }
            }

            @Override
            public void onNext(UserLoginBean userLoginBean) {
                // Prunes other XMPP accounts first. Then guests go home with false, a user without
                // a nickname sees the nickname dialog, and everyone else goes home with the given
                // isAutoLogin.
                deleteXmppAccount(userLoginBean.JabberId);
                if (DataManager.getInstance().isGuest()) {
                    enterHomePage(false);
                } else if (!userLoginBean.IsNickNameSet) {
                    showEditUserNameDialog(SplashLoginActivity.this);
                }else{
                    enterHomePage(isAutoLogin);
                }
            }
        };
    }

    /**
     * Deletes every XMPP account whose username differs from jabberId, ignoring case, and keeps a
     * matching one. A null jabberId matches nothing, so all accounts are deleted.
     */
    private void deleteXmppAccount(String jabberId) {
        for (Account account : xmppConnectionService.getAccounts()) {
            if (!account.getUsername().equalsIgnoreCase(jabberId)) {
                xmppConnectionService.deleteAccount(account);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        isEnteredBackground = true;
    }

    @Override
    public void displayVersionText(Boolean isShowText, String versionText) {
        // INVISIBLE rather than GONE keeps the label's space in the layout.
        if (isShowText) {
            versionTextView.setText(versionText);
            versionTextView.setVisibility(View.VISIBLE);
        } else {
            versionTextView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void showUpdateDialog(GetAppUpdateDetailBean getAppUpdateDetailBean,
                                 AppUpdateFragment.AppUpdateButtonListener updateFutureListener) {
        AppUpdateFragment appUpdateFragment = new AppUpdateFragment();
        appUpdateFragment.setListener(updateFutureListener);
        appUpdateFragment.setGetAppUpdateDetailBean(getAppUpdateDetailBean);
        appUpdateFragment.show(getSupportFragmentManager(), "AppUpdateFragment");
    }

    @Override
    public void showLoginButton() {
        // Shows an error dialog with the common error message. Its click handler restarts
        // authServerLogin, so dismissing it leads back to the login page.
        DialogHelper.showCustomMessageDialog(this,
                                             getString(R.string.common_error_message),
                                             new View.OnClickListener() {
                                                 @Override
                                                 public void onClick(View v) {
                                                     authServerLogin();
                                                 }
                                             });
    }

    @Override
    public void enterHomePage(Boolean isAutoLogin) {
        // The XMPP account screen opens only for a non-guest on a manual login with no XMPP
        // account left after pruning. It receives the Jabber id and password, and this activity is
        // not finished. Example: a manual login with zero accounts opens EditAccountActivity; an
        // auto login with zero accounts opens HomeActivity.
        if (!DataManager.getInstance().isGuest() && !isAutoLogin && xmppConnectionService.getAccounts().size() == 0) {
            Intent nxtIntent = new Intent(mContext,
                                          EditAccountActivity.class);
            LoginBean loginBean = new LoginBean();
            loginBean.setJabberId(DataManager.getInstance().getLoggedInUser().JabberId);
            loginBean.setJabberPassword(DataManager.getInstance().getLoggedInUser().JabberPassword);
            nxtIntent.putExtra("logindetails", loginBean);
            startActivity(nxtIntent);
        } else {
            Intent intent = new Intent(this, HomeActivity.class);
            // The push message from the launching intent is forwarded only on auto login; the
            // manual, guest and nickname paths open HomeActivity without it.
            if (isAutoLogin) {
                Intent pushIntent = getIntent();
                if (pushIntent.hasExtra(PushMessageBean.EXTRA)) {
                    intent.putExtra(PushMessageBean.EXTRA,
                                    pushIntent.getSerializableExtra(PushMessageBean.EXTRA));
                }
            }
            startActivity(intent);
            finish();
        }
    }

    @Override
    public void appUpdate() {
        // Example: if no update is needed and a session token is stored, this calls
        // omniLogin(true, null); with no token it calls authServerLogin. A failed check follows
        // the same token test, so it never stops startup.
        DataManager.getInstance().getAppUpdateDetail(
                Config.ISCUSTOMERLOGIN ? RoleType.CUSTOMER : RoleType.THERAPIST,
                Utils.getAppVersion(this),
                OmniHelper.getDeviceToken()
        ).subscribe(new Subscriber<GetAppUpdateDetailBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                if (DataManager.getInstance().getLoggedInUser().getSessionToken() != null) {
                    omniLogin(true, null);
                } else {
                    authServerLogin();
                }
            }

            @Override
            public void onNext(GetAppUpdateDetailBean getAppUpdateDetailBean) {
                if (AppUpdateFragment.isUpdateRequired(SplashLoginActivity.this, getAppUpdateDetailBean)) {
                    showUpdateDialog(getAppUpdateDetailBean,
                                     new AppUpdateFragment.AppUpdateButtonListener() {
                                         @Override
                                         public void updateFutureClicked() {
                                             // Choosing to update later always goes to the login
                                             // page, even when a session token is stored.
                                             authServerLogin();
                                         }
                                     });
                } else {
                    if (DataManager.getInstance().getLoggedInUser().getSessionToken() != null) {
                        omniLogin(true, null);
                    } else {
                        authServerLogin();
                    }
                }
            }
        });
    }

    @Override
    public void omniLogin(Boolean isAutoLogin, String authCode) {
        // authCode is null on the auto-login path from appUpdate and holds the page's code after a
        // manual login. The device log in doOnNext runs before loginSubscriber's onNext.
        DataManager.getInstance().postUserLogin(OmniHelper.getDeviceToken(), authCode)
                   .doOnNext(OmniHelper.postDeviceLogAction(this, OmniHelper.getDeviceToken()))
                   .subscribe(loginSubscriber(isAutoLogin));
    }

    @Override
    public void authServerLogin() {
        // If fetching the login URL fails, the error dialog shows instead of the page. On success
        // the page opens with LOGIN_REQUEST_CODE, and its result returns to onActivityResult.
        DataManager.getInstance().getAuthorizationServerLoginURL()
                   .subscribe(new Subscriber<GetAuthorizationServerLoginURLBean>() {
                       @Override
                       public void onCompleted() {

                       }

                       @Override
                       public void onError(Throwable e) {
                           showLoginButton();
                       }

                       @Override
                       public void onNext(GetAuthorizationServerLoginURLBean getAuthorizationServerLoginURLBean) {
                           NdLoginManager.getInstance()
                                         .openLoginPage(SplashLoginActivity.this, LOGIN_REQUEST_CODE, getAuthorizationServerLoginURLBean.LoginURL);
                       }
                   });
    }

    @Override
    public void guestLogin() {
        // A guest login is handled as a manual one (isAutoLogin false), so no push extra is
        // forwarded.
        DataManager.getInstance().guestLogin()
                   .subscribe(loginSubscriber(false));
    }

    @Override
    public void showVersionTextInDebugMode() {
        // Passes false, so the DEV_VERSION text is not set and the label is made INVISIBLE.
        displayVersionText(false, getString(R.string.DEV_VERSION));
    }

    @Override
    public void showEditUserNameDialog(Context context) {
        // Pre-fills the current nickname. The click handler reads the new name from the clicked
        // view's tag, which must be a String or the cast fails.
        DialogHelper.showEditUserNameDialog(context,
                                            DataManager.getInstance()
                                                       .getLoggedInUser().NickName,
                                            new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    final String nickName = (String) v.getTag();
                                                    callUpdateNickName(nickName);
                                                }
                                            });
    }

    @Override
    public void callUpdateNickName(final String nickName) {
        // The progress dialog is hidden on both success and failure, and both lead to
        // enterHomePage(false), so a failed nickname update still lets the user in.
        DialogHelper.showProcessDialog(SplashLoginActivity.this);
        DataManager.getInstance().updateNickName(nickName)
                   .doOnNext(new Action1<OmniResponseV5>() {
                       @Override
                       public void call(OmniResponseV5 omniResponseV5) {
                           // Runs only on success and before the subscriber's onNext. The stored
                           // user bean gets the new NickName, is saved back, and is made the
                           // current login user.
                           UserLoginBean userLoginBean = DataManager.getInstance()
                                                                    .getSharePreferenceUserBean();
                           userLoginBean.NickName = nickName;
                           DataManager.getInstance()
                                      .saveSharePreferenceUserBean(userLoginBean);
                           DataManager.getInstance().updateLoginUser(userLoginBean);
                       }
                   })
                   .subscribe(new Subscriber<OmniResponseV5>() {
                       @Override
                       public void onCompleted() {

                       }

                       @Override
                       public void onError(Throwable e) {
                           DialogHelper.hideProcessDialog();
                           enterHomePage(false);
                       }

                       @Override
                       public void onNext(OmniResponseV5 responseV5) {
                           DialogHelper.hideProcessDialog();
                           enterHomePage(false);
                       }
                   });
    }
}
