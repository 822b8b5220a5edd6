/*
 * Shows a thank-you message containing two tappable phrases, plus a share button and a gift-detail
 * button. The share button opens the refer-friend screen; the gift-detail button and the first
 * phrase both go through openRedemptionStatusPage, and the second phrase opens the feedback
 * screen. onViewCreated wires the buttons, sets the header, then builds the styled message. Both
 * buttons throttle repeated taps so a fast double tap opens only one screen.
 */
package hk.torrenor.omni.affiliate.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.jakewharton.rxbinding.view.RxView;

import hk.torrenor.common.helper.StringHelper;
import hk.torrenor.omni.customer.R;
import hk.torrenor.omni.feedback.fragment.FeedbackFragment;
import hk.torrenor.omni.general.fragment.BaseFragment;
import hk.torrenor.omni.general.interfaces.FragmentManagerCallback;
import hk.torrenor.omni.home.activity.HomeActivity;

import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

public class AffiliateReceiptFragment extends BaseFragment implements FragmentManagerCallback {

    private Unbinder unbinder;

    @BindView(R.id.thankYouMessageTextView) TextView thankYouMessageTextView;
    @BindView(R.id.giftDetailButton) TextView giftDetailButton;
    @BindView(R.id.shareButton) ImageView shareButton;

    /**
     * Creates the fragment with an empty argument bundle.
     */
    public static AffiliateReceiptFragment newInstance() {

        AffiliateReceiptFragment fragment = new AffiliateReceiptFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.affiliate_receipt_fragment, container, false);
        unbinder = ButterKnife.bind(this, rootView);

        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initButtons();
        updateTitle();

        initThankYouMessage();
    }

    private void initButtons() {
        // Only the first tap in each 500 ms window is handled, for example taps at 0 and 300 ms
        // open one screen.
        RxView.clicks(shareButton)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        replaceFragmentInStack(AffiliateReferFriendFragment.newInstance());
                    }
                });

        RxView.clicks(giftDetailButton)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        openRedemptionStatusPage();
                    }
                });
    }

    /**
     * Each phrase is located inside the full message by text, then underlined and given its own
     * click handler.
     */
    private void initThankYouMessage() {
        String message = getString(R.string.affiliate_receipt_message);
        SpannableString spannableMessage = new SpannableString(message);
        // If a phrase string does not occur in the message, how that is handled is up to
        // StringHelper.
        StringHelper.underlineMessage(spannableMessage, message, getString(R.string.affiliate_receipt_message_underline_1));
        StringHelper.clickableMessage(spannableMessage,
                message,
                getString(R.string.affiliate_receipt_message_underline_1),
                redemptionStatusClickableSpan());
        StringHelper.underlineMessage(spannableMessage, message, getString(R.string.affiliate_receipt_message_underline_2));
        StringHelper.clickableMessage(spannableMessage,
                message,
                getString(R.string.affiliate_receipt_message_underline_2),
                feedbackClickableSpan());
        // Without LinkMovementMethod the TextView would not dispatch taps to the ClickableSpan
        // objects, so the phrases would be underlined but inert.
        thankYouMessageTextView.setMovementMethod(LinkMovementMethod.getInstance());
        thankYouMessageTextView.setText(spannableMessage);
    }

    private ClickableSpan redemptionStatusClickableSpan() {
        return new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                openRedemptionStatusPage();
            }
        };
    }

    private ClickableSpan feedbackClickableSpan() {
        return new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                replaceFragment(new FeedbackFragment());
            }
        };
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }


    //region Fragment Override

    @Override
    public void popFromFragment(String fromFragmentClassName) {
        // Resets the header when a fragment above this one is popped and this screen shows again.
        updateTitle();
    }

    /**
     * The header is only updated when hosted by HomeActivity; otherwise, or when detached, nothing
     * changes.
     */
    private void updateTitle() {
        if (getActivity() instanceof HomeActivity) {
            ((HomeActivity) getActivity()).updateHeader(R.string.menu_affiliate);
        }
    }
    //endregion Fragment Override

    private void openRedemptionStatusPage() {
        // The affiliate home screen is put in place first, and the redemption status screen is
        // then opened on top of it through the stack variant.
        replaceFragment(AffiliateHomeFragment.newInstance());
        replaceFragmentInStack(AffiliateRedemptionStatusFragment.newInstance());
    }
}
