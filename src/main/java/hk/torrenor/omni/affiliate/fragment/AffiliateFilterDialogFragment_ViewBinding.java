/*
 * Looks up the four required views of AffiliateFilterDialogFragment by id in the inflated layout
 * and assigns them to its package-visible fields. ButterKnife.bind uses this class, and its unbind
 * clears the fields again.
 */
package hk.torrenor.omni.affiliate.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import hk.torrenor.omni.customer.R;

public class AffiliateFilterDialogFragment_ViewBinding<T extends AffiliateFilterDialogFragment> implements Unbinder {
    protected T target;

    public AffiliateFilterDialogFragment_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing from the layout. The field
        // description in quotes goes into that error message.
        target.filterBackground = Utils.findRequiredViewAsType(source, R.id.filterBackground, "field 'filterBackground'", FrameLayout.class);
        target.filterView = Utils.findRequiredViewAsType(source, R.id.filterView, "field 'filterView'", RelativeLayout.class);
        target.filterRecyclerView = Utils.findRequiredViewAsType(source, R.id.filterRecyclerView, "field 'filterRecyclerView'", RecyclerView.class);
        target.confirmButton = Utils.findRequiredViewAsType(source, R.id.confirmButton, "field 'confirmButton'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because the first one sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.filterBackground = null;
        target.filterView = null;
        target.filterRecyclerView = null;
        target.confirmButton = null;

        this.target = null;
    }
}
