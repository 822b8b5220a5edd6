/*
 * Connects InbodyDetailFragment's four view fields to the views in its layout. The constructor
 * finds each ID in the source view, and each lookup is a required one. unbind sets those fields
 * and the target to null.
 */
package hk.torrenor.omni.myinfo.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import hk.torrenor.omni.customer.R;

public class InbodyDetailFragment_ViewBinding<T extends InbodyDetailFragment> implements Unbinder {
  protected T target;

  public InbodyDetailFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.bodyTitle, "field 'titleTextView'", TextView.class);
    target.bodyCellView = Utils.findRequiredView(source, R.id.bodyCell, "field 'bodyCellView'");
    target.descTextView = Utils.findRequiredViewAsType(source, R.id.bodyDesc, "field 'descTextView'", TextView.class);
    target.solutionListView = Utils.findRequiredView(source, R.id.solutionList, "field 'solutionListView'");
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run, so calling it a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleTextView = null;
    target.bodyCellView = null;
    target.descTextView = null;
    target.solutionListView = null;

    this.target = null;
  }
}
