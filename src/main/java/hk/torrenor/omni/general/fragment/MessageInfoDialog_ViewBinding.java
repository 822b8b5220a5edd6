/*
 * Binds MessageInfoDialog to its view. The constructor finds the required OK button and message
 * text view, assigns them to the dialog's fields, and sends OK clicks through a debouncing
 * listener to okButtonClicked. unbind clears those fields and the listener, and it can do so only
 * once.
 */
package hk.torrenor.omni.general.fragment;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import hk.torrenor.omni.customer.R;

public class MessageInfoDialog_ViewBinding<T extends MessageInfoDialog> implements Unbinder {
  protected T target;

  private View okButtonView;

  @UiThread
  public MessageInfoDialog_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing, and the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.OkBtn, "field 'okButton' and method 'okButtonClicked'");
    target.okButton = view;
    okButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.okButtonClicked();
      }
    });
    target.messageTextView = Utils.findRequiredViewAsType(source, R.id.messageTv, "field 'messageTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is set to null at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.okButton = null;
    target.messageTextView = null;

    // The listener is removed as well as the field, so the view no longer holds a reference back
    // to the dialog.
    okButtonView.setOnClickListener(null);
    okButtonView = null;

    this.target = null;
  }
}
