/*
 * Draws its drawable as a circle inside a solid ring. onMeasure stores the inner size, which is
 * the full size less the border on each side, and onDraw reads it back to size and place two
 * circles. onDraw crops the drawable's bitmap to a centred square, scales it to the canvas and
 * paints it through a bitmap shader over a filled border circle. Without a bitmap only the border
 * circle is drawn. The border colour comes from setup, setBorderColor or a section number passed
 * to ColorAccordingSection, and its width from setBorderWidth.
 */
package hk.torrenor.omni.chat.circleimageview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.widget.ImageView;

public class ExtraCircleImageView extends ImageView {

	private Bitmap image;
	private Paint paint;
	private Paint paintBorder;
	private BitmapShader shader;
	/**
	 * Ring thickness in pixels: onMeasure subtracts it twice from each side, and onDraw offsets
	 * both circle centres by it.
	 */
	private int borderWidth = 4;
	/**
	 * Inner width from the last onMeasure, the full measured width minus 2 * borderWidth; onDraw
	 * uses half of it as the image radius.
	 */
	private int viewWidth;
	private int viewHeight;
	private int sectionColor;

	public ExtraCircleImageView(Context context) {
		super(context);
		setup();
	}

	public ExtraCircleImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setup();
	}

	public ExtraCircleImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setup();
	}

	/**
	 * Rebuilds both paints, so any earlier border colour or shader is dropped, then picks a border
	 * colour for section numbers 1 to 13. Any other number leaves the fresh border paint at its
	 * default colour.
	 */
	public void ColorAccordingSection(int passColor) {
		this.sectionColor = passColor;

		paint = new Paint();
		paint.setAntiAlias(true);

		paintBorder = new Paint();
		if (passColor == 1) {
			setBorderColor(Color.parseColor("#9B3CCA"));
		} else if (passColor == 2) {
			setBorderColor(Color.parseColor("#EF292F"));
		} else if (passColor == 3) {
			setBorderColor(Color.parseColor("#0051dc"));
		} else if (passColor == 4) {
			setBorderColor(Color.parseColor("#15c09c"));
		} else if (passColor == 5) {
			setBorderColor(Color.parseColor("#FF721E"));
		}else if (passColor == 6) {
			setBorderColor(Color.parseColor("#FFB42E"));
		}else if (passColor == 7) {
			setBorderColor(Color.parseColor("#98C63D"));
		}else if (passColor == 8) {
			setBorderColor(Color.parseColor("#9B9B9B"));
		}else if (passColor == 9) {
			setBorderColor(Color.parseColor("#5F63F0"));
		}else if (passColor == 10) {
			setBorderColor(Color.parseColor("#ffffff"));
		}else if (passColor == 11) {
			setBorderColor(Color.parseColor("#0aa94e"));
		}else if (passColor == 12) {
			setBorderColor(Color.parseColor("#FF5B8A"));
		}else if (passColor == 13) {
			setBorderColor(Color.parseColor("#00c6f3"));
		}
		paintBorder.setAntiAlias(true);
	}

	private void setup() {
		// init paint
		paint = new Paint();
		paint.setAntiAlias(true);

		paintBorder = new Paint();
		// The border is black until setBorderColor or ColorAccordingSection changes it.
		setBorderColor(Color.BLACK);
		paintBorder.setAntiAlias(true);
	}

	public void setBorderWidth(int borderWidth) {
		this.borderWidth = borderWidth;
		this.invalidate();
	}

	public void setBorderColor(int borderColor) {

		// With no border paint the colour is skipped, but the view is still redrawn.
		if (paintBorder != null) {
			paintBorder.setColor(borderColor);
		}

		this.invalidate();
	}

	private void loadBitmap() {
		// Only a BitmapDrawable supplies a bitmap. When none is set, or the drawable is of another
		// kind, image is cleared.
		BitmapDrawable bitmapDrawable = this.getDrawable() instanceof BitmapDrawable ? (BitmapDrawable) this.getDrawable() : null;
		if (bitmapDrawable != null) {
			image = bitmapDrawable.getBitmap();
		} else {
			image = null;
		}
	}

	@Override
	public void onDraw(Canvas canvas) {
		// load the bitmap
		loadBitmap();

		// init shader
		if (image != null) {
			Bitmap croppedBm;
			// Cuts a centred square from the longer side. A 200 x 300 bitmap is taller, so y
			// starts at (300 - 200) / 2 = 50 and a 200 x 200 square is taken; a square bitmap is
			// used as is.
			if (image.getWidth() < image.getHeight()) {
				croppedBm = Bitmap.createBitmap(image, 0, (image.getHeight() - image.getWidth()) / 2, image.getWidth(), image.getWidth());
			} else if (image.getHeight() < image.getWidth()) {
				croppedBm = Bitmap.createBitmap(image, (image.getWidth() - image.getHeight()) / 2, 0, image.getHeight(), image.getHeight());
			} else {
				croppedBm = image;
			}

			// The square is stretched over the whole canvas. The shader therefore spans both
			// circles, and CLAMP repeats edge pixels beyond it.
			Bitmap scaledBitmap = Bitmap.createScaledBitmap(croppedBm, canvas.getWidth(), canvas.getHeight(), false);
			shader = new BitmapShader(scaledBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
			paint.setShader(shader);

			// Example: a 100 px wide view with border 4 gives viewWidth 92 and circleCenter 46.
			// Both circles are centred at 50, the ring has radius 50 and the image radius 46,
			// which leaves a 4 px ring.
			int circleCenter = viewWidth / 2;

			// With a zero border the ring is skipped and the image circle alone is drawn.
			if (borderWidth != 0) {
				// Draw the big circle
				canvas.drawCircle(borderWidth + circleCenter, borderWidth + circleCenter, borderWidth + circleCenter, paintBorder);
			}

			// Draw the small circle
			canvas.drawCircle(borderWidth + circleCenter, borderWidth + circleCenter, circleCenter, paint);

		} else {
			// No bitmap: only the border paint is drawn, as a filled disc of radius borderWidth +
			// circleCenter, even when borderWidth is 0.
			int circleCenter = (viewWidth) / 2;

			// Draw the big circle
			canvas.drawCircle(borderWidth + circleCenter, borderWidth + circleCenter, borderWidth + circleCenter, paintBorder);
		}

	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = measureWidth(widthMeasureSpec);
		// The width spec is passed as well, though measureHeight reads only the height spec.
		int height = measureHeight(heightMeasureSpec, widthMeasureSpec);

		viewWidth = width - (2 * borderWidth);
		viewHeight = height - (2 * borderWidth);

		setMeasuredDimension(width, height);
	}

	private int measureWidth(int measureSpec) {
		int result = 0;
		int specMode = MeasureSpec.getMode(measureSpec);
		int specSize = MeasureSpec.getSize(measureSpec);

		if (specMode == MeasureSpec.EXACTLY) {
			result = specSize;
		} else {
			// When the size is not EXACTLY, the last inner width plus the border on both sides is
			// reused. Before any exact measure the inner width is 0.
			result = viewWidth + (2 * borderWidth);
		}

		return result;
	}

	private int measureHeight(int measureSpecHeight, int measureSpecWidth) {
		int result = 0;
		int specMode = MeasureSpec.getMode(measureSpecHeight);
		int specSize = MeasureSpec.getSize(measureSpecHeight);

		if (specMode == MeasureSpec.EXACTLY) {
			result = specSize;
		} else {
			// The last inner height plus the border on both sides, less the two pixels added below.
			result = viewHeight + (2 * borderWidth) - 2;
		}

		// Two pixels are added in both branches. An exact spec of 100 yields 102, while the other
		// branch subtracts 2 first, so it returns viewHeight + 2 * borderWidth.
		return (result + 2);
	}

}
