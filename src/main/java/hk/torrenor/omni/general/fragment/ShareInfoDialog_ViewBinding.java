/*
 * Connects ShareInfoDialog to its inflated layout. The constructor looks up the title, content,
 * share and close views, stores them in the dialog's fields and attaches debounced click listeners
 * that call shareButtonClicked and closeButtonClicked. unbind undoes this, and a second call
 * throws.
 */
package hk.torrenor.omni.general.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import hk.torrenor.omni.customer.R;

public class ShareInfoDialog_ViewBinding<T extends ShareInfoDialog> implements Unbinder {
	protected T target;

	private View shareButtonView;
	private View closeButtonView;

	public ShareInfoDialog_ViewBinding(final T target, View source) {
		this.target = target;

		target.titleTextView = Utils.findRequiredViewAsType(source, R.id.titleTextView, "field 'titleTextView'", TextView.class);
		target.contentTextView = Utils.findRequiredViewAsType(source, R.id.contentTextView, "field 'contentTextView'", TextView.class);
		// findRequiredView fails with the quoted description when the id is missing, so every id
		// looked up here must exist in the layout.
		View shareButton = Utils.findRequiredView(source, R.id.shareButton, "field 'shareButton' and method 'shareButtonClicked'");
		target.shareButton = shareButton;
		// Kept separately so unbind can still detach the listener after the dialog's field has
		// been cleared.
		shareButtonView = shareButton;
		// DebouncingOnClickListener filters out rapid repeat clicks before calling the handler.
		shareButton.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.shareButtonClicked();
			}
		});
		View closeButton = Utils.findRequiredView(source, R.id.closeButton, "method 'closeButtonClicked'");
		closeButtonView = closeButton;
		closeButton.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.closeButtonClicked();
			}
		});
	}

	@Override
	public void unbind() {
		T target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");


		target.titleTextView = null;
		target.contentTextView = null;
		target.shareButton = null;

		shareButtonView.setOnClickListener(null);
		shareButtonView = null;
		closeButtonView.setOnClickListener(null);
		closeButtonView = null;


		this.target = null;
	}
}
