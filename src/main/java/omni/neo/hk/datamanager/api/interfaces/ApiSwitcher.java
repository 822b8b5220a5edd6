/*
 * Gives a fixed answer of false to every query declared by ApiSwitcherInterface. No method takes
 * arguments or reads a field, so the results never change between calls or across instances. Each
 * method name matches an operation of ApiInterface, though not always exactly; for example,
 * getInvoiceList goes with getInboxList and getCalenderBooking goes with getMemberCalenderBooking.
 */
package omni.neo.hk.datamanager.api.interfaces;

/**
 * Has no state, so one instance can be shared freely; changing any answer means editing the
 * matching method here.
 */
public class ApiSwitcher implements ApiSwitcherInterface {

    @Override
    public Boolean userLogin() {
        return false;
    }

    @Override
    public Boolean guestLogin() {
        return false;
    }

    @Override
    public Boolean logout() {
        return false;
    }

    @Override
    public Boolean updateNickName() {
        return false;
    }

    @Override
    public Boolean getFamilyApps() {
        return false;
    }

    @Override
    public Boolean getSupportInfoDetails() {
        return false;
    }

    @Override
    public Boolean getNewsList() {
        return false;
    }

    @Override
    public Boolean getCalenderBooking() {
        return false;
    }

    @Override
    public Boolean getMyResult() {
        return false;
    }

    @Override
    public Boolean getMemberTreatmentPackages() {
        return false;
    }

    @Override
    public Boolean getTreatmentReminders() {
        return false;
    }

    @Override
    public Boolean getUnreadReminderCount() {
        return false;
    }


    @Override
    public Boolean getInvoiceList() {
        return false;
    }

    @Override
    public Boolean getTreatmentBookingHistory() {
        return false;
    }

    @Override
    public Boolean getTherapistCalenderBooking() {
        return false;
    }

    @Override
    public Boolean getOutstandingTreatmentBooking() {
        return false;
    }

    @Override
    public Boolean deleteRoom() {
        return false;
    }

    @Override
    public Boolean guestFeedbackSubmit() {
        return false;
    }

    @Override
    public Boolean userFeedbackSubmit() {
        return false;
    }

    @Override
    public Boolean treatmentResultFeedback() {
        return false;
    }

    @Override
    public Boolean readUnreadTreatmentReminders() {
        return false;
    }

    @Override
    public Boolean confirmTreatmentBooking() {
        return false;
    }

    @Override
    public Boolean getUnreadInvoiceCount() {
        return false;
    }

    @Override
    public Boolean readUnreadInvoice() {
        return false;
    }

    @Override
    public Boolean deleteInvoice() {
        return false;
    }

    @Override
    public Boolean getTreatmentBookingPreference() {
        return false;
    }

    @Override
    public Boolean getTreatmentBookingAvailableTimeSlots() {
        return false;
    }

    @Override
    public Boolean addTreatmentBooking() {
        return false;
    }

    @Override
    public Boolean cancelTreatmentBooking() {
        return false;
    }

    @Override
    public Boolean updateInvoiceMessageStatus() {
        return false;
    }


    @Override
    public Boolean getCalendarBookingDetail() {
        return false;
    }

    @Override
    public Boolean getSkinCVResult() {
        return false;
    }

    @Override
    public Boolean getInbodyResult() {
        return false;
    }

    @Override
    public Boolean getTreatmentEarliestAvailableDate() {
        return false;
    }

    @Override
    public Boolean getBrandLocationByBrandCode() {
        return false;
    }

    @Override
    public Boolean getTreatmentBookingAvailableTimeSlotsByBuLoc() {
        return false;
    }

    @Override
    public Boolean postAddTreatmentBookingByMemberBuLoc() {
        return false;
    }

    @Override
    public Boolean getSkinCVSolutionList() {
        return false;
    }

    @Override
    public Boolean getInbodySolutionList() {
        return false;
    }

    @Override
    public Boolean getSkinCVSolutionDetail() {
        return false;
    }

    @Override
    public Boolean getInbodySolutionDetail() {
        return false;
    }

    @Override
    public Boolean postMemberInterestSolution() {
        return false;
    }

    @Override
    public Boolean getChatRoomList() {
        return false;
    }

    @Override
    public Boolean postChatMessage() {
        return false;
    }

    @Override
    public Boolean getTotalUnreadChatMessageCount() {
        return false;
    }

    @Override
    public Boolean updateRoomChatMessageReceived() {
        return false;
    }

    @Override
    public Boolean getAppUpdateDetail() {
        return false;
    }

    @Override
    public Boolean getSkinCVBookingUrl() {
        return false;
    }

    @Override
    public Boolean getImage() {
        return false;
    }

    @Override
    public Boolean getAppUpdateImage() {
        return false;
    }

    @Override
    public Boolean postAppErrorLog() {
        return false;
    }

    @Override
    public Boolean addUserActivity() {
        return false;
    }


    @Override
    public Boolean getFreeTreatmentBookingPreference() {
        return false;
    }
}
