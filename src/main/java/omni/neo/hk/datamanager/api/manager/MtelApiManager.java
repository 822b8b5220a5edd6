/*
 * Wraps a set of backend calls in rx Observables. Each public method copies its arguments, plus
 * fields of a logged-in UserLoginBean, into an OmniRequestBody.Builder. It wraps the builder in an
 * OmniRequest, calls the matching endpoint on the inherited service, and returns the Observable it
 * gets back. Most results go through ApiHelper.serverRequest with the isDecrypt and
 * isV5ResponseCode flags, plus a bean class when a typed body is expected. The two image calls map
 * the raw response to a Bitmap instead, and the user-activity call builds its own Gson body.
 * Session-bound calls read the session token and identifiers from the bean passed in, such as one
 * returned by userLogin. Several calls choose between member code and staff employee number
 * depending on the role.
 */
package omni.neo.hk.datamanager.api.manager;

import android.graphics.Bitmap;
import android.os.Build;

import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import okhttp3.OkHttpClient;

import omni.neo.hk.datamanager.ApiHelper;
import omni.neo.hk.datamanager.StringHelper;
import omni.neo.hk.omniapiservice.v4.helper.OmniServiceHelperV4;
import omni.neo.hk.omniapiservice.v4.interfaces.DataEncryptionInterface;
import omni.neo.hk.omniapiservice.v4.model.external.GetAppUpdateDetailBean;
import omni.neo.hk.omniapiservice.v4.model.external.GetBrandLocationByBrandCodeBean;
import omni.neo.hk.omniapiservice.v4.model.external.GetCalendarBookingBean;
import omni.neo.hk.omniapiservice.v4.model.external.GetCalenderBookingDetailBean;
import omni.neo.hk.omniapiservice.v4.model.external.GetChatRoomListBean;
import omni.neo.hk.omniapiservice.v4.model.external.GetFamilyAppsBean;
import omni.neo.hk.omniapiservice.v4.model.external.GetInbodyResultBean;
import omni.neo.hk.omniapiservice.v4.model.external.GetInbodySolutionListBean;
import omni.neo.hk.omniapiservice.v4.model.external.GetInbodyTreatmentDetailBean;
import omni.neo.hk.omniapiservice.v4.model.external.GetInvoiceListBean;
import omni.neo.hk.omniapiservice.v4.model.external.GetMemberTreatmentPackagesBean;
import omni.neo.hk.omniapiservice.v4.model.external.GetMyResultBean;
import omni.neo.hk.omniapiservice.v4.model.external.GetNewsListBean;
import omni.neo.hk.omniapiservice.v4.model.external.GetOutstandingTreatmentBookingBean;
import omni.neo.hk.omniapiservice.v4.model.external.GetSkinCVBookingUrlBean;
import omni.neo.hk.omniapiservice.v4.model.external.GetSkinCVSolutionListBean;
import omni.neo.hk.omniapiservice.v4.model.external.GetSkinCVTreatmentDetailBean;
import omni.neo.hk.omniapiservice.v4.model.external.GetSupportInfoDetailsBean;
import omni.neo.hk.omniapiservice.v4.model.external.GetTherapistCalenderBookingBean;
import omni.neo.hk.omniapiservice.v4.model.external.GetTotalUnreadChatMessageCountBean;
import omni.neo.hk.omniapiservice.v4.model.external.GetTreatmentBookingAvailableTimeSlotsBean;
import omni.neo.hk.omniapiservice.v4.model.external.GetTreatmentBookingHistoryBean;
import omni.neo.hk.omniapiservice.v4.model.external.GetTreatmentBookingPreferenceBean;
import omni.neo.hk.omniapiservice.v4.model.external.GetTreatmentEarliestAvailableDateBean;
import omni.neo.hk.omniapiservice.v4.model.external.GetTreatmentRemindersBean;
import omni.neo.hk.omniapiservice.v4.model.external.GetUnreadInvoiceCountBean;
import omni.neo.hk.omniapiservice.v4.model.external.GetUnreadReminderCountBean;
import omni.neo.hk.omniapiservice.v4.model.external.PostChatMessageBean;
import omni.neo.hk.omniapiservice.v4.model.external.UserLoginBean;
import omni.neo.hk.omniapiservice.v4.omniEnum.RoleType;
import omni.neo.hk.omniapiservice.v4.request.OmniRequest;
import omni.neo.hk.omniapiservice.v4.request.OmniRequestBody;
import omni.neo.hk.omniapiservice.v4.response.OmniResponseV5;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Declares no fields of its own. Every method reads inherited state (service, accessKey, roleType,
 * isDecrypt, isV5ResponseCode, deviceType, deviceTypeID, dataEncryptor), so the behaviour of all
 * calls depends on what was given at construction.
 */
public class MtelApiManager extends ApiManager {

    /**
     * Hands every argument unchanged to the superclass constructor; nothing else is prepared here.
     */
    public MtelApiManager(String url, OkHttpClient client, String accessKey, Boolean isDecrypt, Boolean isV5ResponseCode, RoleType roleType, DataEncryptionInterface dataEncryptionInterface) {
        super(url, client, accessKey, isDecrypt, isV5ResponseCode, roleType, dataEncryptionInterface);
    }

    /**
     * Sends the raw credentials with the inherited deviceType and the key returned by
     * getAccessKey(). The role comes from the roleType argument, not the instance field, and is
     * converted through RoleType.getRoleType. The typed UserLoginBean result supplies the EmailId,
     * UserId, MemberCode and session token that the calls below read.
     */
    @Override
    public Observable<UserLoginBean> userLogin(String userName, String password, RoleType roleType, String deviceToken) {
        OmniRequest omniRequest = new OmniRequest(new OmniRequestBody.Builder()
                .setUserName(userName)
                .setPassword(password)
                .setDeviceType(deviceType)
                .setRoleType(RoleType.getRoleType(roleType))
                .setDeviceToken(deviceToken)
                .setAccessKey(getAccessKey()));
        return ApiHelper.serverRequest(service.userLogin(omniRequest), isDecrypt, isV5ResponseCode, UserLoginBean.class);
    }

    /**
     * Builds a body with no field set at all, not even the access key, and expects a UserLoginBean
     * back in the same shape as a normal login.
     */
    @Override
    public Observable<UserLoginBean> postGuestLogin() {
        OmniRequest omniRequest = new OmniRequest(new OmniRequestBody.Builder());
        return ApiHelper.serverRequest(service.guestLogin(omniRequest), isDecrypt, isV5ResponseCode, UserLoginBean.class);
    }

    /**
     * Identifies the session only by UserId and session token. No bean class is passed, so the
     * caller receives the untyped OmniResponseV5.
     */
    @Override
    public Observable<OmniResponseV5> postUserLogout(UserLoginBean userLoginBean) {
        OmniRequest omniRequest = new OmniRequest(new OmniRequestBody.Builder()
                .setUserId(userLoginBean.UserId)
                .setSessionToken(userLoginBean.getSessionToken()));
        return ApiHelper.serverRequest(service.userLogout(omniRequest), isDecrypt, isV5ResponseCode);
    }

