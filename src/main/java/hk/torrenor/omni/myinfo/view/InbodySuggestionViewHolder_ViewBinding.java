/*
 * Binds the suggestion holder. The constructor fills three typed views and two plain-View buttons
 * from the source view. unbind nulls all five and then the target, so a repeated unbind throws.
 */
package hk.torrenor.omni.myinfo.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import hk.torrenor.omni.customer.R;

public class InbodySuggestionViewHolder_ViewBinding<T extends InbodySuggestionViewHolder> implements Unbinder {
    protected T target;

    public InbodySuggestionViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.suggestionTitleTextView = Utils.findRequiredViewAsType(source, R.id.suggestionTitle, "field 'suggestionTitleTextView'", TextView.class);
        target.suggestionIconImageView = Utils.findRequiredViewAsType(source, R.id.suggestionIcon, "field 'suggestionIconImageView'", ImageView.class);
        target.suggestionDescTextView = Utils.findRequiredViewAsType(source, R.id.suggestionDescription, "field 'suggestionDescTextView'", TextView.class);
        // The buttons are taken as plain Views, so any widget type can sit under these ids; the
        // holder finds the label inside each one.
        target.detailButton = Utils.findRequiredView(source, R.id.detailButton, "field 'detailButton'");
        target.bookingButton = Utils.findRequiredView(source, R.id.bookingButton, "field 'bookingButton'");
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Fails fast when the bindings were already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.suggestionTitleTextView = null;
        target.suggestionIconImageView = null;
        target.suggestionDescTextView = null;
        target.detailButton = null;
        target.bookingButton = null;

        this.target = null;
    }
}
