package hk.torrenor.omni.customeview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.EditText;

/**
 * EditText that reports the Enter key to its listener instead of inserting a new line.
 */
public class MyEditText extends EditText {

    public interface OnEnterPressed {
        void onEnterPressed();
    }

    private OnEnterPressed onEnterPressed;

    public MyEditText(Context context) {
        super(context);
    }

    public MyEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnEnterPressedListener(OnEnterPressed onEnterPressed) {
        this.onEnterPressed = onEnterPressed;
    }

    /**
     * Without a listener, Enter keeps its normal handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_ENTER && onEnterPressed != null) {
            onEnterPressed.onEnterPressed();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
