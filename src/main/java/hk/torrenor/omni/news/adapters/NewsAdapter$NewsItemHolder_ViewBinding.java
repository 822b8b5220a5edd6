/*
 * Butter Knife binding for NewsAdapter.NewsItemHolder. The constructor looks up three views in the
 * row and writes them into the holder's fields, and it throws if any view is missing or of the
 * wrong type. unbind clears those fields once and throws on any later call.
 */
package hk.torrenor.omni.news.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import hk.torrenor.omni.customer.R;

public class NewsAdapter$NewsItemHolder_ViewBinding<T extends NewsAdapter.NewsItemHolder> implements Unbinder {
  protected T target;

  public NewsAdapter$NewsItemHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.imgIcon = Utils.findRequiredViewAsType(source, R.id.img, "field 'imgIcon'", ImageView.class);
    target.txtTitle1 = Utils.findRequiredViewAsType(source, R.id.texttitle1, "field 'txtTitle1'", TextView.class);
    target.datetxt = Utils.findRequiredViewAsType(source, R.id.datetxt, "field 'datetxt'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target marks bindings that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imgIcon = null;
    target.txtTitle1 = null;
    target.datetxt = null;

    this.target = null;
  }
}
