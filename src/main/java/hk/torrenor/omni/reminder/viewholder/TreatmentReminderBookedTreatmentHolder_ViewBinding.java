/*
 * Binds the view fields of TreatmentReminderBookedTreatmentHolder and clears them again. The
 * constructor looks up each required id in the row view and assigns it to the matching field, cast
 * to that field's declared type. unbind sets every bound field to null and then drops the target,
 * so a second unbind throws IllegalStateException.
 */
package hk.torrenor.omni.reminder.viewholder;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import hk.torrenor.omni.customer.R;

public class TreatmentReminderBookedTreatmentHolder_ViewBinding<T extends TreatmentReminderBookedTreatmentHolder> implements Unbinder {
    /**
     * The holder whose fields are bound; unbind sets it to null as its last step.
     */
    protected T target;

    public TreatmentReminderBookedTreatmentHolder_ViewBinding(T target,
                                                              View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing from the layout or the view has the
        // wrong type; the quoted field name appears in that error.
        target.bigIcon = Utils.findRequiredViewAsType(source, R.id.bigIcon,
                "field 'bigIcon'", ImageView.class);
        target.smallIcon = Utils.findRequiredViewAsType(source, R.id.smallIcon,
                "field 'smallIcon'", ImageView.class);
        target.dateTextView = Utils.findRequiredViewAsType(source, R.id.dateTextView,
                "field 'dateTextView'", TextView.class);
        target.monthTextView = Utils.findRequiredViewAsType(source, R.id.monthTextView,
                "field 'monthTextView'", TextView.class);
        target.brandTextView = Utils.findRequiredViewAsType(source, R.id.brandTextView,
                "field 'brandTextView'", TextView.class);
        target.reminderTitleTextView = Utils.findRequiredViewAsType(
                source, R.id.reminderTitleTextView,
                "field 'reminderTitleTextView'",
                TextView.class);
        target.arrowImage = Utils.findRequiredViewAsType(source, R.id.arrowImage,
                "field 'arrowImage'", ImageView.class);
        target.shortTextView = Utils.findRequiredViewAsType(source, R.id.shortTextView,
                "field 'shortTextView'", TextView.class);
        target.longTextView = Utils.findRequiredViewAsType(source, R.id.longTextView,
                "field 'longTextView'", TextView.class);
        // Bound as Button to match the field's declared type.
        target.statusDisplayTextView = Utils.findRequiredViewAsType(
                source, R.id.statusDisplayTextView, "field 'statusDisplayTextView'", Button.class);
        target.drinkButton = Utils.findRequiredViewAsType(
                source, R.id.drinkButton, "field 'drinkButton'", Button.class);
        target.buttonContainer = Utils.findRequiredViewAsType(
                source, R.id.buttonContainer, "field 'buttonContainer'", LinearLayout.class);
        // confirmButton and cancelButton are bound as plain View; the holder only sets click
        // listeners on them.
        target.confirmButton = Utils.findRequiredView(source, R.id.confirmButton, "field 'confirmButton'");
        target.cancelButton = Utils.findRequiredView(source, R.id.cancelButton, "field 'cancelButton'");
        target.closedPart = Utils.findRequiredViewAsType(source, R.id.closedPart, "field 'closedPart'", FrameLayout.class);
        target.openedPart = Utils.findRequiredViewAsType(source, R.id.openedPart, "field 'openedPart'", LinearLayout.class);
        target.bookingDateTextView = Utils.findRequiredViewAsType(source, R.id.bookingDateTextView, "field 'bookingDateTextView'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A null target means unbind has already run once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.bigIcon = null;
        target.smallIcon = null;
        target.dateTextView = null;
        target.monthTextView = null;
        target.brandTextView = null;
        target.reminderTitleTextView = null;
        target.arrowImage = null;
        target.shortTextView = null;
        target.longTextView = null;
        target.statusDisplayTextView = null;
        target.drinkButton = null;
        target.buttonContainer = null;
        target.confirmButton = null;
        target.cancelButton = null;
        target.closedPart = null;
        target.openedPart = null;
        target.bookingDateTextView = null;
        // The binding drops its own reference to the holder only after all of the holder's fields
        // are cleared.
        this.target = null;
    }
}
