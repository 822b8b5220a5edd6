/*
 * Gives a fixed answer for each switch declared by the interface. Every switch returns true except
 * userLogin, which returns false. Nothing is read from configuration or state, so each answer is
 * decided here at compile time and is the same on every call. Any instance behaves the same as any
 * other. The only way to turn an operation on or off with this class is to edit the matching
 * return statement.
 */
package omni.neo.hk.datamanager.api.interfaces;

/**
 * The class holds no fields and has only the implicit constructor, so creating it is cheap and an
 * instance can be shared freely between callers.
 */
public class ApiTestSwitcher implements ApiSwitcherInterface {
    @Override
    public Boolean userLogin() {
        // This is the only switch here that returns false, so code that checks it treats member
        // login as disabled. The neighbouring guestLogin switch stays enabled.
        return false;
    }

    @Override
    public Boolean guestLogin() {
        // Returning true means guest login stays available even while userLogin reports false.
        return true;
    }

    @Override
    public Boolean logout() {
        return true;
    }

    @Override
    public Boolean updateNickName() {
        return true;
    }

    @Override
    public Boolean getFamilyApps() {
        return true;
    }

    @Override
    public Boolean getSupportInfoDetails() {
        return true;
    }

    @Override
    public Boolean getNewsList() {
        return true;
    }

    @Override
    public Boolean getCalenderBooking() {
        return true;
    }

    @Override
    public Boolean getMyResult() {
        return true;
    }

    @Override
    public Boolean getMemberTreatmentPackages() {
        return true;
    }

    @Override
    public Boolean getTreatmentReminders() {
        return true;
    }

    @Override
    public Boolean getUnreadReminderCount() {
        return true;
    }

    @Override
    public Boolean getInvoiceList() {
        return true;
    }

    @Override
    public Boolean getTreatmentBookingHistory() {
        return true;
    }

    @Override
    public Boolean getTherapistCalenderBooking() {
        return true;
    }

    @Override
    public Boolean getOutstandingTreatmentBooking() {
        return true;
    }

    @Override
    public Boolean deleteRoom() {
        // Delete operations such as this one and deleteInvoice are reported as enabled like every
        // read operation. No switch in this class separates operations that change data from those
        // that only read it.
        return true;
    }

    @Override
    public Boolean guestFeedbackSubmit() {
        return true;
    }

    @Override
    public Boolean userFeedbackSubmit() {
        return true;
    }

    @Override
    public Boolean treatmentResultFeedback() {
        return true;
    }

    @Override
    public Boolean readUnreadTreatmentReminders() {
        return true;
    }

    @Override
    public Boolean confirmTreatmentBooking() {
        return true;
    }

    @Override
    public Boolean getUnreadInvoiceCount() {
        return true;
    }

    @Override
    public Boolean readUnreadInvoice() {
        return true;
    }

    @Override
    public Boolean deleteInvoice() {
        // Invoice deletion is enabled together with readUnreadInvoice and
        // updateInvoiceMessageStatus, so all three invoice write paths answer true.
        return true;
    }

    @Override
    public Boolean getTreatmentBookingPreference() {
        return true;
    }

    @Override
    public Boolean getTreatmentBookingAvailableTimeSlots() {
        return true;
    }

    @Override
    public Boolean addTreatmentBooking() {
        return true;
    }

    @Override
    public Boolean cancelTreatmentBooking() {
        return true;
    }

    @Override
    public Boolean updateInvoiceMessageStatus() {
        return true;
    }

    @Override
    public Boolean getCalendarBookingDetail() {
        return true;
    }

    @Override
    public Boolean getSkinCVResult() {
        return true;
    }

    @Override
    public Boolean getInbodyResult() {
        return true;
    }

    @Override
    public Boolean getTreatmentEarliestAvailableDate() {
        return true;
    }

    @Override
    public Boolean getBrandLocationByBrandCode() {
        return true;
    }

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
        // The chat switches (room list, posting, unread count, marking received) all return true,
        // so all of chat is enabled together.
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
        // The error-log upload switch is enabled as well, so reporting errors is reported as
        // permitted.
        return true;
    }

    @Override
    public Boolean addUserActivity() {
        // The last switch in the interface, also fixed at true. A new interface method needs its
        // own override added below it.
        return true;
    }
}
