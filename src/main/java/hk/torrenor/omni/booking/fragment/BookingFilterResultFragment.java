/*
 * Shows the available time slots passed in through arguments and submits a booking for the chosen
 * slot. onViewCreated reads every argument and decodes the selected treatments before the buttons
 * can act. A Next tap with a selected slot posts the booking through one of two DataManager
 * endpoints. On success a dialog appears, and its OK button fetches the member's calendar
 * bookings, which decides between the calendar alone and the calendar plus a booking detail
 * screen. One bookingSubscription field holds whichever request is running: it blocks repeat
 * submits and is unsubscribed in onDestroyView.
 */
package hk.torrenor.omni.booking.fragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.orhanobut.logger.Logger;

import hk.torrenor.common.helper.CheckingUtils;
import hk.torrenor.common.helper.DateHelper;
import hk.torrenor.data.constant.CalendarBookingStatus;
import hk.torrenor.data.google.EbookingTracker;
import hk.torrenor.omni.booking.adapter.BookingFilterResultAdapter;
import hk.torrenor.omni.booking.model.BookingSelectionItem;
import hk.torrenor.omni.calendar.activity.CalendarDetailActivity;
import hk.torrenor.omni.calendar.fragment.CalenderFragment;
import hk.torrenor.omni.customer.R;
import hk.torrenor.omni.general.fragment.BaseFragment;
import hk.torrenor.omni.utils.Commons;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import omni.neo.hk.datamanager.DataManager;
import omni.neo.hk.omniapiservice.v4.model.external.GetCalendarBookingBean;
import omni.neo.hk.omniapiservice.v4.model.external.GetTreatmentBookingAvailableTimeSlotsBean;
import omni.neo.hk.omniapiservice.v4.model.internal.AvailableTimeSlotBean;
import omni.neo.hk.omniapiservice.v4.model.internal.CalenderBookingBean;
import omni.neo.hk.omniapiservice.v4.model.internal.TreatmentBean;
import omni.neo.hk.omniapiservice.v4.response.OmniResponse;
import omni.neo.hk.omniapiservice.v4.utils.GsonUtils;

import rx.Subscriber;
import rx.Subscription;

public class BookingFilterResultFragment extends BaseFragment {

  /**
   * Created in onViewCreated over the slot list; its selected index points into that same list.
   */
  private BookingFilterResultAdapter adapter;
  /**
   * Argument keys. The time slots arrive as a string list that is handed to the
   * GetTreatmentBookingAvailableTimeSlotsBean constructor.
   */
  public static final String ArgumentTimeSlots = "ArgumentTimeSlots";
  public static final String BrandCode = "BrandCode";
  public static final String StaffEmployeeNumber = "StaffEmployeeNumber";
  public static final String DoctorEmployeeNumber = "DoctorEmployeeNumber";
  public static final String BizUnitID = "BizUnitID";
  public static final String LocID = "LocID";
  public static final String CampaignCode = "CampaignCode";
  public static final String ActionID = "ActionId";
  /**
   * Its TimeSlotList feeds the adapter, so an adapter index picks the slot that gets booked.
   */
  GetTreatmentBookingAvailableTimeSlotsBean getTreatmentBookingAvailableTimeSlotsBean;
  /**
   * One bean per JSON string in the SelectedTreatmentList argument, in argument order.
   */
  ArrayList<TreatmentBean> treatmentBeans;
  public static final String SelectedTreatmentList = "SelectedTreatmentList";

