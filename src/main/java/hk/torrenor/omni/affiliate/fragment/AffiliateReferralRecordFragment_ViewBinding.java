/*
 * Connects the fragment's view fields to the views in its inflated layout and disconnects them
 * again. The constructor looks up each id under the source view through ButterKnife's
 * findRequiredViewAsType, which fails when an id is missing or has the wrong type. pageTags is
 * built from the same three ids as the separate tag fields, so both refer to the same views.
 * unbind nulls every field and then the target, so a second call throws.
 */
package hk.torrenor.omni.affiliate.fragment;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import hk.torrenor.omni.affiliate.view.AffiliatePageTagView;
import hk.torrenor.omni.customer.R;
import hk.torrenor.omni.general.view.OmniButton;

public class AffiliateReferralRecordFragment_ViewBinding<T extends AffiliateReferralRecordFragment> implements Unbinder {
  protected T target;

  /**
   * Runs when the fragment calls ButterKnife.bind, so every field must have a matching view in the
   * layout.
   */
  public AffiliateReferralRecordFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.dateRangeTextView = Utils.findRequiredViewAsType(source, R.id.dateRangeTextView, "field 'dateRangeTextView'", TextView.class);
    target.successTag = Utils.findRequiredViewAsType(source, R.id.successTag, "field 'successTag'", AffiliatePageTagView.class);
    target.failTag = Utils.findRequiredViewAsType(source, R.id.failTag, "field 'failTag'", AffiliatePageTagView.class);
    target.waitingTag = Utils.findRequiredViewAsType(source, R.id.waitingTag, "field 'waitingTag'", AffiliatePageTagView.class);
    target.recordListContainer = Utils.findRequiredViewAsType(source, R.id.recordListContainer, "field 'recordListContainer'", LinearLayout.class);
    target.notifyFriendButton = Utils.findRequiredViewAsType(source, R.id.notifyFriendButton, "field 'notifyFriendButton'", OmniButton.class);
    target.circleBoardWebView = Utils.findRequiredViewAsType(source, R.id.circleBoardWebView, "field 'circleBoardWebView'", WebView.class);
    target.recommendTitleTextView = Utils.findRequiredViewAsType(source, R.id.recommendTitleTextView, "field 'recommendTitleTextView'", TextView.class);
    target.numberOfValue = Utils.findRequiredViewAsType(source, R.id.numberOfValue, "field 'numberOfValue'", TextView.class);
    target.noRecordMessage = Utils.findRequiredViewAsType(source, R.id.noRecordMessage, "field 'noRecordMessage'", TextView.class);
    target.noRecordContainer = Utils.findRequiredViewAsType(source, R.id.noRecordContainer, "field 'noRecordContainer'", RelativeLayout.class);
    target.dashBoardContainer = Utils.findRequiredViewAsType(source, R.id.dashBoardContainer, "field 'dashBoardContainer'", RelativeLayout.class);
    target.pointTitleTextView = Utils.findRequiredViewAsType(source, R.id.pointTitleTextView, "field 'pointTitleTextView'", TextView.class);
    // A second lookup of the three tag ids returns the same view objects that are assigned to the
    // separate fields above.
    target.pageTags = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.successTag, "field 'pageTags'", AffiliatePageTagView.class),
        Utils.findRequiredViewAsType(source, R.id.failTag, "field 'pageTags'", AffiliatePageTagView.class),
        Utils.findRequiredViewAsType(source, R.id.waitingTag, "field 'pageTags'", AffiliatePageTagView.class));
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The target is nulled at the end, so a repeated unbind fails here instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.dateRangeTextView = null;
    target.successTag = null;
    target.failTag = null;
    target.waitingTag = null;
    target.recordListContainer = null;
    target.notifyFriendButton = null;
    target.circleBoardWebView = null;
    target.recommendTitleTextView = null;
    target.numberOfValue = null;
    target.noRecordMessage = null;
    target.noRecordContainer = null;
    target.dashBoardContainer = null;
    target.pointTitleTextView = null;
    target.pageTags = null;

    this.target = null;
  }
}
