/*
 * Points the target's title and content fields at the TextViews with those ids in the source tree,
 * and nulls them on unbind. A missing id or a view of another type makes the lookup throw.
 */
package hk.torrenor.omni.affiliate.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import hk.torrenor.omni.customer.R;

public class AffiliateGiftDetailSectionView_ViewBinding<T extends AffiliateGiftDetailSectionView> implements Unbinder {
  protected T target;

  public AffiliateGiftDetailSectionView_ViewBinding(T target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.title = null;
    target.content = null;

    // Nulling target marks the binding as spent, which the check above tests on a second unbind.
    this.target = null;
  }
}
