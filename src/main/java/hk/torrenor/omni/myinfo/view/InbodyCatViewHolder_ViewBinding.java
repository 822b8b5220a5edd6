package hk.torrenor.omni.myinfo.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import hk.torrenor.omni.customer.R;

/**
 * Binds the title and icon views of InbodyCatViewHolder. Both ids are required, so a missing or
 * mistyped view throws IllegalStateException.
 */
public class InbodyCatViewHolder_ViewBinding<T extends InbodyCatViewHolder> implements Unbinder {
    protected T target;

    public InbodyCatViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.catTitleTextView = Utils.findRequiredViewAsType(source, R.id.inbodyCatTitle, "field 'catTitleTextView'", TextView.class);
        target.catImageView = Utils.findRequiredViewAsType(source, R.id.inbodyIcon, "field 'catImageView'", ImageView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Unbinding twice throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.catTitleTextView = null;
        target.catImageView = null;

        this.target = null;
    }
}
