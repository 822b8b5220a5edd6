/*
 * Binds the fragment's list field to the ListView with id newslist in the given root view, and
 * unbind clears that field and the target. A second unbind throws IllegalStateException because
 * target is already null.
 */
package hk.torrenor.omni.news.fragment;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import hk.torrenor.omni.customer.R;

public class NewsFragments_ViewBinding<T extends NewsFragments> implements Unbinder {
  protected T target;

  public NewsFragments_ViewBinding(T target, View source) {
    this.target = target;

    target.list = Utils.findRequiredViewAsType(source, R.id.newslist, "field 'list'", ListView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.list = null;

    this.target = null;
  }
}
