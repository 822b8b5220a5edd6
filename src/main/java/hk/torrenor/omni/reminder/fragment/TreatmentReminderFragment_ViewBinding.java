/*
 * Looks up the fragment's RecyclerView and SwipeRefreshLayout by id in the given root view and
 * assigns them to its fields. findRequiredViewAsType fails if either view is missing or has
 * another type. Unbind nulls both fields and the target, so it can run only once: a second call
 * throws.
 */
package hk.torrenor.omni.reminder.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import hk.torrenor.omni.customer.R;

public class TreatmentReminderFragment_ViewBinding<T extends TreatmentReminderFragment> implements Unbinder {
  protected T target;

  public TreatmentReminderFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.itemsRecyclerView = Utils.findRequiredViewAsType(source, R.id.itemsRecyclerView, "field 'itemsRecyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.itemsRecyclerView = null;
    target.swipeRefreshLayout = null;

    this.target = null;
  }
}
