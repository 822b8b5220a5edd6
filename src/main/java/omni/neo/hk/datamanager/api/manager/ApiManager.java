/*
 * Holds the connection settings for the service client and answers every ApiInterface call with
 * null. The constructor builds an OmniServiceV5 through OmniServiceHelperV4.initService from a
 * base URL and an OkHttpClient, and stores the access key, the two response flags, the role type
 * and the data encryptor. The getters and setDataEncryptor read or replace that stored state. No
 * overriding method reads these fields or its own arguments: each returns null instead of an
 * Observable, so a caller that chains operators or subscribes on the result gets a
 * NullPointerException. Because the fields are protected and the class is not final, a subclass
 * can read this shared state and override any of the calls.
 */
package omni.neo.hk.datamanager.api.manager;

import android.graphics.Bitmap;

import okhttp3.OkHttpClient;

import omni.neo.hk.datamanager.api.interfaces.ApiInterface;
import omni.neo.hk.omniapiservice.v4.helper.OmniServiceHelperV4;
import omni.neo.hk.omniapiservice.v4.interfaces.DataEncryptionInterface;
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
import omni.neo.hk.omniapiservice.v4.service.OmniServiceV5;

import rx.Observable;

/**
 * Default Api Manager, it implemented the ApiInterface
 */
public class ApiManager implements ApiInterface {

    /**
     * Set by the constructor and replaceable through setDataEncryptor; no method in this class
     * reads it, so replacing it changes no result here. A null passed to either is stored as is.
     */
    protected DataEncryptionInterface dataEncryptor;


    /**
     * The initializer never survives construction, because the only constructor assigns its
     * accessKey argument here, null included; getAccessKey then returns exactly that argument.
     */
    protected String accessKey = "YOUR_ACCESS_KEY";
    /**
     * The constructor assigns neither this field nor deviceTypeID, so every instance starts with
     * these declared values; being protected, they can still be changed by subclasses or by code
     * in the same package.
     */
    protected String deviceType = "android";
    protected String deviceTypeID = "2";
    /**
     * Built once per instance in the constructor and returned by getService; nothing in the class
     * reassigns it, so one ApiManager stays bound to one base URL and one OkHttpClient.
     */
    protected OmniServiceV5 service;
    /**
     * Stored from the constructor and given no getter; userLogin, getAppUpdateDetail and
     * postAppErrorLog take their own RoleType argument rather than reading this field.
     */
    protected RoleType roleType;
    /**
     * A boxed Boolean, so it holds null when the constructor receives null; unboxing that null
     * into a primitive boolean throws NullPointerException.
     */
    protected Boolean isDecrypt;
    /**
     * Same nullable Boolean handling as isDecrypt: written once by the constructor and exposed
     * only through getIsV5ResponseCode.
     */
    protected Boolean isV5ResponseCode;

    /**
     * Stores every argument except urlAddress and okClient, which go only to initService and are
     * not kept as fields. No argument is checked for null, and if initService throws, the
     * constructor fails and no instance is created.
     */
    public ApiManager(String urlAddress, OkHttpClient okClient, String accessKey, Boolean isDecrypt, Boolean isV5ResponseCode, RoleType roleType,DataEncryptionInterface dataEncryptor) {
        this.accessKey = accessKey;
        // The service is created eagerly, so the URL and the client must be ready when the manager
        // is built; pointing at another URL or client means constructing a new ApiManager.
        this.service = OmniServiceHelperV4.initService(urlAddress, okClient);
        this.isDecrypt = isDecrypt;
        this.isV5ResponseCode = isV5ResponseCode;
        this.roleType = roleType;
        this.dataEncryptor = dataEncryptor;
    }

    /**
     * A plain field write: a later call replaces an earlier value, and null is accepted without a
     * check.
     */
    public void setDataEncryptor(DataEncryptionInterface dataEncryptor) {
        this.dataEncryptor = dataEncryptor;
    }

    /**
     * Returns the same OmniServiceV5 instance on every call, the one built in the constructor,
     * never a fresh one.
     */
    public OmniServiceV5 getService(){
        return this.service;
    }
    public String getAccessKey(){
        return this.accessKey;
    }
    /**
     * Can return null when the constructor was given null; Boolean.TRUE.equals on the result
     * treats null as false without risking an unboxing exception.
     */
    public Boolean getIsDecrypt() {
        return isDecrypt;
    }
    public Boolean getIsV5ResponseCode() {
        return isV5ResponseCode;
    }

