/*
 * Connects a TreatmentReminderPostTreatmentHolder's fields, including the circular therapist image
 * and the two action buttons, to views found by id in its layout, and clears them again on unbind.
 * Each lookup checks both that the view is present and that it has the right type. The layout must
 * therefore contain every listed id with a matching widget class. After unbind every field bound
 * here is null, and this object refuses a second unbind.
 */
package hk.torrenor.omni.reminder.viewholder;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import hk.torrenor.omni.customer.R;
import hk.torrenor.omni.customeview.CircularImageView;

public class TreatmentReminderPostTreatmentHolder_ViewBinding<T extends TreatmentReminderPostTreatmentHolder> implements Unbinder {
  /**
   * The holder being filled. unbind sets it to null to mark the binding as finished.
   */
  protected T target;

  public TreatmentReminderPostTreatmentHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.bigIcon = Utils.findRequiredViewAsType(source, R.id.bigIcon, "field 'bigIcon'", ImageView.class);
    target.smallIcon = Utils.findRequiredViewAsType(source, R.id.smallIcon, "field 'smallIcon'", ImageView.class);
    target.dateTextView = Utils.findRequiredViewAsType(source, R.id.dateTextView, "field 'dateTextView'", TextView.class);
    target.monthTextView = Utils.findRequiredViewAsType(source, R.id.monthTextView, "field 'monthTextView'", TextView.class);
    target.brandTextView = Utils.findRequiredViewAsType(source, R.id.brandTextView, "field 'brandTextView'", TextView.class);
    target.reminderTitleTextView = Utils.findRequiredViewAsType(source, R.id.reminderTitleTextView, "field 'reminderTitleTextView'", TextView.class);
    target.arrowImage = Utils.findRequiredViewAsType(source, R.id.arrowImage, "field 'arrowImage'", ImageView.class);
    target.profileLayout = Utils.findRequiredViewAsType(source, R.id.profileLayout, "field 'profileLayout'", RelativeLayout.class);
    // The cast type is CircularImageView, so the layout's therapistImageView must be that class or
    // a subclass, not a plain ImageView. The holder constructor calls its border setters directly
    // after binding.
    target.therapistImageView = Utils.findRequiredViewAsType(source, R.id.therapistImageView, "field 'therapistImageView'", CircularImageView.class);
    target.therapistNameTextView = Utils.findRequiredViewAsType(source, R.id.therapistNameTextView, "field 'therapistNameTextView'", TextView.class);
    target.shortTextView = Utils.findRequiredViewAsType(source, R.id.shortTextView, "field 'shortTextView'", TextView.class);
    target.longTextView = Utils.findRequiredViewAsType(source, R.id.longTextView, "field 'longTextView'", TextView.class);
    // feedbackResultBtn is bound as a LinearLayout container, which setReminderStatus shows or
    // hides as a single unit.
    target.feedbackResultBtn = Utils.findRequiredViewAsType(source, R.id.feedbackResultBtn, "field 'feedbackResultBtn'", LinearLayout.class);
    target.progressButton = Utils.findRequiredViewAsType(source, R.id.progressButton, "field 'progressButton'", Button.class);
    target.feedbackButton = Utils.findRequiredViewAsType(source, R.id.feedbackButton, "field 'feedbackButton'", Button.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // A second call finds target null and throws, instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.bigIcon = null;
    target.smallIcon = null;
    target.dateTextView = null;
    target.monthTextView = null;
    target.brandTextView = null;
    target.reminderTitleTextView = null;
    target.arrowImage = null;
    target.profileLayout = null;
    target.therapistImageView = null;
    target.therapistNameTextView = null;
    target.shortTextView = null;
    target.longTextView = null;
    target.feedbackResultBtn = null;
    target.progressButton = null;
    target.feedbackButton = null;

    // Cleared after all the fields, so that any later unbind call hits the guard above.
    this.target = null;
  }
}
