/*
 * Wires BookingTreatmentFragment's bound fields and click handlers to its layout, and undoes this
 * in unbind. Six BookingSelectionButton fields, for brand, treatment, shop, earliest date, day and
 * time, all send clicks to the one selectionButtonClicked, which receives the clicked view cast to
 * BookingSelectionButton. The next button calls nextButtonClicked, and the reset button calls
 * resetButtonClicked without being stored in a field. hintsTextView is bound with no handler. Each
 * of the eight clicked views is kept so unbind can clear its listener.
 */
package hk.torrenor.omni.booking.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import hk.torrenor.omni.booking.view.BookingSelectionButton;
import hk.torrenor.omni.customer.R;

public class BookingTreatmentFragment_ViewBinding<T extends BookingTreatmentFragment> implements Unbinder {
  protected T target;

  private View view2131624365;

  private View view2131624366;

  private View view2131624367;

  private View view2131624368;

  private View view2131624369;

  private View view2131624370;

  private View view2131624361;

  private View view2131624360;

  /**
   * Each lookup throws if the id is missing. castView also throws if the view is not a
   * BookingSelectionButton, so the six selection ids must use that class in the layout.
   */
  public BookingTreatmentFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.hintsTextView = Utils.findRequiredViewAsType(source, R.id.bookingHintsText, "field 'hintsTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bookingBrandSelection, "field 'brandButton' and method 'selectionButtonClicked'");
    target.brandButton = Utils.castView(view, R.id.bookingBrandSelection, "field 'brandButton'", BookingSelectionButton.class);
    view2131624365 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // castParam casts the clicked view to BookingSelectionButton, so the shared handler can
        // tell which of the six buttons was pressed by comparing it with the bound fields.
        target.selectionButtonClicked(Utils.<BookingSelectionButton>castParam(p0, "doClick", 0, "selectionButtonClicked", 0));
      }
    });
    view = Utils.findRequiredView(source, R.id.bookingTreatmentSelection, "field 'treatmentButton' and method 'selectionButtonClicked'");
    target.treatmentButton = Utils.castView(view, R.id.bookingTreatmentSelection, "field 'treatmentButton'", BookingSelectionButton.class);
    view2131624366 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectionButtonClicked(Utils.<BookingSelectionButton>castParam(p0, "doClick", 0, "selectionButtonClicked", 0));
      }
    });
    view = Utils.findRequiredView(source, R.id.bookingShopSelection, "field 'shopButton' and method 'selectionButtonClicked'");
    target.shopButton = Utils.castView(view, R.id.bookingShopSelection, "field 'shopButton'", BookingSelectionButton.class);
    view2131624367 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectionButtonClicked(Utils.<BookingSelectionButton>castParam(p0, "doClick", 0, "selectionButtonClicked", 0));
      }
    });
    view = Utils.findRequiredView(source, R.id.bookingEarliestSelection, "field 'earliestButton' and method 'selectionButtonClicked'");
    target.earliestButton = Utils.castView(view, R.id.bookingEarliestSelection, "field 'earliestButton'", BookingSelectionButton.class);
    view2131624368 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectionButtonClicked(Utils.<BookingSelectionButton>castParam(p0, "doClick", 0, "selectionButtonClicked", 0));
      }
    });
    view = Utils.findRequiredView(source, R.id.bookingDaySelection, "field 'dayButton' and method 'selectionButtonClicked'");
    target.dayButton = Utils.castView(view, R.id.bookingDaySelection, "field 'dayButton'", BookingSelectionButton.class);
    view2131624369 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectionButtonClicked(Utils.<BookingSelectionButton>castParam(p0, "doClick", 0, "selectionButtonClicked", 0));
      }
    });
    view = Utils.findRequiredView(source, R.id.bookingTimeSelection, "field 'timeButton' and method 'selectionButtonClicked'");
    target.timeButton = Utils.castView(view, R.id.bookingTimeSelection, "field 'timeButton'", BookingSelectionButton.class);
    view2131624370 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectionButtonClicked(Utils.<BookingSelectionButton>castParam(p0, "doClick", 0, "selectionButtonClicked", 0));
      }
    });
    // nextStepButton stays a plain View with no cast, unlike the six selection buttons.
    view = Utils.findRequiredView(source, R.id.bookingNextButton, "field 'nextStepButton' and method 'nextButtonClicked'");
    target.nextStepButton = view;
    view2131624361 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.nextButtonClicked();
      }
    });
    // The reset button is only given a listener; the fragment gets no field for it, so unbind does
    // not null it.
    view = Utils.findRequiredView(source, R.id.bookingResetButton, "method 'resetButtonClicked'");
    view2131624360 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.resetButtonClicked();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call throws, because the first call nulls target at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.hintsTextView = null;
    target.brandButton = null;
    target.treatmentButton = null;
    target.shopButton = null;
    target.earliestButton = null;
    target.dayButton = null;
    target.timeButton = null;
    target.nextStepButton = null;

    // Each kept view has its listener removed before the reference is dropped, so the views stop
    // holding target through the listeners.
    view2131624365.setOnClickListener(null);
    view2131624365 = null;
    view2131624366.setOnClickListener(null);
    view2131624366 = null;
    view2131624367.setOnClickListener(null);
    view2131624367 = null;
    view2131624368.setOnClickListener(null);
    view2131624368 = null;
    view2131624369.setOnClickListener(null);
    view2131624369 = null;
    view2131624370.setOnClickListener(null);
    view2131624370 = null;
    view2131624361.setOnClickListener(null);
    view2131624361 = null;
    view2131624360.setOnClickListener(null);
    view2131624360 = null;

    this.target = null;
  }
}
