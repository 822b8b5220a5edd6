/*
 * Answers, for each backend call, whether the app should use it. The callers sit behind
 * ApiSwitcherInterface in the data manager. Most answers come from boolean resources, so each
 * build flavour or resource qualifier can switch a call on or off without code changes. Some
 * methods ignore resources and always return true. These include the skin, body and solution
 * calls, chat, app update, image and error-log calls, from getSkinCVResult onward. The Resources
 * object is captured once at construction and read on every call.
 */
package hk.torrenor.data;

import android.content.Context;
import android.content.res.Resources;

import hk.torrenor.omni.customer.R;

import omni.neo.hk.datamanager.api.interfaces.ApiSwitcherInterface;

public class ApiSwitcherImpl implements ApiSwitcherInterface {

  /**
   * Taken from the context given to the constructor. The resource lookups in every method below
   * read from it.
   */
  private android.content.res.Resources resources;

  /**
   * Keeps only the context's Resources, so the flags follow that context's configuration at
   * construction time.
   */
  public ApiSwitcherImpl(Context mContext) {
    resources = mContext.getResources();
  }

  /**
   * Each getter reads its flag freshly on every call. Nothing is cached, so the value always
   * matches the current resource set.
   */
  @Override
  public Boolean userLogin() {
    return resources.getBoolean(R.bool.api_user_login);
  }

  @Override
  public Boolean guestLogin() {
    return resources.getBoolean(R.bool.api_guest_login);
  }

  @Override
  public Boolean logout() {
    return resources.getBoolean(R.bool.api_logout);
  }

  @Override
  public Boolean updateNickName() {
    return resources.getBoolean(R.bool.api_update_nick_name);
  }

  @Override
  public Boolean addUserActivity() {
    return resources.getBoolean(R.bool.api_add_user_activity);
  }

  @Override
  public Boolean getFamilyApps() {
    return resources.getBoolean(R.bool.api_get_family_apps);
  }

  @Override
  public Boolean getSupportInfoDetails() {
    return resources.getBoolean(R.bool.api_get_support_info_details);
  }

  @Override
  public Boolean getNewsList() {
    return resources.getBoolean(R.bool.api_get_news_list);
  }

  /**
   * This method is backed by the api_get_calendar_list flag, not a flag named after calendar
   * booking.
   */
  @Override
  public Boolean getCalenderBooking() {
    return resources.getBoolean(R.bool.api_get_calendar_list);
  }

  @Override
  public Boolean getMyResult() {
    return resources.getBoolean(R.bool.api_get_my_result);
  }

  @Override
  public Boolean getMemberTreatmentPackages() {
    return resources.getBoolean(R.bool.api_get_member_treatment_packages);
  }

  @Override
  public Boolean getTreatmentReminders() {
    return resources.getBoolean(R.bool.api_get_treatment_reminders);
  }

  @Override
  public Boolean getUnreadReminderCount() {
    return resources.getBoolean(R.bool.api_get_unread_reminder_count);
  }

  @Override
  public Boolean getInvoiceList() {
    return resources.getBoolean(R.bool.api_get_invoice_list);
  }

  @Override
  public Boolean getTreatmentBookingHistory() {
    return resources.getBoolean(R.bool.api_get_treatment_booking_history);
  }

  /**
   * Reads api_get_therapist_calendar_booking. It is switched separately from the customer calendar
   * flag above.
   */
  @Override
  public Boolean getTherapistCalenderBooking() {
    return resources.getBoolean(R.bool.api_get_therapist_calendar_booking);
  }

  @Override
  public Boolean getOutstandingTreatmentBooking() {
    return resources.getBoolean(R.bool.api_get_outstanding_treatment_booking);
  }

  @Override
  public Boolean deleteRoom() {
    return resources.getBoolean(R.bool.api_delete_room);
  }

  @Override
  public Boolean guestFeedbackSubmit() {
    return resources.getBoolean(R.bool.api_guest_feedback_submit);
  }

