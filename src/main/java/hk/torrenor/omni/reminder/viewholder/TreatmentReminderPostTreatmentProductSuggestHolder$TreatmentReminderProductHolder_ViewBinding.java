/*
 * Connects the five views of one suggested-product page to the fields of its holder, and later
 * releases them. The constructor looks up each view by id in the inflated page and casts it to the
 * field's type. unbind sets every field to null and then drops the target, so the holder can no
 * longer reach those views afterwards.
 */
package hk.torrenor.omni.reminder.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import hk.torrenor.omni.customer.R;

public class TreatmentReminderPostTreatmentProductSuggestHolder$TreatmentReminderProductHolder_ViewBinding<T extends TreatmentReminderPostTreatmentProductSuggestHolder.TreatmentReminderProductHolder> implements Unbinder {
  protected T target;

  public TreatmentReminderPostTreatmentProductSuggestHolder$TreatmentReminderProductHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.productImageView = Utils.findRequiredViewAsType(source, R.id.productImageView, "field 'productImageView'", ImageView.class);
    target.productNameEnTextView = Utils.findRequiredViewAsType(source, R.id.productNameEnTextView, "field 'productNameEnTextView'", TextView.class);
    target.productNameZhTextView = Utils.findRequiredViewAsType(source, R.id.productNameZhTextView, "field 'productNameZhTextView'", TextView.class);
    target.volumeTextView = Utils.findRequiredViewAsType(source, R.id.volumeTextView, "field 'volumeTextView'", TextView.class);
    target.priceTextView = Utils.findRequiredViewAsType(source, R.id.priceTextView, "field 'priceTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call fails here instead of silently
    // clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.productImageView = null;
    target.productNameEnTextView = null;
    target.productNameZhTextView = null;
    target.volumeTextView = null;
    target.priceTextView = null;

    this.target = null;
  }
}
