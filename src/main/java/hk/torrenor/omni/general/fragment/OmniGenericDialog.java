/*
 * Shows a message in a caller-chosen layout with up to three buttons. newInstance stores the
 * message and layout id in the arguments bundle and keeps the response callback in a field.
 * onCreate reads the arguments back, onCreateView inflates the layout and binds whichever views it
 * contains, and onViewCreated sets the text and wires each present button. A click goes to the
 * matching callback method, or dismisses the dialog when no callback is set.
 */
package hk.torrenor.omni.general.fragment;

import android.app.DialogFragment;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jakewharton.rxbinding.view.RxView;

import hk.torrenor.omni.customer.R;

import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

public class OmniGenericDialog extends DialogFragment {

    /**
     * All four views are optional so one class can serve layouts lacking any of them; a missing
     * one stays null and is skipped in onViewCreated.
     */
    @Nullable
    @BindView(R.id.positiveButton) View positiveButton;
    @Nullable
    @BindView(R.id.negativeButton) View negativeButton;
    @Nullable
    @BindView(R.id.extraButton) View extraButton;
    @Nullable
    @BindView(R.id.dialogMessage) TextView dialogMessageTextView;

    private static final String ARG_MESSAGE = "message";
    private static final String ARG_LAYOUT = "layout";

    private String dialogMessage;
    private int dialogLayout;

    /**
     * Held only in a field, not in the arguments, so a dialog recreated by the framework has null
     * here and its buttons fall back to dismiss.
     */
    private GenericDialogResponse dialogResponse;

    /**
     * Message and layout id go into the arguments bundle so they are read again after recreation;
     * response may be null.
     */
    public static OmniGenericDialog newInstance(String message, int layoutResId, GenericDialogResponse response){
        OmniGenericDialog fragment = new OmniGenericDialog();
        fragment.dialogResponse = response;
        Bundle args = new Bundle();
        args.putString(ARG_MESSAGE, message);
        args.putInt(ARG_LAYOUT, layoutResId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme_Translucent_NoTitleBar);
        if (getArguments() != null) {
            dialogMessage = getArguments().getString(ARG_MESSAGE);
            // onCreateView inflates dialogLayout, so it relies on these arguments; without them
            // dialogLayout stays 0, which is not a layout id.
            dialogLayout = getArguments().getInt(ARG_LAYOUT);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent; ButterKnife.bind then fills the optional fields, leaving null
        // for ids the chosen layout lacks.
        View rootView = inflater.inflate(dialogLayout, null, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (dialogMessageTextView != null)
            dialogMessageTextView.setText(dialogMessage);

        // throttleFirst passes the first click and drops further clicks for 500 ms: taps at 0, 200
        // and 600 ms deliver those at 0 and 600.
        if (positiveButton != null)
            RxView.clicks(positiveButton).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
                @Override
                public void call(Void aVoid) {
                    // With a callback, closing the dialog is left to the callback; without one the
                    // click only dismisses.
                    if(dialogResponse != null) {
                        dialogResponse.positiveButtonClicked(OmniGenericDialog.this);
                    } else {
                        dismiss();
                    }
                }
            });

        if (negativeButton != null)
            RxView.clicks(negativeButton).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
                @Override
                public void call(Void aVoid) {
                    if(dialogResponse != null) {
                        dialogResponse.negativeButtonClicked(OmniGenericDialog.this);
                    } else {
                        dismiss();
                    }
                }
            });

        if (extraButton != null)
            RxView.clicks(extraButton).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
                @Override
                public void call(Void aVoid) {
                    if(dialogResponse != null) {
                        dialogResponse.extraButtonClicked(OmniGenericDialog.this);
                    } else {
                        dismiss();
                    }
                }
            });
    }

    /**
     * Each method receives the dialog itself so the implementer can dismiss it.
     */
    public interface GenericDialogResponse{
        void positiveButtonClicked(DialogFragment dialogFragment);
        void negativeButtonClicked(DialogFragment dialogFragment);
        void extraButtonClicked(DialogFragment dialogFragment);
    }
}
