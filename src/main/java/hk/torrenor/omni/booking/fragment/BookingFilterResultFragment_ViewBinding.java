/*
 * Binds the result fragment's views: the constructor assigns recyclerView and wires the check,
 * reset and next buttons to checkButtonClicked, previousButtonClicked and nextButtonClicked.
 * unbind reverses every step, clearing the field, detaching each listener and dropping the target,
 * so it can run once only.
 */
package hk.torrenor.omni.booking.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import hk.torrenor.omni.customer.R;

public class BookingFilterResultFragment_ViewBinding<T extends BookingFilterResultFragment> implements Unbinder {
  protected T target;

  /**
   * Each button is kept here so unbind can detach its listener.
   */
  private View view2131624356;

  private View view2131624360;

  private View view2131624361;

  public BookingFilterResultFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // The required lookups throw when the id is missing, and the quoted text names the field or
    // method in that error.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    View view = Utils.findRequiredView(source, R.id.checkButton, "method 'checkButtonClicked'");
    view2131624356 = view;
    // DebouncingOnClickListener drops rapid repeat clicks before they reach the fragment method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.checkButtonClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.bookingResetButton, "method 'previousButtonClicked'");
    view2131624360 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.previousButtonClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.bookingNextButton, "method 'nextButtonClicked'");
    view2131624361 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.nextButtonClicked();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call throws, because target is cleared at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;

    view2131624356.setOnClickListener(null);
    view2131624356 = null;
    view2131624360.setOnClickListener(null);
    view2131624360 = null;
    view2131624361.setOnClickListener(null);
    view2131624361 = null;

    this.target = null;
  }
}