  @BindView(R.id.recyclerView)
  protected RecyclerView recyclerView;
  String brandCode;
  String staffEmployeeNumber;
  String doctorEmployeeNumber;
  /**
   * Only when both bizUnitID and locID are non-null does the booking go through the location
   * endpoint.
   */
  String bizUnitID;
  String locID;
  String campaignCode;
  /**
   * Bundle.getInt yields 0 when the ActionID key is absent.
   */
  int actionId;
  // The booking request, then the calendar fetch; a tap is ignored while one runs.
  private Subscription bookingSubscription;

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    ButterKnife.bind(this, view);
    // Arguments must be set before the view is created; every field below is read from them once,
    // here.
    getTreatmentBookingAvailableTimeSlotsBean = new GetTreatmentBookingAvailableTimeSlotsBean(getArguments().getStringArrayList(ArgumentTimeSlots));
    brandCode = getArguments().getString(BrandCode);
    staffEmployeeNumber = getArguments().getString(StaffEmployeeNumber);
    doctorEmployeeNumber = getArguments().getString(DoctorEmployeeNumber);
    bizUnitID = getArguments().getString(BizUnitID);
    locID = getArguments().getString(LocID);
    campaignCode = getArguments().getString(CampaignCode);
    actionId = getArguments().getInt(ActionID);
    ArrayList<String> treatments = getArguments().getStringArrayList(SelectedTreatmentList);
    Gson gson = GsonUtils.getOmniGson();
    treatmentBeans = new ArrayList<>();
    // The SelectedTreatmentList argument must be present, with each entry holding one
    // TreatmentBean as JSON.
    for(String string : treatments){
      treatmentBeans.add(gson.fromJson(string, TreatmentBean.class));
    }
    recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
    // The adapter gets the same TimeSlotList instance that nextButtonClicked indexes into.
    adapter = new BookingFilterResultAdapter(getActivity(), getTreatmentBookingAvailableTimeSlotsBean.TimeSlotList);
    recyclerView.setAdapter(adapter);
    Commons.addDataLog(getActivity(),"Ebooking Thank You","","Ebooking Select Timeslot",3,"Ebooking","Choose timeslot","Enter choose timeslot screen","", getSelectedItemBrandCode(),"","");
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override
  public void onDestroyView() {
    // Stops a pending booking or calendar result from reaching a fragment whose views are gone.
    if (bookingSubscription != null) {
      bookingSubscription.unsubscribe();
    }
    super.onDestroyView();
  }

