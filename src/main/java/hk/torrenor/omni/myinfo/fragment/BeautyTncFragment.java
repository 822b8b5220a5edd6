/*
 * Screen where the user accepts the beauty terms with an SMS verification code. When the view is
 * created it restores the Serializable callback from its arguments and makes the content
 * transparent. It then sets up the underlined texts and throttled click streams, and asks the
 * presenter to send the SMS. The presenter drives the view through the contract: it sets the
 * masked phone number and the terms text, toggles loading, and reads the code and checkbox state.
 * On success the fragment notifies the callback and pops itself.
 */
package hk.torrenor.omni.myinfo.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.jakewharton.rxbinding.view.RxView;

import hk.torrenor.common.helper.AnimationHelper;
import hk.torrenor.common.helper.CheckingUtils;
import hk.torrenor.common.helper.DialogHelper;
import hk.torrenor.common.helper.StringHelper;
import hk.torrenor.omni.customer.R;
import hk.torrenor.omni.general.fragment.BaseFragment;
import hk.torrenor.omni.general.view.OmniButton;
import hk.torrenor.omni.myinfo.contract.BeautyTncContract;
import hk.torrenor.omni.myinfo.presenter.BeautyTncPresenter;

import java.io.Serializable;
import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

public class BeautyTncFragment extends BaseFragment<BeautyTncContract.View, BeautyTncContract.Presenter> implements BeautyTncContract.View {
    /**
     * Bundle key under which newInstance stores the callback and onViewCreated reads it back.
     */
    private static final String ARGS_BEAUTY_TNC = "ARGS_BEAUTY_TNC";

    @BindView(R.id.telephoneTextView)
    TextView telephoneTextView;

    @BindView(R.id.resendButton)
    RelativeLayout resendButton;

    @BindView(R.id.tncCheckBox)
    ImageView tncCheckBox;

    @BindView(R.id.tncMessageTextView)
    TextView tncMessageTextView;

    @BindView(R.id.postButton)
    OmniButton postButton;

    @BindView(R.id.verifyEditText)
    EditText verifyEditText;

    @BindView(R.id.resendTextView)
    TextView resendTextView;

    /**
     * Set in onCreateView and used in onDestroyView to release the bound views.
     */
    Unbinder unbinder;
    /**
     * Stays null when the fragment has no arguments; postAcceptTncSuccess checks for that.
     */
    BeautyTncCallback callback;
    /**
     * Terms text handed over through setTncMessage and passed to the terms dialog; null until
     * then.
     */
    private String tncMessage = null;

    public BeautyTncFragment() {
    }

    /**
     * The callback goes into the arguments Bundle as a Serializable, so it comes back with the
     * arguments when the fragment is re-created.
     */
    public static BeautyTncFragment newInstance(BeautyTncCallback callback) {

        BeautyTncFragment fragment = new BeautyTncFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARGS_BEAUTY_TNC, callback);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected BeautyTncContract.Presenter createPresenter() {
        return new BeautyTncPresenter(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.beauty_tnc_fragment, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Without arguments the callback stays null and acceptance only pops the screen.
        if (getArguments() != null) {
            Serializable serializable = getArguments().getSerializable(ARGS_BEAUTY_TNC);
            callback = (BeautyTncCallback) serializable;
        }

        // Order matters: the content goes transparent, the texts and listeners are set, and only
        // then does the SMS request start, so presenter callbacks find the views already bound.
        clearContent();
        initViews();
        initButtons();
        getPresenter().callSendSmsApi();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields so they no longer point at the destroyed view.
        unbinder.unbind();
    }

    private void initViews() {
        SpannableString resendMessage = new SpannableString(getString(R.string.beautyTNCResendText));
        StringHelper.underlineMessage(resendMessage);
        resendTextView.setText(resendMessage);

        String underlineMessage = getString(R.string.beautyTNCMessage);
        SpannableString s = new SpannableString(underlineMessage);
        // Passes the full message together with a separate resource string as the part to
        // underline.
        StringHelper.underlineMessage(s, underlineMessage, getString(R.string.beautyTNCMessage_underline));
        tncMessageTextView.setText(s);
    }

    private void initButtons() {
        // Each click stream uses throttleFirst, so clicks within the window after a handled click
        // are dropped (500 ms here, 200 ms for the checkbox); a quick double tap on resend sends
        // one request.
        RxView.clicks(resendButton)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        getPresenter().callResendSmsApi();
                    }
                });

        RxView.clicks(postButton)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        getPresenter().postAcceptTncApi();
                    }
                });

        RxView.clicks(tncMessageTextView)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // Opens the dialog with whatever tncMessage holds at that moment, which is
                        // null if setTncMessage has not run yet.
                        openTncDetailPage();
                    }
                });

        RxView.clicks(tncCheckBox)
                .throttleFirst(200, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // The ImageView's selected state is the only storage for the checkbox;
                        // getIsAcceptedTnc reads it back.
                        tncCheckBox.setSelected(!tncCheckBox.isSelected());
                    }
                });
    }

    @Override
    public void setTelNumber(String telNumber) {
        // Shows only the last four characters. For example, "12345678" passes "5678" into the
        // format. A value CheckingUtils.isEmpty treats as empty, or one of four characters or
        // fewer, clears the text instead.
        if (!CheckingUtils.isEmpty(telNumber)) {
            if (telNumber.length() > 4) {
                telephoneTextView.setText(String.format(getString(R.string.beautyTNCTelFormat), telNumber.substring(telNumber.length() - 4)));
            } else {
                telephoneTextView.setText("");
            }
        } else {
            telephoneTextView.setText("");
        }
    }

    @Override
    public String getVerifyCode() {
        // Returns the raw EditText content, not trimmed.
        return verifyEditText.getText().toString();
    }

    @Override
    public Boolean getIsAcceptedTnc() {
        return tncCheckBox.isSelected();
    }

    @Override
    public void openTncDetailPage() {
        // Shown on the activity's FragmentManager, not a child manager, with no tag.
        BeautyTNCDialogFragment.newInstance(tncMessage).show(getActivity().getFragmentManager(), null);
    }

    @Override
    public void showLoadingDialog() {
        DialogHelper.showProcessDialog(getActivity());
    }

    @Override
    public void hideLoadingDialog() {
        DialogHelper.hideProcessDialog();
    }

    @Override
    public void clearContent() {
        AnimationHelper.transparent(getView());
    }

    @Override
    public void fadeInContent() {
        AnimationHelper.fadeIn(getView());
    }

    @Override
    public void postAcceptTncSuccess() {
        // The callback runs first and the pop second, so the caller learns of the acceptance
        // before this screen leaves the back stack.
        if (callback != null) {
            callback.acceptedTnc();
        }
        popBackFragment();
    }

    @Override
    public void setTncMessage(String message) {
        tncMessage = message;
    }

    @Override
    public void showErrorMessage(String message) {
        DialogHelper.showCustomMessageDialog(getActivity(), message);
    }

    @Override
    public Boolean isShowLiveChat() {
        return true;
    }

    /**
     * Serializable so that newInstance can store it in the arguments Bundle.
     */
    public interface BeautyTncCallback extends Serializable {
        void acceptedTnc();
    }
}
