/*
 * Runs the first booking screen, where the user picks a brand, treatment, shop, weekday, earliest
 * date and time slots through selection dialogs, then asks for available time slots. The presenter
 * fills the option lists through the set...Options methods. It reports each API call through a
 * BookingApiCallback, whose success moves currentStatus forward through BookingFlowStatus;
 * defaultStatus marks the step a reset returns to. Dialog results come back on RxBus as a
 * BookingSelectionPackage and are routed by treatmentOptionPicker, so each pick starts the API
 * call for the next step. The bookingFlow read from the presenter decides that order: the normal
 * flow goes brand, treatment, preferences, while the trial flows add a shop step before
 * preferences.
 */
package hk.torrenor.omni.booking.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import hk.torrenor.common.helper.DialogHelper;
import hk.torrenor.omni.booking.contract.BookingTreatmentContract;
import hk.torrenor.omni.booking.enums.BookingFlow;
import hk.torrenor.omni.booking.enums.BookingFlowStatus;
import hk.torrenor.omni.booking.enums.TreatmentOptionPicker;
import hk.torrenor.omni.booking.helper.BookingSelectionItemHelper;
import hk.torrenor.omni.booking.interfaces.BookingApiCallback;
import hk.torrenor.omni.booking.model.BookingSelectionItem;
import hk.torrenor.omni.booking.model.BookingSelectionPackage;
import hk.torrenor.omni.booking.model.TreatmentPackage;
import hk.torrenor.omni.booking.presenter.BookingTreatmentPresenter;
import hk.torrenor.omni.booking.tracking.BookingPageTracker;
import hk.torrenor.omni.booking.view.BookingSelectionButton;
import hk.torrenor.omni.customer.R;
import hk.torrenor.omni.general.eventdispatcher.RxBus;
import hk.torrenor.omni.general.fragment.BaseFragment;
import hk.torrenor.omni.home.activity.HomeActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import omni.neo.hk.omniapiservice.v4.model.internal.BuLocBean;
import omni.neo.hk.omniapiservice.v4.model.internal.TimeSlotBean;
import omni.neo.hk.omniapiservice.v4.model.internal.TreatmentBean;

import rx.Subscription;
import rx.functions.Action1;

/**
 * Fragment - Booking Treatment Settings
 */

