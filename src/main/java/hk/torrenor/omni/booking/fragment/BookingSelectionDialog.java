/*
 * Shows a full-screen translucent dialog where the user picks one kind of booking option, chosen
 * by selectionType: brand, treatment, shop, earliest date, day or time, or a list of chosen
 * treatments that has only a close button. The caller sets the type, the item lists and the
 * single-selection flag before the view is created. onViewCreated binds the views, finds the
 * children of the two list containers and calls one setup method, which sets visibility, the title
 * and the adapter. Only earliest-date mode shows the secondary list, and two click listeners keep
 * it in step with the primary month list. Confirm checks that something is selected, posts a
 * BookingSelectionPackage on RxBus and removes the dialog; close logs an event and removes it.
 */
package hk.torrenor.omni.booking.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import hk.torrenor.common.helper.DialogHelper;
import hk.torrenor.omni.booking.adapter.BookingDialogSelectionAdapter;
import hk.torrenor.omni.booking.adapter.BookingDialogTreatmentSelectionAdapter;
import hk.torrenor.omni.booking.model.BookingSelectionItem;
import hk.torrenor.omni.booking.model.BookingSelectionPackage;
import hk.torrenor.omni.customer.R;
import hk.torrenor.omni.general.eventdispatcher.RxBus;
import hk.torrenor.omni.general.interfaces.ViewHolderClickListener;
import hk.torrenor.omni.utils.Commons;

import java.util.List;

public class BookingSelectionDialog extends DialogFragment {

  /**
   * Items for the primary list. The adapters are built from this list, and confirmButtonClicked
   * checks the selection on it and posts it as it is.
   */
  private List<BookingSelectionItem> bookingSelectionItems;
  /**
   * Used only in earliest-date mode: one inner list per primary item. Index i of the outer list
   * pairs with primary item i, both when a month is tapped and when a date is tapped.
   */
  private List<List<BookingSelectionItem>> bookingSelectionSecondaryItems;
  @BindView(R.id.buttonContainer)
  protected View buttonContainer;
  @BindView(R.id.dialogConfirmButton)
  protected View confirmButton;
  @BindView(R.id.dialogSecondCloseButton)
  protected View secondCloseButton;
  @BindView(R.id.dialogTitle)
  protected TextView titleTextView;
  /**
   * primaryList and secondaryList contain the same child ids, so their subtitle, select-all button
   * and RecyclerView are looked up inside each container rather than bound directly.
   */
  @BindView(R.id.primaryList)
  protected View primaryList;
  @BindView(R.id.secondaryList)
  protected View secondaryList;
  @BindView(R.id.multiSelectionText)
  protected TextView multiSelectionText;
  RecyclerView primaryRecyclerView, secondaryRecyclerView;
  TextView primarySubtitle, secondarySubtitle;
  View primarySelectAllButton, secondarySelectAllButton;
  /**
   * Defaults to BrandPicker if setSelectionType is never called before the view is created.
   */
  private SelectionType selectionType = SelectionType.BrandPicker;
  /**
   * These three flags are passed to the adapters. The setup methods overwrite them, so they hold
   * whatever the last setup set. Earliest-date, brand and shop setups force isSingleSelection to
   * true whatever setSingleSelection passed.
   */
  Boolean isAlignLeft = false;
  Boolean isSelectAllButtonAdd = false;
  Boolean isSingleSelection = false;

  public BookingSelectionDialog() {
    super();
  }

  public void setSelectionType(SelectionType type) { this.selectionType = type; }

  public void setBookingSelectionItems(List<BookingSelectionItem> itemList) {
    this.bookingSelectionItems = itemList;
  }

