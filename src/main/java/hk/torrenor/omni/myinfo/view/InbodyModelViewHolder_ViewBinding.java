/*
 * Binds the model holder. The constructor finds its five views in the source view and reads the
 * value format string from the source view's resources. unbind later nulls the five view fields
 * and then the target.
 */
package hk.torrenor.omni.myinfo.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import hk.torrenor.omni.customer.R;

public class InbodyModelViewHolder_ViewBinding<T extends InbodyModelViewHolder> implements Unbinder {
    protected T target;

    public InbodyModelViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.scoreTextView = Utils.findRequiredViewAsType(source, R.id.fieldScore, "field 'scoreTextView'", TextView.class);
        target.scoreImageView = Utils.findRequiredViewAsType(source, R.id.fieldImage, "field 'scoreImageView'", ImageView.class);
        target.fieldTitleTextView = Utils.findRequiredViewAsType(source, R.id.fieldTitle, "field 'fieldTitleTextView'", TextView.class);
        target.fieldValueTextView = Utils.findRequiredViewAsType(source, R.id.fieldValue, "field 'fieldValueTextView'", TextView.class);
        // Looked up without a type check, because the field is a plain View.
        target.indexBackgroundView = Utils.findRequiredView(source, R.id.inbodyIndexBackgroundColor, "field 'indexBackgroundView'");
        // The string comes from the source view's resources, so it follows that view's
        // configuration, such as its locale.
        target.inbodyValueFormat = source.getResources().getString(R.string.inbodyValueFormat);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // The format string is left in place; only the view references are released.
        target.scoreTextView = null;
        target.scoreImageView = null;
        target.fieldTitleTextView = null;
        target.fieldValueTextView = null;
        target.indexBackgroundView = null;

        this.target = null;
    }
}
