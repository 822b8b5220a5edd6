package hk.torrenor.omni.chat.circleimageview;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Chat room avatar drawn as a circle with a border in the brand colour (setBorderColor,
 * setBorderWidth).
 */
public class CircleImageView extends de.hdodenhof.circleimageview.CircleImageView {

    public CircleImageView(Context context) {
        super(context);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
