/*
 * Connects LoginActivity's view fields and handler methods to the views under a given root. The
 * constructor finds each required view by id, casts it into the target's field and attaches
 * listeners that forward to the target's methods. Each view that gets a listener is also kept in
 * this class's own fields so unbind can detach it later. unbind undoes all of this, and a second
 * call throws because the target reference has been cleared.
 */
package hk.torrenor.omni.login.activity;

import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import hk.torrenor.omni.customer.R;

/**
 * Login Activity Binder.
 */
public class LoginActivity_ViewBinding<T extends LoginActivity> implements Unbinder {

    /**
     * Non-null from construction until unbind; null means the bindings are already cleared.
     */
    protected T target;

    private View passwordEditTextView;
    private View loginShowPasswordTextView;
    private View forgotpassView;
    private View loginbtn2View;
    private View loginbtn1View;

    public LoginActivity_ViewBinding(final T target, View source) {
        this.target = target;
        target.loginimg = Utils.findRequiredViewAsType(source, R.id.loginimg, "field 'loginimg'", ImageView.class);
        target.email_ed = Utils.findRequiredViewAsType(source, R.id.email_ed, "field 'email_ed'", EditText.class);

        // bind passwordEditText
        View view = Utils.findRequiredView(source, R.id.pass_ed, "field 'passwordEditText' and method 'passwordFieldEdit'");
        target.passwordEditText = Utils.castView(view, R.id.pass_ed, "field 'passwordEditText'", EditText.class);
        this.passwordEditTextView = view;
        ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView p0, int p1, KeyEvent p2) {
                // The return value is passed back unchanged, so passwordFieldEdit's false lets the
                // system go on handling the action.
                return target.passwordFieldEdit(p0, p1, p2);
            }
        });

        // bind loginShowPasswordText
        view = Utils.findRequiredView(source, R.id.loginShowPasswordText, "field 'loginShowPasswordText' and method 'showPasswordButtonClicked'");
        target.loginShowPasswordText = Utils.castView(view, R.id.loginShowPasswordText, "field 'loginShowPasswordText'", TextView.class);
        this.loginShowPasswordTextView = view;
        // The debouncing listener drops repeated taps that come in too quickly, so the toggle does
        // not run twice from one quick double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showPasswordButtonClicked();
            }
        });

        target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", RelativeLayout.class);
        target.rel = Utils.findRequiredViewAsType(source, R.id.rel, "field 'rel'", RelativeLayout.class);

        // bind forgotpass
        view = Utils.findRequiredView(source, R.id.forgotpass, "field 'forgotpass' and method 'forgotPasswordClicked'");
        target.forgotpass = Utils.castView(view, R.id.forgotpass, "field 'forgotpass'", TextView.class);
        this.forgotpassView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.forgotPasswordClicked();
            }
        });

        target.email_rel = Utils.findRequiredViewAsType(source, R.id.email_rel, "field 'email_rel'", RelativeLayout.class);

        // bind loginbtn2
        view = Utils.findRequiredView(source, R.id.loginbtn2, "field 'loginbtn2' and method 'doGuestLogin'");
        target.loginbtn2 = Utils.castView(view, R.id.loginbtn2, "field 'loginbtn2'", Button.class);
        this.loginbtn2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.doGuestLogin();
            }
        });

        // bind loginbtn1
        view = Utils.findRequiredView(source, R.id.loginbtn1, "method 'userLoginButtonClicked'");
        this.loginbtn1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.userLoginButtonClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Copied to a local so the null check and all the clearing below act on the same
        // reference.
        T target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");

        target.loginimg = null;
        target.email_ed = null;
        target.passwordEditText = null;
        target.loginShowPasswordText = null;
        target.layout = null;
        target.rel = null;
        target.forgotpass = null;
        target.email_rel = null;
        target.loginbtn2 = null;
        ((TextView) passwordEditTextView).setOnEditorActionListener(null);
        this.passwordEditTextView = null;
        this.loginShowPasswordTextView.setOnClickListener(null);
        this.loginShowPasswordTextView = null;
        this.forgotpassView.setOnClickListener(null);
        this.forgotpassView = null;
        this.loginbtn2View.setOnClickListener(null);
        this.loginbtn2View = null;
        this.loginbtn1View.setOnClickListener(null);
        this.loginbtn1View = null;
        this.target = null;
    }
}
