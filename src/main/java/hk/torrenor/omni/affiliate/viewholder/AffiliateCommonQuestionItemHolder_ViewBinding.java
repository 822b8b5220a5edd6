/*
 * Links an AffiliateCommonQuestionItemHolder to the three views it reads: the constructor looks
 * each one up in the source view and writes it into the holder's fields, and unbind sets them back
 * to null, so one binding object serves one holder for one bind and unbind cycle.
 */
package hk.torrenor.omni.affiliate.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import hk.torrenor.omni.customer.R;

public class AffiliateCommonQuestionItemHolder_ViewBinding<T extends AffiliateCommonQuestionItemHolder> implements Unbinder {
  protected T target;

  public AffiliateCommonQuestionItemHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws straight away if the id is absent or the view has another type, naming
    // the field in the message.
    target.questionNumberTextView = Utils.findRequiredViewAsType(source, R.id.questionNumberTextView, "field 'questionNumberTextView'", TextView.class);
    target.questionContentTextView = Utils.findRequiredViewAsType(source, R.id.questionContentTextView, "field 'questionContentTextView'", TextView.class);
    target.itemArrowImage = Utils.findRequiredViewAsType(source, R.id.itemArrowImage, "field 'itemArrowImage'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.questionNumberTextView = null;
    target.questionContentTextView = null;
    target.itemArrowImage = null;

    this.target = null;
  }
}
