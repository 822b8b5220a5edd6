/*
 * Shows a drawable under a square frame centred in the view with the outside shaded, and moves and
 * zooms it through one matrix. onLayout places the frame and, after a new drawable or a layout
 * change, fits the image so it just covers the frame. Pinches reach onScale through the
 * ScaleGestureDetector and drags are handled in onTouchEvent; both correct the matrix with
 * keepFrameCovered before setImageMatrix. clip() renders the drawable through the same matrix into
 * a bitmap of the frame.
 */
package hk.torrenor.omni.customeview.clipview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * Image that can be zoomed with two fingers and moved with one behind a square crop frame. The
 * image always covers the frame; clip() returns the part inside the frame.
 */
public class ClipZoomImageView extends ImageView implements ScaleGestureDetector.OnScaleGestureListener {

    private static final float MAX_SCALE_FACTOR = 4f;

    /**
     * Space between the frame and the view's left and right edges, in dp.
     */
    private static final int FRAME_MARGIN_DP = 20;

    /**
     * The only transform: it receives only uniform scales and translations, and each change is
     * pushed to the view with setImageMatrix.
     */
    private final Matrix imageMatrix = new Matrix();
    private final RectF frame = new RectF();
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint shadePaint = new Paint();
    private final Path shadePath = new Path();
    private ScaleGestureDetector scaleGestureDetector;

    /**
     * Scale at which the image just covers the frame; set by fitImageToFrame and the lower bound
     * of every pinch.
     */
    private float minScale = 1f;
    private float lastX;
    private float lastY;
    private int lastPointerCount;
    /**
     * Set for each new drawable so the next layout refits it even when the view's bounds did not
     * change.
     */
    private boolean needsInitialMatrix = true;

    public ClipZoomImageView(Context context) {
        super(context);
        init(context);
    }

