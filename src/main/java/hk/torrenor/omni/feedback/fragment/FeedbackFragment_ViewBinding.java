/*
 * Connects a FeedbackFragment to the views of its inflated layout. The constructor looks up each
 * view by resource id inside the given root view and stores it in the matching field of the
 * fragment. unbind later clears those same fields. The binding keeps the fragment as its target
 * between the two calls, so unbind must run exactly once, after construction, when the fragment no
 * longer needs those views.
 */
package hk.torrenor.omni.feedback.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import hk.torrenor.omni.customer.R;
import hk.torrenor.omni.customeview.CustomGallery;

public class FeedbackFragment_ViewBinding<T extends FeedbackFragment> implements Unbinder {
  /**
   * Set by the constructor and reset to null by unbind; a null value marks the binding as already
   * cleared.
   */
  protected T target;

  public FeedbackFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup is required. A view missing from source, or one not of the given class, makes
    // the lookup fail instead of leaving a null field, and the quoted field name identifies the
    // field in that failure's message.
    target.gallery = Utils.findRequiredViewAsType(source, R.id.customGallery, "field 'gallery'", CustomGallery.class);
    target.submitButton = Utils.findRequiredViewAsType(source, R.id.feed_btn, "field 'submitButton'", Button.class);
    target.feedbackTypeOption = Utils.findRequiredViewAsType(source, R.id.selectOptions1, "field 'feedbackTypeOption'", RelativeLayout.class);
    target.serviceAreaOption = Utils.findRequiredViewAsType(source, R.id.selectOptions2, "field 'serviceAreaOption'", RelativeLayout.class);
    target.staffTypeOption = Utils.findRequiredViewAsType(source, R.id.selectOptions3, "field 'staffTypeOption'", RelativeLayout.class);
    target.adviceListText = Utils.findRequiredViewAsType(source, R.id.adviceListText, "field 'adviceListText'", TextView.class);
    target.serviceAreaText = Utils.findRequiredViewAsType(source, R.id.serviceAreaText, "field 'serviceAreaText'", TextView.class);
    target.responsibleStaffText = Utils.findRequiredViewAsType(source, R.id.responsibleStaffText, "field 'responsibleStaffText'", TextView.class);
    target.nameEditText = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'nameEditText'", EditText.class);
    target.phoneEditText = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'phoneEditText'", EditText.class);
    target.emailEditText = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'emailEditText'", EditText.class);
    target.feedbackText = Utils.findRequiredViewAsType(source, R.id.feedbackText, "field 'feedbackText'", EditText.class);
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.checkBox, "field 'checkBox'", CheckBox.class);
    target.img_brand_prev = Utils.findRequiredViewAsType(source, R.id.img_brand_prev, "field 'img_brand_prev'", ImageView.class);
    target.img_brand_next = Utils.findRequiredViewAsType(source, R.id.img_brand_next, "field 'img_brand_next'", ImageView.class);
    target.nameLinearLayout = Utils.findRequiredViewAsType(source, R.id.linearlayout_name, "field 'nameLinearLayout'", LinearLayout.class);
    target.phoneLinearLayout = Utils.findRequiredViewAsType(source, R.id.linearlayout_phone, "field 'phoneLinearLayout'", LinearLayout.class);
    target.emailLinearLayout = Utils.findRequiredViewAsType(source, R.id.linearlayout_email, "field 'emailLinearLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call throws here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling every bound field means the fragment no longer holds references to the old view tree
    // once its views are torn down.
    target.gallery = null;
    target.submitButton = null;
    target.feedbackTypeOption = null;
    target.serviceAreaOption = null;
    target.staffTypeOption = null;
    target.adviceListText = null;
    target.serviceAreaText = null;
    target.responsibleStaffText = null;
    target.nameEditText = null;
    target.phoneEditText = null;
    target.emailEditText = null;
    target.feedbackText = null;
    target.checkBox = null;
    target.img_brand_prev = null;
    target.img_brand_next = null;
    target.nameLinearLayout = null;
    target.phoneLinearLayout = null;
    target.emailLinearLayout = null;

    // Clearing the target last is what makes the guard above reject any later call.
    this.target = null;
  }
}
