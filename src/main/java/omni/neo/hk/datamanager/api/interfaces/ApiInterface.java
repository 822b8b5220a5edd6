/*
 * Declares the app's remote operations, each returning an RxJava 1 Observable that emits a typed
 * result bean, a decoded Bitmap, or the generic OmniResponseV5 status response. The session moves
 * through these types: postGuestLogin and userLogin need no session and emit a UserLoginBean, and
 * that bean is the first argument of almost every other call. A few calls stand outside that
 * pattern. getAuthorizationServerLoginURL, getFamilyApps and getAppUpdateImage take no session at
 * all, and postUserLogin takes the bean last, after the email and password. Calls that change
 * state mostly emit OmniResponseV5, so callers get a status back rather than a dedicated bean.
 */
package omni.neo.hk.datamanager.api.interfaces;

import android.graphics.Bitmap;

import omni.neo.hk.omniapiservice.v4.model.external.AddItemIntoShoppingCartBean;
import omni.neo.hk.omniapiservice.v4.model.external.GetAppTutorialBean;
import omni.neo.hk.omniapiservice.v4.model.external.GetAppUpdateDetailBean;
import omni.neo.hk.omniapiservice.v4.model.external.GetAuthorizationServerLoginURLBean;
import omni.neo.hk.omniapiservice.v4.model.external.GetBrandBean;
import omni.neo.hk.omniapiservice.v4.model.external.GetBrandLocationByBrandCodeBean;
import omni.neo.hk.omniapiservice.v4.model.external.GetCalendarBookingBean;
import omni.neo.hk.omniapiservice.v4.model.external.GetCalenderBookingDetailBean;
import omni.neo.hk.omniapiservice.v4.model.external.GetChangePasswordURLBean;
import omni.neo.hk.omniapiservice.v4.model.external.GetChatRoomListBean;
import omni.neo.hk.omniapiservice.v4.model.external.GetFamilyAppsBean;
import omni.neo.hk.omniapiservice.v4.model.external.GetFaqAndHelpBean;
import omni.neo.hk.omniapiservice.v4.model.external.GetFeedbackResponsibleBean;
import omni.neo.hk.omniapiservice.v4.model.external.GetFeedbackServiceAreaBean;
import omni.neo.hk.omniapiservice.v4.model.external.GetFeedbackTypeBean;
import omni.neo.hk.omniapiservice.v4.model.external.GetFileByGuidBean;
import omni.neo.hk.omniapiservice.v4.model.external.GetFreeTrialTreatmentInfoBean;
import omni.neo.hk.omniapiservice.v4.model.external.GetFunctionPermissionResponseBean;
import omni.neo.hk.omniapiservice.v4.model.external.GetGiftDetailBean;
import omni.neo.hk.omniapiservice.v4.model.external.GetGiftListBean;
import omni.neo.hk.omniapiservice.v4.model.external.GetGiftRecommendationDetailBean;
import omni.neo.hk.omniapiservice.v4.model.external.GetGiftRedemptionListBean;
import omni.neo.hk.omniapiservice.v4.model.external.GetGiftRedemptionRequestStatusBean;
import omni.neo.hk.omniapiservice.v4.model.external.GetInbodyResultBean;
import omni.neo.hk.omniapiservice.v4.model.external.GetInbodySolutionListBean;
import omni.neo.hk.omniapiservice.v4.model.external.GetInbodyTreatmentDetailBean;
import omni.neo.hk.omniapiservice.v4.model.external.GetInvoiceListBean;
import omni.neo.hk.omniapiservice.v4.model.external.GetLandingPageBean;
import omni.neo.hk.omniapiservice.v4.model.external.GetMasterTableUpdateDateBean;
import omni.neo.hk.omniapiservice.v4.model.external.GetMemberBrandNewLeadInfoBean;
import omni.neo.hk.omniapiservice.v4.model.external.GetMemberPointBalanceBean;
import omni.neo.hk.omniapiservice.v4.model.external.GetMemberReferralBean;
import omni.neo.hk.omniapiservice.v4.model.external.GetMemberTreatmentPackagesBean;
import omni.neo.hk.omniapiservice.v4.model.external.GetMyResultBean;
import omni.neo.hk.omniapiservice.v4.model.external.GetNDBeautyShoppingCartSMSVerificationBean;
import omni.neo.hk.omniapiservice.v4.model.external.GetNewLeadInfoBean;
import omni.neo.hk.omniapiservice.v4.model.external.GetNewsDetailBean;
import omni.neo.hk.omniapiservice.v4.model.external.GetNewsListBean;
import omni.neo.hk.omniapiservice.v4.model.external.GetOmniLandingPageBean;
import omni.neo.hk.omniapiservice.v4.model.external.GetOutstandingTreatmentBookingBean;
import omni.neo.hk.omniapiservice.v4.model.external.GetPrivacyDisclaimerBean;
import omni.neo.hk.omniapiservice.v4.model.external.GetProductDetailBean;
import omni.neo.hk.omniapiservice.v4.model.external.GetShopBean;
import omni.neo.hk.omniapiservice.v4.model.external.GetSkinCVBookingUrlBean;
import omni.neo.hk.omniapiservice.v4.model.external.GetSkinCVPageBean;
import omni.neo.hk.omniapiservice.v4.model.external.GetSkinCVRecommendationBean;
import omni.neo.hk.omniapiservice.v4.model.external.GetSkinCVResultBean;
import omni.neo.hk.omniapiservice.v4.model.external.GetSkinCVSkinAttrTypeArticleDetailBean;
import omni.neo.hk.omniapiservice.v4.model.external.GetSkinCVSkinTypeArticleDetailBean;
import omni.neo.hk.omniapiservice.v4.model.external.GetSkinCVSolutionListBean;
import omni.neo.hk.omniapiservice.v4.model.external.GetSkinCVTreatmentDetailBean;
import omni.neo.hk.omniapiservice.v4.model.external.GetSupportInfoDetailsBean;
import omni.neo.hk.omniapiservice.v4.model.external.GetSystemParameterBean;
import omni.neo.hk.omniapiservice.v4.model.external.GetTherapistCalenderBookingBean;
import omni.neo.hk.omniapiservice.v4.model.external.GetTotalUnreadChatMessageCountBean;
import omni.neo.hk.omniapiservice.v4.model.external.GetTreatmentBookingAvailableTimeSlotsBean;
import omni.neo.hk.omniapiservice.v4.model.external.GetTreatmentBookingHistoryBean;
import omni.neo.hk.omniapiservice.v4.model.external.GetTreatmentBookingPreferenceBean;
import omni.neo.hk.omniapiservice.v4.model.external.GetTreatmentEarliestAvailableDateBean;
import omni.neo.hk.omniapiservice.v4.model.external.GetTreatmentRemindersBean;
import omni.neo.hk.omniapiservice.v4.model.external.GetUnreadInvoiceCountBean;
import omni.neo.hk.omniapiservice.v4.model.external.GetUnreadReminderCountBean;
import omni.neo.hk.omniapiservice.v4.model.external.GetUserAffiliateTermAndConditionBean;
import omni.neo.hk.omniapiservice.v4.model.external.GetUserTutorialStatus;
import omni.neo.hk.omniapiservice.v4.model.external.PostChatMessageBean;
import omni.neo.hk.omniapiservice.v4.model.external.PostGiftRedeemBean;
import omni.neo.hk.omniapiservice.v4.model.external.PostUserLoginBean;
import omni.neo.hk.omniapiservice.v4.model.external.UserLoginBean;
import omni.neo.hk.omniapiservice.v4.model.internal.GetTreatmentDetailBean;
import omni.neo.hk.omniapiservice.v4.omniEnum.RoleType;
import omni.neo.hk.omniapiservice.v4.response.OmniResponseV5;

