/*
 * Wires OmniCategorySelectionHeader to its layout. The constructor finds the ViewPager and both
 * arrow buttons, stores them in the header's fields and attaches debounced listeners that call
 * prevButtonClicked and nextButtonClicked. unbind clears the fields, detaches both listeners and
 * marks itself cleared, so a second call throws IllegalStateException.
 */
package hk.torrenor.omni.general.header;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import hk.torrenor.omni.customer.R;

public class OmniCategorySelectionHeader_ViewBinding<T extends OmniCategorySelectionHeader> implements Unbinder {
    protected T target;

	private View prevButtonView;
	private View nextButtonView;

	public OmniCategorySelectionHeader_ViewBinding(final T target, View source) {
		this.target = target;

		View view;
		target.viewPager = Utils.findRequiredViewAsType(source, R.id.categoryViewPager, "field 'viewPager'", ViewPager.class);
		// The same local variable is reused for each button; the private copies keep the
		// references that unbind needs.
		view = Utils.findRequiredView(source, R.id.prevButton, "field 'prevButton' and method 'prevButtonClicked'");
		target.prevButton = view;
		prevButtonView = view;
		// DebouncingOnClickListener filters out rapid repeat clicks before calling the header's
		// handler.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.prevButtonClicked();
			}
		});

		view = Utils.findRequiredView(source, R.id.nextButton, "field 'nextButton' and method 'nextButtonClicked'");
		target.nextButton = view;
		nextButtonView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.nextButtonClicked();
			}
		});
	}

	@Override
	public void unbind() {
		T target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");


		target.viewPager = null;
		target.prevButton = null;
		target.nextButton = null;

		prevButtonView.setOnClickListener(null);
		prevButtonView = null;
		nextButtonView.setOnClickListener(null);
		nextButtonView = null;


		this.target = null;
	}
}
