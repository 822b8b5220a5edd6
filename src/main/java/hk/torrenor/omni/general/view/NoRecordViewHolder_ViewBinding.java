/*
 * Binds NoRecordViewHolder's annotated fields to views found by id under a source view, and clears
 * them again in unbind. Each findRequired lookup fails with an error that names the field when the
 * view is missing or has the wrong type. unbind can succeed only once, because it drops its
 * reference to the target.
 */
package hk.torrenor.omni.general.view;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import hk.torrenor.omni.customer.R;
import hk.torrenor.omni.customeview.CirclePageIndicator;
import hk.torrenor.omni.customeview.WrapHeightAutoScrollViewPager;

public class NoRecordViewHolder_ViewBinding<T extends NoRecordViewHolder> implements Unbinder {
  protected T target;

  public NoRecordViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // The description string names the target field so that a failed lookup reports which binding
    // broke.
    target.pageMainScrollView = Utils.findRequiredViewAsType(source, R.id.scrollview_no_record, "field 'pageMainScrollView'", ScrollView.class);
    target.galleryViewPager = Utils.findRequiredViewAsType(source, R.id.pager_no_record, "field 'galleryViewPager'", WrapHeightAutoScrollViewPager.class);
    target.circlePageIndicator = Utils.findRequiredViewAsType(source, R.id.circlePageIndicator, "field 'circlePageIndicator'", CirclePageIndicator.class);
    target.textContentTextView = Utils.findRequiredViewAsType(source, R.id.tv_no_record_content, "field 'textContentTextView'", TextView.class);
    target.freeTrialButton = Utils.findRequiredViewAsType(source, R.id.freeTrialButton, "field 'freeTrialButton'", TextView.class);
    // solutionListView and shareButton are declared as plain View, so they are looked up without a
    // type check.
    target.solutionListView = Utils.findRequiredView(source, R.id.solutionList, "field 'solutionListView'");
    target.shareButton = Utils.findRequiredView(source, R.id.shareButton, "field 'shareButton'");
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.pageMainScrollView = null;
    target.galleryViewPager = null;
    target.circlePageIndicator = null;
    target.textContentTextView = null;
    target.freeTrialButton = null;
    target.solutionListView = null;
    target.shareButton = null;

    this.target = null;
  }
}
