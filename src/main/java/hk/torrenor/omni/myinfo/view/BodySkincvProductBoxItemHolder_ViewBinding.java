/*
 * Connects the product-box item holder to its layout. The constructor looks up eleven views in the
 * given source view by resource id and stores each in a field of the target. unbind releases them
 * by nulling those fields and then the target reference. The constructor must run before any code
 * reads the fields, and unbind works only once per binding.
 */
package hk.torrenor.omni.myinfo.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import hk.torrenor.omni.customer.R;

/**
 * Holds the target between binding and unbind; the type parameter lets a subclass of the holder
 * reuse this binding.
 */
public class BodySkincvProductBoxItemHolder_ViewBinding<T extends BodySkincvProductBoxItemHolder> implements Unbinder {
    protected T target;

    public BodySkincvProductBoxItemHolder_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup requires a view under that id that is an instance of the given class;
        // otherwise Butter Knife throws, and the quoted field name appears in its message.
        target.itemImage = Utils.findRequiredViewAsType(source, R.id.itemImage, "field 'itemImage'", ImageView.class);
        target.originalPriceTextView = Utils.findRequiredViewAsType(source, R.id.originalPriceTextView, "field 'originalPriceTextView'", TextView.class);
        target.originalSpecialTextView = Utils.findRequiredViewAsType(source, R.id.originalSpecialTextView, "field 'originalSpecialTextView'", TextView.class);
        target.itemCatTextView = Utils.findRequiredViewAsType(source, R.id.itemCatTextView, "field 'itemCatTextView'", TextView.class);
        target.itemEngNameTextView = Utils.findRequiredViewAsType(source, R.id.itemEngNameTextView, "field 'itemEngNameTextView'", TextView.class);
        target.itemChiNameTextView = Utils.findRequiredViewAsType(source, R.id.itemChiNameTextView, "field 'itemChiNameTextView'", TextView.class);
        target.itemDescTextView = Utils.findRequiredViewAsType(source, R.id.itemDescTextView, "field 'itemDescTextView'", TextView.class);
        target.specialPriceTextView = Utils.findRequiredViewAsType(source, R.id.specialPriceTextView, "field 'specialPriceTextView'", TextView.class);
        target.originalPriceContainer = Utils.findRequiredViewAsType(source, R.id.originalPriceContainer, "field 'originalPriceContainer'", LinearLayout.class);
        target.specialIcon = Utils.findRequiredViewAsType(source, R.id.specialIcon, "field 'specialIcon'", ImageView.class);
        // Unlike the other icon field, this id must resolve to a RelativeLayout in the layout, or
        // the lookup fails.
        target.onceOnlyIcon = Utils.findRequiredViewAsType(source, R.id.onceOnlyIcon, "field 'onceOnlyIcon'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second call finds the target already null and throws instead of silently doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.itemImage = null;
        target.originalPriceTextView = null;
        target.originalSpecialTextView = null;
        target.itemCatTextView = null;
        target.itemEngNameTextView = null;
        target.itemChiNameTextView = null;
        target.itemDescTextView = null;
        target.specialPriceTextView = null;
        target.originalPriceContainer = null;
        target.specialIcon = null;
        target.onceOnlyIcon = null;

        // Clearing the reference is what makes the guard above fire on a repeated call.
        this.target = null;
    }
}
