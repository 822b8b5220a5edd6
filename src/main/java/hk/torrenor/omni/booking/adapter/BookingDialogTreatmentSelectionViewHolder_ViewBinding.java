/*
 * Fills the holder's five view fields by looking up their ids in the row view, and clears them
 * again on unbind. Each lookup is optional and yields null when the id is missing, which lets
 * separator rows use the same holder.
 */
package hk.torrenor.omni.booking.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import hk.torrenor.omni.customer.R;

public class BookingDialogTreatmentSelectionViewHolder_ViewBinding<T extends BookingDialogTreatmentSelectionViewHolder> implements Unbinder {
    protected T target;

    public BookingDialogTreatmentSelectionViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.tickBox = Utils.findOptionalViewAsType(source, R.id.tickBox, "field 'tickBox'", ImageView.class);
        target.titleTextView = Utils.findOptionalViewAsType(source, R.id.title, "field 'titleTextView'", TextView.class);
        target.subtitleTextView = Utils.findOptionalViewAsType(source, R.id.subTitle, "field 'subtitleTextView'", TextView.class);
        target.durationImageView = Utils.findOptionalViewAsType(source, R.id.bookingDuration, "field 'durationImageView'", ImageView.class);
        target.durationTextView = Utils.findOptionalViewAsType(source, R.id.bookingDurationText, "field 'durationTextView'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind call throws, since target is cleared at the end of the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tickBox = null;
        target.titleTextView = null;
        target.subtitleTextView = null;
        target.durationImageView = null;
        target.durationTextView = null;

        this.target = null;
    }
}
