/*
 * Declares one no-argument Boolean switch per remote API operation, so calling code can ask an
 * implementation whether that operation is on. The switches have no shared state or call order.
 * Their only link is the common interface, so a new operation needs a new method here and in every
 * implementation.
 */
package omni.neo.hk.datamanager.api.interfaces;

/** return true or false to enable/disable the function **/
public interface ApiSwitcherInterface
{
    /**
     * Each switch takes no arguments, so an implementation can decide per operation only, never
     * per request or per user. The boxed Boolean return type also lets an implementation return
     * null.
     */
    Boolean userLogin();
    Boolean guestLogin();
    Boolean logout();
    Boolean updateNickName();
    Boolean getFamilyApps();
    Boolean getSupportInfoDetails();
    Boolean getNewsList();
    Boolean getCalenderBooking();
    Boolean getMyResult();
    Boolean getMemberTreatmentPackages();
    Boolean getTreatmentReminders();
    Boolean getUnreadReminderCount();
    Boolean getInvoiceList();
    Boolean getTreatmentBookingHistory();
    Boolean getTherapistCalenderBooking();
    Boolean getOutstandingTreatmentBooking();
    Boolean deleteRoom();
    Boolean guestFeedbackSubmit();
    Boolean userFeedbackSubmit();
    Boolean treatmentResultFeedback();
    Boolean readUnreadTreatmentReminders();
    Boolean confirmTreatmentBooking();
    Boolean getUnreadInvoiceCount();
    Boolean readUnreadInvoice();
    Boolean deleteInvoice();
    Boolean getTreatmentBookingPreference();
    Boolean getTreatmentBookingAvailableTimeSlots();
    Boolean addTreatmentBooking();
    Boolean cancelTreatmentBooking();
    Boolean updateInvoiceMessageStatus();
    Boolean getCalendarBookingDetail();
    Boolean getSkinCVResult();
    Boolean getInbodyResult();
    Boolean getTreatmentEarliestAvailableDate();
    Boolean getBrandLocationByBrandCode();
    Boolean getFreeTreatmentBookingPreference();
    Boolean getTreatmentBookingAvailableTimeSlotsByBuLoc();
    Boolean postAddTreatmentBookingByMemberBuLoc();
    Boolean getSkinCVSolutionList();
    Boolean getInbodySolutionList();
    Boolean getSkinCVSolutionDetail();
    Boolean getInbodySolutionDetail();
    Boolean postMemberInterestSolution();
    Boolean getChatRoomList();
    Boolean postChatMessage();
    Boolean getTotalUnreadChatMessageCount();
    Boolean updateRoomChatMessageReceived();
    Boolean getAppUpdateDetail();
    Boolean getSkinCVBookingUrl();
    Boolean getImage();
    Boolean getAppUpdateImage();
    Boolean postAppErrorLog();
    /**
     * Adding a method after this one makes every implementing class fail to compile until it
     * overrides the new switch.
     */
    Boolean addUserActivity();
}