import rx.Observable;

/**
 * Callers depend only on these signatures. Any new operation has to be added here and in every
 * implementation, or those classes stop compiling.
 */
public interface ApiInterface {

    /**
     * Takes no UserLoginBean, so it can run before any session exists.
     */
    Observable<GetAuthorizationServerLoginURLBean> getAuthorizationServerLoginURL();

    /**
     * Emits only the generic status response; resend is a separate flag, so the same verification
     * code argument is sent on both first send and resend.
     */
    Observable<OmniResponseV5> postNDBeautyShoppingCartVerification(UserLoginBean userLogin, String verificationCode, Boolean resend);

    Observable<AddItemIntoShoppingCartBean> addItemIntoShoppingCart(UserLoginBean userLogin, int productId, String product);

    Observable<OmniResponseV5> deleteRoom(UserLoginBean userLogin, String roomId);

    Observable<GetAppTutorialBean> getAppTutorial(UserLoginBean userLogin, String platform);

    /**
     * RoleType is the shared enum also passed to postAppErrorLog and userLogin, so all three must
     * stay in step with it.
     */
    Observable<GetAppUpdateDetailBean> getAppUpdateDetail(UserLoginBean userLogin, RoleType roleType, String platform, String appVersion);


    /**
     * Takes the same platform and appVersion as getAppUpdateDetail but no session, and emits a
     * Bitmap instead of a bean. It pairs with the detail call when an update screen needs its
     * image.
     */
    Observable<Bitmap> getAppUpdateImage(String platform, String appVersion, String imageName);