    /**
     * Returns null whatever email, password, type and deviceToken are given; the credentials are
     * neither stored nor passed to the service.
     */
    @Override
    public Observable<UserLoginBean> userLogin(final String email, final String password, final RoleType type, String deviceToken) {
        return null;
    }

    /**
     * Takes no arguments and returns null, so a caller has no Observable of UserLoginBean to
     * subscribe to.
     */
    @Override
    public Observable<UserLoginBean> postGuestLogin() {
        return null;
    }

    /**
     * Returns null; the passed UserLoginBean is not inspected or changed, so any login state the
     * caller holds stays as it was.
     */
    @Override
    public Observable<OmniResponseV5> postUserLogout(UserLoginBean loginBean ) {
        return null;
    }

    /**
     * nickName is not read or trimmed; an empty or null name gives the same null result as any
     * other.
     */
    @Override
    public Observable<OmniResponseV5> postUpdateNickName(final UserLoginBean loginBean, final String nickName) {
        return null;
    }

    @Override
    public Observable<GetFamilyAppsBean> getFamilyApps() {
        return null;
    }

    @Override
    public Observable<GetSupportInfoDetailsBean> getSupportInfoDetails( final UserLoginBean loginBean) {
        return null;
    }

    @Override
    public Observable<GetNewsListBean> getNewsList( final UserLoginBean loginBean ) {
        return null;
    }


    /**
     * This group of single-bean reads, down to getTreatmentReminders, all ignore loginBean and
     * return null, so no request reaches the service built in the constructor.
     */
    @Override
    public Observable<GetCalendarBookingBean> getMemberCalenderBooking(final UserLoginBean loginBean) {
        return null;
    }

    @Override
    public Observable<GetMyResultBean> getMemberTreatmentResult(final UserLoginBean loginBean) {
        return null;
    }

    @Override
    public Observable<GetMemberTreatmentPackagesBean> getMemberTreatmentPackages( final UserLoginBean loginBean) {
        return null;
    }

    @Override
    public Observable<GetTreatmentRemindersBean> getTreatmentReminders(final UserLoginBean loginBean) {
        return null;
    }

    @Override
    public Observable<GetUnreadReminderCountBean> getUnreadReminderCount(final UserLoginBean loginBean) {
        return null;
    }

    /**
     * isCustomerLogin is a boxed Boolean and may be null; because the body never reads it, no
     * unboxing takes place and the call still returns null.
     */
    @Override
    public Observable<GetInvoiceListBean> getInboxList(final UserLoginBean loginBean, final Boolean isCustomerLogin) {
        return null;
    }

    @Override
    public Observable<GetTreatmentBookingHistoryBean> getTreatmentBookingHistory( final UserLoginBean loginBean) {
        return null;
    }

    @Override
    public Observable<GetTherapistCalenderBookingBean> getTherapistCalenderBooking(final UserLoginBean loginBean) {
        return null;
    }

    /**
     * brandCode is not matched against anything; any value, null or empty included, returns null.
     */
    @Override
    public Observable<GetOutstandingTreatmentBookingBean> getOutstandingTreatmentBooking(final UserLoginBean loginBean, final String brandCode) {
        return null;
    }

    @Override
    public Observable<OmniResponseV5> deleteRoom(final UserLoginBean loginBean, final String roomId) {
        return null;
    }

    /**
     * None of the ten arguments is read or validated, the Boolean flag included; the result is
     * null.
     */
    @Override
    public Observable<OmniResponseV5> postGuestFeedbackSubmit(UserLoginBean loginBean, String guestName, String guestPhoneNumber, String guestEmail, String brandId, String feedbackText, Boolean isNeedForCallback, String adviceTypeId, String serviceAreaId, String responsibleStaffTypeId) {
        return null;
    }

    @Override
    public Observable<OmniResponseV5> postUserFeedbackSubmit(UserLoginBean loginBean, String brandId, String adviceTypeId, String serviceAreaId, String responsibleStaffTypeId, String feedbackText, Boolean isNeedForCallback) {
        return null;
    }

    /**
     * The before and after photo contents arrive as Strings next to their GUIDs; none of them is
     * read or kept, and the method returns null.
     */
    @Override
    public Observable<OmniResponseV5> postTreatmentResultFeedback( final UserLoginBean loginBean, final String brandCode, final String messageContent, final String satisfactoryLevel, final String photoGuidBefore, final String photoGuidAfter, final String photoFileContentBefore, final String photoFileContentAfter, final Boolean isShareOnServer) {
        return null;
    }