  @Override
  public Boolean userFeedbackSubmit() {
    return resources.getBoolean(R.bool.api_user_feedback_submit);
  }

  @Override
  public Boolean treatmentResultFeedback() {
    return resources.getBoolean(R.bool.api_treatment_result_feedback);
  }

  @Override
  public Boolean readUnreadTreatmentReminders() {
    return resources.getBoolean(R.bool.api_read_unread_treatment_reminders);
  }

  @Override
  public Boolean confirmTreatmentBooking() {
    return resources.getBoolean(R.bool.api_confirm_treatment_booking);
  }

  @Override
  public Boolean cancelTreatmentBooking() {
    return resources.getBoolean(R.bool.api_cancel_treatment_booking);
  }

  @Override
  public Boolean getUnreadInvoiceCount() {
    return resources.getBoolean(R.bool.api_get_unread_invoice_count);
  }

  @Override
  public Boolean readUnreadInvoice() {
    // The flag is the plural api_read_unread_invoices. Renaming the resource means changing this
    // lookup too.
    return resources.getBoolean(R.bool.api_read_unread_invoices);
  }

  @Override
  public Boolean deleteInvoice() {
    return resources.getBoolean(R.bool.api_delete_invoices);
  }

  @Override
  public Boolean getTreatmentBookingPreference() {
    return resources.getBoolean(R.bool.api_get_treatment_booking_preference);
  }

  @Override
  public Boolean getTreatmentBookingAvailableTimeSlots() {
    return resources.getBoolean(R.bool.api_get_treatment_booking_available_timeslots);
  }

  @Override
  public Boolean addTreatmentBooking() {
    return resources.getBoolean(R.bool.api_add_treatment_booking);
  }

  @Override
  public Boolean getCalendarBookingDetail() {
    return resources.getBoolean(R.bool.api_get_calendar_booking_detail);
  }

  /**
   * Returns a constant instead of reading a resource, so no flavour can turn this call off.
   */
  @Override
  public Boolean getSkinCVResult() {
    return true;
  }

  @Override
  public Boolean getInbodyResult() {
    return true;
  }

  @Override
  public Boolean updateInvoiceMessageStatus() {
    return resources.getBoolean(R.bool.api_update_invoice_message_status);
  }

  @Override
  public Boolean getTreatmentEarliestAvailableDate() {
    return resources.getBoolean(R.bool.api_get_treatment_earliest_available_date);
  }

  @Override
  public Boolean getBrandLocationByBrandCode() {
    return true;
  }

    /**
     * From here to the end, every switch returns true unconditionally. Turning one off needs a new
     * boolean resource and a lookup like those above.
     */
    @Override
    public Boolean getFreeTreatmentBookingPreference() {
        return true;
    }

    @Override
    public Boolean getTreatmentBookingAvailableTimeSlotsByBuLoc() {
        return true;
    }

    @Override
    public Boolean postAddTreatmentBookingByMemberBuLoc() {
        return true;
    }

    @Override
    public Boolean getSkinCVSolutionList() {
        return true;
    }

    @Override
    public Boolean getInbodySolutionList() {
        return true;
    }

    @Override
    public Boolean getSkinCVSolutionDetail() {
        return true;
    }

    @Override
    public Boolean getInbodySolutionDetail() {
        return true;
    }

    @Override
    public Boolean postMemberInterestSolution() {
        return true;
    }

    @Override
    public Boolean getChatRoomList() {
        return true;
    }

    @Override
    public Boolean postChatMessage() {
        return true;
    }

    @Override
    public Boolean getTotalUnreadChatMessageCount() {
        return true;
    }

    @Override
    public Boolean updateRoomChatMessageReceived() {
        return true;
    }

    @Override
    public Boolean getAppUpdateDetail() {
        return true;
    }

    @Override
    public Boolean getSkinCVBookingUrl() {
        return true;
    }

    @Override
    public Boolean getImage() {
        return true;
    }

    @Override
    public Boolean getAppUpdateImage() {
        return true;
    }

    @Override
    public Boolean postAppErrorLog() {
        return true;
    }
}