    Observable<GetBrandBean> getBrand(UserLoginBean userLogin);

    Observable<GetBrandLocationByBrandCodeBean> getBrandLocationByBrandCode(UserLoginBean userLogin, String brandCode);

    Observable<GetCalenderBookingDetailBean> getCalendarBookingDetail(UserLoginBean userLogin, String bookingId);

    Observable<GetChangePasswordURLBean> getChangePasswordURL(UserLoginBean userLogin);

    Observable<GetChatRoomListBean> getChatRoomList(UserLoginBean userLogin);

    Observable<GetFamilyAppsBean> getFamilyApps();

    Observable<GetFaqAndHelpBean> getFaqAndHelp(UserLoginBean userLogin);

    Observable<GetFeedbackResponsibleBean> getFeedbackResponsible(UserLoginBean userLogin);

    Observable<GetFeedbackServiceAreaBean> getFeedbackServiceArea(UserLoginBean userLogin);

    Observable<GetFeedbackTypeBean> getFeedbackType(UserLoginBean userLogin);

    Observable<GetFileByGuidBean> getFileByGuid(UserLoginBean userLogin, String platform, int scale);

    /**
     * Returns the same bean type as getTreatmentBookingPreference, but the free-trial variant is
     * keyed by couponNumber where the other takes treatmentCode. Callers can share the
     * result-handling code.
     */
    Observable<GetTreatmentBookingPreferenceBean> getFreeTreatmentBookingPreference(UserLoginBean userLogin, String couponNumber, String brandCode);

    Observable<GetFreeTrialTreatmentInfoBean> getFreeTrialTreatmentInfo(UserLoginBean userLogin, String couponNumber, String brandCode);

    Observable<GetFunctionPermissionResponseBean> getFunctionPermission(UserLoginBean userLogin);

    Observable<GetGiftDetailBean> getGiftDetail(UserLoginBean userLogin, int productId);

    /**
     * Paged through pageIndex and pageSize; locale is passed as a String here.
     */
    Observable<GetGiftListBean> getGiftList(UserLoginBean userLogin, String locale, int pageIndex, int pageSize);

    Observable<GetGiftRecommendationDetailBean> getGiftRecommendationDetail(UserLoginBean userLogin, String giftCode);

    Observable<GetGiftRedemptionListBean> getGiftRedeemList(UserLoginBean userLogin, String password);

    /**
     * Here the sort direction orderByDir and the locale are ints, while the solution list calls
     * take orderByDir as a String.
     */
    Observable<GetGiftRedemptionRequestStatusBean> getGiftRedeemRequestStatus(UserLoginBean userLogin, String orderByField, int orderByDir, int locale);

    Observable<Bitmap> getImage(UserLoginBean userLogin, String platform);

    Observable<GetInbodyResultBean> getInbodyResult(UserLoginBean userLogin);

    Observable<GetInbodyTreatmentDetailBean> getInbodySolutionDetail(UserLoginBean userLogin, String solutionCode);

    Observable<GetInbodySolutionListBean> getInbodySolutionList(UserLoginBean userLogin, String orderByField, String orderByDir);

    /**
     * Inbox and invoice name the same thing across these calls. This one emits GetInvoiceListBean,
     * getUnreadInboxCount emits GetUnreadInvoiceCountBean, and the inbox message calls take an
     * invoiceGuid.
     */
    Observable<GetInvoiceListBean> getInboxList(UserLoginBean userLogin, Boolean unreadOnly);


