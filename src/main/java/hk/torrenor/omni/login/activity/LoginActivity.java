/*
 * Runs the sign-in screen. A member or staff login is checked locally, then sent through
 * DataManager with a role picked by Config.ISCUSTOMERLOGIN and the device token. On success the
 * result is turned into a LoginBean and kept in the bean field. The user is then either asked for
 * a nickname, which is saved remotely and into the stored user bean before going on, or sent to
 * openMyAccount. That method removes XMPP accounts of other users and opens either account setup
 * or the home screen. A guest path skips all of this and goes straight home. ButterKnife wires the
 * views and click handlers in onCreate, so the view fields are null before that.
 */
package hk.torrenor.omni.login.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.InputType;
import android.util.Log;
import android.util.Patterns;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnEditorAction;

import com.orhanobut.logger.Logger;

import eu.pelnemex.conversations.entities.Account;
import eu.pelnemex.conversations.ui.EditAccountActivity;

import hk.torrenor.common.helper.DialogHelper;
import hk.torrenor.common.helper.OmniHelper;
import hk.torrenor.data.model.LoginBean;
import hk.torrenor.data.model.convertor.ModelConvertor;
import hk.torrenor.data.networking.CheckNetworkState;
import hk.torrenor.omni.customer.R;
import hk.torrenor.omni.general.Config;
import hk.torrenor.omni.general.activity.OmniBaseXmppActivity;
import hk.torrenor.omni.home.activity.HomeActivity;
import hk.torrenor.omni.utils.Commons;
import hk.torrenor.omni.utils.Utils;

import omni.neo.hk.datamanager.DataManager;
import omni.neo.hk.omniapiservice.v4.exception.OmniNotSignedConsentFormException;
import omni.neo.hk.omniapiservice.v4.model.external.UserLoginBean;
import omni.neo.hk.omniapiservice.v4.omniEnum.RoleType;
import omni.neo.hk.omniapiservice.v4.response.OmniResponseV5;

import rx.Subscriber;
import rx.functions.Action1;

/**
 * Uses xmppConnectionService from the base activity in openMyAccount, and onBackendConnected is
 * left empty so nothing runs when that connection comes up.
 */
public class LoginActivity extends OmniBaseXmppActivity {

    @BindView(R.id.loginimg)
    ImageView loginimg;
    @BindView(R.id.email_ed)
    protected EditText email_ed;
    @BindView(R.id.pass_ed)
    protected EditText passwordEditText;
    @BindView(R.id.loginShowPasswordText)
    protected TextView loginShowPasswordText;
    @BindView(R.id.layout)
    RelativeLayout layout;

    @BindView(R.id.rel)
    RelativeLayout rel;
    @BindView(R.id.forgotpass)
    TextView forgotpass;
    @BindView(R.id.email_rel)
    RelativeLayout email_rel;
    @BindView(R.id.loginbtn2)
    Button loginbtn2;


