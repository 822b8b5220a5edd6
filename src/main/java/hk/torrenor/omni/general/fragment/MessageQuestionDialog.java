/*
 * Asks a question with OK and Cancel buttons in a translucent, title-less style. The message has
 * to be set before the view is created, because onViewCreated copies it into the text view once.
 * ButterKnife routes each button to its method, and onResume installs a key listener that makes
 * the back key behave exactly like Cancel, so a caller's cancel listener also sees back presses.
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
 * Question with OK and Cancel buttons. Each button dismisses the dialog and then calls its
 * listener with a null view; the back key counts as Cancel.
 */
public class MessageQuestionDialog extends DialogFragment {
    @BindView(R.id.OkBtn)
    View okButton;

    @BindView(R.id.cancelBtn)
    View cancelButton;

    @BindView(R.id.messageTv)
    TextView messageTextView;

    /**
     * Empty by default, so setText never receives an unset value.
     */
    private String message = "";

    /**
     * Both listeners are optional; a null listener means the button only dismisses.
     */
    private View.OnClickListener onOkButtonClicked;
    private View.OnClickListener onCancelButtonClicked;

    public MessageQuestionDialog() {

    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setOnOkButtonClicked(View.OnClickListener onOkButtonClicked) {
        this.onOkButtonClicked = onOkButtonClicked;
    }

    public void setOnCancelButtonClicked(View.OnClickListener onCancelButtonClicked) {
        this.onCancelButtonClicked = onCancelButtonClicked;
    }

    @OnClick(R.id.OkBtn)
    void okButtonClicked() {
        // Dismisses first, then notifies with a null view, so a listener that shows another dialog
        // runs after this one is gone.
        dismiss();
        if (onOkButtonClicked != null)
            onOkButtonClicked.onClick(null);
    }

    @OnClick(R.id.cancelBtn)
    void cancelButtonClicked() {
        // Same order as okButtonClicked; the listener gets null and must not use its View
        // argument.
        dismiss();
        if (onCancelButtonClicked != null)
            onCancelButtonClicked.onClick(null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme_Translucent_NoTitleBar);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout must contain OkBtn, cancelBtn and messageTv, or the binding fails.
        return inflater.inflate(R.layout.message_question_dialog, container, false);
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
        // Installed in onResume, after the dialog exists, so getDialog() is not null here.
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Acts only on the release, so one back press calls cancelButtonClicked exactly
                // once.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                    cancelButtonClicked();
                    return true;
                }
                // Also consumes the back key press, so default back handling cannot dismiss the
                // dialog without the cancel listener running.
                return keyCode == KeyEvent.KEYCODE_BACK;
            }
        });
    }
}