    Observable<GetLandingPageBean> getLandingPage(UserLoginBean userLogin);

    Observable<GetMasterTableUpdateDateBean> getMasterTableUpdateDate(UserLoginBean userLogin);

    Observable<GetMemberBrandNewLeadInfoBean> getMemberBrandNewLeadInfo(UserLoginBean userLogin);

    /**
     * This and getMemberCalendarLatestBooking emit the same GetCalendarBookingBean, so one parser
     * serves both the full and the latest-only views.
     */
    Observable<GetCalendarBookingBean> getMemberCalenderBooking(UserLoginBean userLogin);

    Observable<GetCalendarBookingBean> getMemberCalendarLatestBooking(UserLoginBean userLogin);

    Observable<GetMemberPointBalanceBean> getMemberPointBalance(UserLoginBean userLogin, int brandId);

    Observable<GetMemberReferralBean> getMemberReferral(UserLoginBean userLogin);

    Observable<GetMemberTreatmentPackagesBean> getMemberTreatmentPackages(UserLoginBean userLogin);

    Observable<GetMyResultBean> getMemberTreatmentResult(UserLoginBean userLogin);

    Observable<GetNDBeautyShoppingCartSMSVerificationBean> getNDBeautyShoppingCartSMSVerification(UserLoginBean userLogin);

    /**
     * The token comes back inside the generic OmniResponseV5, not in a typed bean.
     */
    Observable<OmniResponseV5> getNDBeautyToken(UserLoginBean userLogin, String memberCode);

    Observable<GetNewLeadInfoBean> getNewLeadInfo(UserLoginBean userLogin);

    Observable<GetNewsDetailBean> getNewsDetail(UserLoginBean userLogin, int newsId);

    Observable<GetNewsListBean> getNewsList(UserLoginBean userLogin);

    /**
     * A separate call from getLandingPage; it also sends deviceType and appVersion.
     */
    Observable<GetOmniLandingPageBean> getOmniLandingPage(UserLoginBean userLogin, String deviceType, String appVersion);

    Observable<GetOutstandingTreatmentBookingBean> getOutstandingTreatmentBooking(UserLoginBean userLogin, String brandCode);

    Observable<GetPrivacyDisclaimerBean> getPrivacyDisclaimer(UserLoginBean userLogin);

    Observable<GetProductDetailBean> getProductDetail(UserLoginBean userLogin, int productId);

    Observable<GetShopBean> getShop(UserLoginBean userLogin);


    Observable<GetSkinCVBookingUrlBean> getSkinCVBookingUrl(UserLoginBean userLogin, String deviceType);

    Observable<GetSkinCVResultBean> getSkinCVResult(UserLoginBean userLogin);

    Observable<GetSkinCVSkinAttrTypeArticleDetailBean> getSkinCVSkinAttrTypeArticleDetail(UserLoginBean userLogin, String articleId);

    Observable<GetSkinCVSkinTypeArticleDetailBean> getSkinCVSkinTypeArticleDetail(UserLoginBean userLogin, String articleId);

    Observable<GetSkinCVTreatmentDetailBean> getSkinCVSolutionDetail(UserLoginBean userLogin, String solutionCode);

    /**
     * Same parameter shape as getInbodySolutionList. The matching detail calls take the
     * solutionCode that postMemberInterestSolution also uses.
     */
    Observable<GetSkinCVSolutionListBean> getSkinCVSolutionList(UserLoginBean userLogin, String orderByField, String orderByDir);

    Observable<GetSkinCVRecommendationBean> getSkinCVRecommendation(UserLoginBean userLogin, int pageNo, int pageSize);

    Observable<GetSkinCVPageBean> getSkinCVBookingPage(UserLoginBean userLogin);

    Observable<GetSupportInfoDetailsBean> getSupportInfoDetails(UserLoginBean userLogin);

    Observable<GetSystemParameterBean> getSystemParameter(UserLoginBean userLogin);

    Observable<GetTherapistCalenderBookingBean> getTherapistCalenderBooking(UserLoginBean userLogin);

