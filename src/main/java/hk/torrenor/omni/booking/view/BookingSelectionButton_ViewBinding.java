/*
 * Fills the button's two text fields from its view tree and clears them on unbind. The field names
 * differ from the ids: titleTextView comes from title and subtitleTextView from subTitle.
 */
package hk.torrenor.omni.booking.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import hk.torrenor.omni.customer.R;

public class BookingSelectionButton_ViewBinding<T extends BookingSelectionButton> implements Unbinder {
  protected T target;

  public BookingSelectionButton_ViewBinding(T target, View source) {
    this.target = target;

    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleTextView'", TextView.class);
    target.subtitleTextView = Utils.findRequiredViewAsType(source, R.id.subTitle, "field 'subtitleTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is null only after an earlier unbind, so unbinding twice throws here instead of
    // clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleTextView = null;
    target.subtitleTextView = null;

    this.target = null;
  }
}
