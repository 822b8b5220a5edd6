/*
 * Connects AffiliateCheckOutFragment's @BindView fields to views in its layout and clears them
 * again. The constructor finds each id under the given root and assigns it, cast to the field's
 * type. If a view is missing or has the wrong type, it fails with the quoted field name. unbind
 * sets every field to null and then drops the target, so it works only once.
 */
package hk.torrenor.omni.affiliate.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import hk.torrenor.omni.customer.R;
import hk.torrenor.omni.general.view.OmniButton;

/**
 * ButterKnife.bind creates this for the fragment and returns it as the Unbinder the fragment
 * keeps.
 */
public class AffiliateCheckOutFragment_ViewBinding<T extends AffiliateCheckOutFragment> implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks the bindings as cleared.
   */
  protected T target;

  /**
   * source must contain every id below. A layout without giftListButton fails here, at bind time,
   * instead of later on a click.
   */
  public AffiliateCheckOutFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.cartItemListContainer = Utils.findRequiredViewAsType(source, R.id.cartItemListContainer, "field 'cartItemListContainer'", LinearLayout.class);
    target.requiredPointTextView = Utils.findRequiredViewAsType(source, R.id.requiredPointTextView, "field 'requiredPointTextView'", TextView.class);
    target.remainingPointTextView = Utils.findRequiredViewAsType(source, R.id.remainingPointTextView, "field 'remainingPointTextView'", TextView.class);
    target.locationIcon = Utils.findRequiredViewAsType(source, R.id.locationIcon, "field 'locationIcon'", ImageView.class);
    target.locationTitle = Utils.findRequiredViewAsType(source, R.id.locationTitle, "field 'locationTitle'", TextView.class);
    target.locationArrowIcon = Utils.findRequiredViewAsType(source, R.id.locationArrowIcon, "field 'locationArrowIcon'", ImageView.class);
    target.locationButton = Utils.findRequiredViewAsType(source, R.id.locationButton, "field 'locationButton'", RelativeLayout.class);
    target.remarkEditText = Utils.findRequiredViewAsType(source, R.id.remarkEditText, "field 'remarkEditText'", EditText.class);
    target.agreementButton = Utils.findRequiredViewAsType(source, R.id.agreementButton, "field 'agreementButton'", ImageView.class);
    target.agreementTextView = Utils.findRequiredViewAsType(source, R.id.agreementTextView, "field 'agreementTextView'", TextView.class);
    target.cancelButton = Utils.findRequiredViewAsType(source, R.id.cancelButton, "field 'cancelButton'", TextView.class);
    target.submitButton = Utils.findRequiredViewAsType(source, R.id.submitButton, "field 'submitButton'", TextView.class);
    target.contentContainer = Utils.findRequiredViewAsType(source, R.id.contentContainer, "field 'contentContainer'", LinearLayout.class);
    target.redirectContainer = Utils.findRequiredViewAsType(source, R.id.redirectContainer, "field 'redirectContainer'", LinearLayout.class);
    target.giftListButton = Utils.findRequiredViewAsType(source, R.id.giftListButton, "field 'giftListButton'", OmniButton.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is already null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Setting the fields to null stops the fragment from holding its old views after
    // onDestroyView.
    target.cartItemListContainer = null;
    target.requiredPointTextView = null;
    target.remainingPointTextView = null;
    target.locationIcon = null;
    target.locationTitle = null;
    target.locationArrowIcon = null;
    target.locationButton = null;
    target.remarkEditText = null;
    target.agreementButton = null;
    target.agreementTextView = null;
    target.cancelButton = null;
    target.submitButton = null;
    target.contentContainer = null;
    target.redirectContainer = null;
    target.giftListButton = null;

    // Dropping the reference is what makes a later unbind fail the check above.
    this.target = null;
  }
}