    Observable<GetTotalUnreadChatMessageCountBean> getTotalUnreadChatMessageCount(UserLoginBean userLogin);

    /**
     * Pairs with postAddTreatmentBooking: brandCode, an int locationCode and a String duration.
     * Compare the ByBuLoc variant below, which uses businessUnit, a String location and an int
     * duration, so values cannot be passed from one variant to the other without converting.
     */
    Observable<GetTreatmentBookingAvailableTimeSlotsBean> getTreatmentBookingAvailableTimeSlots(UserLoginBean userLogin, String brandCode, String treatmentCode, String therapistCode, int locationCode, String duration, String startDate, String endDate, String weekDays, String preferenceTime);

    /**
     * Pairs with postAddTreatmentBookingByMemberBuLoc. The slot chosen from this result feeds that
     * booking call, which identifies it by facilityTimeId.
     */
    Observable<GetTreatmentBookingAvailableTimeSlotsBean> getTreatmentBookingAvailableTimeSlotsByBuLoc(UserLoginBean userLogin, String businessUnit, String treatmentCode, String preferredTherapistCode, String preferredLocationCode, int duration, String startDate, String endDate, String preferredStartEndTime);


    Observable<GetTreatmentBookingHistoryBean> getTreatmentBookingHistory(UserLoginBean userLogin);

    Observable<GetTreatmentBookingPreferenceBean> getTreatmentBookingPreference(UserLoginBean userLogin, String brandCode, String treatmentCode);

    /**
     * The only result bean here imported from the internal model package; all the others come from
     * the external one.
     */
    Observable<GetTreatmentDetailBean> getTreatmentDetail(UserLoginBean userLogin, String treatmentCode, String brandCode);

    Observable<GetTreatmentEarliestAvailableDateBean> getTreatmentEarliestAvailableDate(UserLoginBean userLogin);

    Observable<GetTreatmentRemindersBean> getTreatmentReminders(UserLoginBean userLogin);

    Observable<GetUserAffiliateTermAndConditionBean> getUserAffiliateTermAndCondition(UserLoginBean userLogin);

    Observable<GetUserTutorialStatus> getUserTutorialStatus(UserLoginBean userLogin, String platform);

    /**
     * inboxType selects which inbox is counted, while getUnreadReminderCount counts reminders with
     * no type argument.
     */
    Observable<GetUnreadInvoiceCountBean> getUnreadInboxCount(UserLoginBean userLogin, String inboxType);

    Observable<OmniResponseV5> postUserLogout(UserLoginBean userLogin);

    /**
     * Every argument after the session is a String, including duration, so swapping two of them
     * still compiles. Keep the order exactly as declared.
     */
    Observable<OmniResponseV5> postAddTreatmentBooking(UserLoginBean userLogin, String brandCode,
                                                       String dateTime, String locationCode, String notes, String serviceCode, String therapistCode, String duration);


    /**
     * Here the slot is identified by an int facilityTimeId rather than a duration.
     */
    Observable<OmniResponseV5> postAddTreatmentBookingByMemberBuLoc(UserLoginBean userLogin, String businessUnit,
                                                                    String startDateTime, String locationCode, String notes, String serviceCode, String therapistCode, int facilityTimeId);


    /**
     * The longest signature here: eighteen positional arguments, most of them adjacent Strings, so
     * a misordered call compiles without warning. Both lat and lng are Strings, and status is a
     * boxed Boolean.
     */
    Observable<OmniResponseV5> postAddUserActivity(UserLoginBean userLogin, String activityType, String activity, String activityId, int activityValue, String deviceId, String deviceModel, String deviceOS, String appVersion, String locale, String ipAddress, String lat, String lng, String sessionId, Boolean status, String statusMsg, int version, String xomniId);

    /**
     * Passes the Throwable object itself with a tag, so implementations decide how it is rendered.
     */
    Observable<OmniResponseV5> postAppErrorLog(UserLoginBean userLogin, String appVersion, RoleType roleType, Throwable throwable, String tag);

    /**
     * Cancel and confirm both identify the booking by appointmentID; confirm also carries
     * brandCode and whether the policy was accepted.
     */
    Observable<OmniResponseV5> postCancelTreatmentBooking(UserLoginBean userLogin, String remark, String appointmentID);

