/*
 * ButterKnife binding for BeautyTncFragment, created by the ButterKnife.bind call in onCreateView.
 * The constructor finds the seven annotated views by id and casts them into the fragment's fields.
 * unbind, called from onDestroyView, sets each of them back to null. The string passed with each
 * lookup names the field in the error thrown when a required view is missing or has the wrong
 * type.
 */
package hk.torrenor.omni.myinfo.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import hk.torrenor.omni.customer.R;
import hk.torrenor.omni.general.view.OmniButton;

public class BeautyTncFragment_ViewBinding<T extends BeautyTncFragment> implements Unbinder {
  protected T target;

  public BeautyTncFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.telephoneTextView = Utils.findRequiredViewAsType(source, R.id.telephoneTextView, "field 'telephoneTextView'", TextView.class);
    target.resendButton = Utils.findRequiredViewAsType(source, R.id.resendButton, "field 'resendButton'", RelativeLayout.class);
    target.tncCheckBox = Utils.findRequiredViewAsType(source, R.id.tncCheckBox, "field 'tncCheckBox'", ImageView.class);
    target.tncMessageTextView = Utils.findRequiredViewAsType(source, R.id.tncMessageTextView, "field 'tncMessageTextView'", TextView.class);
    target.postButton = Utils.findRequiredViewAsType(source, R.id.postButton, "field 'postButton'", OmniButton.class);
    target.verifyEditText = Utils.findRequiredViewAsType(source, R.id.verifyEditText, "field 'verifyEditText'", EditText.class);
    target.resendTextView = Utils.findRequiredViewAsType(source, R.id.resendTextView, "field 'resendTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind; target is cleared at the end of the first, so later calls
    // throw instead of touching a stale fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.telephoneTextView = null;
    target.resendButton = null;
    target.tncCheckBox = null;
    target.tncMessageTextView = null;
    target.postButton = null;
    target.verifyEditText = null;
    target.resendTextView = null;

    this.target = null;
  }
}
