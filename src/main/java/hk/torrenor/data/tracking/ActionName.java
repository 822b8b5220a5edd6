/*
 * Fixed action labels for tracking. Each constant carries the human-readable text that
 * GenericDataTracker.logData sends as the Analytics event action and also passes to
 * addUserActivity. A constant's name and its text often differ in case or wording, so reports must
 * be matched on the text, not on the name.
 */
package hk.torrenor.data.tracking;

public enum ActionName {
    clickNews("Click News"),
    clickMenu("Click Menu"),
    clickReminderDetail("Click reminder detail"),
    clickBookingButton("Click booking button"),
    clickSharing("Click Sharing"),
    clickListingFreeTrial("Click Listing Free Trial"),
    clickDetails("Click Details"),
    clickDetailsFreeTrial("Click Details Free Trial"),
    clickSkip("Click skip"),
    clickEnter("Click enter"),
    flip("Flip"),
    clickSurvey("Click Survey"),
    clickClose("Click Close"),
    forwardInboxMessageToEmail("Forward inbox message to email"),
    clickGiftBox("Click Gift Box"),
    clickGiftHighlightDetails("Click Gift Highlight Details"),
    clickArrowOfGiftHighlight("Click arrow of gift highlight"),
    clickReferralRecords("Click Referral Records"),
    /**
     * The text holds literal double quotes around the tab name, escaped in the Java string; the
     * other tab labels below follow the same pattern.
     */
    clickSuccessfulReferralTab("Click \"successful referral\" tab"),
    clickFailedReferralTab("Click \"failed referral\" tab"),
    clickPendingTab("Click \"pending\" tab"),
    clickReferFriends("Click Refer Friends"),
    clickTreatmentShare("Click Treatment Share"),
    clickTreatmentShareCancelButton("Click Treatment Share Cancel Button"),
    clickGiftRedemption("Click Gift Redemption"),
    clickGiftListingDetails("Click Gift Listing Details"),
    clickCheckOut("Click Check Out"),
    clickAddToCart("Click Add to Cart"),
    clickShoppingCart("Click Shopping Cart"),
    clickGiftTypeFilter("Click Gift Type Filter"),
    clickPointFilter("Click Point Filter"),
    clickRedemptionSubmission("Click Redemption Submission"),
    clickMemberPoint("Click Member Point"),
    clickPointBalanceTab("Click \"Point Balance\" tab"),
    clickPointRecordTab("Click \"Point Record\" tab"),
    clickRedemptionDetails("Click Redemption Details"),
    clickEarnPointInstruction("Click Earn Point Instruction"),
    clickFAQ("Click FAQ"),
    clickQuestion("Click Question"),
    clickRemindFriendButton("Click remind friend button"),
    /**
     * The name and the text differ in case here: the text sent is "Click SKIN CV Issue".
     */
    clickSkinCVIssue("Click SKIN CV Issue"),
    clickViewSkinResult("Click View Skin Result"),
    clickCloseSkinResult("Click close Skin Result"),
    clickKol("Click KOL"),
    flipKol("Flip KOL"),
    clickShareKOL("Click Share KOL"),
    /**
     * Callers must use this constant exactly as spelled, while the text it sends is written "Click
     * Close KOL Pop Up".
     */
    clickCloseKOlPopUp("Click Close KOL Pop Up"),
    clickProduct("Click Product"),
    flipProduct("Flip Product"),
    flipTreatment("Flip Treatment"),
    clickLiveChat("Click Live Chat"),
    endLiveChat("End Live Chat"),
    /**
     * The name is singular, but the text that is sent uses the plural "treatments".
     */
    clickSuggestedTreatmentDetail("Click suggested treatments detail"),
    clickNotifyTherapist("Click notify therapist"),
    clickYesToNotifyTherapist("Click Yes To Notify Therapist"),
    clickNoToNotifyTherapist("Click No To Notify Therapist"),
    clickFreeTrial("Click free trial"),
    clickFreeConsultation("Click free consultation"),
    enterTreatmentDetails("Enter treatment details"),
    flipTheBannerImage("Flip the banner image"),
    clickBeforeAndAfterImage("Click before and after image"),
    viewProTreatmentReminder("View Pro Treatment Reminder"),
    clickViewDetails("Click View Details"),
    flipReminderProduct("Flip Reminder Product"),
    clickBuyNow("Click Buy Now"),
    clickShareProduct("Click Share Product");

    /**
     * Set once by the constructor and not changed anywhere else in this enum.
     */
    private String value;

    /**
     * Returns the label text, e.g. clickSharing gives "Click Sharing", which logData uses as the
     * event action.
     */
    public String getValue() {
        return value;
    }

    ActionName(String value) {
        this.value = value;
    }
}