public class BookingTreatmentFragment
        extends BaseFragment<BookingTreatmentContract.View, BookingTreatmentContract.Presenter>
        implements BookingTreatmentContract.View {

    /**
     * Bundle key for the optional TreatmentPackage, written by newInstance(TreatmentPackage) and
     * read back in onViewCreated.
     */
    private static final String ARGS_PACKAGE = "ARGS_PACKAGE";

    //UI
    @BindView(R.id.bookingTreatmentSelection)
    protected BookingSelectionButton treatmentButton;
    /**
     * Each selection button is bound to one BookingFlowStatus step in initButton; the day,
     * earliest-date and time buttons all belong to Preference.
     */
    @BindView(R.id.bookingBrandSelection)
    protected BookingSelectionButton brandButton;
    @BindView(R.id.bookingDaySelection)
    protected BookingSelectionButton dayButton;
    @BindView(R.id.bookingTimeSelection)
    protected BookingSelectionButton timeButton;
    @BindView(R.id.bookingShopSelection)
    protected BookingSelectionButton shopButton;
    @BindView(R.id.bookingEarliestSelection)
    protected BookingSelectionButton earliestButton;
    @BindView(R.id.bookingHintsText)
    protected TextView hintsTextView;
    /**
     * Disabled and dimmed by disableNextStepButton whenever the step changes; it is enabled only
     * from the result handler once a date, a weekday and a time slot are all selected.
     */
    @BindView(R.id.bookingNextButton)
    protected View nextStepButton;

    // data
    private Subscription dialogResultListenerSubscription;

    /**
     * Option lists for each picker, filled by the presenter through the set...Options methods and
     * replaced wholesale by dialog results; clearDataByStatus swaps them for empty lists when an
     * earlier step changes.
     */
    private List<BookingSelectionItem> brandItems = new ArrayList<>();
    private List<BookingSelectionItem> treatmentItems = new ArrayList<>();
    private List<BookingSelectionItem> timeSlotItems = new ArrayList<>();
    private List<BookingSelectionItem> dayItems = new ArrayList<>();
    private List<BookingSelectionItem> shopItems = new ArrayList<>();
    private List<BookingSelectionItem> monthItems = new ArrayList<>();
    /**
     * A list of rows of date items; the earliest-date result handler scans these rows for the
     * first one holding a selection.
     */
    private List<List<BookingSelectionItem>> dateItems = new ArrayList<>();

    /**
     * Read back from the presenter in onViewCreated; most branches below choose API calls, dialog
     * behaviour and tracking by it.
     */
    private BookingFlow bookingFlow = BookingFlow.NORMAL;
    /**
     * Remembers which picker the open dialog serves, so the RxBus handler knows which list a
     * result belongs to; set in createSelectionDialog and put back to NONE after each result.
     */
    private TreatmentOptionPicker treatmentOptionPicker = TreatmentOptionPicker.NONE;
    /**
     * The step the flow starts from and returns to on reset; callSupportInfo and
     * callFreeTrialTreatmentInfo may move it after loading.
     */
    private BookingFlowStatus defaultStatus = BookingFlowStatus.None;
    /**
     * The furthest step reached so far; API success callbacks advance it, and
     * updateViewAndDataByCurrentStatus redraws the buttons from it.
     */
    private BookingFlowStatus currentStatus = BookingFlowStatus.None;

    /**
     * Builds the fragment without arguments, so onViewCreated finds no package and the presenter
     * gets none.
     */
    public static BookingTreatmentFragment newInstance() {
        BookingTreatmentFragment fragment = new BookingTreatmentFragment();
        return fragment;
    }

    /**
     * Stores the package as a Serializable under ARGS_PACKAGE; onViewCreated casts it back to
     * TreatmentPackage.
     */
    public static BookingTreatmentFragment newInstance(TreatmentPackage treatmentPackage) {
        BookingTreatmentFragment fragment = new BookingTreatmentFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(ARGS_PACKAGE, treatmentPackage);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected BookingTreatmentContract.Presenter createPresenter() {
        return new BookingTreatmentPresenter(this);
    }

    /**
     * The RxBus subscription lives from onCreate to onDestroy rather than with the view, so it
     * covers dialogs shown and dismissed while this fragment exists.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dialogResultListenerSubscription = RxBus.getInstance().register(BookingSelectionPackage.class, selectionResultHandler());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the RxBus registration made in onCreate, so the handler stops receiving
        // BookingSelectionPackage events.
        dialogResultListenerSubscription.unsubscribe();
    }

    @Override
    public void onResume() {
        super.onResume();
        updateTitle(R.string.booking_header_title);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent and without attaching; the fragment manager attaches the
        // returned view itself.
        return inflater.inflate(R.layout.booking_treatment_page, null, false);
    }

    /**
     * The host activity must be a HomeActivity, because the cast fails for any other host.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);

        HomeActivity homeActivity = (HomeActivity) getActivity();
        homeActivity.displayBackButton(false, null);

        // A package is handed to the presenter before initBookingInfo is asked for the flow.
        // initDefaultStatus then reads bookingFlow, so the flow must be set before the default
        // step is derived.
        if (getArguments() != null) {
            Serializable serializable = getArguments().getSerializable(ARGS_PACKAGE);
            if (serializable != null) {
                TreatmentPackage treatmentPackage = (TreatmentPackage) serializable;
                getPresenter().setTreatmentPackage(treatmentPackage);
            }
        }

        bookingFlow = getPresenter().initBookingInfo();
        defaultStatus = initDefaultStatus();

        restartFlow();

        BookingPageTracker.trackScreenEntry(getActivity(), bookingFlow);
    }

    /**
     * Shared by the first load and the reset button: it resets data and selections back to
     * defaultStatus, redraws every button, then starts the API call that the default step needs.
     */
    private void restartFlow() {
        // reset
        resetStatusToDefault();
        setupSelectionButtonsText();

        // The normal flow has no shop step, so its button is hidden.
        if (bookingFlow == BookingFlow.NORMAL) {
            shopButton.setVisibility(View.GONE);
        }

        // update UI
        updateButtonsByStatus(defaultStatus);
        updateButtonTextByDefaultStatus();

        // api calls
        callApiByDefaultStatus();
    }

    /**
     * Maps the flow to its starting step. For NORMAL, a brand list that already has a selected
     * item (position not -1) starts at Treatment and otherwise at Brand;
     * TRIAL_NO_TREATMENT_SELECTION starts at Shop and TRIAL_TREATMENT_SELECTION at Treatment.
     */
    private BookingFlowStatus initDefaultStatus() {
        BookingFlowStatus flowStatus;
        if (bookingFlow == BookingFlow.NORMAL) {
            int position = BookingSelectionItem.getSelectedItemPosition(brandItems);
            flowStatus = (position != -1) ? BookingFlowStatus.Treatment : BookingFlowStatus.Brand;
        } else if (bookingFlow == BookingFlow.TRIAL_NO_TREATMENT_SELECTION) {
            flowStatus = BookingFlowStatus.Shop;
        } else if (bookingFlow == BookingFlow.TRIAL_TREATMENT_SELECTION) {
            flowStatus = BookingFlowStatus.Treatment;
        } else {
            flowStatus = BookingFlowStatus.None;
        }
        return flowStatus;
    }

    /**
     * Starts the load that fills the options of the default step. Brand needs brand info;
     * Treatment needs the outstanding treatments (normal flow) or the free-trial treatments;
     * Preference needs preference info for the preset brand and treatments.
     */
    private void callApiByDefaultStatus() {
        if (defaultStatus == BookingFlowStatus.None || defaultStatus == BookingFlowStatus.Brand) {
            callSupportInfo();
        }
        if (defaultStatus == BookingFlowStatus.Treatment) {
            if (bookingFlow == BookingFlow.NORMAL) {
                callOutstandingTreatment();
            } else {
                callFreeTrialTreatmentInfo();
            }
        }
        if (defaultStatus == BookingFlowStatus.Shop) {
            // At the Shop step, a first treatment item with no title means the free-trial
            // treatment details still have to be fetched, and that call goes on to the shop list
            // itself; otherwise the shop list is fetched straight away.
            if (treatmentItems.size() > 0 && treatmentItems.get(0).getItemTitle() == null) {
                callFreeTrialTreatmentInfo();
            } else {
                callBrandLocation();
            }
        }
        if (defaultStatus == BookingFlowStatus.Preference) {
            String brandCode = BookingSelectionItem.combineItemObjectStrings(brandItems);
            List<String> treatmentItems = BookingSelectionItemHelper.getTreatmentIdsFromTreatmentBeanItems(this.treatmentItems);
            callTreatmentBookingPreference(brandCode, treatmentItems);
        }
    }

    // Update UI
    private void updateButtonsByStatus(BookingFlowStatus status) {
        // Each button receives both the default and the current step, so BookingSelectionButton
        // can tell the locked earlier steps from the ones still open.
        brandButton.updateButtonByStatus(defaultStatus, status);
        treatmentButton.updateButtonByStatus(defaultStatus, status);

        shopButton.updateButtonByStatus(defaultStatus, status);

        earliestButton.updateButtonByStatus(defaultStatus, status);
        dayButton.updateButtonByStatus(defaultStatus, status);
        timeButton.updateButtonByStatus(defaultStatus, status);
    }

    /**
     * Steps before the default step are already decided, so their buttons show the preset values.
     * For example, a default of Shop fills the brand and treatment buttons but leaves the shop
     * button on its default text.
     */
    private void updateButtonTextByDefaultStatus() {

        if (defaultStatus.getValue() >= BookingFlowStatus.Treatment.getValue()) {
            String brandCode = getBrandCode();
            brandButton.setText(getPresenter().getBrandNameByBrandCode(brandCode));
            brandButton.showSubtitle();
        }
        if (defaultStatus.getValue() >= BookingFlowStatus.Shop.getValue()) {
            treatmentButton.setText(BookingSelectionItem.combineItemTitles(treatmentItems));
            treatmentButton.showSubtitle();
        }
        if (defaultStatus.getValue() >= BookingFlowStatus.Preference.getValue()) {
            shopButton.setText(BookingSelectionItem.combineItemObjectStrings(shopItems));
            shopButton.showSubtitle();
        }
    }

    /**
     * Called after every API result, success or error: it redraws buttons for currentStatus, drops
     * lists of later steps and disables Next, because any change upstream invalidates later
     * choices.
     */
    private void updateViewAndDataByCurrentStatus() {
        updateButtonsByStatus(currentStatus);
        clearDataByStatus(currentStatus);
        disableNextStepButton();
    }

    /**
     * Empties lists after the default step, then clears selections in the default step's own list
     * while keeping its options.
     */
    private void resetDataByDefaultStatus() {
        clearDataByStatus(defaultStatus);
        switch (defaultStatus) {
            case None:
            case Brand:
                BookingSelectionItem.resetAllSelectedItems(brandItems);
                break;
            case Treatment:
                BookingSelectionItem.resetAllSelectedItems(treatmentItems);
                break;
            case Shop:
                BookingSelectionItem.resetAllSelectedItems(shopItems);
                break;
            default:
                break;
        }
    }

    /**
     * The cases fall through on purpose: a status clears the lists of every later step and keeps
     * its own. For example, Treatment replaces shop, time slot, date, day and month lists but
     * keeps treatmentItems and brandItems; Preference and later clear nothing.
     */
    private void clearDataByStatus(BookingFlowStatus status) {
        switch (status) {
            case None:
            case Brand:
                treatmentItems = new ArrayList<>();
            case Treatment:
                shopItems = new ArrayList<>();
            case Shop:
                timeSlotItems = new ArrayList<>();
                dateItems = new ArrayList<>();
                dayItems = new ArrayList<>();
                monthItems = new ArrayList<>();
            default:
                break;
        }
    }

    /**
     * currentStatus must be set before the data reset, since from here on the flow counts as being
     * back at its default step.
     */
    private void resetStatusToDefault() {
        currentStatus = defaultStatus;
        resetDataByDefaultStatus();
    }

    /**
     * Gives every button its step and placeholder text, hides the subtitles and disables Next,
     * undoing any text set by earlier selections.
     */
    private void setupSelectionButtonsText() {
        initButton(brandButton, BookingFlowStatus.Brand, getString(R.string.booking_brand_selection));
        initButton(treatmentButton, BookingFlowStatus.Treatment, getString(R.string.booking_treatment_selection));
        initButton(shopButton, BookingFlowStatus.Shop, getString(R.string.booking_shop_selection));
        initButton(dayButton, BookingFlowStatus.Preference, getString(R.string.booking_day_selection));
        initButton(earliestButton, BookingFlowStatus.Preference, getString(R.string.booking_earliest_selection));
        initButton(timeButton, BookingFlowStatus.Preference, getString(R.string.booking_time_selection));

        hintsTextView.setText(R.string.booking_treatment_hints);
        disableNextStepButton();
    }

    private void initButton(BookingSelectionButton button, BookingFlowStatus status, String defaultString) {
        button.setButtonStatus(status);
        button.hideSubtitle();
        button.setDefaultText(defaultString);
    }

    // booking method buttons
    @OnClick({R.id.bookingTreatmentSelection, R.id.bookingBrandSelection, R.id.bookingShopSelection, R.id.bookingTimeSelection, R.id.bookingEarliestSelection, R.id.bookingDaySelection})
    protected void selectionButtonClicked(BookingSelectionButton button) {

        // Each bound button id opens its matching picker and logs a tracking event; the checks are
        // separate ifs, but a view has only one id, so only one branch runs.
        if (button.getId() == R.id.bookingTreatmentSelection) {
            openBookingSelectionDialog(TreatmentOptionPicker.TREATMENT);
            BookingPageTracker.trackChoseTreatment(getActivity());
        }
        if (button.getId() == R.id.bookingBrandSelection) {
            openBookingSelectionDialog(TreatmentOptionPicker.BRAND);
            BookingPageTracker.trackChoseBrand(getActivity());
        }
        if (button.getId() == R.id.bookingTimeSelection) {
            openBookingSelectionDialog(TreatmentOptionPicker.TIME);
            BookingPageTracker.trackChoseTime(getActivity());
        }
        if (button.getId() == R.id.bookingDaySelection) {
            openBookingSelectionDialog(TreatmentOptionPicker.WEEK_DAY);
            BookingPageTracker.trackChoseDay(getActivity());
        }
        if (button.getId() == R.id.bookingShopSelection) {
            openBookingSelectionDialog(TreatmentOptionPicker.SHOP);
            BookingPageTracker.trackChoseLocation(getActivity());
        }
        if (button.getId() == R.id.bookingEarliestSelection) {
            openBookingSelectionDialog(TreatmentOptionPicker.EARLIEST_DATE);
            BookingPageTracker.trackChoseDate(getActivity());
        }
    }

    /**
     * The switch has no default branch, so NONE leaves dialog null and nothing is shown.
     */
    private void openBookingSelectionDialog(TreatmentOptionPicker treatmentOptionType) {

        // create selection dialog
        BookingSelectionDialog dialog = null;
        switch (treatmentOptionType) {
            case TREATMENT:
                dialog = createSelectionDialog(TreatmentOptionPicker.TREATMENT,
                        BookingSelectionDialog.SelectionType.TreatmentPicker, treatmentItems);
                // Trial flows allow only one treatment; openBookingTimeSlotPage relies on that
                // when it reads one selected position from treatmentItems.
                if (bookingFlow != BookingFlow.NORMAL) {
                    dialog.setSingleSelection(true);
                }
                break;
            case BRAND:
                dialog = createSelectionDialog(TreatmentOptionPicker.BRAND,
                        BookingSelectionDialog.SelectionType.BrandPicker, brandItems);
                break;
            case TIME:
                dialog = createSelectionDialog(TreatmentOptionPicker.TIME,
                        BookingSelectionDialog.SelectionType.TimePicker, timeSlotItems);
                break;
            case WEEK_DAY:
                dialog = createSelectionDialog(TreatmentOptionPicker.WEEK_DAY,
                        BookingSelectionDialog.SelectionType.DayPicker, dayItems);
                break;
            case SHOP:
                dialog = createSelectionDialog(TreatmentOptionPicker.SHOP,
                        BookingSelectionDialog.SelectionType.ShopPicker, shopItems);
                break;
            case EARLIEST_DATE:
                dialog = createSelectionDialog(TreatmentOptionPicker.EARLIEST_DATE,
                        BookingSelectionDialog.SelectionType.EarliestDatePicker, monthItems, dateItems);
                break;
        }

        if (dialog != null) {
            dialog.show(getActivity().getSupportFragmentManager(), "dialog_fragment");
        }
    }

    /**
     * Convenience overload for pickers without a second list; it passes null, so no secondary
     * items are set.
     */
    private BookingSelectionDialog createSelectionDialog(TreatmentOptionPicker treatmentOption,
              BookingSelectionDialog.SelectionType selectionType, List<BookingSelectionItem> primaryItems) {
        return createSelectionDialog(treatmentOption, selectionType, primaryItems, null);
    }

    /**
     * Sets treatmentOptionPicker as a side effect, so the next RxBus result is taken as this
     * picker's answer. The primary list goes to the dialog through cloneList, and the field is
     * replaced only when a result arrives in the handler; the secondary list is passed as it
     * stands.
     */
    private BookingSelectionDialog createSelectionDialog(TreatmentOptionPicker treatmentOption,
              BookingSelectionDialog.SelectionType selectionType, List<BookingSelectionItem> primaryItems, List<List<BookingSelectionItem>> secondaryItems) {

        BookingSelectionDialog dialog = new BookingSelectionDialog();

        // prepare dialog content
        treatmentOptionPicker = treatmentOption;
        dialog.setSelectionType(selectionType);
        dialog.setBookingSelectionItems(BookingSelectionItem.cloneList(primaryItems));
        if (secondaryItems != null) {
            dialog.setBookingSelectionSecondaryItems(secondaryItems);
        }
        return dialog;
    }

    /**
     * Routes a dialog result by treatmentOptionPicker, which is then put back to NONE. A
     * BookingSelectionPackage that arrives while no picker is open therefore matches no branch and
     * changes nothing.
     */
    private Action1<BookingSelectionPackage> selectionResultHandler() {
        return new Action1<BookingSelectionPackage>() {
            @Override
            public void call(BookingSelectionPackage bookingSelectionPackage) {
                List<BookingSelectionItem> bookingSelectionItems = bookingSelectionPackage.primaryList;

                // selected result
                if (treatmentOptionPicker == TreatmentOptionPicker.TREATMENT) {
                    // Treatment picks with no ids make no call and change neither the button nor
                    // the step. Otherwise the normal flow goes to preferences, while trial flows
                    // load shops first.
                    treatmentItems = bookingSelectionItems;
                    List<String> treatmentIds = BookingSelectionItemHelper.getTreatmentIdsFromTreatmentBeanItems(treatmentItems);

                    if (treatmentIds.size() > 0) {
                        treatmentButton.setText(BookingSelectionItem.combineItemTitles(treatmentItems));
                        treatmentButton.showSubtitle();

                        if (bookingFlow == BookingFlow.NORMAL) {
                            callTreatmentBookingPreference(getBrandCode(), treatmentIds);
                        } else {
                            callBrandLocation();
                        }
                        BookingPageTracker.trackSelectedTreatment(getActivity(), bookingFlow, getSelectedItemBrandCode(), BookingSelectionItemHelper.getTreatmentIdStringFromTreatmentBeanItems(treatmentItems));
                    }
                }
                // Time, weekday and earliest-date picks only store the choice and relabel their
                // button; none of them calls the API, and the Next check below follows them.
                if (treatmentOptionPicker == TreatmentOptionPicker.TIME) {
                    timeSlotItems = bookingSelectionItems;
                    timeButton.setText(BookingSelectionItem.combineItemTitles(timeSlotItems));
                    timeButton.showSubtitle();
                    BookingPageTracker.trackSelectedTime(getActivity(), bookingFlow, getSelectedItemBrandCode(), BookingSelectionItemHelper.getSelectedTimeFromTimeSlotBeanItems(timeSlotItems));
                }
                if (treatmentOptionPicker == TreatmentOptionPicker.WEEK_DAY) {
                    dayItems = bookingSelectionItems;
                    dayButton.setText(BookingSelectionItem.combineItemTitles(dayItems));
                    dayButton.showSubtitle();
                    BookingPageTracker.trackSelectedDay(getActivity(), bookingFlow, getSelectedItemBrandCode(), BookingSelectionItem.combineItemObjectStrings(dayItems));
                }
                // A shop pick uses the brand items' combined object strings and the chosen
                // treatments to load preference info, which in trial flows comes from
                // callFreeTrialPreferenceInfo.
                if (treatmentOptionPicker == TreatmentOptionPicker.SHOP) {
                    shopItems = bookingSelectionItems;
                    shopButton.setText(BookingSelectionItem.combineItemTitles(shopItems));
                    shopButton.showSubtitle();
                    String brandItemCode = BookingSelectionItem.combineItemObjectStrings(brandItems);
                    List<String> treatmentIds = BookingSelectionItemHelper.getTreatmentIdsFromTreatmentBeanItems(treatmentItems);

                    callTreatmentBookingPreference(brandItemCode, treatmentIds);
                    BookingPageTracker.trackSelectedShop(getActivity(), bookingFlow, getSelectedItemBrandCode(), BookingSelectionItem.getItemObject(shopItems, BuLocBean.class));
                }
                // A new brand starts the outstanding-treatment load; its success callback clears
                // the shop and later lists for the new brand.
                if (treatmentOptionPicker == TreatmentOptionPicker.BRAND) {
                    brandItems = bookingSelectionItems;
                    brandButton.setText(BookingSelectionItem.combineItemTitles(brandItems));
                    brandButton.showSubtitle();
                    callOutstandingTreatment();
                    BookingPageTracker.trackSelectedBrand(getActivity(), bookingFlow, getBrandCode());
                }
                // The month list is primary and the date rows come in the package's secondary
                // list; the label is set from the first row holding a selection.
                if (treatmentOptionPicker == TreatmentOptionPicker.EARLIEST_DATE) {
                    monthItems = bookingSelectionItems;
                    dateItems = bookingSelectionPackage.secondaryList;

                    // check each row in date to see whether is there a selection
                    for (int i = 0; i < dateItems.size(); i++) {
                        int selectedIndex = BookingSelectionItem.getSelectedItemPosition(dateItems.get(i));
                        if (selectedIndex != -1) {

                            // find out selection
                            earliestButton.setText(BookingSelectionItem.combineItemTitles(monthItems) + BookingSelectionItem.combineItemTitles(dateItems.get(i)));
                            // The label is the combined month titles followed straight on by that
                            // row's date titles, with no separator added here.
                            earliestButton.showSubtitle();
                            BookingPageTracker.trackSelectedEarliestDate(getActivity(), bookingFlow, getSelectedItemBrandCode(), BookingSelectionItem.getItemObject(dateItems.get(i), Calendar.class));
                            break;
                        }
                    }
                }

                // check button state
                if (treatmentOptionPicker == TreatmentOptionPicker.TIME
                        || treatmentOptionPicker == TreatmentOptionPicker.WEEK_DAY
                        || treatmentOptionPicker == TreatmentOptionPicker.EARLIEST_DATE) {
                    // Next is enabled only when the date rows give a date and at least one weekday
                    // and one time slot are selected; this handler never disables it again.
                    Calendar calendar = BookingSelectionItemHelper.getDateFromCalendarItems(dateItems);
                    if (calendar != null
                            && BookingSelectionItem.getSelectedItemPositions(dayItems).size() > 0
                            && BookingSelectionItem.getSelectedItemPositions(timeSlotItems).size() > 0) {
                        enableNextStepButton();
                    }
                }

                // reset to none
                treatmentOptionPicker = TreatmentOptionPicker.NONE;
            }
        };
    }

    // reset button
    @OnClick(R.id.bookingResetButton)
    protected void resetButtonClicked() {
        // Reset reuses restartFlow with the current defaultStatus, which a load may have moved.
        // For example, after callSupportInfo has set it to Brand, reset clears treatments and
        // later lists, clears brand selections and fetches brand info again.
        BookingPageTracker.trackClickedResetButton(getActivity(), bookingFlow, getSelectedItemBrandCode());
        restartFlow();
    }

    // next step button
    @OnClick(R.id.bookingNextButton)
    protected void nextButtonClicked() {

        // dateItems is read again on each click, so the check sees the latest earliest-date
        // result.
        Calendar calendar = BookingSelectionItemHelper.getDateFromCalendarItems(dateItems);

        // A click with any selection missing does nothing; no message is shown here.
        if (isCommonSelectionValid(calendar)) {
            // Only trial flows with a selected shop search by location; every other case uses the
            // general time-slot search.
            if (bookingFlow != BookingFlow.NORMAL && BookingSelectionItem.getSelectedItemPositions(shopItems).size() > 0) {
                callAvailableTimeSlotsByLoc(calendar);
            } else {
                callAvailableTimeSlots(calendar);
            }
        }
    }

    /**
     * All five must hold: a brand, a treatment, a weekday and a time slot selected, and a date
     * derived from the date rows.
     */
    private Boolean isCommonSelectionValid(Calendar calendar) {
        return BookingSelectionItem.getSelectedItemPositions(brandItems).size() > 0
                && BookingSelectionItem.getSelectedItemPositions(treatmentItems).size() > 0
                && BookingSelectionItem.getSelectedItemPositions(dayItems).size() > 0
                && BookingSelectionItem.getSelectedItemPositions(timeSlotItems).size() > 0
                && calendar != null;
    }

    // api callers
    private void callTreatmentBookingPreference(String brandCode, List<String> treatmentIds) {

        // Success moves to Preference. The list clear keeps the preference lists, because clearing
        // at Preference removes nothing.
        BookingApiCallback bookingApiCallback = new BookingApiCallback() {
            @Override
            public void success() {
                currentStatus = BookingFlowStatus.Preference;
                updateViewAndDataByCurrentStatus();
            }

            @Override
            public void error(Throwable throwable) {
                // On error the step stays where it was, later lists are dropped, and the retry
                // action reopens the dialog that led here: treatment in the normal flow, shop in
                // trial flows.
                updateViewAndDataByCurrentStatus();
                errorHandling(throwable, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (bookingFlow == BookingFlow.NORMAL) {
                            openBookingSelectionDialog(TreatmentOptionPicker.TREATMENT);
                        } else {
                            openBookingSelectionDialog(TreatmentOptionPicker.SHOP);
                        }
                    }
                });
            }
        };

        // The same callback serves both presenter calls; only the endpoint differs by flow.
        if (bookingFlow == BookingFlow.NORMAL) {
            getPresenter().callTreatmentPreferenceInfo(bookingApiCallback, brandCode, treatmentIds);
        } else {
            getPresenter().callFreeTrialPreferenceInfo(bookingApiCallback, brandCode, treatmentIds);
        }
    }

    private void callOutstandingTreatment() {

        BookingApiCallback bookingApiCallback = new BookingApiCallback() {
            @Override
            public void success() {
                // Success marks the treatment step reached; clearing at Treatment drops the shop
                // and later lists but keeps treatmentItems.
                currentStatus = BookingFlowStatus.Treatment;
                updateViewAndDataByCurrentStatus();
            }

            @Override
            public void error(Throwable throwable) {
                // The retry action reopens the brand picker so the user can choose again.
                updateViewAndDataByCurrentStatus();
                errorHandling(throwable, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openBookingSelectionDialog(TreatmentOptionPicker.BRAND);
                    }
                });
            }
        };

        getPresenter().callTreatmentInfo(bookingApiCallback, getBrandCode());
    }

    /**
     * Every item in treatmentItems must hold a TreatmentBean, because each object is cast without
     * a check.
     */
    private void callFreeTrialTreatmentInfo() {
        List<String> treatmentIds = new ArrayList<>();
        for (BookingSelectionItem item : treatmentItems) {
            TreatmentBean treatmentBean = (TreatmentBean) item.getObject();
            String treatmentId = treatmentBean.TreatmentId;
            treatmentIds.add(treatmentId);
        }

        BookingApiCallback bookingApiCallback = new BookingApiCallback() {
            @Override
            public void success() {
                // Success also moves defaultStatus, so the loaded treatment or package becomes the
                // step that a reset returns to.
                if (bookingFlow == BookingFlow.TRIAL_TREATMENT_SELECTION) {
                    defaultStatus = BookingFlowStatus.Treatment;
                    currentStatus = BookingFlowStatus.Treatment;
                } else {
                    defaultStatus = BookingFlowStatus.Shop;
                    currentStatus = BookingFlowStatus.Shop;
                }

                // Buttons and data are updated for the new step first, then the preset values are
                // written into the locked buttons.
                updateViewAndDataByCurrentStatus();
                updateButtonTextByDefaultStatus();

                // With no treatment choice the shop list is loaded at once; the selection flow
                // waits for the user to pick a treatment.
                if (bookingFlow == BookingFlow.TRIAL_NO_TREATMENT_SELECTION) {
                    callBrandLocation();
                }
            }

            @Override
            public void error(Throwable throwable) {
                // The retry action has no body, so the error message offers no way back into the
                // flow.
                updateViewAndDataByCurrentStatus();
                errorHandling(throwable, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
            }
        };

        getPresenter().callFreeTrialTreatmentInfo(bookingApiCallback, getBrandCode(), treatmentIds);
    }

    private void callSupportInfo() {

        // Success makes Brand both the default and current step; an error only shows a message and
        // leaves buttons and data untouched.
        BookingApiCallback bookingApiCallback = new BookingApiCallback() {
            @Override
            public void success() {
                defaultStatus = BookingFlowStatus.Brand;
                currentStatus = BookingFlowStatus.Brand;
                updateViewAndDataByCurrentStatus();
            }

            @Override
            public void error(Throwable throwable) {
                errorHandling(throwable);
            }
        };

        getPresenter().callBrandInfo(bookingApiCallback);
    }

    private void callAvailableTimeSlots(Calendar calendar) {

        // The success callback has no body in this fragment, and only errors are handled here.
        BookingApiCallback bookingApiCallback = new BookingApiCallback() {
            @Override
            public void success() {

            }

            @Override
            public void error(Throwable throwable) {
                errorHandling(throwable);
            }
        };

        // Sends the brand code, treatment ids, total treatment duration, start date, weekday
        // strings, time slot beans and the treatment brand code, all read from the current
        // selections.
        getPresenter().callAvailableTimeSlotInfo(bookingApiCallback, getBrandCode(),
                BookingSelectionItemHelper.getTreatmentIdsFromTreatmentBeanItems(treatmentItems),
                BookingSelectionItemHelper.getTotalDurationOfTreatmentBeanItems(treatmentItems),
                calendar, BookingSelectionItem.getItemObjectList(dayItems, String.class),
                BookingSelectionItem.getItemObjectList(timeSlotItems, TimeSlotBean.class),
                BookingSelectionItemHelper.getTreatmentBrandCodeFromTreatmentBeanItems(treatmentItems));
    }

    private void callBrandLocation() {
        // Success marks the shop step reached; clearing at Shop drops date, weekday and time lists
        // but keeps shopItems.
        BookingApiCallback bookingApiCallback = new BookingApiCallback() {
            @Override
            public void success() {
                currentStatus = BookingFlowStatus.Shop;
                updateViewAndDataByCurrentStatus();
            }

            @Override
            public void error(Throwable throwable) {
                updateViewAndDataByCurrentStatus();
                errorHandling(throwable);
            }
        };

        // The brand item's object is read as a String, the same value getBrandCode returns.
        getPresenter().callShopInfo(bookingApiCallback, BookingSelectionItem.getItemObject(brandItems, String.class));
    }

    private void callAvailableTimeSlotsByLoc(Calendar calendar) {
        // Reached only from nextButtonClicked when shopItems has at least one selected item; its
        // business unit and location ids go into the request.
        final BuLocBean locBean = BookingSelectionItem.getItemObject(shopItems, BuLocBean.class);

        BookingApiCallback bookingApiCallback = new BookingApiCallback() {
            @Override
            public void success() {

            }

            @Override
            public void error(Throwable throwable) {
                errorHandling(throwable);
            }
        };

        getPresenter().callAvailableTimeSlotByLocationInfo(bookingApiCallback,
                BookingSelectionItem.getItemObject(brandItems, String.class),
                locBean.BizUnitID,
                locBean.LocID,
                BookingSelectionItemHelper.getTreatmentIdsFromTreatmentBeanItems(treatmentItems),
                0, calendar, BookingSelectionItem.getItemObjectList(dayItems, String.class),
                BookingSelectionItem.getItemObjectList(timeSlotItems, TimeSlotBean.class));

        // The trial submit event is tracked when the request is sent, whatever it later returns.
        BookingPageTracker.trackClickedSubmitButtonInTrialMode(getActivity(), bookingFlow, getSelectedItemBrandCode(),
                BookingSelectionItemHelper.getTreatmentIdStringFromTreatmentBeanItems(treatmentItems), calendar,
                BookingSelectionItem.combineItemObjectStrings(dayItems), BookingSelectionItemHelper.getSelectedTimeFromTimeSlotBeanItems(timeSlotItems), locBean);
    }

    /**
     * The presenter's option setters store the given list itself and do not touch buttons or
     * status; callers redraw through the API callbacks.
     */
    @Override
    public void setBrandOptions(List<BookingSelectionItem> brandItems) {
        this.brandItems = brandItems;
    }

    @Override
    public void setTreatmentOptions(List<BookingSelectionItem> treatmentItems) {
        this.treatmentItems = treatmentItems;
    }

    @Override
    public void setShopOptions(List<BookingSelectionItem> shopItems) {
        this.shopItems = shopItems;
    }

    @Override
    public void setEarliestDateOptions(Pair<List<BookingSelectionItem>, List<List<BookingSelectionItem>>> dates) {
        // The pair's first list becomes the month items and its second the date rows.
        this.monthItems = dates.first;
        this.dateItems = dates.second;
    }

    @Override
    public void setWeekDayOptions(List<BookingSelectionItem> dayItems) {
        this.dayItems = dayItems;
    }

    @Override
    public void setTimeOptions(List<BookingSelectionItem> timeSlotItems) {
        this.timeSlotItems = timeSlotItems;
    }

    @Override
    public void clearContent() {
    }

    @Override
    public void fadeInContent() {
    }

    @Override
    public Context getViewContext() {
        return getActivity();
    }

    /**
     * Opens the result page with the staff and doctor numbers, brand code, selected treatments as
     * JSON strings and the chosen time slots, replacing this fragment in the back stack.
     */
    @Override
    public void openBookingTimeSlotPage(ArrayList<String> selectedTimeSlotList, String staffEmployeeNo, String doctorEmployeeNo) {

        ArrayList<String> selectedTreatmentList = BookingSelectionItem.getJsonStringListOfSelectedObjects(treatmentItems);

        Bundle bundle = new Bundle();
        bundle.putString(BookingFilterResultFragment.StaffEmployeeNumber, staffEmployeeNo);
        bundle.putString(BookingFilterResultFragment.DoctorEmployeeNumber, doctorEmployeeNo);
        bundle.putString(BookingFilterResultFragment.BrandCode, BookingSelectionItem.getItemObject(brandItems, String.class));
        bundle.putStringArrayList(BookingFilterResultFragment.SelectedTreatmentList, selectedTreatmentList);
        bundle.putStringArrayList(BookingFilterResultFragment.ArgumentTimeSlots, selectedTimeSlotList);

        BookingFilterResultFragment fragment = new BookingFilterResultFragment();
        fragment.setArguments(bundle);

        replaceFragmentInStack(fragment);
    }

    /**
     * The trial variant adds the campaign code, shop ids and action id. It reads the campaign code
     * at the selected treatment's position, so campaignCodes must follow the order of
     * treatmentItems and a treatment must be selected.
     */
    @Override
    public void openBookingTimeSlotPage(ArrayList<String> selectedTimeSlotList, int suggestActionId, List<String> campaignCodes) {

        ArrayList<String> selectedTreatmentList = BookingSelectionItem.getJsonStringListOfSelectedObjects(treatmentItems);

        Bundle bundle = new Bundle();
        // A shop must be selected here, since its business unit and location ids are read
        // directly.
        final BuLocBean locBean = BookingSelectionItem.getItemObject(shopItems, BuLocBean.class);

        bundle.putString(BookingFilterResultFragment.CampaignCode, campaignCodes.get(BookingSelectionItem.getSelectedItemPosition(treatmentItems)));
        bundle.putString(BookingFilterResultFragment.BizUnitID, locBean.BizUnitID);
        bundle.putString(BookingFilterResultFragment.LocID, locBean.LocID);
        bundle.putInt(BookingFilterResultFragment.ActionID, suggestActionId);
        bundle.putString(BookingFilterResultFragment.BrandCode, BookingSelectionItem.getItemObject(brandItems, String.class));
        bundle.putStringArrayList(BookingFilterResultFragment.SelectedTreatmentList, selectedTreatmentList);
        bundle.putStringArrayList(BookingFilterResultFragment.ArgumentTimeSlots, selectedTimeSlotList);

        BookingFilterResultFragment fragment = new BookingFilterResultFragment();
        fragment.setArguments(bundle);

        replaceFragmentInStack(fragment);
    }

    /**
     * Half opacity marks Next as unavailable; enableNextStepButton restores full opacity.
     */
    private void disableNextStepButton() {
        nextStepButton.setEnabled(false);
        nextStepButton.setAlpha(0.5f);
    }

    private void enableNextStepButton() {
        nextStepButton.setEnabled(true);
        nextStepButton.setAlpha(1.0f);
    }

    /**
     * The selected brand item's code string, or null before a brand is selected.
     */
    private String getBrandCode() {
        return BookingSelectionItem.getItemObject(brandItems, String.class);
    }

    /**
     * Tracking prefers the brand code carried by the selected treatment item and uses the chosen
     * brand's code when no treatment is selected or the treatment has none.
     */
    private String getSelectedItemBrandCode() {
        BookingSelectionItem item = BookingSelectionItem.getSelectedItem(treatmentItems);
        String brandCode;
        if (item == null) {
            brandCode = getBrandCode();
        } else {
            TreatmentBean treatment = (TreatmentBean) item.getObject();
            // For example, a selected treatment whose ItemBrandCode is null falls back to
            // getBrandCode.
            brandCode = treatment.ItemBrandCode != null ? treatment.ItemBrandCode : getBrandCode();
        }
        return brandCode;
    }

    /**
     * Loading feedback uses the shared process dialog from DialogHelper, shown against the host
     * activity.
     */
    @Override
    public void showLoadingDialog() {
        DialogHelper.showProcessDialog(getActivity());
    }

    @Override
    public void hideLoadingDialog() {
        DialogHelper.hideProcessDialog();
    }
}
