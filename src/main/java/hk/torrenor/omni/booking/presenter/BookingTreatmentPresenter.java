/*
 * Drives a treatment booking screen: it reads cached brand data, fetches treatments, shops,
 * booking preferences and free time slots through DataManager observables, turns each response
 * into BookingSelectionItem lists and hands them to the view. Each call method shows the loading
 * dialog, subscribes, hides the dialog on success or error and then reports to the
 * BookingApiCallback. Fields carry state between calls: initBookingInfo fills excludeBrandList and
 * brandInfo, callTreatmentInfo captures the staff and doctor numbers that
 * callAvailableTimeSlotInfo later sends, and setTreatmentPackage must run before initBookingInfo
 * to choose a package flow.
 */
package hk.torrenor.omni.booking.presenter;

import android.util.Pair;

import hk.torrenor.common.helper.DateHelper;
import hk.torrenor.omni.booking.contract.BookingTreatmentContract;
import hk.torrenor.omni.booking.enums.BookingFlow;
import hk.torrenor.omni.booking.helper.BookingStringHelper;
import hk.torrenor.omni.booking.interfaces.BookingApiCallback;
import hk.torrenor.omni.booking.model.BookingSelectionItem;
import hk.torrenor.omni.booking.model.TreatmentPackage;
import hk.torrenor.omni.customer.R;
import hk.torrenor.omni.general.mvp.MvpAbstractPresenter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import omni.neo.hk.datamanager.DataManager;
import omni.neo.hk.omniapiservice.v4.model.external.GetBrandBean;
import omni.neo.hk.omniapiservice.v4.model.external.GetBrandLocationByBrandCodeBean;
import omni.neo.hk.omniapiservice.v4.model.external.GetFreeTrialTreatmentInfoBean;
import omni.neo.hk.omniapiservice.v4.model.external.GetOutstandingTreatmentBookingBean;
import omni.neo.hk.omniapiservice.v4.model.external.GetTreatmentBookingAvailableTimeSlotsBean;
import omni.neo.hk.omniapiservice.v4.model.external.GetTreatmentBookingPreferenceBean;
import omni.neo.hk.omniapiservice.v4.model.internal.BrandResponseBean;
import omni.neo.hk.omniapiservice.v4.model.internal.BuLocBean;
import omni.neo.hk.omniapiservice.v4.model.internal.FreeTrialTreatmentBean;
import omni.neo.hk.omniapiservice.v4.model.internal.TimeSlotBean;
import omni.neo.hk.omniapiservice.v4.model.internal.TreatmentBean;

import rx.functions.Action1;

public class BookingTreatmentPresenter extends MvpAbstractPresenter<BookingTreatmentContract.View, BookingTreatmentContract.Presenter> implements BookingTreatmentContract.Presenter {

    /**
     * Optional package for this booking; null selects the normal flow in initBookingInfo, while
     * the by-location time slot success handler reads its actionId and campaignCodes without a
     * null check.
     */
    TreatmentPackage treatmentPackage;

    /**
     * Brand codes hidden from the brand options; stays null until initExcludeBrandList runs, and
     * createBrandOptions calls contains on it, so that method must run first.
     */
    List<String> excludeBrandList = null;
    /**
     * Cached brand data, loaded in initBookingInfo and reloaded after callBrandInfo refreshes the
     * master tables; getBrandNameByBrandCode reads it directly.
     */
    GetBrandBean brandInfo = null;
    /**
     * Both numbers come from the last successful callTreatmentInfo response and are null before
     * it; callAvailableTimeSlotInfo sends them to the slot query and passes them on to the time
     * slot page.
     */
    String doctorNumber;
    String staffNumber;

    public BookingTreatmentPresenter(BookingTreatmentContract.View contractView) {
        super(contractView);
    }

    @Override
    public GetBrandBean getBrandFromLocal() {
        return DataManager.getInstance().loadBrandInfo();
    }

    @Override
    public void initExcludeBrandList() {
        String[] excludeList = getContractView().getViewContext().getResources().getStringArray(R.array.excludeBrandList);
        // A new list is built on every call, so calling again replaces the codes instead of
        // appending duplicates.
        excludeBrandList = new ArrayList<>();
        for (int i = 0; i < excludeList.length; i++) {
            excludeBrandList.add(excludeList[i]);
        }
    }