    /**
     * As in most calls below, the bean's EmailId goes into the user-name field; the new nick name
     * is the only value taken from the caller.
     */
    @Override
    public Observable<OmniResponseV5> postUpdateNickName(UserLoginBean userLoginBean, String nickName) {
        OmniRequest omniRequest = new OmniRequest(new OmniRequestBody.Builder()
                .setUserName(userLoginBean.EmailId)
                .setSessionToken(userLoginBean.getSessionToken())
                .setUserId(userLoginBean.UserId)
                .setNickName(nickName));
        return ApiHelper.serverRequest(service.updateNickName(omniRequest), isDecrypt, isV5ResponseCode);
    }

    /**
     * Sends an empty body like postGuestLogin, so it needs no login bean.
     */
    @Override
    public Observable<GetFamilyAppsBean> getFamilyApps() {
        OmniRequest omniRequest = new OmniRequest(new OmniRequestBody.Builder());
        return ApiHelper.serverRequest(service.getFamilyApps(omniRequest), isDecrypt, isV5ResponseCode, GetFamilyAppsBean.class);
    }

    /**
     * Converts the instance roleType field through RoleType.getRoleType, unlike userLogin, which
     * converts its argument. The access key is read straight from the field here rather than
     * through getAccessKey().
     */
    @Override
    public Observable<GetSupportInfoDetailsBean> getSupportInfoDetails(UserLoginBean userLoginBean) {
        OmniRequest omniRequest = new OmniRequest(new OmniRequestBody.Builder()
                .setSessionToken(userLoginBean.getSessionToken())
                .setUserName(userLoginBean.EmailId)
                .setMemberCode(userLoginBean.MemberCode)
                .setRoleType(RoleType.getRoleType(roleType))
                .setAccessKey(accessKey));
        return ApiHelper.serverRequest(service.getSupportingInfoDetails(omniRequest), isDecrypt, isV5ResponseCode, GetSupportInfoDetailsBean.class);
    }

    /**
     * Sends the four-field customer body: access key, email as user name, member code and session
     * token. The calendar, result and reminder calls below send the same body; only the endpoint
     * and the result bean differ.
     */
    @Override
    public Observable<GetNewsListBean> getNewsList(UserLoginBean userLoginBean) {
        OmniRequest omniRequest = new OmniRequest(new OmniRequestBody.Builder()
                .setAccessKey(accessKey)
                .setUserName(userLoginBean.EmailId)
                .setMemberCode(userLoginBean.MemberCode)
                .setSessionToken(userLoginBean.getSessionToken()));
        return ApiHelper.serverRequest(service.getNewsList(omniRequest), isDecrypt, isV5ResponseCode, GetNewsListBean.class);
    }

    @Override
    public Observable<GetCalendarBookingBean> getMemberCalenderBooking(UserLoginBean userLoginBean) {
        OmniRequest omniRequest = new OmniRequest(new OmniRequestBody.Builder()
                .setAccessKey(accessKey)
                .setUserName(userLoginBean.EmailId)
                .setMemberCode(userLoginBean.MemberCode)
                .setSessionToken(userLoginBean.getSessionToken()));
        return ApiHelper.serverRequest(service.getCalenderBooking(omniRequest), isDecrypt, isV5ResponseCode, GetCalendarBookingBean.class);
    }

    @Override
    public Observable<GetMyResultBean> getMemberTreatmentResult(UserLoginBean userLoginBean) {
        OmniRequest omniRequest = new OmniRequest(new OmniRequestBody.Builder()
                .setAccessKey(accessKey)
                .setUserName(userLoginBean.EmailId)
                .setMemberCode(userLoginBean.MemberCode)
                .setSessionToken(userLoginBean.getSessionToken()));
        return ApiHelper.serverRequest(service.getMyResult(omniRequest), isDecrypt, isV5ResponseCode, GetMyResultBean.class);
    }

    /**
     * A customer is identified by MemberCode. Any other role, including a null roleType field,
     * takes the else branch and sends StaffEmployeeNumber instead. The == comparison works because
     * RoleType constants are enum singletons.
     */
    @Override
    public Observable<GetMemberTreatmentPackagesBean> getMemberTreatmentPackages(UserLoginBean userLoginBean) {
        OmniRequestBody.Builder builder = new OmniRequestBody.Builder()
                .setAccessKey(accessKey)
                .setUserName(userLoginBean.EmailId)
                .setSessionToken(userLoginBean.getSessionToken());
        if (roleType == RoleType.CUSTOMER) {
            builder.setMemberCode(userLoginBean.MemberCode);
        } else {
            builder.setStaffEmployeeNumber(userLoginBean.StaffEmployeeNumber);
        }
        // Wraps the builder only after the role-dependent identifier has been set on it.
        OmniRequest omniRequest = new OmniRequest(builder);
        return ApiHelper.serverRequest(service.getMemberTreatmentPackages(omniRequest), isDecrypt, isV5ResponseCode, GetMemberTreatmentPackagesBean.class);
    }

    @Override
    public Observable<GetTreatmentRemindersBean> getTreatmentReminders(UserLoginBean userLoginBean) {
        OmniRequest omniRequest = new OmniRequest(new OmniRequestBody.Builder()
                .setAccessKey(accessKey)
                .setUserName(userLoginBean.EmailId)
                .setMemberCode(userLoginBean.MemberCode)
                .setSessionToken(userLoginBean.getSessionToken()));
        return ApiHelper.serverRequest(service.getTreatmentReminders(omniRequest), isDecrypt, isV5ResponseCode, GetTreatmentRemindersBean.class);
    }

    /**
     * Sends only the session token and UserId, with no access key, email or member code.
     */
    @Override
    public Observable<GetUnreadReminderCountBean> getUnreadReminderCount(UserLoginBean userLoginBean) {
        OmniRequest omniRequest = new OmniRequest(new OmniRequestBody.Builder()
                .setSessionToken(userLoginBean.getSessionToken())
                .setUserId(userLoginBean.UserId));
        return ApiHelper.serverRequest(service.getUnreadReminderCount(omniRequest), isDecrypt, isV5ResponseCode, GetUnreadReminderCountBean.class);
    }

    /**
     * The member/staff choice follows the inherited roleType field. In the staff case the
     * builder's StaffEmplNo setter is used, the same one the inbox read, delete and count calls
     * use, rather than setStaffEmployeeNumber.
     */
    @Override
    public Observable<GetInvoiceListBean> getInboxList(UserLoginBean userLoginBean, Boolean isCustomerLogin) {
        OmniRequestBody.Builder builder = new OmniRequestBody.Builder()
                .setAccessKey(accessKey)
                .setUserName(userLoginBean.EmailId)
                .setSessionToken(userLoginBean.getSessionToken());
        if (roleType == RoleType.CUSTOMER) {
            builder.setMemberCode(userLoginBean.MemberCode);
        } else {
            builder.setStaffEmplNo(userLoginBean.StaffEmployeeNumber);
        }
        OmniRequest omniRequest = new OmniRequest(builder);
        return ApiHelper.serverRequest(service.getInvoiceList(omniRequest), isDecrypt, isV5ResponseCode, GetInvoiceListBean.class);
    }