    @Override
    public Observable<OmniResponseV5> postReadUnreadTreatmentReminders(final UserLoginBean loginBean, final String notificationType, final  String treatmentReminderId, final Boolean isRead) {
        return null;
    }

    /**
     * isConfirm is a nullable Boolean like the other flags; whether true, false or null, the
     * result is the same null.
     */
    @Override
    public Observable<OmniResponseV5> postConfirmTreatmentBooking(final UserLoginBean loginBean, final String treatmentReminderId, final String customerPreferenceId, final Boolean isConfirm){
        return null;
    }

    @Override
    public Observable<GetUnreadInvoiceCountBean> getUnreadInboxCount(final UserLoginBean loginBean, final String staffEmployeeNumber) {
        return null;
    }

    @Override
    public Observable<OmniResponseV5> postReadUnreadInboxMessage( final UserLoginBean loginBean, final String invoiceId, final Boolean isRead, final Boolean isCustomerLogin ) {
        return null;
    }

    @Override
    public Observable<OmniResponseV5> postDeleteInboxMessage(final UserLoginBean loginBean, final String invoiceId, final Boolean isCustomerLogin) {
        return null;
    }

    @Override
    public Observable<GetTreatmentBookingPreferenceBean> getTreatmentBookingPreference( final UserLoginBean loginBean, final String brandCode, final String treatmentIds) {
        return null;
    }

    /**
     * totalDurationInMin is a primitive int, so unlike the String arguments it cannot be null;
     * zero, negative and very large values all give the same null result.
     */
    @Override
    public Observable<GetTreatmentBookingAvailableTimeSlotsBean> getTreatmentBookingAvailableTimeSlots( final UserLoginBean loginBean, final String brandCode, final String staffEmployeeNumber, final String treatmentIds, int totalDurationInMin, final String preferredEarliestDate, final String preferredDayOfWeek, final String timeslot, final String treatmentDoctorEmployeeNumber, final String itemBrandCode) {
        return null;
    }

    /**
     * Eight String arguments; none is read, so no booking request is formed and null is returned.
     */
    @Override
    public Observable<OmniResponseV5> postAddTreatmentBooking(final UserLoginBean loginBean, final String brandCode, final String staffEmployeeNumber, final String therapistId, final String treatmentIds, final String treatmentStartDateTime, final String treatmentDoctorEmployeeNumber, final String itemBrandCode) {
        return null;
    }

    @Override
    public Observable<OmniResponseV5> postCancelTreatmentBooking(UserLoginBean loginBean, String brandCode, String cancelDate) {
        return null;
    }

    @Override
    public Observable<OmniResponseV5> updateInboxMessageStatus( final UserLoginBean loginBean, final String messageType, final String keyId, final String staffEmplNo, final String statusType) {
        return null;
    }

    @Override
    public Observable<GetCalenderBookingDetailBean> getCalendarBookingDetail( final UserLoginBean loginBean, final String bookingId) {
        return null;
    }

    @Override
    public Observable<GetSkinCVResultBean> getSkinCVResult(final UserLoginBean loginBean) {
        return null;
    }

    @Override
    public Observable<GetInbodyResultBean> getInbodyResult(final UserLoginBean loginBean) {
        return null;
    }

    @Override
    public Observable<GetTreatmentEarliestAvailableDateBean> getTreatmentEarliestAvailableDate(final UserLoginBean loginBean) {
        return null;
    }

    @Override
    public Observable<GetBrandLocationByBrandCodeBean> getBrandLocationByBrandCode(final UserLoginBean loginBean, final String brandCode) {
        return null;
    }

    @Override
    public Observable<GetTreatmentBookingPreferenceBean> getFreeTreatmentBookingPreference(final UserLoginBean loginBean, final String brandCode, final String treatmentIds) {
        return null;
    }

    /**
     * durationInMin is a final int; every combination of the nine arguments returns null.
     */
    @Override
    public Observable<GetTreatmentBookingAvailableTimeSlotsBean> getTreatmentBookingAvailableTimeSlotsByBuLoc(final UserLoginBean loginBean, final String brandCode, final String bizUnitId, final String locId, final String treatmentIdList, final int durationInMin, final String prefEarliestStartDate, final String prefDayOfWeekIdList, final String prefTimeSlotIdList) {
        return null;
    }

