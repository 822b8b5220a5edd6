/*
 * Shrinks the shown text size one pixel at a time until the text's single-line width fits the
 * view's inner width, never under 8 sp and never above the size the view had right after
 * construction. Each text change and each width change runs the same fit, measuring on a separate
 * paint so the view's own paint only changes through the final setTextSize.
 */
package hk.torrenor.omni.customeview;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

/**
 * TextView that shrinks its text size, down to MIN_TEXT_SIZE_SP, until the text fits its width
 * on one line. The size from the layout is the largest it uses.
 */
public class AutofitTextView extends TextView {

    private static final float MIN_TEXT_SIZE_SP = 8;

    /**
     * Upper bound of the fit in pixels, read once after construction; the setTextSize calls in
     * refitText do not move it.
     */
    private float maxTextSize;
    private Paint measurePaint = new Paint();

    public AutofitTextView(Context context) {
        super(context);
        maxTextSize = getTextSize();
    }

    public AutofitTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        maxTextSize = getTextSize();
    }

    public AutofitTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        maxTextSize = getTextSize();
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        refitText(getWidth());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w != oldw) {
            refitText(w);
        }
    }

    private void refitText(int viewWidth) {
        // maxTextSize is 0 while the super constructor sets the first text.
        if (viewWidth <= 0 || maxTextSize <= 0) {
            return;
        }
        int availableWidth = viewWidth - getCompoundPaddingLeft() - getCompoundPaddingRight();
        float minTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, MIN_TEXT_SIZE_SP,
                getResources().getDisplayMetrics());
        String text = getText().toString();

        // Copying the view's paint makes the measurement use the same typeface and style; only the
        // copy's size varies in the loop.
        measurePaint.set(getPaint());
        float textSize = maxTextSize;
        measurePaint.setTextSize(textSize);
        // Example: from 48 px, a text still too wide tries 47, 46 and so on; where sp is scaled by
        // 3 the floor is 24 px, and the loop stops there even if the text still overflows.
        while (textSize > minTextSize && measurePaint.measureText(text) > availableWidth) {
            textSize = Math.max(minTextSize, textSize - 1);
            measurePaint.setTextSize(textSize);
        }
        setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
    }
}
