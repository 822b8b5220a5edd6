/*
 * Binds MessageQuestionDialog to its view. The constructor finds the required OK button, cancel
 * button and message text view, and assigns them to the dialog's fields. It routes each button's
 * clicks through its own debouncing listener, to okButtonClicked and cancelButtonClicked. unbind
 * clears the fields and both listeners, and a second call throws.
 */
package hk.torrenor.omni.general.fragment;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import hk.torrenor.omni.customer.R;

public class MessageQuestionDialog_ViewBinding<T extends MessageQuestionDialog> implements Unbinder {
  protected T target;

  private View okButtonView;

  private View cancelButtonView;

  @UiThread
  public MessageQuestionDialog_ViewBinding(final T target, View source) {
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
    // The local view variable is reused, so the OK button reference is kept in okButtonView for
    // unbind.
    view = Utils.findRequiredView(source, R.id.cancelBtn, "field 'cancelButton' and method 'cancelButtonClicked'");
    target.cancelButton = view;
    cancelButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancelButtonClicked();
      }
    });
    target.messageTextView = Utils.findRequiredViewAsType(source, R.id.messageTv, "field 'messageTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is set to null at the end of the first unbind, so a repeat call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.okButton = null;
    target.cancelButton = null;
    target.messageTextView = null;

    // Both listeners are detached so neither button holds a reference back to the dialog.
    okButtonView.setOnClickListener(null);
    okButtonView = null;
    cancelButtonView.setOnClickListener(null);
    cancelButtonView = null;

    this.target = null;
  }
}