  @Override
  @Nullable
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return LayoutInflater.from(getActivity()).inflate(R.layout.booking_treatment_filter_result_page, null);
  }

  /**
   * If isChildExist holds for the treatment list, returns the first treatment's ItemBrandCode, or
   * the fragment brandCode when that code is null. Otherwise it returns brandCode. Example: first
   * ItemBrandCode null, brandCode "AB", result "AB".
   */
  private String getSelectedItemBrandCode() {
    String brandCodeStr = "";
    if(CheckingUtils.isChildExist(treatmentBeans)) {
     brandCodeStr = treatmentBeans.get(0).ItemBrandCode != null ? treatmentBeans.get(0).ItemBrandCode : brandCode;
    } else {
      brandCodeStr = brandCode;
    }
    return brandCodeStr;
  }

  /**
   * Opens a CheckPicker dialog that lists each chosen treatment by its Chinese name, with every
   * entry enabled and already checked.
   */
  @OnClick(R.id.checkButton)
  protected void checkButtonClicked() {
    BookingSelectionDialog bookingSelectionDialog = new BookingSelectionDialog();
    bookingSelectionDialog.setSelectionType(BookingSelectionDialog.SelectionType.CheckPicker);
    ArrayList<BookingSelectionItem> item = new ArrayList<>();
    for (TreatmentBean treatmentPackageBean : treatmentBeans) {
      BookingSelectionItem bookingSelectionItem = new BookingSelectionItem();
      bookingSelectionItem.setItemTitle(treatmentPackageBean.TreatmentNameChi);
      bookingSelectionItem.setObject(treatmentPackageBean);
      bookingSelectionItem.setEnabled(true);
      bookingSelectionItem.setSelected(true);
      item.add(bookingSelectionItem);
    }
    bookingSelectionDialog.setBookingSelectionItems(item);
    bookingSelectionDialog.show(getActivity().getSupportFragmentManager(), "dialog_fragment");
    Commons.addDataLog(getActivity(),"Ebooking Thank You","","Ebooking Thank You",2,"Ebooking","Choose timeslot","Click view treatment button","", getSelectedItemBrandCode(),"","");
  }

  @OnClick(R.id.bookingResetButton)
  protected void previousButtonClicked() {
    Commons.addDataLog(getActivity(),"Ebooking Thank You","","Ebooking Thank You",2,"Ebooking","Choose timeslot","Click change button button","",getSelectedItemBrandCode(),"","");
    // Logs first, then returns to the previous screen in the stack.
    popFragmentInStack();
  }

  @OnClick(R.id.bookingNextButton)
  protected void nextButtonClicked() {
    // -1 means no slot is selected, so the tap does nothing, as it does while a request runs.
    int index = adapter.getSelectedIndex();
    if (index != -1 && (bookingSubscription == null || bookingSubscription.isUnsubscribed())) {
      // The index is valid here because it was checked against -1 and comes from the adapter over
      // this list.
      final AvailableTimeSlotBean bean = getTreatmentBookingAvailableTimeSlotsBean.TimeSlotList.get(index);
      List<String> treatmentList = new ArrayList<>();
      String itemBrandCode = null;
      // itemBrandCode is overwritten on each pass, so it ends as the last treatment's code, or
      // null when the list is empty.
      for (TreatmentBean treatmentBean : treatmentBeans) {
        treatmentList.add(treatmentBean.TreatmentId);
        itemBrandCode = treatmentBean.ItemBrandCode;
      }
      // With both location ids, the location endpoint receives the campaign code and action id.
      // Otherwise the staff endpoint receives the slot's therapist id, the doctor number and the
      // item brand code. The boolean passed to trackGA differs between the two paths.
      if (locID != null && bizUnitID != null) {
        EbookingTracker.trackGA(getActivity(), true, "Submit_Booking", bean.TreatmentStartTime, 0L);
        // The slot's date and start time are joined by one space into a single date-time string.
        // Storing the Subscription here is what blocks a second tap until the request ends.
        bookingSubscription = DataManager.getInstance().postAddTreatmentBookingByMemberBuLoc(brandCode, bizUnitID, locID, treatmentList, bean.TreatmentDate + " " + bean.TreatmentStartTime, campaignCode, actionId).subscribe(
            addTreatmentResult(bean)
        );
      } else {
        EbookingTracker.trackGA(getActivity(), false, "Submit_Booking", bean.TreatmentStartTime, 0L);
        bookingSubscription = DataManager.getInstance().addTreatmentBooking(brandCode, staffEmployeeNumber, bean.TherapistId, treatmentList, bean.TreatmentDate + " " + bean.TreatmentStartTime, doctorEmployeeNumber, itemBrandCode).subscribe(
            addTreatmentResult(bean)
        );
      }
      // Every quote in this JSON payload is written as three backslashes followed by a quote.
      Commons.addDataLog(getActivity(), "","", "", 2, "Ebooking", "Choose timeslot", "Submit ebooking request","", getSelectedItemBrandCode(),"", "{\\\\\\\""
              + "Treatment_datetime\\\\\\\":\\\\\\\"" + bean.TreatmentStartTime + "\\\\\\\","
              + "\\\\\\\"Consultant_staff_id\\\\\\\":\\\\\\\"" + staffEmployeeNumber + "\\\\\\\","
              + "\\\\\\\"Treatment_start_time\\\\\\\":\\\\\\\"" + bean.TreatmentStartTime + "\\\\\\\"}");

    }
  }

  /**
   * Handles the booking reply: errors go to errorHandling, and a success shows the confirmation
   * dialog that leads to the calendar.
   */
  private Subscriber<OmniResponse> addTreatmentResult(final AvailableTimeSlotBean bean) {
    return new Subscriber<OmniResponse>() {
      @Override
      public void onCompleted() {

      }

      @Override
      public void onError(Throwable throwable) {
        errorHandling(throwable);
      }

      @Override
      public void onNext(OmniResponse response) {

        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.dialog_success_msg);
        TextView msgTv = (TextView) dialog.findViewById(R.id.messageTv);
        msgTv.setText(getString(R.string.booking_success_msg));
        Button okBtn = (Button) dialog.findViewById(R.id.OkBtn);
        okBtn.setOnClickListener(new View.OnClickListener() {
          // Per-dialog flag, so a second OK tap cannot start a second calendar fetch.
          Boolean isClicked = false;

          @Override
          public void onClick(View view) {
            if (!isClicked) {
              isClicked = true;
              // Only dismissed: the cancel listener would replace this fragment before the fetch
              // result arrives, and the result's own replace then runs on a detached fragment.
              dialog.dismiss();
              Logger.d("GetCalendarBooking in BookingFragment");
              // Reassigning the field lets onDestroyView cancel this fetch, and keeps Next blocked
              // while it runs.
              bookingSubscription = DataManager.getInstance()
                  .getCalenderBooking()
                  .subscribe(getCalenderBookingResult(bean));
              Commons.addDataLog(getActivity(),"Ebooking Thank You","","Ebooking Thank You",2,"Ebooking","Choose timeslot","Click finish button","", getSelectedItemBrandCode(), "","");
            }
          }
        });
        // If the dialog is cancelled instead, for example with the back key, the calendar opens
        // without the fetched bookings.
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
          @Override
          public void onCancel(DialogInterface dialog) {
            replaceFragment(new CalenderFragment());
          }
        });
        dialog.show();
        // Logged when the dialog is shown, separately from the OK tap's own log.
        Commons.addDataLog(getActivity(), "", "", "", 2, "Ebooking", "Choose timeslot", "Click finish button", "", getSelectedItemBrandCode(), "", "");
      }
    };
  }

  /**
   * Routes to the calendar once the member's bookings are fetched, and also opens the booking
   * detail when a matching pending booking exists.
   */
  private Subscriber<GetCalendarBookingBean> getCalenderBookingResult(final AvailableTimeSlotBean ItemBean) {
    return new Subscriber<GetCalendarBookingBean>() {
      @Override
      public void onCompleted() {

      }

      @Override
      public void onError(Throwable throwable) {
        Logger.e(throwable, "OmniApp");
        // A failed fetch still leaves this screen, moving to a calendar given a null booking bean.
        enterCalendarFragment(null);
      }

      @Override
      public void onNext(GetCalendarBookingBean getCalendarBookingBean) {
        List<CalenderBookingBean> list = getCalendarBookingBean.CalenderBookingList;
        List<CalenderBookingBean> pendingBookingList = new ArrayList<>();
        String StrDate = "yyyy/MM/dd";
        // The slot's date and time are reduced to yyyy/MM/dd, so the match below compares the day
        // only.
        Date date = DateHelper.getDateFromString(ItemBean.TreatmentDate + " " + ItemBean.TreatmentStartTime);
        SimpleDateFormat df2 = new SimpleDateFormat(StrDate);
        String DateTime = df2.format(date);
        if (list != null) {
          // Scans from the end and stops at the first match, so at most one booking is collected:
          // the last matching one in list order.
          for (int i = list.size() - 1; i >= 0; i--) {
            String BookingDateTimestr = list.get(i).BookingDateTime;
            if (!CheckingUtils.isEmpty(BookingDateTimestr)) {
              String BookingDateTimeformat = DateHelper.getFormattedDateFromString(BookingDateTimestr, StrDate);
              String BrandCode = list.get(i).BrandCode;
              String BookingStatus = list.get(i).BookingStatus;
              // A match needs the same day, the fragment's brandCode (not the item brand code) and
              // PENDING status.
              if (BookingDateTimeformat.equalsIgnoreCase(DateTime) && BrandCode.equals(brandCode) && BookingStatus.equals(CalendarBookingStatus.PENDING.getValue())) {
                pendingBookingList.add(list.get(i));
                break;
              }
            }
          }

          // An empty result shows the calendar only; one match also opens its detail screen.
          if (pendingBookingList == null || pendingBookingList.size() == 0) {
            enterCalendarFragment(getCalendarBookingBean);
          } else {
            goBookingStatusFragment(getCalendarBookingBean, pendingBookingList.get(0));
          }
        } else {
          // A null booking list still opens the calendar, passing the fetched bean through.
          enterCalendarFragment(getCalendarBookingBean);
        }

      }
    };

  }

  /**
   * The calendar replaces this fragment first, then the detail activity starts over it with the
   * booking under the "beanData" extra, so leaving the detail lands on the calendar.
   */
  private void goBookingStatusFragment(final GetCalendarBookingBean getCalendarBookingBean, final CalenderBookingBean bean) {
    enterCalendarFragment(getCalendarBookingBean);
    Intent intent = new Intent(mContext, CalendarDetailActivity.class);
    intent.putExtra("beanData", bean);
    startActivity(intent);
  }

  private void enterCalendarFragment(final GetCalendarBookingBean getCalendarBookingBean) {
    CalenderFragment calendarFragment = new CalenderFragment();
    // The bean may be null when the fetch failed.
    calendarFragment.setCalendarBookingBean(getCalendarBookingBean);
    replaceFragment(getActivity(), calendarFragment, false, null);
  }
}