    /**
     * Omits the access key; the member is identified by email, member code and session token.
     */
    @Override
    public Observable<GetTreatmentBookingHistoryBean> getTreatmentBookingHistory(UserLoginBean userLoginBean) {
        OmniRequest omniRequest = new OmniRequest(new OmniRequestBody.Builder()
                .setUserName(userLoginBean.EmailId)
                .setMemberCode(userLoginBean.MemberCode)
                .setSessionToken(userLoginBean.getSessionToken()));
        return ApiHelper.serverRequest(service.getTreatmentBookingHistory(omniRequest), isDecrypt, isV5ResponseCode, GetTreatmentBookingHistoryBean.class);
    }

    /**
     * Always identifies the caller by StaffEmployeeNumber, whatever the configured role, and sends
     * no member code or access key.
     */
    @Override
    public Observable<GetTherapistCalenderBookingBean> getTherapistCalenderBooking(UserLoginBean userLoginBean) {
        OmniRequest omniRequest = new OmniRequest(new OmniRequestBody.Builder()
                .setUserName(userLoginBean.EmailId)
                .setStaffEmployeeNumber(userLoginBean.StaffEmployeeNumber)
                .setSessionToken(userLoginBean.getSessionToken()));
        return ApiHelper.serverRequest(service.getTherapistCalenderBooking(omniRequest), isDecrypt, isV5ResponseCode, GetTherapistCalenderBookingBean.class);
    }

    /**
     * Adds the caller's brandCode to the usual member fields, so results are asked for one brand.
     */
    @Override
    public Observable<GetOutstandingTreatmentBookingBean> getOutstandingTreatmentBooking(UserLoginBean loginBean, String brandCode) {
        OmniRequest requestV5 = new OmniRequest(new OmniRequestBody.Builder()
                .setMemberCode(loginBean.MemberCode)
                .setUserName(loginBean.EmailId)
                .setSessionToken(loginBean.getSessionToken())
                .setBrandCode(brandCode));
        return ApiHelper.serverRequest(service.getOutstandingTreatmentBooking(requestV5), isDecrypt, isV5ResponseCode, GetOutstandingTreatmentBookingBean.class);
    }

    /**
     * The room id goes through setRoomId; the chat methods further down use a separate setRoomID
     * setter.
     */
    @Override
    public Observable<OmniResponseV5> deleteRoom(UserLoginBean userLoginBean, String roomId) {
        OmniRequest omniRequest = new OmniRequest(new OmniRequestBody.Builder()
                .setUserName(userLoginBean.EmailId)
                .setMemberCode(userLoginBean.MemberCode)
                .setSessionToken(userLoginBean.getSessionToken())
                .setRoomId(roomId));
        return ApiHelper.serverRequest(service.deleteRoom(omniRequest), isDecrypt, isV5ResponseCode);
    }

    /**
     * Even for a guest, the session token is read from userLoginBean, so a null bean throws
     * NullPointerException before any request is built. The user id is fixed to the text "0", and
     * the guest's name, phone and email take the place of the account's email.
     */
    @Override
    public Observable<OmniResponseV5> postGuestFeedbackSubmit(UserLoginBean userLoginBean, String guestName, String guestPhoneNumber, String guestEmail, String brandId, String feedbackText,
                                                              Boolean isNeedForCallback, String adviceTypeId, String serviceAreaId, String responsibleStaffTypeId) {
        OmniRequest omniRequest = new OmniRequest(new OmniRequestBody.Builder()
                .setAccessKey(accessKey)
                .setSessionToken(userLoginBean.getSessionToken())
                .setUserId("0")
                .setGuestName(guestName)
                .setGuestPhone(guestPhoneNumber)
                .setGuestEmail(guestEmail)
                .setBrandId(brandId)
                .setFeedbackText(feedbackText)
                .setIsNeedForCallback(isNeedForCallback)
                .setAdviceTypeId(adviceTypeId)
                .setServiceAreaId(serviceAreaId)
                .setResponsibleStaffTypeId(responsibleStaffTypeId));
        return ApiHelper.serverRequest(service.feedBackSubmit(omniRequest), isDecrypt, isV5ResponseCode);
    }

    /**
     * Posts to the same feedBackSubmit endpoint as the guest variant, but sends the real UserId
     * and EmailId instead of "0" and the guest contact fields.
     */
    @Override
    public Observable<OmniResponseV5> postUserFeedbackSubmit(UserLoginBean userLoginBean, String brandId, String adviceTypeId, String serviceAreaId,
                                                             String responsibleStaffTypeId, String feedbackText, Boolean isNeedForCallback) {
        OmniRequest omniRequest = new OmniRequest(new OmniRequestBody.Builder()
                .setAccessKey(accessKey)
                .setSessionToken(userLoginBean.getSessionToken())
                .setBrandId(brandId)
                .setUserId(userLoginBean.UserId)
                .setUserName(userLoginBean.EmailId)
                .setAdviceTypeId(adviceTypeId)
                .setServiceAreaId(serviceAreaId)
                .setResponsibleStaffTypeId(responsibleStaffTypeId)
                .setFeedbackText(feedbackText)
                .setIsNeedForCallback(isNeedForCallback));
        return ApiHelper.serverRequest(service.feedBackSubmit(omniRequest), isDecrypt, isV5ResponseCode);
    }

    @Override
    public Observable<OmniResponseV5> postTreatmentResultFeedback(UserLoginBean userLoginBean, String brandCode, String messageContent, String satisfactoryLevel,
                                                                  String photoGuidBefore, String photoGuidAfter, String photoFileContentBefore, String photoFileContentAfter, Boolean isShareOnServer) {
        return null;
    }

    /**
     * The notification type goes into the generic Type field, and isRead is passed through as a
     * Boolean without a null check.
     */
    @Override
    public Observable<OmniResponseV5> postReadUnreadTreatmentReminders(UserLoginBean userLoginBean, String notificationType, String treatmentReminderId, Boolean isRead) {
        OmniRequest omniRequest = new OmniRequest(new OmniRequestBody.Builder()
                .setAccessKey(accessKey)
                .setUserName(userLoginBean.EmailId)
                .setMemberCode(userLoginBean.MemberCode)
                .setSessionToken(userLoginBean.getSessionToken())
                .setType(notificationType)
                .setTreatmentReminderId(treatmentReminderId)
                .setIsRead(isRead));
        return ApiHelper.serverRequest(service.readUnreadTreatmentReminders(omniRequest), isDecrypt, isV5ResponseCode);
    }