    /**
     * Set to this in onCreate and used inside the async callbacks and dialogs, so it must be
     * assigned before any click handler can fire.
     */
    private Context mContext;
    /**
     * Holds the last successful login result; doUpdateNickName hands it to openMyAccount later, so
     * it must already be set by the onNext of doLogin.
     */
    private LoginBean bean = null;
    /**
     * HTML anchor markup that String.format inserts into the login_text_new message of every
     * login-failure dialog.
     */
    String url = "<a href='http://www.beauty-shop.example'>www.beauty-shop.example</a>";

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every visit to the screen, including a return from another activity, not only on
        // first creation.
        stopAllServices();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        setContentView(R.layout.login);
        // Must follow setContentView because the bindings look up views in the inflated layout,
        // and the next line already uses layout.
        ButterKnife.bind(this);
        layout.startAnimation(inFromRightAnimation());
        googleAnalytics();
        // Clears stored cookies before any login request from this screen can start.
        OmniHelper.ClearCookies(this);
    }

    @OnClick(R.id.loginShowPasswordText)
    protected void showPasswordButtonClicked() {
        // 129 is TYPE_CLASS_TEXT (1) OR TYPE_TEXT_VARIATION_PASSWORD (128), the same value the
        // else branch sets, so each tap switches between the masked and visible states.
        if (passwordEditText.getInputType() == 129) {
            Commons.addDataLog(this, "", "", "", 2, "App", "Display Password", "", "", "", "", "");

            Commons.trackGoogleAnalytics(this, "Application", "Click_Display_Password", "", 0);
            loginShowPasswordText.setText(getString(R.string.passwordHideText));
            passwordEditText.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        } else {

            Commons.trackGoogleAnalytics(this, "Application", "Click_Display_Password", "", 0);
            Commons.addDataLog(this, "", "", "", 2, "App", "Hide Password", "", "", "", "", "");
            loginShowPasswordText.setText(getString(R.string.passwordText));
            passwordEditText.setInputType(InputType.TYPE_CLASS_TEXT
                    | InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }
        // Puts the caret back at the end of the text after the input type changes.
        passwordEditText.setSelection(passwordEditText.length());
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onBackendConnected() {

    }

    /**
     * Perform User Login
     *
     * @param emailId User email
     * @param pwd     User password
     */
    private void doLogin(String emailId, String pwd) {
        // Checks run in order: empty email, then email format only when the isCheckValidEmail
        // resource is true, then empty password. The first failure shows its toast and sends no
        // request. Trimming makes whitespace-only input count as empty, for example "  " has
        // length 0.
        if (emailId.trim().length() <= 0) {
            Toast.makeText(this, getString(R.string.please_input_user_login_email), Toast.LENGTH_SHORT).show();
        } else if (getResources().getBoolean(R.bool.isCheckValidEmail) && !isValidEmail(emailId.trim())) {
            Toast.makeText(this, getString(R.string.please_input_correct_email), Toast.LENGTH_SHORT).show();
        } else if (pwd.trim().length() <= 0) {
            Toast.makeText(this, getString(R.string.please_input_password), Toast.LENGTH_SHORT).show();
        } else {
            String deviceToken = OmniHelper.getDeviceToken();
            // With an empty token the toast depends on connectivity, but the method does not
            // return here, so the login below still runs with the empty token.
            if (deviceToken.isEmpty()){
                if (CheckNetworkState.isOnline(mContext)) {
                    Toast.makeText(mContext, "GCM is not registered, Please try again.", Toast.LENGTH_SHORT).show();
                } else {
                    Commons.showToast(mContext, mContext.getString(R.string.text_network_error));
                }
            }

            DialogHelper.showProcessDialog(this);
            // The role is CUSTOMER when Config.ISCUSTOMERLOGIN is true and THERAPIST otherwise.
            // doOnNext posts the device log with the token before the subscriber's onNext sees the
            // result.
            DataManager.getInstance().userLogin(emailId, pwd, Config.ISCUSTOMERLOGIN ? RoleType.CUSTOMER : RoleType.THERAPIST, deviceToken)
                    .doOnNext(OmniHelper.postDeviceLogAction(this, deviceToken))
                    .subscribe(new Subscriber<UserLoginBean>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Every error ends with the same failure dialog; an
                            // OmniNotSignedConsentFormException only adds an extra analytics event
                            // first.
                            Logger.e(e, "OmniApp");
                            DialogHelper.hideProcessDialog();
                            if (e instanceof OmniNotSignedConsentFormException) {
                                googleAnalytics();
                            }
                            Commons.showDialogSorryMsg1(
                                    mContext,
                                    String.format(getString(R.string.login_text_new), url).trim(),
                                    getString(R.string.new_txt_login_error_login_unsuccessful_title));

                        }

                        @Override
                        public void onNext(UserLoginBean userLoginBean) {
                            DialogHelper.hideProcessDialog();
                            // Stored in the field rather than a local because the nickname path
                            // reaches openMyAccount later, from doUpdateNickName.
                            bean = ModelConvertor.getLoginBean(userLoginBean);
                            if (Config.ISCUSTOMERLOGIN) {
                                Commons.loginAnalitics(mContext, "Member");
                                // A customer login counts only if a B2B member code is present;
                                // otherwise the customer failure dialog is shown.
                                if (bean.getB2b_member_code() != null) {
                                    Log.v("TAG", "b2b no" + bean.getB2b_member_code());// on every login check the nickname; if none is set, ask the user for one
                                    // Only the exact string "true" skips the prompt; any other
                                    // value, such as "false", opens the nickname dialog prefilled
                                    // with the current nickname.
                                    if (!bean.getIsnickName().equals("true")) {
                                        showDialogUser(bean.getNickname());
                                    } else {
                                        openMyAccount(bean);
                                    }
                                } else {
                                    Commons.showDialogSorryMsg1(
                                            mContext,
                                            String.format(getString(R.string.login_text_new), url).trim(),
                                            getString(R.string.new_txt_login_error_login_unsuccessful_title));
                                }
                            } else {
                                Commons.loginAnalitics(mContext, "Therapist");
                                // For staff, the employee number plays the role the member code
                                // plays for customers, and a missing one gets a therapist-specific
                                // dialog title.
                                if (bean.getStaff_empl_no() != null) {
                                    if (!bean.getIsnickName().equals("true")) {
                                        showDialogUser(bean.getNickname());
                                    } else {
                                        openMyAccount(bean);
                                    }
                                } else {
                                    Commons.showDialogSorryMsg1(
                                            mContext,
                                            String.format(getString(R.string.login_text_new), url).trim(),
                                            getString(R.string.txt_login_error_login_unsuccessful_title_theripist));
                                }
                            }
                        }
                    });
            // Recorded on every attempt that passes validation, whatever the login outcome.
            Commons.addDataLog(this, "Home", "", "Home", 2, "Application", "", "Member Login", emailId, "", "", "");
        }
    }

    @OnEditorAction(R.id.pass_ed)
    protected boolean passwordFieldEdit(
            TextView v, int actionId, KeyEvent event) {
        // always returns false, allowing the system to handle the action (e.g. typically closing the input method)
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            // Both values are trimmed before doLogin, the same way userLoginButtonClicked prepares
            // them.
            String username = email_ed.getText()
                    .toString().trim();
            String password = passwordEditText.getText()
                    .toString().trim();

            InputMethodManager inputMethodManager = (InputMethodManager)
                    mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
            // Hides the keyboard before the progress dialog and any toast appear.
            inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
            doLogin(username, password);
        }
        return false;
    }

    public boolean isValidEmail(CharSequence target) {
        if (target == null)
            return false;
        else
            return Patterns.EMAIL_ADDRESS.matcher(target).matches();
    }

    @OnClick(R.id.forgotpass)
    protected void forgotPasswordClicked() {
        Commons.addDataLog(this, "Login", "", "Login", 2, "App", "", "Forgot password", "", "", "", "");
        // Builds a borderless dialog with a transparent background; its submit button only
        // dismisses it and sends nothing.
        final Dialog dialog = new Dialog(LoginActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(
                android.graphics.Color.TRANSPARENT));
        dialog.setContentView(R.layout.user_inputdialog3);
        TextView view = (TextView) dialog.findViewById(R.id.user);
        Button submit = (Button) dialog.findViewById(R.id.submit);
        submit.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        if ("hk".equalsIgnoreCase("hk")) {
            TextView view1 = (TextView) dialog.findViewById(R.id.usertxted);
            View resetPasswordButton = dialog.findViewById(R.id.resetPasswordButton);
            resetPasswordButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the reset_password_link resource URL in whatever app handles
                    // ACTION_VIEW, outside this activity.
                    Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.reset_password_link)));
                    startActivity(i);
                }
            });
        } else {
            View underLine = dialog.findViewById(R.id.vline);
            underLine.setVisibility(View.GONE);
        }
        dialog.show();
    }

    /**
     * User Login Button
     */
    @OnClick(R.id.loginbtn1)
    protected void userLoginButtonClicked(View v) {
        // Same steps as the keyboard Done path, plus an analytics event and a data log entry with
        // the entered username.
        String username = email_ed.getText()
                .toString().trim();
        String password = passwordEditText.getText()
                .toString().trim();
        InputMethodManager inputMethodManager = (InputMethodManager)
                mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
        Commons.trackGoogleAnalytics(mContext, "Application", "Login", null, 0);
        Commons.addDataLog(this, "Login", "", "Login", 2, "Application", "", "Member Login", username, "", "", "");
        doLogin(username, password);
    }

    @OnClick(R.id.loginbtn2)
    protected void doGuestLogin() {
        DialogHelper.showProcessDialog(this);
        // Guest login sends no credentials or device token. On error the exception message is
        // shown as a toast; on success it skips the nickname and XMPP steps.
        DataManager.getInstance().guestLogin().subscribe(new Subscriber<UserLoginBean>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                DialogHelper.hideProcessDialog();
                Commons.showToast(mContext, e.getMessage());
            }

            @Override
            public void onNext(UserLoginBean userLoginBean) {
                DialogHelper.hideProcessDialog();
                Commons.loginAnalitics(mContext, "Guest");
                //Guest login to Home page directly
                Intent intent = new Intent(mContext, HomeActivity.class);
                startActivity(intent);
                // Finishing removes the login screen, so Back from home does not return here.
                finish();

            }
        });
        Commons.addDataLog(this, "Login", "", "Login", 2, "Application", "", "Guest Login", "", "", "", "");
    }

    private void doUpdateNickName(final String nickName) {
        DialogHelper.showProcessDialog(this);
        // doOnNext writes the new nickname into the stored user bean and the login user record
        // before the subscriber runs, so both are updated by the time openMyAccount is called.
        DataManager.getInstance().updateNickName(nickName).doOnNext(new Action1<OmniResponseV5>() {
            @Override
            public void call(OmniResponseV5 omniResponseV5) {
                UserLoginBean userLoginBean = DataManager.getInstance().getSharePreferenceUserBean();
                userLoginBean.NickName = nickName;
                DataManager.getInstance().saveSharePreferenceUserBean(userLoginBean);
                DataManager.getInstance().updateLoginUser(userLoginBean);
            }
        }).subscribe(new Subscriber<OmniResponseV5>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                DialogHelper.hideProcessDialog();
                Commons.showToast(mContext, e.getMessage());
            }

            @Override
            public void onNext(OmniResponseV5 responseV5) {
                DialogHelper.hideProcessDialog();
                openMyAccount(bean);
            }
        });
    }

    void showDialogUser(final String nickName) {
        final Dialog dialog = new Dialog(mContext);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(
                android.graphics.Color.TRANSPARENT));
        dialog.setContentView(R.layout.user_inputdialog1);
        Button submit = (Button) dialog.findViewById(R.id.submit);
        final EditText userNameEt = (EditText) dialog.findViewById(R.id.usertexted);
        // The field is prefilled only with a non-empty nickname, leaving the layout's empty field
        // otherwise.
        if (!nickName.isEmpty()) {
            userNameEt.setText(nickName);
        }
        submit.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                String uName = userNameEt.getText().toString();
                // Empty input shows a toast and keeps the dialog open. The text is not trimmed, so
                // a name of only spaces is accepted and sent.
                if (uName.length() <= 0) {
                    Commons.showToast(mContext, getString(R.string.txt_username_val_msg));
                } else {
                    dialog.dismiss();
                    doUpdateNickName(uName);
                }
            }
        });
        dialog.show();
    }

    private void googleAnalytics() {
        Commons.trackGoogleAnalytics(mContext, "Application", "Login", null, 0);
    }

    protected void openMyAccount(LoginBean bean) {
        //if account exist and is same as current one then do nothing
        //if account exist and its not same as current one then delete it first and allow user to add new account
        for (Account account : xmppConnectionService.getAccounts()) {
            if (!account.getUsername().equalsIgnoreCase(bean.getJabberId())) {
                xmppConnectionService.deleteAccount(account);
            }
        }

        Log.e("--x--", "" + xmppConnectionService.getAccounts().size());
        // With no account left, account setup opens with the bean as the "logindetails" extra and
        // the login screen stays on the back stack. Otherwise home opens and this activity
        // finishes.
        if (xmppConnectionService.getAccounts().size() == 0) {
            Intent nxtIntent = new Intent(mContext, EditAccountActivity.class);
            nxtIntent.putExtra("logindetails", bean);
            startActivity(nxtIntent);
        } else {
            Logger.d("Manual Login");
            Intent nxtIntent = new Intent(mContext, HomeActivity.class);
            startActivity(nxtIntent);
            finish();
        }
    }


    private Animation inFromRightAnimation() {

        // Slides from one full parent width to the right (+1.0) to its final position, with no
        // vertical movement.
        Animation inFromRight = new TranslateAnimation(
                Animation.RELATIVE_TO_PARENT, +1.0f, Animation.RELATIVE_TO_PARENT,
                0.0f, Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, 0.0f);
        // Lasts 800 ms and speeds up as it goes, because of the accelerate interpolator.
        inFromRight.setDuration(800);
        inFromRight.setInterpolator(new AccelerateInterpolator());
        return inFromRight;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean ret= true;
        // Back sends the whole task to the background instead of finishing this screen, and true
        // consumes the key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            LoginActivity.this.moveTaskToBack(true);
        } else
            ret = super.onKeyDown(keyCode, event);
        return ret;
    }

    private void stopAllServices() {
        // Despite the method name, only notifications are reset here.
        Utils.resetNotifications(getApplicationContext());
    }
}