    Observable<OmniResponseV5> postConfirmTreatmentBooking(UserLoginBean userLogin, String appointmentID, String brandCode, Boolean isPolicyAccepted);

    Observable<OmniResponseV5> postDeleteInboxMessage(UserLoginBean userLogin, String invoiceGuid, Boolean readAll);


    /**
     * The caller supplies memberPointBalance itself alongside the product, quantity and delivery
     * address. The result is the dedicated PostGiftRedeemBean, not the generic response.
     */
    Observable<PostGiftRedeemBean> postGiftRedeemBean(UserLoginBean userLogin, String productCode, int productId, int quantity, String address, int memberPointBalance);

    /**
     * Same leading fields as postUserFeedbackSubmit, plus fullName, countryCode and
     * whatsAppAccount that a guest must give.
     */
    Observable<OmniResponseV5> postGuestFeedbackSubmit(UserLoginBean userLogin, String email, String sfFeedbackType, String sfResponsibleId, String sfServiceArea, String comment, Boolean isAnonymous, String fullName, String countryCode, String whatsAppAccount);

    /**
     * Needs no arguments and emits a UserLoginBean that can be passed to the session-taking calls.
     */
    Observable<UserLoginBean> postGuestLogin();

    Observable<OmniResponseV5> postMemberInterestSolution(UserLoginBean userLogin, String solutionCode);

    Observable<OmniResponseV5> postReadUnreadInboxMessage(UserLoginBean userLogin, String invoiceGuid, Boolean unreadSpamInvoiceGuid, Boolean deleteInvoice);

    Observable<OmniResponseV5> postReadUnreadTreatmentReminders(UserLoginBean userLogin, String isReadAll, String reminderId, Boolean locale);

    Observable<OmniResponseV5> postTreatmentResultFeedback(UserLoginBean userLogin, String memberCouponDtlGuid, String startDateTime, String locationCode, String rating5Score, String notes, String therapistCode, String serviceCode, Boolean isRecommended);

    Observable<OmniResponseV5> postUpdateNickName(UserLoginBean userLogin, String nickName);

    Observable<OmniResponseV5> postUpdateResetCountNotification(UserLoginBean userLogin);

    Observable<OmniResponseV5> postUserAffiliateTermAndCondition(UserLoginBean userLogin, int acceptedVersion);

    Observable<OmniResponseV5> postUserDeviceLog(UserLoginBean userLogin, String deviceId, String deviceModel, String deviceOS, String status);


    Observable<OmniResponseV5> postUserFeedbackSubmit(UserLoginBean userLogin, String email, String sfFeedbackType, String sfResponsibleId, String sfServiceArea, String comment, Boolean isAnonymous);

    /**
     * Unlike the rest, the UserLoginBean comes last, after email and password, and the result is a
     * PostUserLoginBean rather than a new UserLoginBean.
     */
    Observable<PostUserLoginBean> postUserLogin(String email, String password, UserLoginBean userLoginBean);

    Observable<OmniResponseV5> postUserTutorial(UserLoginBean userLogin, String platform);

    Observable<OmniResponseV5> updateNotificationReceived(UserLoginBean userLogin, String ids, Boolean locale);

    Observable<OmniResponseV5> updateInboxMessageStatus(UserLoginBean userLogin, String guid, String messageStatus, String notificationType, String socialNetwork);


    /**
     * clientMessageId is sent with the content, sender and type; the result is a
     * PostChatMessageBean.
     */
    Observable<PostChatMessageBean> postChatMessage(UserLoginBean userLogin, String roomId, String clientMessageId, String content, String sendingUserId, String type);

    /**
     * Marks messages in roomId as received up to lastChatMessageId.
     */
    Observable<OmniResponseV5> updateRoomChatMessageReceived(UserLoginBean userLogin, String roomId, String lastChatMessageId);


    /**
     * Builds a session from device details, a RoleType and a device token, without any prior
     * UserLoginBean.
     */
    Observable<UserLoginBean> userLogin(String deviceId, String deviceModel, RoleType userType, String deviceToken);

    /**
     * Reminder count counterpart of getUnreadInboxCount; takes only the session.
     */
    Observable<GetUnreadReminderCountBean> getUnreadReminderCount(UserLoginBean userLogin);
}
