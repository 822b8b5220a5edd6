/*
 * Connects the sixteen views of the product-suggest reminder card to the fields of its holder,
 * then clears them again on unbind. Most lookups find a view by id and cast it to the field's
 * type. productDetailButton and purchaseButton are looked up without a cast because those fields
 * are plain View. If a required id is missing from the inflated layout, the lookup throws, and the
 * description string names the field. unbind nulls each field and then the target.
 */
package hk.torrenor.omni.reminder.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lsjwzh.widget.recyclerviewpager.RecyclerViewPager;

import hk.torrenor.omni.customer.R;
import hk.torrenor.omni.customeview.indicator.RecyclerCirclePageIndicator;

public class TreatmentReminderPostTreatmentProductSuggestHolder_ViewBinding<T extends TreatmentReminderPostTreatmentProductSuggestHolder> implements Unbinder {
  protected T target;

  /**
   * Runs when ButterKnife.bind is called in the holder's constructor, so every field is set before
   * the constructor goes on.
   */
  public TreatmentReminderPostTreatmentProductSuggestHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.bigIcon = Utils.findRequiredViewAsType(source, R.id.bigIcon, "field 'bigIcon'", ImageView.class);
    target.smallIcon = Utils.findRequiredViewAsType(source, R.id.smallIcon, "field 'smallIcon'", ImageView.class);
    target.dateTextView = Utils.findRequiredViewAsType(source, R.id.dateTextView, "field 'dateTextView'", TextView.class);
    target.monthTextView = Utils.findRequiredViewAsType(source, R.id.monthTextView, "field 'monthTextView'", TextView.class);
    target.brandTextView = Utils.findRequiredViewAsType(source, R.id.brandTextView, "field 'brandTextView'", TextView.class);
    target.reminderTitleTextView = Utils.findRequiredViewAsType(source, R.id.reminderTitleTextView, "field 'reminderTitleTextView'", TextView.class);
    target.arrowImage = Utils.findRequiredViewAsType(source, R.id.arrowImage, "field 'arrowImage'", ImageView.class);
    target.shortTextView = Utils.findRequiredViewAsType(source, R.id.shortTextView, "field 'shortTextView'", TextView.class);
    target.longTextView = Utils.findRequiredViewAsType(source, R.id.longTextView, "field 'longTextView'", TextView.class);
    target.buttonContainer = Utils.findRequiredViewAsType(source, R.id.buttonContainer, "field 'buttonContainer'", LinearLayout.class);
    // No type is passed, because the field only needs a View for setting click listeners.
    target.productDetailButton = Utils.findRequiredView(source, R.id.productDetailButton, "field 'productDetailButton'");
    target.purchaseButton = Utils.findRequiredView(source, R.id.purchaseButton, "field 'purchaseButton'");
    target.openedPart = Utils.findRequiredViewAsType(source, R.id.openedPart, "field 'openedPart'", LinearLayout.class);
    target.bookingDateTextView = Utils.findRequiredViewAsType(source, R.id.bookingDateTextView, "field 'bookingDateTextView'", TextView.class);
    target.productSuggestRecyclerViewPager = Utils.findRequiredViewAsType(source, R.id.productSuggestRecyclerViewPager, "field 'productSuggestRecyclerViewPager'", RecyclerViewPager.class);
    target.itemsRecyclerViewIndicator = Utils.findRequiredViewAsType(source, R.id.itemsRecyclerViewIndicator, "field 'itemsRecyclerViewIndicator'", RecyclerCirclePageIndicator.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call throws.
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
    target.buttonContainer = null;
    target.productDetailButton = null;
    target.purchaseButton = null;
    target.openedPart = null;
    target.bookingDateTextView = null;
    target.productSuggestRecyclerViewPager = null;
    target.itemsRecyclerViewIndicator = null;

    // Clearing the target last makes any later unbind call fail the null check above.
    this.target = null;
  }
}
