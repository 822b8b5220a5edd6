/*
 * Assigns the member point fragment's views to its fields by id and nulls them on unbind.
 * pointDetailTag and pointRecordTag are looked up twice, once for their own fields and once into
 * the pageTags list, so the list and those fields refer to the same two views. unbind clears all
 * thirteen fields and the target. The fragment binds in onCreateView and unbinds in onDestroyView.
 */
package hk.torrenor.omni.affiliate.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import hk.torrenor.omni.affiliate.view.AffiliatePageTagView;
import hk.torrenor.omni.customer.R;
import hk.torrenor.omni.general.view.OmniButton;

public class AffiliateMemberPointFragment_ViewBinding<T extends AffiliateMemberPointFragment> implements Unbinder {
  protected T target;

  public AffiliateMemberPointFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.pointDetailTag = Utils.findRequiredViewAsType(source, R.id.pointDetailTag, "field 'pointDetailTag'", AffiliatePageTagView.class);
    target.pointRecordTag = Utils.findRequiredViewAsType(source, R.id.pointRecordTag, "field 'pointRecordTag'", AffiliatePageTagView.class);
    target.recordFilterButton = Utils.findRequiredViewAsType(source, R.id.recordFilterButton, "field 'recordFilterButton'", LinearLayout.class);
    target.recordPageRecyclerView = Utils.findRequiredViewAsType(source, R.id.recordPageRecyclerView, "field 'recordPageRecyclerView'", RecyclerView.class);
    target.swapGiftButton = Utils.findRequiredViewAsType(source, R.id.swapGiftButton, "field 'swapGiftButton'", OmniButton.class);
    target.referFriendButton = Utils.findRequiredViewAsType(source, R.id.referFriendButton, "field 'referFriendButton'", OmniButton.class);
    target.detailRecyclerView = Utils.findRequiredViewAsType(source, R.id.detailRecyclerView, "field 'detailRecyclerView'", RecyclerView.class);
    target.memberPointTextView = Utils.findRequiredViewAsType(source, R.id.memberPointTextView, "field 'memberPointTextView'", TextView.class);
    // findRequiredView returns the view without a type check, which fits the plain View type of
    // detailTab and recordTab.
    target.detailTab = Utils.findRequiredView(source, R.id.detailTab, "field 'detailTab'");
    target.recordTab = Utils.findRequiredView(source, R.id.recordTab, "field 'recordTab'");
    target.tabContainer = Utils.findRequiredViewAsType(source, R.id.tabContainer, "field 'tabContainer'", FrameLayout.class);
    target.noRecordMessage = Utils.findRequiredViewAsType(source, R.id.noRecordMessage, "field 'noRecordMessage'", TextView.class);
    // The list order follows the @BindViews order: the detail tag first, then the record tag.
    target.pageTags = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.pointDetailTag, "field 'pageTags'", AffiliatePageTagView.class), 
        Utils.findRequiredViewAsType(source, R.id.pointRecordTag, "field 'pageTags'", AffiliatePageTagView.class));
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means the bindings were already cleared, so a repeated unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.pointDetailTag = null;
    target.pointRecordTag = null;
    target.recordFilterButton = null;
    target.recordPageRecyclerView = null;
    target.swapGiftButton = null;
    target.referFriendButton = null;
    target.detailRecyclerView = null;
    target.memberPointTextView = null;
    target.detailTab = null;
    target.recordTab = null;
    target.tabContainer = null;
    target.noRecordMessage = null;
    target.pageTags = null;

    this.target = null;
  }
}
