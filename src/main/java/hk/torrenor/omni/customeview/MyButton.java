package hk.torrenor.omni.customeview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * Plain Button for layouts; the app font is applied by Calligraphy.
 */
public class MyButton extends Button {

    public MyButton(Context context) {
        super(context);
    }

    public MyButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