    /**
     * Confirms or declines, according to isConfirm, one reminder's chosen treatment setting,
     * identified by the two ids.
     */
    @Override
    public Observable<OmniResponseV5> postConfirmTreatmentBooking(UserLoginBean userLoginBean, String treatmentReminderId, String treatmentSettingChoiceId, Boolean isConfirm) {
        OmniRequest omniRequest = new OmniRequest(new OmniRequestBody.Builder()
                .setAccessKey(accessKey)
                .setUserName(userLoginBean.EmailId)
                .setMemberCode(userLoginBean.MemberCode)
                .setSessionToken(userLoginBean.getSessionToken())
                .setTreatmentReminderId(treatmentReminderId)
                .setTreatmentSettingChoiceId(treatmentSettingChoiceId)
                .setIsConfirm(isConfirm));
        return ApiHelper.serverRequest(service.confirmTreatmentBooking(omniRequest), isDecrypt, isV5ResponseCode);
    }

    /**
     * The staff number comes from the staffEmplNo argument, not from the bean; only UserId and
     * session token come from the login.
     */
    @Override
    public Observable<GetUnreadInvoiceCountBean> getUnreadInboxCount(UserLoginBean userLoginBean, String staffEmplNo) {
        OmniRequest omniRequest = new OmniRequest(new OmniRequestBody.Builder()
                .setSessionToken(userLoginBean.getSessionToken())
                .setUserId(userLoginBean.UserId)
                .setStaffEmplNo(staffEmplNo));
        return ApiHelper.serverRequest(service.getUnreadInvoiceCount(omniRequest), isDecrypt, isV5ResponseCode, GetUnreadInvoiceCountBean.class);
    }

    /**
     * Unlike getInboxList, the member/staff choice here follows the isCustomerLogin argument. The
     * if unboxes that Boolean, so passing null throws NullPointerException.
     */
    @Override
    public Observable<OmniResponseV5> postReadUnreadInboxMessage(UserLoginBean userLoginBean, String invoiceId, Boolean IsRead, Boolean isCustomerLogin) {
        OmniRequestBody.Builder builder = new OmniRequestBody.Builder()
                .setAccessKey(accessKey)
                .setUserName(userLoginBean.EmailId)
                .setSessionToken(userLoginBean.getSessionToken())
                .setInvoiceId(invoiceId)
                .setIsRead(IsRead);
        if (isCustomerLogin) {
            builder.setMemberCode(userLoginBean.MemberCode);
        } else {
            builder.setStaffEmplNo(userLoginBean.StaffEmployeeNumber);
        }
        OmniRequest omniRequest = new OmniRequest(builder);
        return ApiHelper.serverRequest(service.readUnreadInvoice(omniRequest), isDecrypt, isV5ResponseCode);
    }

    /**
     * Uses the same argument-driven member/staff selection as postReadUnreadInboxMessage, on the
     * deleteInvoice endpoint.
     */
    @Override
    public Observable<OmniResponseV5> postDeleteInboxMessage(UserLoginBean userLoginBean, String invoiceId, Boolean isCustomerLogin) {
        OmniRequestBody.Builder builder = new OmniRequestBody.Builder()
                .setAccessKey(accessKey)
                .setUserName(userLoginBean.EmailId)
                .setSessionToken(userLoginBean.getSessionToken())
                .setInvoiceId(invoiceId);
        if (isCustomerLogin) {
            builder.setMemberCode(userLoginBean.MemberCode);
        } else {
            builder.setStaffEmplNo(userLoginBean.StaffEmployeeNumber);
        }
        OmniRequest omniRequest = new OmniRequest(builder);
        return ApiHelper.serverRequest(service.deleteInvoice(omniRequest), isDecrypt, isV5ResponseCode);
    }

    /**
     * The brandId argument is stored in the brand-code field. treatmentIDs is sent as one string,
     * however many ids it holds.
     */
    @Override
    public Observable<GetTreatmentBookingPreferenceBean> getTreatmentBookingPreference(UserLoginBean userLoginBean, String brandId, String treatmentIDs) {
        OmniRequest omniRequest = new OmniRequest(new OmniRequestBody.Builder()
                .setMemberCode(userLoginBean.MemberCode)
                .setUserName(userLoginBean.EmailId)
                .setSessionToken(userLoginBean.getSessionToken())
                .setBrandCode(brandId)
                .setTreatmentIds(treatmentIDs));
        return ApiHelper.serverRequest(service.getTreatmentBookingPreference(omniRequest), isDecrypt, isV5ResponseCode, GetTreatmentBookingPreferenceBean.class);
    }

    @Override
    public Observable<GetTreatmentBookingAvailableTimeSlotsBean> getTreatmentBookingAvailableTimeSlots(UserLoginBean userLoginBean, String brandId, String staffEmployeeNumber, String treatmentId,
                                                                                                       int totalDurationInMin, String preferredEarliestDate, String preferredDayOfWeek, String preferredTimeSlots,String TreatmentDoctorEmployeeNumber,String treatmentBrandCode) {
        // totalDurationInMin is sent as decimal text, so 90 becomes "90". The chosen staff
        // employee number comes from the argument, while member code, email and session come from
        // the bean.
        OmniRequest omniRequest = new OmniRequest(new OmniRequestBody.Builder()
                .setMemberCode(userLoginBean.MemberCode)
                .setUserName(userLoginBean.EmailId)
                .setStaffEmployeeNumber(staffEmployeeNumber)
                .setSessionToken(userLoginBean.getSessionToken())
                .setBrandCode(brandId)
                .setTreatmentIds(treatmentId)
                .setTotalDurationInMin(String.valueOf(totalDurationInMin))
                .setPreferredEarliestDate(preferredEarliestDate)
                .setPreferredDayOfWeek(preferredDayOfWeek)
                .setPreferredTimeSlots(preferredTimeSlots));
        return ApiHelper.serverRequest(service.getTreatmentBookingAvailableTimeSlots(omniRequest), isDecrypt, isV5ResponseCode, GetTreatmentBookingAvailableTimeSlotsBean.class);
    }

    @Override
    public Observable<OmniResponseV5> postAddTreatmentBooking(UserLoginBean userLoginBean, String brandCode, String staffEmployeeNumber, String therapistId,
                                                              String treatmentIds, String treatmentStartDateTime,String TreatmentDoctorEmployeeNumber,String treatmentBrandCode) {
        // Sends the chosen therapist, the staff employee number and the start date-time as the
        // caller gave them; the treatment ids go through setTreatmentIds.
        OmniRequest omniRequest = new OmniRequest(new OmniRequestBody.Builder()
                .setMemberCode(userLoginBean.MemberCode)
                .setUserName(userLoginBean.EmailId)
                .setSessionToken(userLoginBean.getSessionToken())
                .setBrandCode(brandCode)
                .setStaffEmployeeNumber(staffEmployeeNumber)
                .setTherapistId(therapistId)
                .setTreatmentIds(treatmentIds)
                .setTreatmentStartDateTime(treatmentStartDateTime));
        return ApiHelper.serverRequest(service.addTreatmentBooking(omniRequest), isDecrypt, isV5ResponseCode);
    }

