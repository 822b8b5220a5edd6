/*
 * Declares the MVP contract for the treatment booking screen. The Presenter fetches brand,
 * treatment, shop, free-trial, preference and available time slot data, and each fetch takes a
 * BookingApiCallback, usually with a brand code. The View receives the resulting choices as
 * BookingSelectionItem lists and opens the time slot page.
 */
package hk.torrenor.omni.booking.contract;

import android.content.Context;
import android.util.Pair;

import hk.torrenor.omni.affiliate.contract.ContractBaseView;
import hk.torrenor.omni.booking.enums.BookingFlow;
import hk.torrenor.omni.booking.interfaces.BookingApiCallback;
import hk.torrenor.omni.booking.model.BookingSelectionItem;
import hk.torrenor.omni.booking.model.TreatmentPackage;
import hk.torrenor.omni.general.mvp.MvpBasePresenter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import omni.neo.hk.omniapiservice.v4.model.external.GetBrandBean;
import omni.neo.hk.omniapiservice.v4.model.internal.TimeSlotBean;

public class BookingTreatmentContract {
    public interface View extends ContractBaseView {
        Context getViewContext();

        void setTreatmentOptions(List<BookingSelectionItem> items);

        void setBrandOptions(List<BookingSelectionItem> items);

        void setShopOptions(List<BookingSelectionItem> items);

        /**
         * The Pair carries a flat item list first and a list of item lists second, both of
         * BookingSelectionItem.
         */
        void setEarliestDateOptions(Pair<List<BookingSelectionItem>, List<List<BookingSelectionItem>>> items);

        void setWeekDayOptions(List<BookingSelectionItem> items);

        void setTimeOptions(List<BookingSelectionItem> items);

        /**
         * One of two overloads that open the time slot page: this one passes an action id and
         * department ids with the treatment list.
         */
        void openBookingTimeSlotPage(ArrayList<String> selectedTreatmentList, int actionId, List<String> departmentIdList);

        /**
         * This overload passes staff and doctor employee numbers instead of the action id and the
         * department list.
         */
        void openBookingTimeSlotPage(ArrayList<String> selectedTreatmentList, String StaffEmployeeNumber, String DoctorEmployeeNumber);
    }

    public interface Presenter extends MvpBasePresenter {

        void callBrandInfo(BookingApiCallback bookingApiCallback);

        String getBrandNameByBrandCode(String brandCode);

        void initExcludeBrandList();

        /**
         * Returns which of the three BookingFlow values the booking runs under.
         */
        BookingFlow initBookingInfo();

        void callTreatmentInfo(BookingApiCallback bookingApiCallback, String BrandCode);

        GetBrandBean getBrandFromLocal();

        void setTreatmentPackage(TreatmentPackage treatmentPackage);

        void callShopInfo(BookingApiCallback bookingApiCallback, String BrandCode);

        //For Free trial flow
        void callFreeTrialTreatmentInfo(BookingApiCallback bookingApiCallback, String BrandCode, List<String> PackageIDList);

        /**
         * The free-trial and normal preference lookups share one signature, both keyed by brand
         * code and a package id list.
         */
        void callFreeTrialPreferenceInfo(BookingApiCallback bookingApiCallback, String BrandCode, List<String> PackageIDList);

        void callTreatmentPreferenceInfo(BookingApiCallback bookingApiCallback, String BrandCode, List<String> PackageIDList);

        /**
         * Time slot lookup filtered by treatment ids, action id, earliest date, departments, daily
         * periods and a campaign code.
         */
        void callAvailableTimeSlotInfo(BookingApiCallback bookingApiCallback, String BrandCode, List<String> treatmentIDList, int ActionID, Calendar EarliestDate, List<String> DepartmentIDList, List<TimeSlotBean> DailyPeriodList, String CampaignCode);

        /**
         * Location variant: it adds BizUnitID and LocID and takes no CampaignCode.
         */
        void callAvailableTimeSlotByLocationInfo(BookingApiCallback bookingApiCallback, String BrandCode, String BizUnitID, String LocID, List<String> treatmentIDList, int ActionID, Calendar EarliestDate, List<String> DepartmentIDList, List<TimeSlotBean> DailyPeriodList);
    }
}