    @Override
    public void setTreatmentPackage(TreatmentPackage treatmentPackage) {
        this.treatmentPackage = treatmentPackage;
    }

    @Override
    public BookingFlow initBookingInfo() {
        BookingFlow flow;
        // The exclude list and brand data are loaded before any createBrandOptions call below,
        // because that method reads both.
        initExcludeBrandList();
        brandInfo = getBrandFromLocal();
        // Three cases: no package lists all brands unselected; a package with no treatment ids
        // lists all brands with the package brand preselected; otherwise the brand is fixed and
        // treatments come from the package ids.
        if (treatmentPackage == null) {
            getContractView().setBrandOptions(createBrandOptions(brandInfo, null));
            flow = BookingFlow.NORMAL;
        } else if (treatmentPackage.treatmentIds.size() == 0) {
            getContractView().setBrandOptions(createBrandOptions(brandInfo, treatmentPackage.brandName));
            flow = BookingFlow.NORMAL;
        } else {
            // The package's brandName field is used as a brand code here, looked up in brandInfo
            // to get the display name, and offered as the only brand option.
            getContractView().setBrandOptions(Arrays.asList(new BookingSelectionItem[]{
                    new BookingSelectionItem<>(0,
                            brandInfo.getBrandByCode(treatmentPackage.brandName).BrandName,
                            true,
                            true,
                            treatmentPackage.brandName)}));
            getContractView().setTreatmentOptions(createTreatmentOptionsFromPackage(treatmentPackage));
            // For example, a package with two ids and isMultipleTreatmentEnable true returns
            // TRIAL_TREATMENT_SELECTION; with it false, TRIAL_NO_TREATMENT_SELECTION.
            flow = treatmentPackage.isMultipleTreatmentEnable ?
                    BookingFlow.TRIAL_TREATMENT_SELECTION : BookingFlow.TRIAL_NO_TREATMENT_SELECTION;
        }
        return flow;
    }

    @Override
    public String getBrandNameByBrandCode(String brandCode) {
        // Needs brandInfo loaded by initBookingInfo or callBrandInfo, since it is dereferenced
        // with no null check.
        return brandInfo.getBrandByCode(brandCode).BrandName;
    }

