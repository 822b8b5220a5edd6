/*
 * Connects a selection holder's tick box, title and hidden text to child views of a source view.
 * Each lookup is optional, so a missing id leaves the field null, which lets separator layouts
 * without these views use the same holder. unbind nulls the three fields and the target, so a
 * second call throws IllegalStateException.
 */
package hk.torrenor.omni.booking.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import hk.torrenor.omni.customer.R;

public class BookingDialogSelectionViewHolder_ViewBinding<T extends BookingDialogSelectionViewHolder> implements Unbinder {
    protected T target;

    public BookingDialogSelectionViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.tickBox = Utils.findOptionalViewAsType(source, R.id.tickBox, "field 'tickBox'", ImageView.class);
        target.titleTextView = Utils.findOptionalViewAsType(source, R.id.text, "field 'titleTextView'", TextView.class);
        target.hiddenTextView = Utils.findOptionalViewAsType(source, R.id.hiddenText, "field 'hiddenTextView'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tickBox = null;
        target.titleTextView = null;
        target.hiddenTextView = null;

        this.target = null;
    }
}