    @Override
    public Observable<OmniResponseV5> postAddTreatmentBookingByMemberBuLoc(final UserLoginBean loginBean, final String brandCode, final String bizUnitId, final String locId, final String treatmentIdList, final String treatmentStartDateTime, final String campaignCode, final int actionId ) {
        // actionId is a primitive int, so it always holds a value, but it is not read; the method
        // returns null.
        return null;
    }

    @Override
    public Observable<GetSkinCVSolutionListBean> getSkinCVSolutionList(final UserLoginBean loginBean, final String SkinAttrTypeID, final String kpiIndicatorID) {
        return null;
    }

    @Override
    public Observable<GetInbodySolutionListBean> getInbodySolutionList(final UserLoginBean loginBean, final String inbodyIndicatorID, final String kpiIndicatorID) {
        return null;
    }

    @Override
    public Observable<GetSkinCVTreatmentDetailBean> getSkinCVSolutionDetail(final UserLoginBean loginBean, final String treatmentID) {
        return null;
    }

    @Override
    public Observable<GetInbodyTreatmentDetailBean> getInbodySolutionDetail(final UserLoginBean loginBean, final String treatmentID) {
        return null;
    }

    @Override
    public Observable<OmniResponseV5> postMemberInterestSolution(final UserLoginBean loginBean, final String treatmentID) {
        return null;
    }

    @Override
    public Observable<GetChatRoomListBean> getChatRoomList(final UserLoginBean loginBean) {
        return null;
    }

    /**
     * message, roomId and sentDateTime are not read, so nothing is posted and no
     * PostChatMessageBean is produced; the result is null.
     */
    @Override
    public Observable<PostChatMessageBean> postChatMessage(final UserLoginBean loginBean, final String jabberId, final String roomId, final String jabberMsgId, final String message, final String sentDateTime) {
        return null;
    }

    @Override
    public Observable<GetTotalUnreadChatMessageCountBean> getTotalUnreadChatMessageCount(final UserLoginBean loginBean) {
        return null;
    }

    @Override
    public Observable<OmniResponseV5> updateRoomChatMessageReceived(final UserLoginBean loginBean, final String roomId, final String receivedTime) {
        return null;
    }

    /**
     * Its RoleType argument is separate from the roleType field, and neither one is consulted; the
     * call returns null.
     */
    @Override
    public Observable<GetAppUpdateDetailBean> getAppUpdateDetail(final UserLoginBean loginBean, final RoleType roleType, final String appVersion, final String deviceToken) {
        return null;
    }

    @Override
    public Observable<GetSkinCVBookingUrlBean> getSkinCVBookingUrl(final UserLoginBean loginBean, final String password) {
        return null;
    }

    /**
     * Declared to emit android.graphics.Bitmap, but it returns null, so no image is fetched or
     * decoded and no bitmap memory is allocated.
     */
    @Override
    public Observable<Bitmap> getImage(UserLoginBean loginBean, String imageName) {
        return null;
    }

    /**
     * Unlike getImage, takes no UserLoginBean; its three String arguments are ignored and null is
     * returned.
     */
    @Override
    public Observable<Bitmap> getAppUpdateImage(String deviceTypeId, String appTypeId, String currentAppVersion) {
        return null;
    }

    /**
     * The Throwable passed in is neither logged nor rethrown, so the error is dropped here and the
     * method returns null.
     */
    @Override
    public Observable<OmniResponseV5> postAppErrorLog(UserLoginBean loginBean, String appVersion, RoleType type, Throwable e, String appModuleId) {
        return null;
    }

    /**
     * Eighteen arguments, among them two ints and a nullable Boolean; none is read and the result
     * is null.
     */
    @Override
    public Observable<OmniResponseV5> postAddUserActivity(final UserLoginBean loginBean, final String srcUrl, final String destIpAddr, final String destUrl, final int actionId, final String actionCategory, final String actionSubCategory, final String actionName, final String actionValue, final String actionValueBrand, final String actionValueItem, final String activityParam, final String deviceValue, final String srcIpAddr, final Boolean isGuest, final String commonUrl, final int systemId, final String userLoginId) {
        return null;
    }

    @Override
    public Observable<GetAppTutorialBean> getAppTutorial(final UserLoginBean loginBean, final String appVersion) {
        return null;
    }

    @Override
    public Observable<GetUserTutorialStatus> getUserTutorialStatus(final UserLoginBean loginBean,  final String appVersion) {
        return null;
    }

