package hk.torrenor.omni.chat.circleimageview;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.TouchDelegate;
import android.view.View;
import android.widget.ImageView;

import eu.pelnemex.conversations.utils.ChatUtils;

/**
 * Image view whose touch area is 30 dp larger on every side than its drawn bounds. It does this
 * through a TouchDelegate installed on the parent view.
 */
public class EasyTouchableImageView extends ImageView {

	public EasyTouchableImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		addDelegate();
	}

	public EasyTouchableImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		addDelegate();
	}

	public EasyTouchableImageView(Context context) {
		super(context);
		addDelegate();
	}

	private void addDelegate() {
		post(new Runnable() {
			@Override
			public void run() {
				// Post in the parent's message queue to make sure the parent
				// lays out its children before we call getHitRect()
				Rect delegateArea = new Rect();
				EasyTouchableImageView delegate = EasyTouchableImageView.this;

				delegate.getHitRect(delegateArea);
				// getHitRect gives the bounds in the parent's coordinates, which is the space
				// TouchDelegate expects its rectangle in.
				delegateArea.top = delegateArea.top - ChatUtils.getdpValue(30);
				delegateArea.bottom = delegateArea.bottom + ChatUtils.getdpValue(30);
				delegateArea.left = delegateArea.left - ChatUtils.getdpValue(30);
				delegateArea.right = delegateArea.right + ChatUtils.getdpValue(30);

				// A view holds only one TouchDelegate, so a sibling doing the same on this parent
				// replaces this one.
				TouchDelegate expandedArea = new TouchDelegate(delegateArea, delegate);

				// give the delegate to an ancestor of the view we're delegating
				// the area
				((View) delegate.getParent()).setTouchDelegate(expandedArea);
			}
		});
	}

}
