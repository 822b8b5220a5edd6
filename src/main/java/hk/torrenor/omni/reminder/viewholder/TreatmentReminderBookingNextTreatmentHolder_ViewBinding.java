/*
 * Connects a TreatmentReminderBookingNextTreatmentHolder's view fields to the views in its
 * inflated layout, and clears them later. The constructor looks up each id under source and casts
 * the view to the field's widget type. unbind sets the same fields back to null, so the holder no
 * longer points at its views. Each instance serves one binding: unbind works once, and a second
 * call throws.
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

public class TreatmentReminderBookingNextTreatmentHolder_ViewBinding<T extends TreatmentReminderBookingNextTreatmentHolder> implements Unbinder {
  /**
   * Holds the bound holder until unbind; null afterwards marks the binding as spent.
   */
  protected T target;

  public TreatmentReminderBookingNextTreatmentHolder_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails at once, naming the field in its message, when the id is absent
    // or its view has another type. A layout change therefore breaks here, not later in a setter.
    target.bigIcon = Utils.findRequiredViewAsType(source, R.id.bigIcon, "field 'bigIcon'", ImageView.class);
    target.smallIcon = Utils.findRequiredViewAsType(source, R.id.smallIcon, "field 'smallIcon'", ImageView.class);
    target.dateTextView = Utils.findRequiredViewAsType(source, R.id.dateTextView, "field 'dateTextView'", TextView.class);
    target.monthTextView = Utils.findRequiredViewAsType(source, R.id.monthTextView, "field 'monthTextView'", TextView.class);
    target.brandTextView = Utils.findRequiredViewAsType(source, R.id.brandTextView, "field 'brandTextView'", TextView.class);
    target.reminderTitleTextView = Utils.findRequiredViewAsType(source, R.id.reminderTitleTextView, "field 'reminderTitleTextView'", TextView.class);
    target.bookingDateTextView = Utils.findRequiredViewAsType(source, R.id.bookingDateTextView, "field 'bookingDateTextView'", TextView.class);
    target.arrowImage = Utils.findRequiredViewAsType(source, R.id.arrowImage, "field 'arrowImage'", ImageView.class);
    target.shortTextView = Utils.findRequiredViewAsType(source, R.id.shortTextView, "field 'shortTextView'", TextView.class);
    target.longTextView = Utils.findRequiredViewAsType(source, R.id.longTextView, "field 'longTextView'", TextView.class);
    target.closedPart = Utils.findRequiredViewAsType(source, R.id.closedPart, "field 'closedPart'", FrameLayout.class);
    target.openedPart = Utils.findRequiredViewAsType(source, R.id.openedPart, "field 'openedPart'", LinearLayout.class);
    target.buttonContainer = Utils.findRequiredViewAsType(source, R.id.buttonContainer, "field 'buttonContainer'", LinearLayout.class);
    target.bookingButton = Utils.findRequiredViewAsType(source, R.id.bookingButton, "field 'bookingButton'", Button.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // Rejects a second call: after the first call target is null and nothing is left to clear.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.bigIcon = null;
    target.smallIcon = null;
    target.dateTextView = null;
    target.monthTextView = null;
    target.brandTextView = null;
    target.reminderTitleTextView = null;
    target.bookingDateTextView = null;
    target.arrowImage = null;
    target.shortTextView = null;
    target.longTextView = null;
    target.closedPart = null;
    target.openedPart = null;
    target.buttonContainer = null;
    target.bookingButton = null;

    // Cleared last, after every field, so that later calls reach the guard above.
    this.target = null;
  }
}
