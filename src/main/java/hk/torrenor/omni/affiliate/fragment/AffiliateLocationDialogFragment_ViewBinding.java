/*
 * Looks up each of the dialog's five views by id in the inflated layout and assigns it to the
 * target fragment's field. unbind nulls those fields and drops the target. The fragment calls
 * ButterKnife.bind in onCreateView and unbind in onDestroyView, so the fields hold views only
 * between those two calls.
 */
package hk.torrenor.omni.affiliate.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import hk.torrenor.omni.customer.R;

public class AffiliateLocationDialogFragment_ViewBinding<T extends AffiliateLocationDialogFragment> implements Unbinder {
  protected T target;

  public AffiliateLocationDialogFragment_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is absent from the layout or the view has another
    // type; the quoted string names the field in that error.
    target.dialogTitle = Utils.findRequiredViewAsType(source, R.id.dialogTitle, "field 'dialogTitle'", TextView.class);
    target.subtitleTextView = Utils.findRequiredViewAsType(source, R.id.subtitleTextView, "field 'subtitleTextView'", TextView.class);
    target.dialogRecyclerView = Utils.findRequiredViewAsType(source, R.id.dialogRecyclerView, "field 'dialogRecyclerView'", RecyclerView.class);
    target.dialogCloseButton = Utils.findRequiredViewAsType(source, R.id.dialogCloseButton, "field 'dialogCloseButton'", TextView.class);
    target.dialogConfirmButton = Utils.findRequiredViewAsType(source, R.id.dialogConfirmButton, "field 'dialogConfirmButton'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run, so a second call throws instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.dialogTitle = null;
    target.subtitleTextView = null;
    target.dialogRecyclerView = null;
    target.dialogCloseButton = null;
    target.dialogConfirmButton = null;

    this.target = null;
  }
}
