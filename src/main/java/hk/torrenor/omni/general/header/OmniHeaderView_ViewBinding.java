/*
 * Binds OmniHeaderView's title, logo, menu and back views from its layout into the view's fields.
 * Only the menu icon gets a debounced click listener, which calls menuIconClicked. unbind nulls
 * the four fields, removes that listener and throws if called twice.
 */
package hk.torrenor.omni.general.header;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import hk.torrenor.omni.customer.R;

public class OmniHeaderView_ViewBinding<T extends OmniHeaderView> implements Unbinder {
	protected T target;

	private View menuIconView;

	public OmniHeaderView_ViewBinding(final T target, View source) {
		this.target = target;

		target.textView = Utils.findRequiredViewAsType(source, R.id.TitleTv, "field 'textView'", TextView.class);
		target.logoImageView = Utils.findRequiredView(source, R.id.logoImage, "field 'logoImageView'");
		View menuIcon = Utils.findRequiredView(source, R.id.menu_icon, "field 'menuButton' and method 'menuIconClicked'");
		target.menuButton = menuIcon;
		menuIconView = menuIcon;
		menuIcon.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.menuIconClicked();
			}
		});
		// The back button is only stored; no click listener is attached to it here.
		target.backButton = Utils.findRequiredView(source, R.id.relback, "field 'backButton'");
	}

	@Override
	public void unbind() {
		T target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");


		target.textView = null;
		target.logoImageView = null;
		target.menuButton = null;
		target.backButton = null;

		// menuIconView is kept so the listener can still be removed after the target's field has
		// been nulled.
		menuIconView.setOnClickListener(null);
		menuIconView = null;


		this.target = null;
	}
}
