/*
 * Draws a full light grey ring and, over it, a round-capped brown arc whose sweep is the progress
 * share of 360 degrees, starting at the top. The ring is the largest circle that fits the padded
 * area, centred, and its bounds and stroke width are worked out again on every draw.
 */
package hk.torrenor.omni.customeview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import hk.torrenor.omni.customer.R;
import hk.torrenor.omni.utils.ConstantLib;

/**
 * Ring showing a percentage (0 to 100) as an arc clockwise from the top over a grey track. The
 * ring width in dp is read from ConstantLib.circle_width when drawing.
 */
public class CircularProgressBar extends View {

    private int progress = 0;
    private Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private RectF ringBounds = new RectF();

    public CircularProgressBar(Context context) {
        super(context);
        init();
    }

    public CircularProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CircularProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setColor(Color.LTGRAY);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setColor(ContextCompat.getColor(getContext(), R.color.brown));
    }

    /**
     * Values outside 0 to 100 are clamped.
     */
    public void setProgress(int progress) {
        // Example: 150 becomes 100 and -5 becomes 0.
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Read on each draw and multiplied by density as dp, so a changed ConstantLib.circle_width
        // shows on the next redraw.
        float strokeWidth = ConstantLib.circle_width * getResources().getDisplayMetrics().density;
        trackPaint.setStrokeWidth(strokeWidth);
        progressPaint.setStrokeWidth(strokeWidth);

        float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom());
        float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - size) / 2 + strokeWidth / 2;
        float top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - size) / 2 + strokeWidth / 2;
        // The bounds are inset by half the stroke because a stroke is centred on its path.
        // Example: 200 x 100 view, no padding, 10 px stroke: size 100, bounds 55,5 to 145,95, so
        // the painted ring spans 50 to 150 across and 0 to 100 down.
        ringBounds.set(left, top, left + size - strokeWidth, top + size - strokeWidth);

        canvas.drawArc(ringBounds, 0, 360, false, trackPaint);
        if (progress > 0) {
            // Angle 0 is three o'clock, so -90 starts at the top; 25 percent sweeps 90 degrees
            // towards the right.
            canvas.drawArc(ringBounds, -90, 360f * progress / 100, false, progressPaint);
        }
    }
}