    @Override
    public Observable<OmniResponseV5> postCancelTreatmentBooking(UserLoginBean userLoginBean, String brandCode, String cancelDate) {
        // Cancels by brand and cancelDate; no booking id is sent, only the member fields, brand
        // code and date.
        OmniRequest omniRequest = new OmniRequest(new OmniRequestBody.Builder()
                .setMemberCode(userLoginBean.MemberCode)
                .setUserName(userLoginBean.EmailId)
                .setSessionToken(userLoginBean.getSessionToken())
                .setBrandCode(brandCode)
                .setCancelDate(cancelDate));
        return ApiHelper.serverRequest(service.cancelTreatmentBooking(omniRequest), isDecrypt, isV5ResponseCode);
    }

    @Override
    public Observable<OmniResponseV5> updateInboxMessageStatus(UserLoginBean userLoginBean, String messageType, String invoiceId, String staffEmplNo, String isDone) {
        // Sends no session token. The invoiceId argument travels in the generic KeyId field and
        // the isDone string in Status, alongside the message type and staff number.
        OmniRequest omniRequest = new OmniRequest(new OmniRequestBody.Builder()
                .setAccessKey(accessKey)
                .setType(messageType)
                .setKeyId(invoiceId)
                .setStaffEmplNo(staffEmplNo)
                .setStatus(isDone)
                .setUserName(userLoginBean.EmailId));
        return ApiHelper.serverRequest(service.updateInvoiceMessageStatus(omniRequest), isDecrypt, isV5ResponseCode);
    }

    @Override
    public Observable<GetCalenderBookingDetailBean> getCalendarBookingDetail(UserLoginBean userLoginBean, String bookingID) {
        // Looks up one booking by bookingID, using the member fields without the access key.
        OmniRequest omniRequest = new OmniRequest(new OmniRequestBody.Builder()
                .setUserName(userLoginBean.EmailId)
                .setMemberCode(userLoginBean.MemberCode)
                .setSessionToken(userLoginBean.getSessionToken())
                .setBookingId(bookingID));
        return ApiHelper.serverRequest(service.getCalenderBookingDetail(omniRequest), isDecrypt, isV5ResponseCode, GetCalenderBookingDetailBean.class);
    }

    @Override
    public Observable<GetInbodyResultBean> getInbodyResult(UserLoginBean loginBean) {
        // From here on, request builders also receive the inherited dataEncryptor. This call also
        // sets the server date-time field to an empty string rather than leaving it unset.
        OmniRequest omniRequest = new OmniRequest(new OmniRequestBody.Builder()
                .setAccessKey(accessKey)
                .setUserName(loginBean.EmailId)
                .setMemberCode(loginBean.MemberCode)
                .setServerDateTime("")
                .setSessionToken(loginBean.getSessionToken())
                .setDataEncryptionInterface(dataEncryptor));
        return ApiHelper.serverRequest(service.getInbodyResult(omniRequest), isDecrypt, isV5ResponseCode, GetInbodyResultBean.class);
    }

    @Override
    public Observable<GetTreatmentEarliestAvailableDateBean> getTreatmentEarliestAvailableDate(UserLoginBean loginBean) {
        // Sends only the member fields and the encryptor; no brand or treatment narrows the
        // request.
        OmniRequest omniRequest = new OmniRequest(new OmniRequestBody.Builder()
                .setAccessKey(accessKey)
                .setUserName(loginBean.EmailId)
                .setMemberCode(loginBean.MemberCode)
                .setSessionToken(loginBean.getSessionToken())
                .setDataEncryptionInterface(dataEncryptor));
        return ApiHelper.serverRequest(service.getTreatmentEarliestAvailableDate(omniRequest), isDecrypt, isV5ResponseCode, GetTreatmentEarliestAvailableDateBean.class);
    }

    @Override
    public Observable<GetBrandLocationByBrandCodeBean> getBrandLocationByBrandCode(UserLoginBean userLoginBean, String brandCode) {
        // Adds brandCode to the member fields to ask for that brand's locations.
        OmniRequest omniRequest = new OmniRequest(new OmniRequestBody.Builder()
                .setAccessKey(accessKey)
                .setUserName(userLoginBean.EmailId)
                .setMemberCode(userLoginBean.MemberCode)
                .setSessionToken(userLoginBean.getSessionToken())
                .setBrandCode(brandCode)
                .setDataEncryptionInterface(dataEncryptor));
        return ApiHelper.serverRequest(service.getBrandLocationByBrandCode(omniRequest), isDecrypt, isV5ResponseCode, GetBrandLocationByBrandCodeBean.class);
    }

    @Override
    public Observable<GetTreatmentBookingPreferenceBean> getFreeTreatmentBookingPreference(UserLoginBean userLoginBean, String brandCode, String treatmentIDs) {
        // Returns the same GetTreatmentBookingPreferenceBean type as getTreatmentBookingPreference
        // but calls a different endpoint. Unlike that call, it also adds the access key and the
        // encryptor.
        OmniRequest omniRequest = new OmniRequest(new OmniRequestBody.Builder()
                .setMemberCode(userLoginBean.MemberCode)
                .setUserName(userLoginBean.EmailId)
                .setAccessKey(accessKey)
                .setSessionToken(userLoginBean.getSessionToken())
                .setBrandCode(brandCode)
                .setTreatmentIds(treatmentIDs)
                .setDataEncryptionInterface(dataEncryptor));
        return ApiHelper.serverRequest(service.getFreeTreatmentBookingPreference(omniRequest), isDecrypt, isV5ResponseCode, GetTreatmentBookingPreferenceBean.class);
    }

    @Override
    public Observable<GetTreatmentBookingAvailableTimeSlotsBean> getTreatmentBookingAvailableTimeSlotsByBuLoc(UserLoginBean userLoginBean, String brandCode, String bizUnitID, String locID,
                                                                                                              String treatmentID, int totalDurationInMin, String preferredEarliestDate, String preferredDayOfWeek, String preferredTimeSlots) {
        // Narrows the slot search by business unit and location ids. The duration is built as "" +
        // totalDurationInMin, which gives the same text as String.valueOf, for example 45 becomes
        // "45".
        OmniRequest omniRequest = new OmniRequest(new OmniRequestBody.Builder()
                .setAccessKey(accessKey)
                .setUserName(userLoginBean.EmailId)
                .setMemberCode(userLoginBean.MemberCode)
                .setSessionToken(userLoginBean.getSessionToken())
                .setBrandCode(brandCode)
                .setBizUnitID(bizUnitID)
                .setLocID(locID)
                .setTreatmentIds(treatmentID)
                .setTotalDurationInMin("" + totalDurationInMin)
                .setPreferredEarliestDate(preferredEarliestDate)
                .setPreferredDayOfWeek(preferredDayOfWeek)
                .setPreferredTimeSlots(preferredTimeSlots)
                .setDataEncryptionInterface(dataEncryptor));
        return ApiHelper.serverRequest(service.getTreatmentBookingAvailableTimeSlotsByBuLoc(omniRequest), isDecrypt, isV5ResponseCode, GetTreatmentBookingAvailableTimeSlotsBean.class);
    }

