/*
 * Shows a message with one OK button in a translucent, title-less style. setMessage has to be
 * called before the view is created, because onViewCreated copies message into the text view only
 * once and later calls do not update it. ButterKnife routes the OK click to okButtonClicked, and
 * onResume installs a key listener that sends the back key through the same method.
 */
package hk.torrenor.omni.general.fragment;

import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import hk.torrenor.omni.customer.R;

/**
 * Message with an OK button. OK and the back key both dismiss it and then call
 * onCloseButtonClicked with a null view.
 */
public class MessageInfoDialog extends DialogFragment {
    @BindView(R.id.OkBtn)
    View okButton;

    @BindView(R.id.messageTv)
    TextView messageTextView;

    /**
     * Empty by default, so the text view gets a string even when setMessage was never called.
     */
    private String message = "";

    private View.OnClickListener onCloseButtonClicked;

    public MessageInfoDialog() {

    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setOnCloseButtonClicked(View.OnClickListener onCloseButtonClicked) {
        this.onCloseButtonClicked = onCloseButtonClicked;
    }

    @OnClick(R.id.OkBtn)
    void okButtonClicked() {
        // Dismisses before notifying. The listener is optional and receives null, so it must not
        // use its View argument.
        dismiss();
        if (onCloseButtonClicked != null)
            onCloseButtonClicked.onClick(null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Applied in onCreate because the style has to be set before the dialog is built.
        setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme_Translucent_NoTitleBar);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout must contain OkBtn and messageTv, or the binding in onViewCreated fails.
        return inflater.inflate(R.layout.alert_dailog_layout, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        messageTextView.setText(message);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The back key closes the dialog the same way as the OK button.
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Only the key release closes the dialog, so one back press calls okButtonClicked
                // once.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                    okButtonClicked();
                    return true;
                }
                // Consumes the back key press as well, so the dialog's default back handling never
                // runs; other keys return false and are handled normally.
                return keyCode == KeyEvent.KEYCODE_BACK;
            }
        });
    }
}
