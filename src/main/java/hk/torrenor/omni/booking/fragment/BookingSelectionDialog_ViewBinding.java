/*
 * Wires BookingSelectionDialog's bound fields and click handlers to the views of its inflated
 * layout, and undoes this in unbind. The constructor sets seven view fields and sends confirm
 * clicks to confirmButtonClicked and both close buttons to closeButtonClicked through
 * DebouncingOnClickListener. It keeps the three clicked views so unbind can clear their listeners,
 * and unbind works only once per instance.
 */
package hk.torrenor.omni.booking.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import hk.torrenor.omni.customer.R;

public class BookingSelectionDialog_ViewBinding<T extends BookingSelectionDialog> implements Unbinder {
  protected T target;

  private View view2131624163;

  private View view2131624164;

  private View view2131624162;

  /**
   * findRequiredView throws if an id is missing, so the layout must contain all eight ids looked
   * up here. DebouncingOnClickListener drops a click that comes right after another before it
   * reaches the dialog.
   */
  public BookingSelectionDialog_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.dialogTitle, "field 'titleTextView'", TextView.class);
    target.primaryList = Utils.findRequiredView(source, R.id.primaryList, "field 'primaryList'");
    target.secondaryList = Utils.findRequiredView(source, R.id.secondaryList, "field 'secondaryList'");
    target.multiSelectionText = Utils.findRequiredViewAsType(source, R.id.multiSelectionText, "field 'multiSelectionText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.dialogConfirmButton, "field 'confirmButton' and method 'confirmButtonClicked'");
    target.confirmButton = view;
    view2131624163 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirmButtonClicked();
      }
    });
    target.buttonContainer = Utils.findRequiredView(source, R.id.buttonContainer, "field 'buttonContainer'");
    view = Utils.findRequiredView(source, R.id.dialogSecondCloseButton, "field 'secondCloseButton' and method 'closeButtonClicked'");
    target.secondCloseButton = view;
    view2131624164 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closeButtonClicked();
      }
    });
    // The first close button has no field on the dialog; only its view is kept here so unbind can
    // remove its listener.
    view = Utils.findRequiredView(source, R.id.dialogCloseButton, "method 'closeButtonClicked'");
    view2131624162 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closeButtonClicked();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call throws, because the first call nulls target at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleTextView = null;
    target.primaryList = null;
    target.secondaryList = null;
    target.multiSelectionText = null;
    target.confirmButton = null;
    target.buttonContainer = null;
    target.secondCloseButton = null;

    // Clearing the listeners removes the references the views hold to target through the anonymous
    // click listeners.
    view2131624163.setOnClickListener(null);
    view2131624163 = null;
    view2131624164.setOnClickListener(null);
    view2131624164 = null;
    view2131624162.setOnClickListener(null);
    view2131624162 = null;

    this.target = null;
  }
}