    @Override
    public Observable<OmniResponseV5> postAddTreatmentBookingByMemberBuLoc(UserLoginBean userLoginBean, String brandCode, String bizUnitID, String locID,
                                                                           String treatmentIdList, String treatmentStartDateTime, String campaignCode, int actionID) {
        // Treatment ids go through setTreatmentIdList here, not setTreatmentIds as in
        // postAddTreatmentBooking. actionID and campaignCode are passed to the builder unchanged.
        OmniRequest omniRequest = new OmniRequest(new OmniRequestBody.Builder()
                .setAccessKey(accessKey)
                .setUserName(userLoginBean.EmailId)
                .setMemberCode(userLoginBean.MemberCode)
                .setSessionToken(userLoginBean.getSessionToken())
                .setBrandCode(brandCode)
                .setBizUnitID(bizUnitID)
                .setLocID(locID)
                .setTreatmentIdList(treatmentIdList)
                .setTreatmentStartDateTime(treatmentStartDateTime)
                .setActionID(actionID)
                .setCampaignCode(campaignCode)
                .setDataEncryptionInterface(dataEncryptor));
        return ApiHelper.serverRequest(service.postAddTreatmentBookingByMemberBuLoc(omniRequest), isDecrypt, isV5ResponseCode);
    }


    @Override
    public Observable<GetSkinCVSolutionListBean> getSkinCVSolutionList(UserLoginBean userLoginBean, String skinAttrTypeID, String kpiIndicatorID) {
        // Filters solutions by a skin attribute type id and a KPI indicator id, both passed as
        // strings as given.
        OmniRequest omniRequest = new OmniRequest(new OmniRequestBody.Builder()
                .setAccessKey(accessKey)
                .setUserName(userLoginBean.EmailId)
                .setMemberCode(userLoginBean.MemberCode)
                .setSessionToken(userLoginBean.getSessionToken())
                .setSkinAttrTypeID(skinAttrTypeID)
                .setKPIIndicatorID(kpiIndicatorID)
                .setDataEncryptionInterface(dataEncryptor));
        return ApiHelper.serverRequest(service.getSkinCVSolutionList(omniRequest), isDecrypt, isV5ResponseCode, GetSkinCVSolutionListBean.class);

    }


    @Override
    public Observable<GetInbodySolutionListBean> getInbodySolutionList(UserLoginBean userLoginBean, String inbodyIndicatorID, String kpiIndicatorID) {
        // Same body shape as getSkinCVSolutionList, with the inbody indicator id in place of the
        // skin attribute type id.
        OmniRequest omniRequest = new OmniRequest(new OmniRequestBody.Builder()
                .setAccessKey(accessKey)
                .setUserName(userLoginBean.EmailId)
                .setMemberCode(userLoginBean.MemberCode)
                .setSessionToken(userLoginBean.getSessionToken())
                .setInbodyIndicatorID(inbodyIndicatorID)
                .setKPIIndicatorID(kpiIndicatorID)
                .setDataEncryptionInterface(dataEncryptor));

        return ApiHelper.serverRequest(service.getInbodySolutionList(omniRequest), isDecrypt, isV5ResponseCode, GetInbodySolutionListBean.class);

    }

    @Override
    public Observable<GetSkinCVTreatmentDetailBean> getSkinCVSolutionDetail(UserLoginBean userLoginBean, String treatmentID) {
        // Requests one treatment's detail by treatmentID; getInbodySolutionDetail below sends an
        // identical body to a different endpoint and bean.
        OmniRequest omniRequest = new OmniRequest(new OmniRequestBody.Builder()
                .setAccessKey(accessKey)
                .setUserName(userLoginBean.EmailId)
                .setMemberCode(userLoginBean.MemberCode)
                .setSessionToken(userLoginBean.getSessionToken())
                .setTreatmentID(treatmentID)
                .setDataEncryptionInterface(dataEncryptor));

        return ApiHelper.serverRequest(service.getSkinCVSolutionDetail(omniRequest), isDecrypt, isV5ResponseCode, GetSkinCVTreatmentDetailBean.class);

    }

    @Override
    public Observable<GetInbodyTreatmentDetailBean> getInbodySolutionDetail(UserLoginBean userLoginBean, String treatmentID) {
        OmniRequest omniRequest = new OmniRequest(new OmniRequestBody.Builder()
                .setAccessKey(accessKey)
                .setUserName(userLoginBean.EmailId)
                .setMemberCode(userLoginBean.MemberCode)
                .setSessionToken(userLoginBean.getSessionToken())
                .setTreatmentID(treatmentID)
                .setDataEncryptionInterface(dataEncryptor));
        return ApiHelper.serverRequest(service.getInbodySolutionDetail(omniRequest), isDecrypt, isV5ResponseCode, GetInbodyTreatmentDetailBean.class);

    }

    @Override
    public Observable<OmniResponseV5> postMemberInterestSolution(UserLoginBean userLoginBean, String treatmentID) {
        // Registers interest in one treatment using the same body as the detail calls; the reply
        // is the untyped OmniResponseV5.
        OmniRequest omniRequest = new OmniRequest(new OmniRequestBody.Builder()
                .setAccessKey(accessKey)
                .setUserName(userLoginBean.EmailId)
                .setMemberCode(userLoginBean.MemberCode)
                .setSessionToken(userLoginBean.getSessionToken())
                .setTreatmentID(treatmentID)
                .setDataEncryptionInterface(dataEncryptor));
        return ApiHelper.serverRequest(service.postMemberInterestSolution(omniRequest), isDecrypt, isV5ResponseCode);
    }


    @Override
    public Observable<GetChatRoomListBean> getChatRoomList(UserLoginBean userLoginBean) {
        // Uses the same role switch as getMemberTreatmentPackages: MemberCode for customers,
        // StaffEmployeeNumber for every other role.
        OmniRequestBody.Builder builder = new OmniRequestBody.Builder()
                .setAccessKey(accessKey)
                .setUserName(userLoginBean.EmailId)
                .setSessionToken(userLoginBean.getSessionToken())
                .setDataEncryptionInterface(dataEncryptor);
        if (roleType == RoleType.CUSTOMER) {
            builder.setMemberCode(userLoginBean.MemberCode);
        } else {
            builder.setStaffEmployeeNumber(userLoginBean.StaffEmployeeNumber);
        }
        OmniRequest omniRequest = new OmniRequest(builder);
        return ApiHelper.serverRequest(service.getChatRoomList(omniRequest), isDecrypt, isV5ResponseCode, GetChatRoomListBean.class);
    }

