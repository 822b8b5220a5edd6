/*
 * Binds the views of a pre-treatment reminder row to the fields of its holder, and later releases
 * them. The constructor must run first. It keeps the holder as the target and fills each field by
 * looking up its id under the given source view. Each view must exist, and every one except
 * viewLine must also have the stated class. unbind then sets the same fields to null and drops the
 * target, so a binding can be cleared only once.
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

public class TreatmentReminderPreTreatmentHolder_ViewBinding<T extends TreatmentReminderPreTreatmentHolder> implements Unbinder {
  /**
   * The holder being bound. It is null after unbind, which is how a second unbind is detected.
   */
  protected T target;

  public TreatmentReminderPreTreatmentHolder_ViewBinding(T target, View source) {
    this.target = target;

    // A missing id makes the lookup throw, with the quoted field description in the message.
    // viewLine is kept as a plain View, so only its presence is checked, not its type.
    target.viewLine = Utils.findRequiredView(source, R.id.viewLine, "field 'viewLine'");
    target.bigIcon = Utils.findRequiredViewAsType(source, R.id.bigIcon, "field 'bigIcon'", ImageView.class);
    target.smallIcon = Utils.findRequiredViewAsType(source, R.id.smallIcon, "field 'smallIcon'", ImageView.class);
    target.dateTextView = Utils.findRequiredViewAsType(source, R.id.dateTextView, "field 'dateTextView'", TextView.class);
    target.monthTextView = Utils.findRequiredViewAsType(source, R.id.monthTextView, "field 'monthTextView'", TextView.class);
    target.brandTextView = Utils.findRequiredViewAsType(source, R.id.brandTextView, "field 'brandTextView'", TextView.class);
    target.reminderTitleTextView = Utils.findRequiredViewAsType(source, R.id.reminderTitleTextView, "field 'reminderTitleTextView'", TextView.class);
    target.arrowImage = Utils.findRequiredViewAsType(source, R.id.arrowImage, "field 'arrowImage'", ImageView.class);
    target.therapistImageView = Utils.findRequiredViewAsType(source, R.id.therapistImageView, "field 'therapistImageView'", CircularImageView.class);
    target.therapistNameTextView = Utils.findRequiredViewAsType(source, R.id.therapistNameTextView, "field 'therapistNameTextView'", TextView.class);
    target.profileLayout = Utils.findRequiredViewAsType(source, R.id.profileLayout, "field 'profileLayout'", RelativeLayout.class);
    target.shortTextView = Utils.findRequiredViewAsType(source, R.id.shortTextView, "field 'shortTextView'", TextView.class);
    target.longTextView = Utils.findRequiredViewAsType(source, R.id.longTextView, "field 'longTextView'", TextView.class);
    target.progressButton = Utils.findRequiredViewAsType(source, R.id.progressButton, "field 'progressButton'", Button.class);
    target.feedbackButton = Utils.findRequiredViewAsType(source, R.id.feedbackButton, "field 'feedbackButton'", Button.class);
    target.feedbackResultBtn = Utils.findRequiredViewAsType(source, R.id.feedbackResultBtn, "field 'feedbackResultBtn'", LinearLayout.class);
    target.viewContent = Utils.findRequiredViewAsType(source, R.id.viewContent, "field 'viewContent'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // The check and the clearing both use this one local reference. A second call finds null and
    // throws instead of silently succeeding.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.viewLine = null;
    target.bigIcon = null;
    target.smallIcon = null;
    target.dateTextView = null;
    target.monthTextView = null;
    target.brandTextView = null;
    target.reminderTitleTextView = null;
    target.arrowImage = null;
    target.therapistImageView = null;
    target.therapistNameTextView = null;
    target.profileLayout = null;
    target.shortTextView = null;
    target.longTextView = null;
    target.progressButton = null;
    target.feedbackButton = null;
    target.feedbackResultBtn = null;
    target.viewContent = null;

    // Clearing the target last marks this binding as spent.
    this.target = null;
  }
}