    @Override
    public Observable<OmniResponseV5> postUserTutorial(final UserLoginBean loginBean, final String appVersion) {
        return null;
    }

    /**
     * treatmentIdList is a single String and is not split or parsed; the result is null.
     */
    @Override
    public Observable<GetFreeTrialTreatmentInfoBean> getFreeTrialTreatmentInfo(final UserLoginBean loginBean, final String brandCode, final String treatmentIdList) {
        return null;
    }

    @Override
    public Observable<GetCalendarBookingBean> getMemberCalendarLatestBooking(final UserLoginBean loginBean) {
        return null;
    }

    @Override
    public Observable<GetMemberBrandNewLeadInfoBean> getMemberBrandNewLeadInfo(final UserLoginBean loginBean) {
        return null;
    }

    /**
     * The result type comes from the model.internal package, while the other result types come
     * from model.external; the method still returns null.
     */
    @Override
    public Observable<GetTreatmentDetailBean> getTreatmentDetail(final UserLoginBean loginBean, final String treatmentID,final String brandCode) {
        return null;
    }

    @Override
    public Observable<OmniResponseV5> postUpdateResetCountNotification(final UserLoginBean loginBean) {
        return null;
    }

    @Override
    public Observable<GetMasterTableUpdateDateBean> getMasterTableUpdateDate(UserLoginBean loginBean) {
        return null;
    }

    /**
     * From here on the bodies sit on one line but behave like the multi-line ones above: each
     * returns null.
     */
    @Override
    public Observable<GetBrandBean> getBrand(UserLoginBean loginBean) { return null; }

    @Override
    public Observable<GetShopBean> getShop(UserLoginBean loginBean) { return null; }

    @Override
    public Observable<GetPrivacyDisclaimerBean> getPrivacyDisclaimer(UserLoginBean loginBean) { return null; }

    @Override
    public Observable<GetSystemParameterBean> getSystemParameter(UserLoginBean loginBean) { return null; }

    @Override
    public Observable<GetFeedbackResponsibleBean> getFeedbackResponsible(UserLoginBean loginBean) { return null; }

    @Override
    public Observable<GetFeedbackServiceAreaBean> getFeedbackServiceArea(UserLoginBean loginBean) { return null; }

    @Override
    public Observable<GetFeedbackTypeBean> getFeedbackType(UserLoginBean loginBean) { return null; }

    @Override
    public Observable<GetAuthorizationServerLoginURLBean> getAuthorizationServerLoginURL() { return null; }

    @Override
    public Observable<GetChangePasswordURLBean> getChangePasswordURL(UserLoginBean loginBean) { return null; }

    @Override
    public Observable<PostUserLoginBean> postUserLogin(String deviceToken, String authCode, UserLoginBean loginBean) { return null; }

    /**
     * offsetRows and fetchRows are not range-checked; zero, negative or overflowing values reach
     * no code and the result is null.
     */
    @Override
    public Observable<GetGiftListBean> getGiftList(UserLoginBean loginBean, String catIdList, int offsetRows, int fetchRows) { return null; }

    /**
     * giftID is a primitive int, so a missing id cannot be passed as null; every value returns
     * null.
     */
    @Override
    public Observable<GetGiftDetailBean> getGiftDetail(UserLoginBean loginBean, int giftID) { return null; }

    @Override
    public Observable<GetGiftRedemptionRequestStatusBean> getGiftRedeemRequestStatus(UserLoginBean loginBean, String redeemStatusIdList, int offsetRows, int fetchRows) { return null; }

    @Override
    public Observable<GetGiftRedemptionListBean> getGiftRedeemList(UserLoginBean loginBean, String giftRedeemItemList) { return null; }

    /**
     * giftRedemptionMemberPointTotal is taken as given and not compared with any balance; together
     * with the other five arguments it is ignored, and the result is null.
     */
    @Override
    public Observable<PostGiftRedeemBean> postGiftRedeemBean(UserLoginBean loginBean, String giftRedeemItemList, int bizUnitID, int locationID, String remark, int giftRedemptionMemberPointTotal) { return null; }

    /**
     * memberPointHistoryRecentMonth is a plain int and is not bounded; the method returns null for
     * every value.
     */
    @Override
    public Observable<GetMemberPointBalanceBean> getMemberPointBalance(UserLoginBean loginBean, int memberPointHistoryRecentMonth) { return null; }

    @Override
    public Observable<GetMemberReferralBean> getMemberReferral(UserLoginBean loginBean) { return null; }

