/*
 * Binds the checkout row's seven child views by id into its fields and clears them on unbind. Each
 * instance may be unbound once.
 */
package hk.torrenor.omni.affiliate.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import hk.torrenor.omni.customer.R;

public class AffiliateCheckOutItem_ViewBinding<T extends AffiliateCheckOutItem> implements Unbinder {
    protected T target;

    /**
     * Each lookup requires the id to exist under source with the stated type, otherwise binding
     * fails, so the row layout must provide all seven views.
     */
    public AffiliateCheckOutItem_ViewBinding(T target, View source) {
        this.target = target;

        target.itemErrorTextView = Utils.findRequiredViewAsType(source, R.id.itemErrorTextView, "field 'itemErrorTextView'", TextView.class);
        target.deleteButton = Utils.findRequiredViewAsType(source, R.id.deleteButton, "field 'deleteButton'", ImageView.class);
        target.itemName = Utils.findRequiredViewAsType(source, R.id.itemName, "field 'itemName'", TextView.class);
        target.minusButton = Utils.findRequiredViewAsType(source, R.id.minusButton, "field 'minusButton'", ImageView.class);
        target.itemCount = Utils.findRequiredViewAsType(source, R.id.itemCount, "field 'itemCount'", TextView.class);
        target.addButton = Utils.findRequiredViewAsType(source, R.id.addButton, "field 'addButton'", ImageView.class);
        target.itemPoint = Utils.findRequiredViewAsType(source, R.id.itemPoint, "field 'itemPoint'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Calling unbind a second time throws, since target was nulled by the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.itemErrorTextView = null;
        target.deleteButton = null;
        target.itemName = null;
        target.minusButton = null;
        target.itemCount = null;
        target.addButton = null;
        target.itemPoint = null;

        // Clearing the reference frees the row and marks this binding as spent.
        this.target = null;
    }
}