    @Override
    public void callBrandInfo(final BookingApiCallback callback) {
        getContractView().showLoadingDialog();
        // Refreshes the master tables first, then reloads brand info from the local store, so the
        // options reflect the updated cache; brands are rebuilt with nothing preselected.
        DataManager.getInstance().updateMasterTableItems().subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                getContractView().hideLoadingDialog();
                brandInfo = getBrandFromLocal();
                getContractView().setBrandOptions(createBrandOptions(brandInfo, null));
                callback.success();
            }
        }, callApiErrorCallback(callback));
    }

    @Override
    public void callTreatmentInfo(final BookingApiCallback callback, String brandCode) {
        getContractView().showLoadingDialog();
        DataManager.getInstance().getOutstandingTreatmentBooking(brandCode)
                .subscribe(new Action1<GetOutstandingTreatmentBookingBean>() {
                    @Override
                    public void call(GetOutstandingTreatmentBookingBean getOutstandingTreatmentBookingBean) {
                        // The employee numbers are captured here because the later time slot query
                        // has no other source for them.
                        staffNumber = getOutstandingTreatmentBookingBean.TreatmentStaffEmployeeNumber;
                        doctorNumber = getOutstandingTreatmentBookingBean.TreatmentDoctorEmployeeNumber;
                        getContractView().hideLoadingDialog();
                        getContractView().setTreatmentOptions(createTreatmentOptions(getOutstandingTreatmentBookingBean));
                        callback.success();
                    }
                }, callApiErrorCallback(callback));
    }

    @Override
    public void callFreeTrialTreatmentInfo(final BookingApiCallback callback, String brandCode, List<String> treatmentIds) {
        getContractView().showLoadingDialog();
        DataManager.getInstance().getFreeTrialTreatmentInfo(brandCode, treatmentIds)
                .subscribe(new Action1<GetFreeTrialTreatmentInfoBean>() {
                    @Override
                    public void call(GetFreeTrialTreatmentInfoBean getFreeTrialTreatmentInfoBean) {
                        getContractView().hideLoadingDialog();
                        // Passing false sets each item's selected flag to !false, so every free
                        // trial treatment starts selected.
                        getContractView().setTreatmentOptions(createFreeTrialTreatmentInfo(getFreeTrialTreatmentInfoBean, false));
                        callback.success();
                    }
                }, callApiErrorCallback(callback));
    }

    @Override
    public void callShopInfo(final BookingApiCallback callback, String brandCode) {
        getContractView().showLoadingDialog();
        DataManager.getInstance().getBrandLocationByBrandCode(brandCode)
                .subscribe(new Action1<GetBrandLocationByBrandCodeBean>() {
                    @Override
                    public void call(GetBrandLocationByBrandCodeBean getBrandLocationByBrandCodeBean) {
                        getContractView().hideLoadingDialog();
                        getContractView().setShopOptions(createLocationOptions(getBrandLocationByBrandCodeBean));
                        callback.success();
                    }
                }, callApiErrorCallback(callback));
    }

    @Override
    public void callTreatmentPreferenceInfo(final BookingApiCallback callback, String brandCode, List<String> treatmentIdList) {
        getContractView().showLoadingDialog();
        // The normal and free trial preference calls share one success handler, since both deliver
        // a GetTreatmentBookingPreferenceBean.
        DataManager.getInstance().getTreatmentBookingPreference(brandCode, treatmentIdList)
                .subscribe(callPreferenceSuccessCallback(callback), callApiErrorCallback(callback));
    }

    @Override
    public void callFreeTrialPreferenceInfo(final BookingApiCallback callback, String brandCode, List<String> treatmentIdList) {
        getContractView().showLoadingDialog();
        DataManager.getInstance().getFreeTreatmentBookingPreference(brandCode, treatmentIdList)
                .subscribe(callPreferenceSuccessCallback(callback), callApiErrorCallback(callback));
    }

    /**
     * One preference response feeds three view pickers: earliest date (months with their day
     * lists), weekdays and time slots.
     */
    private Action1<GetTreatmentBookingPreferenceBean> callPreferenceSuccessCallback(final BookingApiCallback callback) {
        return new Action1<GetTreatmentBookingPreferenceBean>() {
            @Override
            public void call(GetTreatmentBookingPreferenceBean getTreatmentBookingPreferenceBean) {
                getContractView().hideLoadingDialog();
                getContractView().setEarliestDateOptions(createEarliestDateOptions(getTreatmentBookingPreferenceBean));
                getContractView().setWeekDayOptions(createWeekDayOptions(getTreatmentBookingPreferenceBean));
                getContractView().setTimeOptions(createTimeOptions(getTreatmentBookingPreferenceBean));
                callback.success();
            }
        };
    }

    /**
     * Shared failure handler; hiding the dialog before forwarding the error keeps the loading
     * dialog from staying on screen after a failed request.
     */
    private Action1<Throwable> callApiErrorCallback(final BookingApiCallback callback) {
        return new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                getContractView().hideLoadingDialog();
                callback.error(throwable);
            }
        };
    }

    @Override
    public void callAvailableTimeSlotInfo(final BookingApiCallback callback, String brandCode, List<String> treatmentIdList, int totalMinutes, Calendar earliestDate, List<String> weekDayList, List<TimeSlotBean> periodList, String customerHandledBrandCode) {
        getContractView().showLoadingDialog();

        // staffNumber and doctorNumber are the values from the last callTreatmentInfo response, or
        // null if it has not completed.
        DataManager.getInstance().
                getTreatmentBookingAvailableTimeSlots(brandCode, staffNumber, treatmentIdList, totalMinutes, earliestDate, weekDayList, periodList, doctorNumber, customerHandledBrandCode)
                .subscribe(new Action1<GetTreatmentBookingAvailableTimeSlotsBean>() {
                    @Override
                    public void call(GetTreatmentBookingAvailableTimeSlotsBean getTreatmentBookingAvailableTimeSlotsBean) {
                        getContractView().hideLoadingDialog();
                        // The Gson string list is cast to a raw ArrayList to match the view
                        // method, together with the captured staff and doctor numbers.
                        getContractView().openBookingTimeSlotPage((ArrayList) getTreatmentBookingAvailableTimeSlotsBean.getGsonStringList(), staffNumber, doctorNumber);
                        callback.success();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        getContractView().hideLoadingDialog();
                        callback.error(throwable);
                    }
                });
    }

    @Override
    public void callAvailableTimeSlotByLocationInfo(final BookingApiCallback callback, String brandCode, String businessUnitID, String locationID, List<String> treatmentIdList, int totalMinutes, Calendar earliestDate, List<String> weekDayList, List<TimeSlotBean> periodList) {

        getContractView().showLoadingDialog();
        DataManager.getInstance().
                getTreatmentBookingAvailableTimeSlotsByBuLoc(brandCode, businessUnitID, locationID, treatmentIdList, totalMinutes, earliestDate, weekDayList, periodList)
                .subscribe(new Action1<GetTreatmentBookingAvailableTimeSlotsBean>() {
                               @Override
                               public void call(GetTreatmentBookingAvailableTimeSlotsBean getTreatmentBookingAvailableTimeSlotsBean) {
                                   getContractView().hideLoadingDialog();
                                   // Unlike the call above, this passes the package's action id
                                   // and campaign codes, so treatmentPackage must be set when this
                                   // handler runs.
                                   getContractView().openBookingTimeSlotPage((ArrayList) getTreatmentBookingAvailableTimeSlotsBean.getGsonStringList(), treatmentPackage.actionId, treatmentPackage.campaignCodes);
                                   callback.success();
                               }
                           }
                        , new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                getContractView().hideLoadingDialog();
                                callback.error(throwable);
                            }
                        });
    }

    /**
     * Item indexes are positions in the full brand list, not in the filtered output; with brands
     * A, B, C and B excluded, the items get indexes 0 and 2. A null selectedBrandCode matches no
     * brand, because String.equals(null) returns false.
     */
    private List<BookingSelectionItem> createBrandOptions(GetBrandBean brandInfo, String selectedBrandCode) {
        ArrayList<BookingSelectionItem> brandItems = new ArrayList<>();
        for (int i = 0; i < brandInfo.BrandResponseList.size(); i++) {
            BrandResponseBean detailsBean = brandInfo.BrandResponseList.get(i);
            if (!excludeBrandList.contains(detailsBean.BrandCode)) {
                BookingSelectionItem brandOption = new BookingSelectionItem<>(i, detailsBean.BrandName, detailsBean.BrandCode);
                if (detailsBean.BrandCode.equals(selectedBrandCode)) {
                    brandOption.setSelected(true);
                }
                brandItems.add(brandOption);
            }
        }
        return brandItems;
    }

    /**
     * Each item is labelled with TreatmentNameChi and carries the TreatmentBean itself, with
     * indexes running 0, 1, 2 in response order.
     */
    private List<BookingSelectionItem> createTreatmentOptions(GetOutstandingTreatmentBookingBean outstandingTreatmentBookingBean) {
        List<BookingSelectionItem> treatmentItems = new ArrayList<>();
        int totalTreatmentNumber = 0;
        for (TreatmentBean treatmentBean : outstandingTreatmentBookingBean.TreatmentList) {
            BookingSelectionItem treatment = new BookingSelectionItem<>(totalTreatmentNumber, treatmentBean.TreatmentNameChi, treatmentBean);
            treatmentItems.add(treatment);
            totalTreatmentNumber++;
        }
        return treatmentItems;
    }

    /**
     * Builds placeholder TreatmentBeans that hold only the package's treatment id, with null
     * labels; items start selected unless multiple treatment selection is enabled, so that the
     * user picks them.
     */
    private List<BookingSelectionItem> createTreatmentOptionsFromPackage(TreatmentPackage treatmentPackage) {
        int length = treatmentPackage.treatmentIds.size();
        Boolean isSelectedDefault = true;
        if (treatmentPackage.isMultipleTreatmentEnable) {
            isSelectedDefault = false;
        }

        List<BookingSelectionItem> treatmentItems = new ArrayList<>();
        for (int i = 0; i < length; i++) {
            TreatmentBean treatmentBean = new TreatmentBean();
            treatmentBean.TreatmentId = treatmentPackage.treatmentIds.get(i);
            // Arguments after the index and label are the selected flag and a second flag that is
            // always true here.
            BookingSelectionItem treatment = new BookingSelectionItem<>(
                    i,
                    null,
                    isSelectedDefault,
                    true,
                    treatmentBean);
            treatmentItems.add(treatment);
        }
        return treatmentItems;
    }


    /**
     * The selected flag is the inverse of isMultiSelectionEnable: single selection preselects
     * every item, multi-selection leaves all unselected.
     */
    private List<BookingSelectionItem> createFreeTrialTreatmentInfo(GetFreeTrialTreatmentInfoBean getFreeTrialTreatmentInfo, Boolean isMultiSelectionEnable) {
        List<BookingSelectionItem> freeTrialTreatmentItems = new ArrayList<>();
        int totalTreatmentNumber = 0;
        for (FreeTrialTreatmentBean treatmentBean : getFreeTrialTreatmentInfo.TreatmentList) {
            BookingSelectionItem treatment = new BookingSelectionItem<>(
                    totalTreatmentNumber,
                    treatmentBean.TreatmentName,
                    !isMultiSelectionEnable,
                    true,
                    treatmentBean.getTreatmentBean());
            freeTrialTreatmentItems.add(treatment);
            totalTreatmentNumber++;
        }
        return freeTrialTreatmentItems;
    }


    /**
     * Shops are labelled by LocationName and carry the whole BuLocBean, indexed in response order.
     */
    private List<BookingSelectionItem> createLocationOptions(GetBrandLocationByBrandCodeBean getBrandLocationByBrandCodeBean) {
        ArrayList<BookingSelectionItem> shopItems = new ArrayList<>();
        int totalShopNumber = 0;
        for (BuLocBean buLocBean : getBrandLocationByBrandCodeBean.BuLocList) {
            BookingSelectionItem shopOption = new BookingSelectionItem<>(totalShopNumber, buLocBean.LocationName, buLocBean);
            shopItems.add(shopOption);
            totalShopNumber++;
        }
        return shopItems;
    }

    /**
     * Both lists are built from the same start and end dates; the first holds one item per month
     * and the second one day list per month in the same order, for example start 30 Jan and end 2
     * Feb gives months [Jan, Feb] and days [[30, 31], [1, 2]].
     */
    private Pair<List<BookingSelectionItem>, List<List<BookingSelectionItem>>> createEarliestDateOptions(GetTreatmentBookingPreferenceBean getTreatmentBookingPreferenceBean) {
        Date startDate = DateHelper.getDateFromString(getTreatmentBookingPreferenceBean.EarliestAvailableStartDate);
        Date endDate = DateHelper.getDateFromString(getTreatmentBookingPreferenceBean.EarliestAvailableEndDate);

        List<BookingSelectionItem> monthItems = createEarliestMonthList(startDate, endDate);
        List<List<BookingSelectionItem>> dateItems = createEarliestDayNestedList(startDate, endDate);

        return new Pair<>(monthItems, dateItems);
    }

    /**
     * The loop compares only Calendar.MONTH, not the year, and stops at the first month equal to
     * the end month.
     */
    private List<BookingSelectionItem> createEarliestMonthList(Date startDate, Date endDate) {
        Calendar startCal = Calendar.getInstance();
        startCal.setTime(startDate);
        Calendar endCal = Calendar.getInstance();
        endCal.setTime(endDate);

        ArrayList<BookingSelectionItem> monthList = new ArrayList<>();

        int step = 0;
        int currentMonth = startCal.get(Calendar.MONTH);
        // Item payloads are zero-based Calendar.MONTH values, also passed to
        // BookingStringHelper.getMonth for the label.
        int lastMonth = endCal.get(Calendar.MONTH);

        // The size check forces one pass when start and end share a month, giving a single item.
        // For start 20 Nov and end 5 Jan the items are Nov (0), Dec (1), Jan (2).
        while (currentMonth != lastMonth || monthList.size() == 0) {
            // The first pass uses the start month as is; later passes advance startCal by one
            // month before reading it.
            if (monthList.size() > 0) {
                startCal.add(Calendar.MONTH, 1);
                currentMonth = startCal.get(Calendar.MONTH);
            }
            BookingSelectionItem monthItem = new BookingSelectionItem<>(step, BookingStringHelper.getMonth(currentMonth), currentMonth);
            monthList.add(monthItem);
            step++;
        }
        return monthList;
    }

    private List<List<BookingSelectionItem>> createEarliestDayNestedList(Date startDate, Date endDate) {
        Calendar startCal = Calendar.getInstance();
        startCal.setTime(startDate);
        Calendar endCal = Calendar.getInstance();
        endCal.setTime(endDate);

        List<List<BookingSelectionItem>> compositeList = new ArrayList<>();
        // The outer loop starts a new list per calendar month; the size check adds one empty list
        // when start is already past end, so the result is never empty.
        while (startCal.getTimeInMillis() <= endCal.getTimeInMillis() || compositeList.size() == 0) {
            // The step index restarts at 0 for every month, so each day item's index is its
            // position within its own month list.
            int step = 0;
            int currentMonth = startCal.get(Calendar.MONTH);
            List<BookingSelectionItem> dateItems = new ArrayList<>();
            // Comparison uses full millisecond times, so time of day on the parsed dates decides
            // whether the end day is included.
            while (startCal.getTimeInMillis() <= endCal.getTimeInMillis()) {
                int currentDate = startCal.get(Calendar.DAY_OF_MONTH);
                // Each item gets its own Calendar clone, because startCal keeps moving forward
                // after this line.
                BookingSelectionItem dateItem = new BookingSelectionItem<>(step, BookingStringHelper.getDate(currentDate), startCal.clone());
                dateItems.add(dateItem);
                step++;
                startCal.add(Calendar.DAY_OF_MONTH, 1);
                // Leaves the inner loop once the date crosses into a new month, so the outer loop
                // opens the next month's list; startCal has already advanced to that month's first
                // day.
                if (currentMonth != startCal.get(Calendar.MONTH)) {
                    break;
                }
            }
            compositeList.add(dateItems);
        }
        return compositeList;
    }

    private List<BookingSelectionItem> createWeekDayOptions(GetTreatmentBookingPreferenceBean getTreatmentBookingPreferenceBean) {
        List<BookingSelectionItem> weekDayItems = new ArrayList<>();
        int totalWeekDay = 0;
        for (String day : getTreatmentBookingPreferenceBean.getAvailableDayOfWeek()) {
            // The label is the day string localised by DateHelper with the view's context; the raw
            // day value is kept as the payload for the slot query.
            BookingSelectionItem timeOption = new BookingSelectionItem<>(totalWeekDay, DateHelper.getDayString(getContractView().getViewContext(), day), day);
            weekDayItems.add(timeOption);
            totalWeekDay++;
        }
        return weekDayItems;
    }

    private List<BookingSelectionItem> createTimeOptions(GetTreatmentBookingPreferenceBean getTreatmentBookingPreferenceBean) {
        ArrayList<BookingSelectionItem> timeItems = new ArrayList<>();
        int totalTimeNumber = 0;
        for (TimeSlotBean timeSlotBean : getTreatmentBookingPreferenceBean.AvailableTimeSlotList) {
            // The label uses the first five characters of each time, so a StartTime of "09:00:00"
            // and EndTime of "10:30:00" give "09:00 - 10:30"; each time string needs at least five
            // characters, or substring throws StringIndexOutOfBoundsException.
            BookingSelectionItem timeOption = new BookingSelectionItem<>(totalTimeNumber,
                    timeSlotBean.StartTime.substring(0, 5) + " - " + timeSlotBean.EndTime.substring(0, 5), timeSlotBean);
            timeItems.add(timeOption);
            totalTimeNumber++;
        }
        return timeItems;
    }
}
