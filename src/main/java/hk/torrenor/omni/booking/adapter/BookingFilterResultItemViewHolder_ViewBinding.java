/*
 * Looks up the filter row's four views and the date pattern string for
 * BookingFilterResultItemViewHolder, and clears the views on unbind. The view lookups are
 * required, so a row layout missing any of these ids fails when the holder is created.
 */
package hk.torrenor.omni.booking.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import hk.torrenor.omni.customer.R;

public class BookingFilterResultItemViewHolder_ViewBinding<T extends BookingFilterResultItemViewHolder> implements Unbinder {
    protected T target;

    public BookingFilterResultItemViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.tickBoxImageView = Utils.findRequiredViewAsType(source, R.id.tickBox, "field 'tickBoxImageView'", ImageView.class);
        target.dateTextView = Utils.findRequiredViewAsType(source, R.id.dateText, "field 'dateTextView'", TextView.class);
        target.dayTextView = Utils.findRequiredViewAsType(source, R.id.dayText, "field 'dayTextView'", TextView.class);
        target.timeTextView = Utils.findRequiredViewAsType(source, R.id.timeText, "field 'timeTextView'", TextView.class);
        // The pattern is read once per holder from the row's resources; unbind leaves this string
        // in place.
        target.dateFormat = source.getResources().getString(R.string.booking_date_display_format);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Throws on a second unbind because target is cleared after the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tickBoxImageView = null;
        target.dateTextView = null;
        target.dayTextView = null;
        target.timeTextView = null;

        this.target = null;
    }
}
