/*
 * Looks up every view the skin record fragment needs in an inflated layout, stores each in the
 * fragment's fields, and clears those fields again on unbind. The constructor does all lookups at
 * once, so a layout that lacks any listed id, or holds a view of the wrong type, fails when
 * binding rather than on first use. unbind may run only once per binding; it nulls the same
 * seventeen fields so the fragment stops holding the destroyed view tree.
 */
package hk.torrenor.omni.myinfo.fragment;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import hk.torrenor.omni.customer.R;
import hk.torrenor.omni.myinfo.view.BodySkinCVProductBoxView;

public class SkinCVFragment_ViewBinding<T extends SkinCVFragment> implements Unbinder {
  /**
   * Fragment being bound; set in the constructor and set to null by unbind, which uses null to
   * tell that it has already run.
   */
  protected T target;

  public SkinCVFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each findRequiredViewAsType call searches source by id and throws IllegalStateException,
    // naming the field quoted in the string, if the view is absent or is not of the given class.
    target.skinCVGraphWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'skinCVGraphWebView'", WebView.class);
    target.userSkinTypeImageView = Utils.findRequiredViewAsType(source, R.id.userTypeImage, "field 'userSkinTypeImageView'", ImageView.class);
    target.dateTextView = Utils.findRequiredViewAsType(source, R.id.dateText, "field 'dateTextView'", TextView.class);
    target.skinCVBookingPageWebView = Utils.findRequiredViewAsType(source, R.id.skinCVBookingPageWebView, "field 'skinCVBookingPageWebView'", WebView.class);
    target.contentPageLayout = Utils.findRequiredViewAsType(source, R.id.contentPage, "field 'contentPageLayout'", ScrollView.class);
    // bookingPageLayout and kolSection are fetched with findRequiredView, which checks only that
    // the view exists, so these fields take any View.
    target.bookingPageLayout = Utils.findRequiredView(source, R.id.bookingPage, "field 'bookingPageLayout'");
    target.noRecordImageView = Utils.findRequiredViewAsType(source, R.id.noRecordImage, "field 'noRecordImageView'", ImageView.class);
    target.noRecordContentTextView = Utils.findRequiredViewAsType(source, R.id.noRecordContent, "field 'noRecordContentTextView'", TextView.class);
    target.noRecordButton = Utils.findRequiredViewAsType(source, R.id.noRecordButton, "field 'noRecordButton'", TextView.class);
    target.productSuggestView = Utils.findRequiredViewAsType(source, R.id.productSuggestView, "field 'productSuggestView'", BodySkinCVProductBoxView.class);
    target.treatmentSuggestView = Utils.findRequiredViewAsType(source, R.id.treatmentSuggestView, "field 'treatmentSuggestView'", BodySkinCVProductBoxView.class);
    target.skinFeatureDetailTextView = Utils.findRequiredViewAsType(source, R.id.skinFeatureDetailTextView, "field 'skinFeatureDetailTextView'", TextView.class);
    target.skinCVDetailButton = Utils.findRequiredViewAsType(source, R.id.skinCVDetailButton, "field 'skinCVDetailButton'", RelativeLayout.class);
    target.skinTypeNameTextView = Utils.findRequiredViewAsType(source, R.id.skinTypeNameTextView, "field 'skinTypeNameTextView'", TextView.class);
    target.skinTypeImageView = Utils.findRequiredViewAsType(source, R.id.skinTypeImageView, "field 'skinTypeImageView'", ImageView.class);
    target.floatingHintsView = Utils.findRequiredViewAsType(source, R.id.floatingHintsView, "field 'floatingHintsView'", ImageView.class);
    target.kolSection = Utils.findRequiredView(source, R.id.kolSection, "field 'kolSection'");
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.skinCVGraphWebView = null;
    target.userSkinTypeImageView = null;
    target.dateTextView = null;
    target.skinCVBookingPageWebView = null;
    target.contentPageLayout = null;
    target.bookingPageLayout = null;
    target.noRecordImageView = null;
    target.noRecordContentTextView = null;
    target.noRecordButton = null;
    target.productSuggestView = null;
    target.treatmentSuggestView = null;
    target.skinFeatureDetailTextView = null;
    target.skinCVDetailButton = null;
    target.skinTypeNameTextView = null;
    target.skinTypeImageView = null;
    target.floatingHintsView = null;
    target.kolSection = null;

    // Dropping the reference last lets the guard above catch repeated calls and stops this binding
    // from keeping the fragment reachable.
    this.target = null;
  }
}
