/*
 * Points the holder's image field at the ImageView with id image, and nulls it on unbind so the
 * holder stops referring to the view. A missing or wrongly typed view makes the lookup throw, as
 * does unbinding twice.
 */
package hk.torrenor.omni.affiliate.viewholder;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import hk.torrenor.omni.customer.R;

public class AffiliateReferFriendItemHolder_ViewBinding<T extends AffiliateReferFriendItemHolder> implements Unbinder {
  protected T target;

  public AffiliateReferFriendItemHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.image = null;

    this.target = null;
  }
}
