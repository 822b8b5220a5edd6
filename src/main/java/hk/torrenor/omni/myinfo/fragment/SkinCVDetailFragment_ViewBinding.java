/*
 * Binds SkinCVDetailFragment's four view fields from its layout and clears them in unbind. The
 * text fields are looked up with findRequiredViewAsType, which also fails if the found view is not
 * a TextView. The other two fields accept any View. A second unbind throws.
 */
package hk.torrenor.omni.myinfo.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import hk.torrenor.omni.customer.R;

public class SkinCVDetailFragment_ViewBinding<T extends SkinCVDetailFragment> implements Unbinder {
  protected T target;

  public SkinCVDetailFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.bodyTitle, "field 'titleTextView'", TextView.class);
    target.bodyCellView = Utils.findRequiredView(source, R.id.bodyCell, "field 'bodyCellView'");
    target.descTextView = Utils.findRequiredViewAsType(source, R.id.bodyDesc, "field 'descTextView'", TextView.class);
    target.solutionListView = Utils.findRequiredView(source, R.id.solutionList, "field 'solutionListView'");
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleTextView = null;
    target.bodyCellView = null;
    target.descTextView = null;
    target.solutionListView = null;

    // Clearing the reference releases the fragment and marks this binder as spent.
    this.target = null;
  }
}
