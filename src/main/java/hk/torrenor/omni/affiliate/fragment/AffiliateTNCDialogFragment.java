/*
 * Shows terms-and-conditions text as HTML in a WebView, behind a tick box that must be selected
 * before confirm is usable. The message and a Parcelable callback arrive in the arguments and are
 * also written to saved state. onViewCreated reads them, sets up the WebView, and loads the HTML
 * from a 200 ms timer on the main thread. It then disables confirm and wires the buttons. The back
 * key is ignored, and the close and confirm buttons only report to the callback, which decides
 * what happens to the dialog.
 */
package hk.torrenor.omni.affiliate.fragment;

import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.jakewharton.rxbinding.view.RxView;

import hk.torrenor.common.helper.StringHelper;
import hk.torrenor.omni.customer.R;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class AffiliateTNCDialogFragment extends DialogFragment {

    private static final String ARGS_MESSAGE = "ARGS_MESSAGE";
    /**
     * The callback travels in the Bundle, which is why TncCallback must be Parcelable.
     */
    private static final String ARGS_CALLBACK = "ARGS_CALLBACK";

    @BindView(R.id.tncWebView)
    WebView tncWebView;
    @BindView(R.id.textViewContainer)
    ScrollView textViewContainer;
    @BindView(R.id.dialogCloseButton)
    TextView dialogCloseButton;
    @BindView(R.id.dialogConfirmButton)
    TextView dialogConfirmButton;
    @BindView(R.id.tickBox)
    ImageView tickBox;

    private Unbinder unbinder;
    /**
     * Kept so the pending timer can be cancelled in onDestroyView before it loads into a view that
     * is gone.
     */
    private Subscription loadSubscription;
    String message;
    TncCallback callback;

    /**
     * The text and callback go only into arguments, not fields; onViewCreated copies them into the
     * fields.
     */
    public static AffiliateTNCDialogFragment newInstance(String tnc, TncCallback callback) {
        AffiliateTNCDialogFragment fragment = new AffiliateTNCDialogFragment();

        Bundle args = new Bundle();
        args.putString(ARGS_MESSAGE, tnc);
        args.putParcelable(ARGS_CALLBACK, callback);
        fragment.setArguments(args);

        return fragment;
    }

    public AffiliateTNCDialogFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A translucent, title-less full-screen theme is used for the dialog window.
        setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme_Translucent_NoTitleBar);
        if (getArguments() != null) {
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.affiliate_tnc_dialog, container, false);
        unbinder = ButterKnife.bind(this, view);


        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Saved state takes the place of arguments when both exist. Either being present lets the
        // fields load, and the values themselves are read from the arguments bundle.
        Bundle bundle = null;
        if (getArguments() != null) bundle = getArguments();
        if (savedInstanceState != null) bundle = savedInstanceState;

        if (bundle != null) {
            message = getArguments().getString(ARGS_MESSAGE, null);
            callback = getArguments().getParcelable(ARGS_CALLBACK);
        }

        // Update TNC
        tncWebView.getSettings().setLoadWithOverviewMode(true);
        tncWebView.getSettings().setUseWideViewPort(true);
        tncWebView.getSettings().setJavaScriptEnabled(true);
        // The WebView is painted with the app's body background colour so the area matches the
        // dialog.
        tncWebView.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.bodyBackgroundColor));
        // The timer fires on a background scheduler, so observeOn moves the load to the main
        // thread, where WebView calls belong.
        loadSubscription = Observable.timer(200, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        // The message is inserted raw into the body. A null message becomes the
                        // text "null" through string concatenation.
                        String htmlData = "<!DOCTYPE html>\n" +
                                "<html>\n" +
                                "<style type=\"text/css\">" +
                                "body{color: #978066;}" +
                                "</style>" +
                                StringHelper.getFitSizeHtmlHead() +
                                "<body>" + message + "</body>\n" +
                                "</html>";
                        // The page is loaded with a base URL so a hash sign is kept as page text.
                        tncWebView.loadDataWithBaseURL(null, htmlData, "text/html", "UTF-8", null);
                    }
                });


        // Confirm starts disabled, so the tick box has to be selected before the confirm callback
        // can fire.
        disableConfirmButton();
        initButtons();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancelling first stops a late timer from loading into the unbound WebView.
        if (loadSubscription != null) loadSubscription.unsubscribe();
        unbinder.unbind();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // An empty onBackPressed makes the back key do nothing, so the dialog is left only through
        // the callback's button handlers.
        return new Dialog(getActivity(), getTheme()) {
            @Override
            public void onBackPressed() {
            }
        };
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The callback and message are written under the same keys as the arguments.
        outState.putParcelable(ARGS_CALLBACK, callback);
        outState.putString(ARGS_MESSAGE, message);
    }

    private void enableConfirmButton() {
        dialogConfirmButton.setEnabled(true);
        // Full alpha with enabled, and half alpha with disabled below, gives the visual cue for
        // the tick state.
        dialogConfirmButton.setAlpha(1.0f);
    }

    private void disableConfirmButton() {
        dialogConfirmButton.setEnabled(false);
        dialogConfirmButton.setAlpha(0.5f);
    }

    private void initButtons() {
        // Checkbox
        RxView.clicks(tickBox)
                .throttleFirst(200, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // The ImageView's selected state is the tick itself, and it drives whether
                        // confirm is enabled.
                        tickBox.setSelected(!tickBox.isSelected());

                        if (tickBox.isSelected()) {
                            enableConfirmButton();
                        } else {
                            disableConfirmButton();
                        }
                    }
                });

        // Confirm
        RxView.clicks(dialogConfirmButton)
                .throttleFirst(200, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // The tick state is passed along even though confirm is disabled while
                        // unticked. Nothing happens without a callback.
                        if (callback != null) callback.confirmButtonClicked(AffiliateTNCDialogFragment.this, tickBox.isSelected());
                    }
                });

        // Cancel
        RxView.clicks(dialogCloseButton)
                .throttleFirst(200, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // The close button only reports to the callback; the fragment does not
                        // dismiss itself.
                        if (callback != null) callback.backButtonClicked(AffiliateTNCDialogFragment.this);
                    }
                });
    }

    /**
     * Extends Parcelable so an implementation can be stored in the arguments and saved-state
     * bundles.
     */
    public interface TncCallback extends Parcelable {
        void backButtonClicked(DialogFragment fragment);
        void confirmButtonClicked(DialogFragment fragment, Boolean isTicked);
    }
}