    @Override
    public Observable<PostChatMessageBean> postChatMessage(UserLoginBean userLoginBean, String jabberID, String roomID, String jabberMessageID, String body, String sentTime) {
        // The builder is created first and then configured in a chain, so the role branch below
        // can add its identifier before the request is wrapped.
        OmniRequestBody.Builder builder = new OmniRequestBody.Builder();
        // Sends the jabber id, room id, message id and body text as given; room id goes through
        // setRoomID.
        builder.setAccessKey(accessKey)
                .setUserName(userLoginBean.EmailId)
                .setSessionToken(userLoginBean.getSessionToken())
                .setJabberID(jabberID)
                .setRoomID(roomID)
                .setJabberMessageID(jabberMessageID)
                .setBody(body)
                .setDataEncryptionInterface(dataEncryptor);
        // Follows the instance roleType field, so a staff-configured manager always posts with the
        // staff number even if the bean also holds a member code.
        if (roleType == RoleType.CUSTOMER) {
            builder.setMemberCode(userLoginBean.MemberCode);
        } else {
            builder.setStaffEmployeeNumber(userLoginBean.StaffEmployeeNumber);
        }

        OmniRequest omniRequest = new OmniRequest(builder);
        return ApiHelper.serverRequest(service.postChatMessage(omniRequest), isDecrypt, isV5ResponseCode, PostChatMessageBean.class);
    }


    @Override
    public Observable<GetTotalUnreadChatMessageCountBean> getTotalUnreadChatMessageCount(UserLoginBean userLoginBean) {
        // Asks for one total across rooms; only identity fields and the encryptor are sent.
        OmniRequestBody.Builder builder = new OmniRequestBody.Builder();
        builder.setAccessKey(accessKey)
                .setUserName(userLoginBean.EmailId)
                .setSessionToken(userLoginBean.getSessionToken())
                .setDataEncryptionInterface(dataEncryptor);
        if (roleType == RoleType.CUSTOMER) {
            builder.setMemberCode(userLoginBean.MemberCode);
        } else {
            builder.setStaffEmployeeNumber(userLoginBean.StaffEmployeeNumber);
        }

        OmniRequest omniRequest = new OmniRequest(builder);
        return ApiHelper.serverRequest(service.getTotalUnreadChatMessageCount(omniRequest), isDecrypt, isV5ResponseCode, GetTotalUnreadChatMessageCountBean.class);
    }

    @Override
    public Observable<OmniResponseV5> updateRoomChatMessageReceived(UserLoginBean userLoginBean, String roomID, String receivedTime) {
        OmniRequestBody.Builder builder = new OmniRequestBody.Builder();
        // Marks a room's messages as received at receivedTime, identified by setRoomID and the
        // role-dependent id below.
        builder.setAccessKey(accessKey)
                .setUserName(userLoginBean.EmailId)
                .setSessionToken(userLoginBean.getSessionToken())
                .setRoomID(roomID)
                .setReceivedTime(receivedTime)
                .setDataEncryptionInterface(dataEncryptor);
        if (roleType == RoleType.CUSTOMER) {
            builder.setMemberCode(userLoginBean.MemberCode);
        } else {
            builder.setStaffEmployeeNumber(userLoginBean.StaffEmployeeNumber);
        }

        OmniRequest omniRequest = new OmniRequest(builder);
        return ApiHelper.serverRequest(service.updateRoomChatMessageReceived(omniRequest), isDecrypt, isV5ResponseCode);
    }

    /**
     * The roleType parameter shadows the instance field, so both the app type id and the
     * member/staff branch follow the argument. A customer sends app type "1", any other role "2".
     * Device type comes from the inherited deviceTypeID field.
     */
    @Override
    public Observable<GetAppUpdateDetailBean> getAppUpdateDetail(UserLoginBean userLoginBean, RoleType roleType, String appVersion, String deviceToken) {
        OmniRequestBody.Builder builder = new OmniRequestBody.Builder();
        builder.setAccessKey(accessKey)
                .setUserName(userLoginBean.EmailId)
                .setSessionToken(userLoginBean.getSessionToken())
                .setDeviceTypeID(deviceTypeID)
                .setAppTypeID((roleType == RoleType.CUSTOMER ? "1" : "2"))
                .setAppVersion(appVersion)
                .setDeviceToken(deviceToken)
                .setDataEncryptionInterface(dataEncryptor);
        if (roleType == RoleType.CUSTOMER) {
            builder.setMemberCode(userLoginBean.MemberCode);
        } else {
            builder.setStaffEmployeeNumber(userLoginBean.StaffEmployeeNumber);
        }

        OmniRequest omniRequest = new OmniRequest(builder);
        return ApiHelper.serverRequest(service.getAppUpdateDetail(omniRequest), isDecrypt, isV5ResponseCode, GetAppUpdateDetailBean.class);
    }

    @Override
    public Observable<GetSkinCVBookingUrlBean> getSkinCVBookingUrl(UserLoginBean userLoginBean, String password) {
        OmniRequestBody.Builder builder = new OmniRequestBody.Builder();
        // Passes the caller's password in the UserPassword field along with the session
        // identifiers.
        builder.setAccessKey(accessKey)
                .setUserName(userLoginBean.EmailId)
                .setSessionToken(userLoginBean.getSessionToken())
                .setUserPassword(password)
                .setDataEncryptionInterface(dataEncryptor);
        if (roleType == RoleType.CUSTOMER) {
            builder.setMemberCode(userLoginBean.MemberCode);
        } else {
            builder.setStaffEmployeeNumber(userLoginBean.StaffEmployeeNumber);
        }

        OmniRequest omniRequest = new OmniRequest(builder);
        return ApiHelper.serverRequest(service.getSkinCVBookingUrl(omniRequest), isDecrypt, isV5ResponseCode, GetSkinCVBookingUrlBean.class);
    }

    /**
     * Does not go through ApiHelper.serverRequest, so isDecrypt and isV5ResponseCode play no part.
     * The raw response is mapped by OmniServiceHelperV4.mapBitmap, and no scheduler is set here,
     * so threading is left to the subscriber.
     */
    @Override
    public Observable<Bitmap> getImage(UserLoginBean userLoginBean, String imageName) {
        OmniRequest omniRequest = new OmniRequest(new OmniRequestBody.Builder()
                .setUserName(userLoginBean.EmailId)
                .setAccessKey(accessKey)
                .setMemberCode(userLoginBean.MemberCode)
                .setSessionToken(userLoginBean.getSessionToken())
                .setImageName(imageName)
                .setDataEncryptionInterface(dataEncryptor));

        return service.getImage(omniRequest).map(OmniServiceHelperV4.mapBitmap());
    }