  public void setBookingSelectionSecondaryItems(List<List<BookingSelectionItem>> itemList) {
    this.bookingSelectionSecondaryItems = itemList;
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Uses a translucent theme with no title bar, so the dialog's own layout draws the title and
    // buttons.
    setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme_Translucent_NoTitleBar);
  }

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // Inflated with a null parent, so the root's XML layout params are not resolved against the
    // container.
    return inflater.inflate(R.layout.booking_selection_dialog, null, false);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Must run before the lookups below, because primaryList and secondaryList are only set by
    // this bind.
    ButterKnife.bind(this, view);

    primarySubtitle = (TextView) primaryList.findViewById(R.id.subtitleTextView);
    primarySelectAllButton = (View) primaryList.findViewById(R.id.allSelectButton);
    primaryRecyclerView = (RecyclerView) primaryList.findViewById(R.id.dialogRecyclerView);
    secondarySubtitle = (TextView) secondaryList.findViewById(R.id.subtitleTextView);
    secondarySelectAllButton = (View) secondaryList.findViewById(R.id.allSelectButton);
    secondaryRecyclerView = (RecyclerView) secondaryList.findViewById(R.id.dialogRecyclerView);

    // Only the primary list gets a layout manager here. The secondary one gets it in earliest-date
    // mode, the only mode that shows it.
    primaryRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));

    // The chain covers all seven SelectionType values, so each mode runs exactly one setup method.
    if (selectionType == SelectionType.EarliestDatePicker) {
      setupEarliestDatePicker();
    } else if (selectionType == SelectionType.BrandPicker) {
      setupBrandPicker();
    } else if (selectionType == SelectionType.TreatmentPicker) {
      setupTreatmentPicker();
    } else if (selectionType == SelectionType.ShopPicker) {
      setupShopPicker();
    } else if (selectionType == SelectionType.CheckPicker) {
      setupCheckPicker();
    } else if (selectionType == SelectionType.DayPicker) {
      setupDayPicker();
    } else if (selectionType == SelectionType.TimePicker) {
      setupTimePicker();
    }
  }

  private void setupEarliestDatePicker() {
    multiSelectionText.setVisibility(View.GONE);
    primarySelectAllButton.setVisibility(View.GONE);
    secondarySelectAllButton.setVisibility(View.GONE);
    primarySubtitle.setText(R.string.dialog_month_text);
    secondarySubtitle.setText(R.string.dialog_date_text);
    titleTextView.setText(R.string.booking_earliest_selection);
    isSingleSelection = true;
    BookingDialogSelectionAdapter adapter = new BookingDialogSelectionAdapter(getActivity(), bookingSelectionItems, isAlignLeft, isSelectAllButtonAdd, isSingleSelection);
    adapter.setViewHolderClickListener(monthSelectedListener());
    primaryRecyclerView.setAdapter(adapter);

    secondaryRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
    // Searches from index 1 for the first month whose date list has a selection, and falls back to
    // 0. Example: with three months and a selection only in list 2, defaultPosition is 2; with a
    // selection only in list 0, nothing matches and it stays 0. get(defaultPosition) runs whatever
    // the search finds, so the outer list must not be empty.
    int defaultPosition = 0;
    for (int i = 1; i < bookingSelectionSecondaryItems.size(); i++) {
      int secondaryPosition = BookingSelectionItem.getSelectedItemPosition(bookingSelectionSecondaryItems.get(i));
      if (secondaryPosition != -1) {
        defaultPosition = i;
        break;
      }
    }
    BookingDialogSelectionAdapter secondaryAdapter = new BookingDialogSelectionAdapter(getActivity(), bookingSelectionSecondaryItems.get(defaultPosition), isAlignLeft, isSelectAllButtonAdd, isSingleSelection);
    secondaryAdapter.setViewHolderClickListener(dateSelectedListener());
    // Stores which month's dates are showing, so that dateSelectedListener can mark the matching
    // primary item.
    secondaryAdapter.setSpecialFieldForEarliestDate(defaultPosition);
    secondaryRecyclerView.setAdapter(secondaryAdapter);
  }

  private void setupBrandPicker() {
    secondaryList.setVisibility(View.GONE);
    multiSelectionText.setVisibility(View.GONE);
    primarySelectAllButton.setVisibility(View.GONE);
    secondarySelectAllButton.setVisibility(View.GONE);
    primarySubtitle.setText(R.string.booking_treatment_hints);
    secondarySubtitle.setVisibility(View.GONE);
    titleTextView.setText(R.string.booking_brand_selection);
    isAlignLeft = true;
    isSingleSelection = true;
    BookingDialogSelectionAdapter adapter = new BookingDialogSelectionAdapter(getActivity(), bookingSelectionItems, isAlignLeft, isSelectAllButtonAdd, isSingleSelection);
    primaryRecyclerView.setAdapter(adapter);
  }

  private void setupTreatmentPicker() {
    secondaryList.setVisibility(View.GONE);
    primarySelectAllButton.setVisibility(View.GONE);
    secondarySelectAllButton.setVisibility(View.GONE);
    // Reads the flag set by setSingleSelection. If that was never called, it stays false: the
    // multi-selection text stays visible and the adapter below allows multiple selection.
    if (isSingleSelection) {
      multiSelectionText.setVisibility(View.GONE);
    }
    titleTextView.setText(R.string.booking_treatment_selection);
    isAlignLeft = true;
    // selectionType is always TreatmentPicker in this method, so the checkbox layout is used.
    // primarySubtitle goes to the adapter and is not given text here.
    BookingDialogTreatmentSelectionAdapter adapter = new BookingDialogTreatmentSelectionAdapter(getActivity(), bookingSelectionItems, primarySubtitle, (selectionType == SelectionType.TreatmentPicker) ? R.layout.booking_treatment_checkbox : R.layout.booking_treatment_check_item);
    adapter.setMultipleSelect(!isSingleSelection);
    primaryRecyclerView.setAdapter(adapter);
  }

  private void setupShopPicker() {
    secondaryList.setVisibility(View.GONE);
    multiSelectionText.setVisibility(View.GONE);
    primarySelectAllButton.setVisibility(View.GONE);
    secondarySelectAllButton.setVisibility(View.GONE);
    primarySubtitle.setVisibility(View.GONE);
    secondarySubtitle.setVisibility(View.GONE);
    titleTextView.setText(R.string.booking_shop_selection);
    isAlignLeft = true;
    isSingleSelection = true;
    BookingDialogSelectionAdapter adapter = new BookingDialogSelectionAdapter(getActivity(), bookingSelectionItems, isAlignLeft, isSelectAllButtonAdd, isSingleSelection);
    primaryRecyclerView.setAdapter(adapter);
  }

  private void setupCheckPicker() {
    secondaryList.setVisibility(View.GONE);
    multiSelectionText.setVisibility(View.GONE);
    primarySelectAllButton.setVisibility(View.GONE);
    secondarySelectAllButton.setVisibility(View.GONE);
    primarySubtitle.setVisibility(View.GONE);
    secondarySubtitle.setVisibility(View.GONE);
    // With confirm and its container hidden, the second close button is the only way out, and
    // closing logs nothing in this mode.
    confirmButton.setVisibility(View.GONE);
    buttonContainer.setVisibility(View.GONE);
    secondCloseButton.setVisibility(View.VISIBLE);

    titleTextView.setText(R.string.dialog_selected_treatment_text);
    isAlignLeft = true;
    // selectionType is CheckPicker here, so the ternary picks the check-item layout.
    primaryRecyclerView.setAdapter(new BookingDialogTreatmentSelectionAdapter(getActivity(), bookingSelectionItems, primarySubtitle, (selectionType == SelectionType.TreatmentPicker) ? R.layout.booking_treatment_checkbox : R.layout.booking_treatment_check_item));
  }

  private void setupDayPicker() {
    secondaryList.setVisibility(View.GONE);
    primarySubtitle.setVisibility(View.GONE);
    secondarySubtitle.setVisibility(View.GONE);
    titleTextView.setText(R.string.booking_day_selection);
    // Day and time modes differ only in their title. Both add the select-all option, keep
    // isAlignLeft false and use the caller's isSingleSelection.
    isSelectAllButtonAdd = true;
    BookingDialogSelectionAdapter adapter = new BookingDialogSelectionAdapter(getActivity(), bookingSelectionItems, isAlignLeft, isSelectAllButtonAdd, isSingleSelection);
    primaryRecyclerView.setAdapter(adapter);
  }

  private void setupTimePicker() {
    secondaryList.setVisibility(View.GONE);
    primarySubtitle.setVisibility(View.GONE);
    secondarySubtitle.setVisibility(View.GONE);
    titleTextView.setText(R.string.booking_time_selection);
    isSelectAllButtonAdd = true;
    BookingDialogSelectionAdapter adapter = new BookingDialogSelectionAdapter(getActivity(), bookingSelectionItems, isAlignLeft, isSelectAllButtonAdd, isSingleSelection);
    primaryRecyclerView.setAdapter(adapter);
  }

  private ViewHolderClickListener monthSelectedListener() {
    return new ViewHolderClickListener() {
      @Override
      public void onViewHolderClicked(RecyclerView.ViewHolder holder, View view) {
        // Halves the tapped row's layout position to get the month index. Example: a row at layout
        // position 5 gives 2, which loads bookingSelectionSecondaryItems.get(2) into the secondary
        // adapter.
        int position = holder.getLayoutPosition() / 2;
        BookingDialogSelectionAdapter adapter = (BookingDialogSelectionAdapter) secondaryRecyclerView.getAdapter();
        // Clears the selection in the adapter before its data set is swapped, then records the new
        // month index so that later date taps map back to it.
        adapter.unselectAllItem();
        adapter.setSpecialFieldForEarliestDate(position);
        adapter.setDataSet(bookingSelectionSecondaryItems.get(position));
        adapter.notifyDataSetChanged();
      }
    };
  }

  private ViewHolderClickListener dateSelectedListener() {
    return new ViewHolderClickListener() {
      @Override
      public void onViewHolderClicked(RecyclerView.ViewHolder holder, View view) {
        BookingDialogSelectionAdapter secondAdapter = (BookingDialogSelectionAdapter) secondaryRecyclerView.getAdapter();
        // The month index stored by setup or by the last month tap.
        int position = secondAdapter.getSpecialFieldForEarliestDate();
        BookingDialogSelectionAdapter primaryAdapter = (BookingDialogSelectionAdapter) primaryRecyclerView.getAdapter();
        List<BookingSelectionItem> itemList = primaryAdapter.getDataSet();
        // Marks the month matching the shown dates as selected, so confirm's primary check passes.
        // Other primary items are not cleared here.
        itemList.get(position).setSelected(true);
        primaryAdapter.setDataSet(itemList);
        primaryAdapter.notifyDataSetChanged();
      }
    };
  }

  /**
   * Both close buttons end here. Each mode logs one fixed analytics event, CheckPicker logs
   * nothing, and the dialog is removed in every case.
   */
  @OnClick({R.id.dialogCloseButton, R.id.dialogSecondCloseButton})
  protected void closeButtonClicked() {
    if (selectionType == SelectionType.EarliestDatePicker) {
      Commons.addDataLog(getActivity(), "Ebooking Select Timeslot", "", "Ebooking Select Timeslot", 2,"Ebooking","Choose day", "Click reset start date", "", "" , "", "");
    } else if (selectionType == SelectionType.BrandPicker) {
      Commons.addDataLog(getActivity(), "Ebooking Select Brand", "", "Ebooking Select Brand", 2,"Ebooking","Choose brand", "Click Reset Brand", "", "" , "", "");
    } else if (selectionType == SelectionType. TreatmentPicker) {
      Commons.addDataLog(getActivity(), "Ebooking Select Treatment", "", "Ebooking Select Treatment", 2,"Ebooking","Choose treatment", "Click Reset Treatment", "", "" , "", "");
    } else if (selectionType == SelectionType. ShopPicker) {
      Commons.addDataLog(getActivity(), "Ebooking Select Location", "", "Ebooking Select Location", 2,"Ebooking","Choose reset location", "Click Reset location", "", "" , "", "");
    } else if (selectionType == SelectionType. CheckPicker) {
      // the check picker logs nothing
    } else if (selectionType == SelectionType. DayPicker) {
      Commons.addDataLog(getActivity(), "Ebooking Select Start Day", "", "Ebooking Select Start Day", 2,"Ebooking","Choose start date", "Click reset day", "", "" , "", "");
    } else if (selectionType == SelectionType. TimePicker) {
      Commons.addDataLog(getActivity(), "Ebooking Select Timeslot", "", "Ebooking Select Timeslot", 2,"Ebooking","Choose start time", "Click reset start time", "", "" , "", "");
    }

    dismissFragment();
  }

  @OnClick(R.id.dialogConfirmButton)
  protected void confirmButtonClicked() {
    // A result of -1 means nothing is selected. This check runs first for every mode, and the
    // dialog stays open with an alert.
    if (BookingSelectionItem.getSelectedItemPosition(bookingSelectionItems) == -1) {
      DialogHelper.showCustomMessageDialog(getActivity(), getString(R.string.empty_selection_alert));
      return;
    }

    // Earliest-date mode also needs a chosen date in some month. The loop stops at the first list
    // with a selection; if every list returns -1, or the outer list is empty, position stays -1
    // and the alert shows.
    if (selectionType == SelectionType.EarliestDatePicker) {
      int position = -1;
      for (List<BookingSelectionItem> itemList : bookingSelectionSecondaryItems) {
        position = BookingSelectionItem.getSelectedItemPosition(itemList);
        if (position != -1) {
          break;
        }
      }
      if (position == -1) {
        DialogHelper.showCustomMessageDialog(getActivity(), getString(R.string.empty_selection_alert));
        return;
      }
    }

    BookingSelectionPackage bookingSelectionPackage = new BookingSelectionPackage();
    bookingSelectionPackage.primaryList = bookingSelectionItems;
    // Only earliest-date mode attaches the month-to-date lists; other modes leave secondaryList as
    // the new package had it.
    if (selectionType == SelectionType.EarliestDatePicker) {
      bookingSelectionPackage.secondaryList = bookingSelectionSecondaryItems;
    }
    // Subscribers on the RxBus receive the package, and the dialog is removed after posting.
    RxBus.getInstance().post(bookingSelectionPackage);
    dismissFragment();
  }

  private void dismissFragment() {
    // Needs an attached activity. The fragment is removed with a plain commit, which throws
    // IllegalStateException if the activity has already saved its state.
    FragmentManager manager = getActivity().getSupportFragmentManager();
    FragmentTransaction transaction = manager.beginTransaction();
    transaction.remove(this);
    transaction.commit();
  }

  /**
   * Affects only the treatment, day and time modes, and only if called before the view is created.
   */
  public void setSingleSelection(Boolean singleSelection) {
    isSingleSelection = singleSelection;
  }

  /**
   * Each value picks one setup method in onViewCreated and one logging branch in
   * closeButtonClicked.
   */
  public enum SelectionType {
    BrandPicker,
    TreatmentPicker,
    ShopPicker,
    EarliestDatePicker,
    DayPicker,
    TimePicker,
    CheckPicker
  }
}
