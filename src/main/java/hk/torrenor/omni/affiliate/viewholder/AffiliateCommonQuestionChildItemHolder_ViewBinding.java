/*
 * Points the holder's questionContentTextView at the TextView with that id, and sets it back to
 * null on unbind. The lookup throws when the id is absent or the view is not a TextView.
 */
package hk.torrenor.omni.affiliate.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import hk.torrenor.omni.customer.R;

public class AffiliateCommonQuestionChildItemHolder_ViewBinding<T extends AffiliateCommonQuestionChildItemHolder> implements Unbinder {
  protected T target;

  public AffiliateCommonQuestionChildItemHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.questionContentTextView = Utils.findRequiredViewAsType(source, R.id.questionContentTextView, "field 'questionContentTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind lands here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.questionContentTextView = null;

    this.target = null;
  }
}
