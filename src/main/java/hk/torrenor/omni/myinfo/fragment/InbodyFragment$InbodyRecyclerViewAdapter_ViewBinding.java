/*
 * Binds the list adapter's header views from a root view: the date text view and the three index
 * value views, which are collected into one list. unbind clears those fields and its own reference
 * to the adapter.
 */
package hk.torrenor.omni.myinfo.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import hk.torrenor.omni.customer.R;

public class InbodyFragment$InbodyRecyclerViewAdapter_ViewBinding<T extends InbodyFragment.InbodyRecyclerViewAdapter> implements Unbinder {
  protected T target;

  public InbodyFragment$InbodyRecyclerViewAdapter_ViewBinding(T target, View source) {
    this.target = target;

    target.dateTextView = Utils.findRequiredViewAsType(source, R.id.dateText, "field 'dateTextView'", TextView.class);
    // The list keeps the order indexValue1, indexValue2, indexValue3. Every lookup is required, so
    // a header layout that lacks any of these ids fails here.
    target.indexValueTextViews = Utils.listOf(
        Utils.findRequiredView(source, R.id.indexValue1, "field 'indexValueTextViews'"), 
        Utils.findRequiredView(source, R.id.indexValue2, "field 'indexValueTextViews'"), 
        Utils.findRequiredView(source, R.id.indexValue3, "field 'indexValueTextViews'"));
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.dateTextView = null;
    target.indexValueTextViews = null;

    this.target = null;
  }
}