    /**
     * Needs no login bean; the device and app type ids come from the arguments rather than
     * inherited fields. Because map follows observeOn, the bitmap mapping runs on the Android main
     * thread, after the request subscribes on a new thread.
     */
    @Override
    public Observable<Bitmap> getAppUpdateImage(String deviceTypeId, String appTypeId, String currentAppVersion) {
        OmniRequest omniRequest = new OmniRequest(new OmniRequestBody.Builder()
                .setAccessKey(accessKey)
                .setDeviceTypeID(deviceTypeId)
                .setAppTypeID(appTypeId)
                .setCurrentAppVersion(currentAppVersion)
                .setDataEncryptionInterface(dataEncryptor));
        return service.getAppUpdateImage(omniRequest).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).map(OmniServiceHelperV4.mapBitmap());
    }

    /**
     * The roleType parameter shadows the instance field: a customer sends login member type "1",
     * any other role "2". A null email or session token is replaced by an empty string. The error
     * type is fixed at "0", and the message is the throwable's stack trace rendered by
     * StringHelper.stackTraceToString with 5 as its second argument.
     */
    @Override
    public Observable<OmniResponseV5> postAppErrorLog(UserLoginBean userLoginBean, String appVersion, RoleType roleType, Throwable throwable, String AppModuleID) {
        OmniRequest requestV5 = new OmniRequest(new OmniRequestBody.Builder()
                .setAccessKey(accessKey)
                .setDeviceTypeID(deviceTypeID)
                .setAppVersion(appVersion)
                .setLoginMemberTypeId((roleType == RoleType.CUSTOMER ? "1" : "2"))
                .setLoginID((userLoginBean.EmailId == null ? "" : userLoginBean.EmailId))
                .setSessionToken((userLoginBean.getSessionToken() == null ? "" : userLoginBean.getSessionToken()))
                .setAppModuleID(AppModuleID)
                .setAppErrorTypeID("0")
                .setAppErrorMessage(StringHelper.stackTraceToString(throwable, 5))
                .setDataEncryptionInterface(dataEncryptor));
        return ApiHelper.serverRequest(service.postAppErrorLog(requestV5), isDecrypt, isV5ResponseCode);
    }

    /**
     * Builds a Gson body by hand instead of an OmniRequest, so no access key or encryptor is
     * attached. The session token is never read, and userLoginBean is not used at all.
     */
    @Override
    public Observable<OmniResponseV5> postAddUserActivity(UserLoginBean userLoginBean, String src_url, String dest_ip_addr, String dest_url, int action_id, String action_category, String action_sub_category, String action_name, String action_value, String action_value_brand, String action_value_item, String activity_param, String deviceValue, String src_ip_addr, Boolean isGuest, String commonUrl,int system_id,String userLoginId) {
        // Both locals start empty, and the branches below always replace them. For isGuest false,
        // the type becomes "3" and the id becomes userLoginId; for true, the type becomes "4" and
        // the id becomes "guest". A null isGuest throws NullPointerException when it is unboxed.
        String user_login_id = "";
        String user_login_type_id = "";
        if (!isGuest) {
            user_login_type_id = "3";
        } else {
            user_login_type_id = "4";
        }

        // Re-tests the type just chosen, so exactly one of the two branches runs. user_login_id
        // may still be null if userLoginId was null, which the JSON step below maps to "".
        if(user_login_type_id.equals("3")){
            user_login_id = userLoginId;
        }else if(user_login_type_id.equals("4")){
            user_login_id = "guest";
        }

        // A null or empty destination address falls back to commonUrl. For example, dest_ip_addr
        // "" with a non-empty commonUrl sends commonUrl, and a null commonUrl still ends up as ""
        // below.
        if(dest_ip_addr == null || dest_ip_addr.length() == 0){
            dest_ip_addr = commonUrl;
        }

        // jsonObject2 holds the activity fields; jsonObject1 wraps them in RequestString.
        JsonObject jsonObject1 = new JsonObject();
        JsonObject jsonObject2 = new JsonObject();
        // system_id, device_type_id and action_id are added as JSON numbers and every other field
        // as a string. Each nullable value is replaced by "", because Gson's JsonPrimitive rejects
        // null.
        jsonObject2.add("system_id", new JsonPrimitive(system_id));
        jsonObject2.add("user_login_type_id", new JsonPrimitive(user_login_type_id));
        jsonObject2.add("user_login_id", new JsonPrimitive(user_login_id == null ? "" : user_login_id));
        // device_type_id is always the number 1 here; it is not read from the inherited
        // deviceTypeID field.
        jsonObject2.add("device_type_id", new JsonPrimitive(1));
        jsonObject2.add("device_value", new JsonPrimitive(deviceValue == null ? "" : deviceValue));
        jsonObject2.add("src_ip_addr", new JsonPrimitive(src_ip_addr == null ? "" : src_ip_addr));
        jsonObject2.add("src_url", new JsonPrimitive(src_url == null ? "" : src_url));
        // The OS field is "aos " followed by the running device's Build.VERSION.RELEASE string.
        jsonObject2.add("src_os", new JsonPrimitive("aos " + Build.VERSION.RELEASE));
        // The browser, user-agent, query-string and file-path fields are always sent as empty
        // strings.
        jsonObject2.add("src_browser", new JsonPrimitive(""));
        jsonObject2.add("src_user_agent_msg", new JsonPrimitive(""));
        jsonObject2.add("dest_ip_addr", new JsonPrimitive(dest_ip_addr == null ? "" : dest_ip_addr));
        jsonObject2.add("dest_url", new JsonPrimitive(dest_url == null ? "" : dest_url));
        jsonObject2.add("dest_query_str", new JsonPrimitive(""));
        jsonObject2.add("dest_file_path", new JsonPrimitive(""));
        jsonObject2.add("action_id", new JsonPrimitive(action_id));
        jsonObject2.add("action_category", new JsonPrimitive(action_category == null ? "" : action_category));
        jsonObject2.add("action_sub_category", new JsonPrimitive(action_sub_category == null ? "" : action_sub_category));
        jsonObject2.add("action_name", new JsonPrimitive(action_name == null ? "" : action_name));
        jsonObject2.add("action_value", new JsonPrimitive(action_value == null ? "" : action_value));
        jsonObject2.add("action_value_brand", new JsonPrimitive(action_value_brand == null ? "" : action_value_brand));
        jsonObject2.add("action_value_item", new JsonPrimitive(action_value_item == null ? "" : action_value_item));
        jsonObject2.add("activity_param", new JsonPrimitive(activity_param == null ? "" : activity_param));
        // The inner object is serialized to JSON text and stored as a string value, so the body
        // sent has the form {"request":{"RequestString":"{\"system_id\":...}"}}, with the inner
        // JSON escaped.
        jsonObject1.add("RequestString", new JsonPrimitive(jsonObject2.toString()));
        JsonObject jsonObject = new JsonObject();
        jsonObject.add("request", jsonObject1);

        // Passes false for both flags regardless of the isDecrypt and isV5ResponseCode this
        // instance was built with, and no bean class, so the reply is an untyped OmniResponseV5.
        return ApiHelper.serverRequest(service.addUserActivity(jsonObject), false, false);
    }
}