    @Override
    public Observable<GetFaqAndHelpBean> getFaqAndHelp(UserLoginBean loginBean) { return null; }

    @Override
    public Observable<GetLandingPageBean> getLandingPage(UserLoginBean loginBean) { return null; }

    @Override
    public Observable<GetGiftRecommendationDetailBean> getGiftRecommendationDetail(UserLoginBean loginBean, String giftIDList) { return null; }

    @Override
    public Observable<GetNewsDetailBean> getNewsDetail(UserLoginBean loginBean, int newsId) { return null; }

    @Override
    public Observable<GetNewLeadInfoBean> getNewLeadInfo(UserLoginBean loginBean) { return null; }

    /**
     * type is a primitive int alongside the String fileGuid; both are ignored, so null is returned
     * for any combination.
     */
    @Override
    public Observable<GetFileByGuidBean> getFileByGuid(UserLoginBean loginBean, String fileGuid, int type) { return null; }

    /**
     * Device details such as osVersion and deviceUDID are neither collected nor stored by this
     * method; it returns null.
     */
    @Override
    public Observable<OmniResponseV5> postUserDeviceLog(UserLoginBean loginBean, String appVersion, String osVersion, String deviceToken, String deviceUDID) { return null; }

    @Override
    public Observable<GetOmniLandingPageBean> getOmniLandingPage(UserLoginBean loginBean, String appVersion, String deviceToken) { return null; }

    @Override
    public Observable<GetUserAffiliateTermAndConditionBean> getUserAffiliateTermAndCondition(UserLoginBean loginBean) { return null; }

    @Override
    public Observable<OmniResponseV5> postUserAffiliateTermAndCondition(UserLoginBean loginBean, int affiliateTermAndConditionID) { return null; }

    /**
     * Takes skinAttrTypeID and kpiIndicatorID as ints, while getSkinCVSolutionList takes ids with
     * similar names as Strings; both methods return null.
     */
    @Override
    public Observable<GetSkinCVRecommendationBean> getSkinCVRecommendation(UserLoginBean loginBean, int skinAttrTypeID, int kpiIndicatorID) { return null; }

    @Override
    public Observable<GetSkinCVPageBean> getSkinCVBookingPage(UserLoginBean loginBean) { return null; }

    /**
     * productID and activityParam are not read, so no item is added anywhere; the result is null.
     */
    @Override
    public Observable<AddItemIntoShoppingCartBean> addItemIntoShoppingCart(UserLoginBean loginBean, int productID, String activityParam) { return null; }

    @Override
    public Observable<GetProductDetailBean> getProductDetail(UserLoginBean loginBean, int productID) { return null; }

    /**
     * Declared to emit OmniResponseV5; userPassword is neither read nor kept, and the method
     * returns null.
     */
    @Override
    public Observable<OmniResponseV5> getNDBeautyToken(UserLoginBean loginBean, String userPassword) { return null; }

    /**
     * isAcceptTermAndCondition is a nullable Boolean that is not unboxed; verificationPassword is
     * ignored as well, and null is returned.
     */
    @Override
    public Observable<OmniResponseV5> postNDBeautyShoppingCartVerification(UserLoginBean loginBean, String verificationPassword, Boolean isAcceptTermAndCondition) { return null; }

    @Override
    public Observable<GetNDBeautyShoppingCartSMSVerificationBean> getNDBeautyShoppingCartSMSVerification(UserLoginBean loginBean) { return null; }

    @Override
    public Observable<GetSkinCVSkinAttrTypeArticleDetailBean> getSkinCVSkinAttrTypeArticleDetail(UserLoginBean loginBean, String skinAttrTypeID) { return null; }

    @Override
    public Observable<GetSkinCVSkinTypeArticleDetailBean> getSkinCVSkinTypeArticleDetail(UserLoginBean loginBean, String skinTypeID) { return null; }

    /**
     * Returns null instead of a GetFunctionPermissionResponseBean, so a caller has no permission
     * data to read from this call.
     */
    @Override
    public Observable<GetFunctionPermissionResponseBean> getFunctionPermission(UserLoginBean loginBean) { return null; }

    /**
     * Names its login argument userLoginBean rather than loginBean; like every other override here
     * it reads nothing and returns null.
     */
    @Override
    public Observable<OmniResponseV5> updateNotificationReceived(UserLoginBean userLoginBean, String notificationID, Boolean isReceived) { return null; }


}