    public ClipZoomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        // The MATRIX scale type is what makes setImageMatrix take effect.
        super.setScaleType(ScaleType.MATRIX);
        scaleGestureDetector = new ScaleGestureDetector(context, this);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setColor(Color.WHITE);
        framePaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        shadePaint.setColor(0x99000000);
        // With even-odd filling, the frame added inside the full-view rectangle becomes a hole, so
        // only the outside is shaded.
        shadePath.setFillType(Path.FillType.EVEN_ODD);
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        needsInitialMatrix = true;
        requestLayout();
        invalidate();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        float margin = FRAME_MARGIN_DP * getResources().getDisplayMetrics().density;
        // Example: 1080 x 1920 px at density 3: margin 60, side min(960, 1800) = 960, frame from
        // 60,480 to 1020,1440.
        float side = Math.min(getWidth() - 2 * margin, getHeight() - 2 * margin);
        frame.set((getWidth() - side) / 2, (getHeight() - side) / 2, (getWidth() + side) / 2, (getHeight() + side) / 2);
        if (changed || needsInitialMatrix) {
            fitImageToFrame();
        }
    }

    /**
     * Scales the image so its shorter side fills the frame, centred on the frame.
     */
    private void fitImageToFrame() {
        Drawable drawable = getDrawable();
        if (drawable == null || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0 || frame.isEmpty()) {
            return;
        }
        int imageWidth = drawable.getIntrinsicWidth();
        int imageHeight = drawable.getIntrinsicHeight();
        // The larger ratio makes both sides cover the frame. Example: a 400 x 300 image and a 960
        // frame give max(2.4, 3.2) = 3.2, so 1280 x 960, shifted to x = 540 - 640 = -100.
        minScale = Math.max(frame.width() / imageWidth, frame.height() / imageHeight);
        imageMatrix.reset();
        imageMatrix.postScale(minScale, minScale);
        imageMatrix.postTranslate(frame.centerX() - imageWidth * minScale / 2, frame.centerY() - imageHeight * minScale / 2);
        setImageMatrix(imageMatrix);
        needsInitialMatrix = false;
    }

    private float getCurrentScale() {
        float[] values = new float[9];
        imageMatrix.getValues(values);
        // Since only uniform scales are applied, the x scale stands for both axes.
        return values[Matrix.MSCALE_X];
    }

    private RectF getImageBounds() {
        Drawable drawable = getDrawable();
        RectF bounds = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        imageMatrix.mapRect(bounds);
        return bounds;
    }

    /**
     * Moves the image back so no part of the frame is left uncovered.
     */
    private void keepFrameCovered() {
        RectF bounds = getImageBounds();
        float dx = 0;
        float dy = 0;
        // With the scale kept at or above minScale the image is at least frame-sized, so on each
        // axis at most one edge can sit inside the frame. Example: image left 80, frame left 60
        // gives dx = -20.
        if (bounds.left > frame.left) {
            dx = frame.left - bounds.left;
        } else if (bounds.right < frame.right) {
            dx = frame.right - bounds.right;
        }
        if (bounds.top > frame.top) {
            dy = frame.top - bounds.top;
        } else if (bounds.bottom < frame.bottom) {
            dy = frame.bottom - bounds.bottom;
        }
        imageMatrix.postTranslate(dx, dy);
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        if (getDrawable() == null) {
            return true;
        }
        float scale = getCurrentScale();
        float factor = detector.getScaleFactor();
        // Keeps the scale between the frame-filling scale and MAX_SCALE_FACTOR times it.
        float targetScale = Math.max(minScale, Math.min(minScale * MAX_SCALE_FACTOR, scale * factor));
        // The factor is recomputed so the matrix lands exactly on targetScale. Example: minScale
        // 3.2, scale 12, pinch 1.2: 14.4 is capped to 12.8 and applied as 12.8 / 12.
        factor = targetScale / scale;
        // Scaling about the focus keeps the point between the fingers still; zooming out can
        // uncover the frame, which keepFrameCovered then repairs.
        imageMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
        keepFrameCovered();
        setImageMatrix(imageMatrix);
        return true;
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        return true;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getDrawable() == null) {
            // Without a drawable the touch is not consumed and goes to the parent.
            return false;
        }
        // Each event reaches the detector first, so the same event can both pinch and drag.
        scaleGestureDetector.onTouchEvent(event);

        // The drag follows the centre of all fingers; a change in finger count restarts it.
        float x = 0;
        float y = 0;
        int pointerCount = event.getPointerCount();
        for (int i = 0; i < pointerCount; i++) {
            x += event.getX(i);
            y += event.getY(i);
        }
        x /= pointerCount;
        y /= pointerCount;
        // Example: fingers at 100,200 and 300,400 give 200,300; when a finger lands or lifts the
        // centre jumps, and resetting lastX and lastY here keeps that jump from moving the image.
        if (pointerCount != lastPointerCount) {
            lastX = x;
            lastY = y;
            lastPointerCount = pointerCount;
        }

        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                imageMatrix.postTranslate(x - lastX, y - lastY);
                keepFrameCovered();
                setImageMatrix(imageMatrix);
                lastX = x;
                lastY = y;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Resetting the count makes the next touch start a fresh drag from its own
                // position.
                lastPointerCount = 0;
                break;
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Shades everything outside the frame, then outlines the frame.
        shadePath.reset();
        shadePath.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        shadePath.addRect(frame, Path.Direction.CW);
        canvas.drawPath(shadePath, shadePaint);
        canvas.drawRect(frame, framePaint);
    }

    /**
     * @return the part of the image inside the frame, at the size shown on screen
     */
    public Bitmap clip() {
        // Call after layout: before it the frame is empty, and createBitmap rejects a zero width
        // or height.
        Bitmap bitmap = Bitmap.createBitmap(Math.round(frame.width()), Math.round(frame.height()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Shifting by the frame's corner and then applying the view's matrix places the drawable
        // as it appears relative to the frame on screen.
        canvas.translate(-frame.left, -frame.top);
        canvas.concat(imageMatrix);
        getDrawable().draw(canvas);
        return bitmap;
    }
}
