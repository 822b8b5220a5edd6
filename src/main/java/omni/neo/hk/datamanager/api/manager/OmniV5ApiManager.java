/*
 * Turns each app-level call into a request to the V5 server and returns an RxJava Observable of
 * the reply. Each method creates an OmniRequestBody.Builder and gives it the inherited accessKey
 * and dataEncryptor. Where the call needs one, it also adds the caller's login together with
 * roleType, then adds the call's own fields and wraps the builder in an OmniRequest. That request
 * goes to the matching method on the inherited service. Its result is passed to
 * ApiHelper.serverRequest with the isDecrypt and isV5ResponseCode flags. When a bean class is
 * passed, the Observable is of that bean type; otherwise it is of the plain OmniResponseV5. The
 * class declares no fields of its own: every request is built when the method is called, from
 * settings the constructor handed to MtelApiManager, and two methods add steps of their own,
 * getChatRoomList and getAppUpdateImage.
 */
package omni.neo.hk.datamanager.api.manager;

import android.graphics.Bitmap;
import android.os.Build;

import java.util.Collections;
import java.util.Comparator;

import okhttp3.OkHttpClient;

import omni.neo.hk.datamanager.ApiHelper;
import omni.neo.hk.omniapiservice.v4.helper.OmniServiceHelperV4;
import omni.neo.hk.omniapiservice.v4.interfaces.DataEncryptionInterface;
import omni.neo.hk.omniapiservice.v4.model.external.AddItemIntoShoppingCartBean;
import omni.neo.hk.omniapiservice.v4.model.external.GetAppTutorialBean;
import omni.neo.hk.omniapiservice.v4.model.external.GetAuthorizationServerLoginURLBean;
import omni.neo.hk.omniapiservice.v4.model.external.GetBrandBean;
import omni.neo.hk.omniapiservice.v4.model.external.GetCalendarBookingBean;
import omni.neo.hk.omniapiservice.v4.model.external.GetCalenderBookingDetailBean;
import omni.neo.hk.omniapiservice.v4.model.external.GetChangePasswordURLBean;
import omni.neo.hk.omniapiservice.v4.model.external.GetChatRoomListBean;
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
import omni.neo.hk.omniapiservice.v4.model.external.GetSkinCVPageBean;
import omni.neo.hk.omniapiservice.v4.model.external.GetSkinCVRecommendationBean;
import omni.neo.hk.omniapiservice.v4.model.external.GetSkinCVResultBean;
import omni.neo.hk.omniapiservice.v4.model.external.GetSkinCVSkinAttrTypeArticleDetailBean;
import omni.neo.hk.omniapiservice.v4.model.external.GetSkinCVSkinTypeArticleDetailBean;
import omni.neo.hk.omniapiservice.v4.model.external.GetSystemParameterBean;
import omni.neo.hk.omniapiservice.v4.model.external.GetTherapistCalenderBookingBean;
import omni.neo.hk.omniapiservice.v4.model.external.GetTreatmentBookingAvailableTimeSlotsBean;
import omni.neo.hk.omniapiservice.v4.model.external.GetTreatmentBookingPreferenceBean;
import omni.neo.hk.omniapiservice.v4.model.external.GetTreatmentRemindersBean;
import omni.neo.hk.omniapiservice.v4.model.external.GetUnreadInvoiceCountBean;
import omni.neo.hk.omniapiservice.v4.model.external.GetUnreadReminderCountBean;
import omni.neo.hk.omniapiservice.v4.model.external.GetUserAffiliateTermAndConditionBean;
import omni.neo.hk.omniapiservice.v4.model.external.GetUserTutorialStatus;
import omni.neo.hk.omniapiservice.v4.model.external.PostChatMessageBean;
import omni.neo.hk.omniapiservice.v4.model.external.PostGiftRedeemBean;
import omni.neo.hk.omniapiservice.v4.model.external.PostUserLoginBean;
import omni.neo.hk.omniapiservice.v4.model.external.UserLoginBean;
import omni.neo.hk.omniapiservice.v4.model.internal.ChatRoomBean;
import omni.neo.hk.omniapiservice.v4.model.internal.GetTreatmentDetailBean;
import omni.neo.hk.omniapiservice.v4.omniEnum.RoleType;
import omni.neo.hk.omniapiservice.v4.request.OmniRequest;
import omni.neo.hk.omniapiservice.v4.request.OmniRequestBody;
import omni.neo.hk.omniapiservice.v4.response.OmniResponseV5;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Overrides the calls declared by MtelApiManager; each override builds its request eagerly, so the
 * access key, role and flags in effect at the moment of the call are the ones sent, even if the
 * Observable is subscribed later.
 */
public class OmniV5ApiManager extends MtelApiManager {


	/**
	 * Passes every setting to MtelApiManager unchanged; roleType later picks identity fields and
	 * app type ids, and the two Boolean flags go to ApiHelper on every call that goes through it.
	 */
	public OmniV5ApiManager(String baseURL, OkHttpClient client, String accessKey, Boolean isDecrypt, Boolean isV5ResponseCode, RoleType roleType, DataEncryptionInterface dataEncryptor) {
		super(baseURL, client, accessKey, isDecrypt, isV5ResponseCode, roleType, dataEncryptor);
	}

	/**
	 * Sends the login, brand code and access key only; the reply comes back typed as
	 * GetOutstandingTreatmentBookingBean because that class is passed as the last argument.
	 */
	@Override
	public Observable<GetOutstandingTreatmentBookingBean> getOutstandingTreatmentBooking(UserLoginBean userLoginBean, String brandCode) {
		OmniRequest requestV5 = new OmniRequest(new OmniRequestBody.Builder()
				.setUserLoginBean(userLoginBean,roleType)
				.setBrandCode(brandCode)
				.setAccessKey(this.accessKey)
				.setDataEncryptionInterface(this.dataEncryptor));
		// The ApiHelper.serverRequest overload that takes a class yields that bean type; the post
		// calls below use the overload without it and get OmniResponseV5.
		return ApiHelper.serverRequest(service.getOutstandingTreatmentBooking(requestV5), isDecrypt, isV5ResponseCode, GetOutstandingTreatmentBookingBean.class);
	}

	/**
	 * The single treatmentId string goes unchanged into the plural setTreatmentIds setter, the
	 * same setter the booking calls use.
	 */
	@Override
	public Observable<GetTreatmentBookingPreferenceBean> getTreatmentBookingPreference(UserLoginBean userLoginBean, String brandCode, String treatmentId) {
		OmniRequest requestV5 = new OmniRequest(new OmniRequestBody.Builder()
				.setUserLoginBean(userLoginBean,roleType)
				.setBrandCode(brandCode)
				.setAccessKey(this.accessKey)
				.setTreatmentIds(treatmentId)
				.setDataEncryptionInterface(this.dataEncryptor));
		return ApiHelper.serverRequest(service.getTreatmentBookingPreference(requestV5), isDecrypt, isV5ResponseCode, GetTreatmentBookingPreferenceBean.class);
	}

	/**
	 * Collects the slot search criteria; every preference string is passed as given and only
	 * totalDuration is converted, so 90 minutes is sent as the text "90" through
	 * setTotalDurationInMin.
	 */
	@Override
	public Observable<GetTreatmentBookingAvailableTimeSlotsBean> getTreatmentBookingAvailableTimeSlots(UserLoginBean userLoginBean, String brandCode, String staffEmployeeNumber, String treatmentId, int totalDuration, String preferDate, String preferDayOfWeek, String preferTimeSlot, String doctorEmployeeNumber, String treatmentItemBrandCode) {
		OmniRequest requestV5 = new OmniRequest(new OmniRequestBody.Builder()
				.setDataEncryptionInterface(this.dataEncryptor)
				.setAccessKey(accessKey)
				.setUserLoginBean(userLoginBean,roleType)
				.setBrandCode(brandCode)
				.setTreatmentStaffEmployeeNumber(staffEmployeeNumber)
				.setTreatmentIds( treatmentId)
				.setTotalDurationInMin(String.valueOf(totalDuration))
				.setPreferredEarliestDate(preferDate)
				.setPreferredDayOfWeek(preferDayOfWeek)
				.setPreferredTimeSlots(preferTimeSlot)
				.setTreatmentDoctorEmployeeNumber(doctorEmployeeNumber)
				.setItemBrandCode(treatmentItemBrandCode));
		return ApiHelper.serverRequest(service.getTreatmentBookingAvailableTimeSlots(requestV5), isDecrypt, isV5ResponseCode, GetTreatmentBookingAvailableTimeSlotsBean.class);
	}

	/**
	 * Books the chosen slot by sending staff, therapist, doctor, item brand, treatment ids and
	 * start time; no bean class is given, so subscribers receive the untyped OmniResponseV5.
	 */
	@Override
	public Observable<OmniResponseV5> postAddTreatmentBooking(UserLoginBean userLoginBean, String brandCode, String staffEmployeeNumber, String therapistID, String treatmentIds, String treatmentStartDateTime, String treatmentDoctorEmployeeNumber, String treatmentItemBrandCode) {
		OmniRequest requestV5 = new OmniRequest(new OmniRequestBody.Builder()
				.setUserLoginBean(userLoginBean,roleType)
				.setBrandCode(brandCode)
				.setAccessKey(this.accessKey)
				.setTreatmentStaffEmployeeNumber(staffEmployeeNumber)
				.setTherapistId(therapistID)
				.setTreatmentIds(treatmentIds)
				.setTreatmentStartDateTime(treatmentStartDateTime)
				.setTreatmentDoctorEmployeeNumber(treatmentDoctorEmployeeNumber)
				.setItemBrandCode(treatmentItemBrandCode)
				.setDataEncryptionInterface(dataEncryptor));
		return ApiHelper.serverRequest(service.postAddTreatmentBooking(requestV5), isDecrypt, isV5ResponseCode);
	}

	/**
	 * Besides the login, the only fields naming what to cancel are brandCode and cancelledDate.
	 */
	@Override
	public Observable<OmniResponseV5> postCancelTreatmentBooking(UserLoginBean userLoginBean, String brandCode, String cancelledDate) {
		OmniRequest requestV5 = new OmniRequest(new OmniRequestBody.Builder()
				.setDataEncryptionInterface(this.dataEncryptor)
				.setAccessKey(accessKey)
				.setUserLoginBean(userLoginBean,roleType)
				.setBrandCode(brandCode)
				.setCancelDate(cancelledDate));

		return ApiHelper.serverRequest(service.postCancelTreatmentBooking(requestV5), isDecrypt, isV5ResponseCode);
	}

	/**
	 * The override is spelled Calender while the service method it calls is spelled Calendar; both
	 * spellings occur in this class, so search for the exact name when tracing a call.
	 */
	@Override
	public Observable<GetCalendarBookingBean> getMemberCalenderBooking(UserLoginBean userLoginBean) {
		OmniRequest requestV5 = new OmniRequest(new OmniRequestBody.Builder()
				.setDataEncryptionInterface(dataEncryptor)
				.setAccessKey(accessKey)
				.setUserLoginBean(userLoginBean,roleType));

		return ApiHelper.serverRequest(service.getMemberCalendarBooking(requestV5), isDecrypt, isV5ResponseCode, GetCalendarBookingBean.class);
	}

	/**
	 * Same login-only request as the member calendar, sent to the therapist endpoint; which
	 * identity is sent depends on the roleType passed to setUserLoginBean.
	 */
	@Override
	public Observable<GetTherapistCalenderBookingBean> getTherapistCalenderBooking(UserLoginBean userLoginBean) {
		OmniRequest requestV5 = new OmniRequest(new OmniRequestBody.Builder()
				.setDataEncryptionInterface(dataEncryptor)
				.setAccessKey(accessKey)
				.setUserLoginBean(userLoginBean,roleType));

		return ApiHelper.serverRequest(service.getTherapistCalenderBooking(requestV5), isDecrypt, isV5ResponseCode, GetTherapistCalenderBookingBean.class);
	}

	/**
	 * Login-only request; the reply is typed as GetMyResultBean.
	 */
	@Override
	public Observable<GetMyResultBean> getMemberTreatmentResult(UserLoginBean userLoginBean) {
		OmniRequest requestV5 = new OmniRequest(new OmniRequestBody.Builder()
				.setDataEncryptionInterface(dataEncryptor)
				.setAccessKey(accessKey)
				.setUserLoginBean(userLoginBean,roleType));

		return ApiHelper.serverRequest(service.getMemberTreatmentResult(requestV5), isDecrypt, isV5ResponseCode, GetMyResultBean.class);
	}

	/**
	 * Sends before and after photos both as GUIDs and as file content, all four passed as given,
	 * so the caller decides which of each pair to fill; isShareOnServer is passed on as the boxed
	 * Boolean it arrives as.
	 */
	@Override
	public Observable<OmniResponseV5> postTreatmentResultFeedback(UserLoginBean userLoginBean, String brandCode, String feedbackContent, String satisfactoryLevelId, String photoBeforeGuid, String photoAfterGuid, String photoBefore, String photoAfter, Boolean isShareOnServer) {
		OmniRequest requestV5 = new OmniRequest(new OmniRequestBody.Builder()
				.setDataEncryptionInterface(dataEncryptor)
				.setAccessKey(accessKey)
				.setUserLoginBean(userLoginBean,roleType)
				.setBrandCode(brandCode)
				.setMessageContent(feedbackContent)
				.setSatisfactoryLevel(satisfactoryLevelId)
				.setPhotoGuidBefore(photoBeforeGuid)
				.setPhotoGuidAfter(photoAfterGuid)
				.setPhotoFileContentBefore(photoBefore)
				.setPhotoFileContentAfter(photoAfter)
				.setIsShareOnServer(isShareOnServer));
		return ApiHelper.serverRequest(service.treatmentResultFeedback(requestV5), isDecrypt, isV5ResponseCode);
	}

	/**
	 * Builds the body in a local builder before wrapping it; the request is the same as the inline
	 * style used by the other login-only calls.
	 */
	@Override
	public Observable<GetMemberTreatmentPackagesBean> getMemberTreatmentPackages(UserLoginBean userLoginBean) {
		OmniRequestBody.Builder requestBodyBuilder = new OmniRequestBody.Builder()
				.setDataEncryptionInterface(dataEncryptor)
				.setAccessKey(accessKey)
				.setUserLoginBean(userLoginBean,roleType);

		OmniRequest requestV5 = new OmniRequest(requestBodyBuilder);

		return ApiHelper.serverRequest(service.getMemberTreatmentPackage(requestV5), isDecrypt, isV5ResponseCode, GetMemberTreatmentPackagesBean.class);
	}

	/**
	 * Login-only request; the reply is typed as GetTreatmentRemindersBean.
	 */
	@Override
	public Observable<GetTreatmentRemindersBean> getTreatmentReminders(UserLoginBean userLoginBean) {
		OmniRequest requestV5 = new OmniRequest(new OmniRequestBody.Builder()
				.setDataEncryptionInterface(dataEncryptor)
				.setAccessKey(accessKey)
				.setUserLoginBean(userLoginBean,roleType));

		return ApiHelper.serverRequest(service.getTreatmentReminder(requestV5), isDecrypt, isV5ResponseCode, GetTreatmentRemindersBean.class);
	}

	/**
	 * Login-only request, so the count is for the user in userLoginBean.
	 */
	@Override
	public Observable<GetUnreadReminderCountBean> getUnreadReminderCount(UserLoginBean userLoginBean) {
		OmniRequest requestV5 = new OmniRequest(new OmniRequestBody.Builder()
				.setDataEncryptionInterface(dataEncryptor)
				.setAccessKey(accessKey)
				.setUserLoginBean(userLoginBean,roleType));

		return ApiHelper.serverRequest(service.getUnreadReminderCount(requestV5), isDecrypt, isV5ResponseCode, GetUnreadReminderCountBean.class);
	}

	/**
	 * Marks one reminder read or unread as isRead says; it uses setTreatmentReminderID, a
	 * different setter from setTreatmentReminderId in postConfirmTreatmentBooking, so keep each
	 * call on its own setter.
	 */
	@Override
	public Observable<OmniResponseV5> postReadUnreadTreatmentReminders(UserLoginBean userLoginBean, String messageType, String treatmentReminderId, Boolean isRead) {
		OmniRequest requestV5 = new OmniRequest(new OmniRequestBody.Builder()
				.setDataEncryptionInterface(dataEncryptor)
				.setAccessKey(accessKey)
				.setUserLoginBean(userLoginBean,roleType)
				.setReminderMessageTypeID(messageType)
				.setTreatmentReminderID(treatmentReminderId)
				.setIsRead(isRead));

		return ApiHelper.serverRequest(service.postReadUnreadTreatmentReminder(requestV5), isDecrypt, isV5ResponseCode);
	}

	/**
	 * Answers a reminder through isConfirm, sent together with the reminder id and
	 * customerPreferenceId.
	 */
	@Override
	public Observable<OmniResponseV5> postConfirmTreatmentBooking(UserLoginBean userLoginBean, String treatmentReminderId, String customerPreferenceId, Boolean isConfirm) {
		OmniRequest requestV5 = new OmniRequest(new OmniRequestBody.Builder()
				.setDataEncryptionInterface(dataEncryptor)
				.setAccessKey(accessKey)
				.setUserLoginBean(userLoginBean,roleType)
				.setTreatmentReminderId(treatmentReminderId)
				.setCustomerPreferenceId(customerPreferenceId)
				.setIsConfirm(isConfirm));

		return ApiHelper.serverRequest(service.postConfirmTreatmentBooking(requestV5), isDecrypt, isV5ResponseCode);
	}

	/**
	 * Only the login identifies whose inbox is fetched; the reply is typed as GetInvoiceListBean.
	 */
	@Override
	public Observable<GetInvoiceListBean> getInboxList(UserLoginBean userLoginBean, Boolean isWithToken) {
		OmniRequestBody.Builder requestBodyBuilder = new OmniRequestBody.Builder()
				.setDataEncryptionInterface(dataEncryptor)
				.setAccessKey(accessKey)
				.setUserLoginBean(userLoginBean,roleType);

		OmniRequest requestV5 = new OmniRequest(requestBodyBuilder);

		return ApiHelper.serverRequest(service.getInboxList(requestV5), isDecrypt, isV5ResponseCode, GetInvoiceListBean.class);
	}

	/**
	 * The request carries only the login, so the count is for the user in userLoginBean.
	 */
	@Override
	public Observable<GetUnreadInvoiceCountBean> getUnreadInboxCount(UserLoginBean userLoginBean, String staffEmployeeNumber) {
		OmniRequest requestV5 = new OmniRequest(new OmniRequestBody.Builder()
				.setDataEncryptionInterface(dataEncryptor)
				.setAccessKey(accessKey)
				.setUserLoginBean(userLoginBean,roleType));

		return ApiHelper.serverRequest(service.getUnreadInboxCount(requestV5), isDecrypt, isV5ResponseCode, GetUnreadInvoiceCountBean.class);
	}

	/**
	 * messageId is sent through setNotificationId, the same field postDeleteInboxMessage uses, so
	 * both calls address a message by the same id.
	 */
	@Override
	public Observable<OmniResponseV5> postReadUnreadInboxMessage(UserLoginBean userLoginBean, String messageId, Boolean isRead, Boolean isWithToken) {
		OmniRequestBody.Builder requestBodyBuilder = new OmniRequestBody.Builder()
				.setDataEncryptionInterface(dataEncryptor)
				.setAccessKey(accessKey)
				.setUserLoginBean(userLoginBean,roleType)
				.setNotificationId(messageId)
				.setIsRead(isRead);

		OmniRequest requestV5 = new OmniRequest(requestBodyBuilder);

		return ApiHelper.serverRequest(service.postReadUnreadInboxMessage(requestV5), isDecrypt, isV5ResponseCode);
	}

	/**
	 * Sends the login and the message id through setNotificationId; the untyped OmniResponseV5 is
	 * returned.
	 */
	@Override
	public Observable<OmniResponseV5> postDeleteInboxMessage(UserLoginBean userLoginBean, String messageId, Boolean isWithToken) {
		OmniRequestBody.Builder requestBodyBuilder = new OmniRequestBody.Builder()
				.setDataEncryptionInterface(dataEncryptor)
				.setAccessKey(accessKey)
				.setUserLoginBean(userLoginBean,roleType)
				.setNotificationId(messageId);

		OmniRequest requestV5 = new OmniRequest(requestBodyBuilder);

		return ApiHelper.serverRequest(service.postDeleteInboxMessage(requestV5), isDecrypt, isV5ResponseCode);
	}

	/**
	 * Sets a status on one message identified by keyId, with messageType and statusType sent as
	 * the notification type and status ids.
	 */
	@Override
	public Observable<OmniResponseV5> updateInboxMessageStatus(UserLoginBean userLoginBean, String messageType, String keyId, String staffEmplNo, String statusType) {
		OmniRequest requestV5 = new OmniRequest(new OmniRequestBody.Builder()
				.setDataEncryptionInterface(dataEncryptor)
				.setAccessKey(accessKey)
				.setUserLoginBean(userLoginBean,roleType)
				.setNotificationMsgTypeID(messageType)
				.setNotificationMsgStatusID(statusType)
				.setKeyId(keyId));

		return ApiHelper.serverRequest(service.updateInboxMessageStatus(requestV5), isDecrypt, isV5ResponseCode);
	}

	/**
	 * Login-only request; the reply is typed as GetNewsListBean.
	 */
	@Override
	public Observable<GetNewsListBean> getNewsList(UserLoginBean userLoginBean) {
		OmniRequest requestV5 = new OmniRequest(new OmniRequestBody.Builder()
				.setDataEncryptionInterface(dataEncryptor)
				.setAccessKey(accessKey)
				.setUserLoginBean(userLoginBean,roleType));

		return ApiHelper.serverRequest(service.getNewsList(requestV5), isDecrypt, isV5ResponseCode, GetNewsListBean.class);
	}

	/**
	 * Builds the identity by hand instead of through setUserLoginBean: the EmailId as user name,
	 * the session token, then one id chosen by roleType; userLoginBean must be non-null, since its
	 * fields are read directly while building.
	 */
	@Override
	public Observable<GetChatRoomListBean> getChatRoomList(UserLoginBean userLoginBean) {
		OmniRequestBody.Builder requestBodyBuilder = new OmniRequestBody.Builder()
				.setAccessKey(this.accessKey)
				.setUserName(userLoginBean.EmailId)
				.setSessionToken(userLoginBean.getSessionToken())
				.setDataEncryptionInterface(this.dataEncryptor);

		// A CUSTOMER is identified by MemberCode; any other role falls to the else branch and
		// sends StaffEmployeeNumber instead.
		if(this.roleType == RoleType.CUSTOMER)
			requestBodyBuilder.setMemberCode(userLoginBean.MemberCode);
		else
			requestBodyBuilder.setStaffEmployeeNumber(userLoginBean.StaffEmployeeNumber);

		OmniRequest requestV5 = new OmniRequest(requestBodyBuilder);
		// rooms are sorted by last message time, newest first, rooms without messages last
		return ApiHelper.serverRequest(service.getChatRoomList(requestV5), isDecrypt, isV5ResponseCode, GetChatRoomListBean.class)
				.map(new Func1<GetChatRoomListBean, GetChatRoomListBean>() {
					@Override
					public GetChatRoomListBean call(GetChatRoomListBean getChatRoomListBean) {

						// An empty list is returned as received, with no sort.
						if(!getChatRoomListBean.ChatRoomList.isEmpty()) {
							// Collections.sort is stable, so rooms that compare equal, such as two
							// with no message time, keep the order the server sent them in.
							Collections.sort(getChatRoomListBean.ChatRoomList, new Comparator<ChatRoomBean>() {
								@Override
								public int compare(ChatRoomBean item1, ChatRoomBean item2) {
									// The comparator returns a negative value to put item1 first;
									// three cases cover the null combinations, so compareTo is
									// only ever called with two non-null times.
									if(item1.LastMessageSentTime == null && item2.LastMessageSentTime == null) {
										return 0;
									}
									else if(item1.LastMessageSentTime != null && item2.LastMessageSentTime != null) {
										// The operands are swapped to get newest first: if item1
										// is later, item2.compareTo(item1) is negative and item1
										// moves ahead.
										return item2.LastMessageSentTime.compareTo(item1.LastMessageSentTime);
									}
									else { // one is null
										// Example: for room A with no time and room B with a time,
										// compare(A, B) is 1 and compare(B, A) is -1, so B
										// precedes A from either side and timeless rooms collect
										// at the end.
										if (item1.LastMessageSentTime == null) {
											return 1; // item2 goes first
										} else {
											return -1; // item1 goes first
										}
									}
								}
							});


						}
						// Returns the same bean instance that arrived, its list now reordered; no
						// new bean is created.
						return getChatRoomListBean;
					}
				});
	}



	/**
	 * Sends the login plus currentAppVersion as the app version; the reply is typed as
	 * GetAppTutorialBean.
	 */
	@Override
	public Observable<GetAppTutorialBean> getAppTutorial(UserLoginBean userLoginBean, String currentAppVersion) {
		OmniRequest requestV5 = new OmniRequest(new OmniRequestBody.Builder()
				.setDataEncryptionInterface(dataEncryptor)
				.setAccessKey(accessKey)
				.setUserLoginBean(userLoginBean,roleType)
				.setAppVersion(currentAppVersion));

		return ApiHelper.serverRequest(service.getAppTutorial(requestV5), isDecrypt, isV5ResponseCode, GetAppTutorialBean.class);
	}

	/**
	 * Guest feedback goes to the same service.postFeedBack endpoint as postUserFeedbackSubmit, but
	 * sends UserID "0" and the guest's name, phone and email instead of the logged-in user's
	 * UserId.
	 */
	@Override
	public Observable<OmniResponseV5> postGuestFeedbackSubmit(UserLoginBean userLoginBean, String guestName, String guestPhoneNumber, String guestEmail, String brandId, String feedbackText, Boolean isNeedForCallback, String adviceTypeId, String serviceAreaId, String responsibleStaffTypeID) {
		OmniRequest requestV5 = new OmniRequest(new OmniRequestBody.Builder()
				.setDataEncryptionInterface(dataEncryptor)
				.setAccessKey(accessKey)
				.setUserLoginBean(userLoginBean,roleType)
				.setUserID("0")
				.setGuestName(guestName)
				.setGuestPhone(guestPhoneNumber)
				.setGuestEmail(guestEmail)
				.setBrandID(brandId)
				.setFeedBackContent(feedbackText)
				.setIsNeedForCallback(isNeedForCallback)
				.setFeedBackTypeID(adviceTypeId)
				.setServiceAreaID(serviceAreaId)
				.setResponsibleStaffTypeID(responsibleStaffTypeID));
		return ApiHelper.serverRequest(service.postFeedBack(requestV5), isDecrypt, isV5ResponseCode);
	}

	/**
	 * Reads userLoginBean.UserId directly, so a null login throws NullPointerException while the
	 * request is built, before any Observable exists.
	 */
	@Override
	public Observable<OmniResponseV5> postUserFeedbackSubmit(UserLoginBean userLoginBean, String brandId, String adviceTypeId, String serviceAreaId, String responsibleStaffTypeID, String feedbackText, Boolean isNeedForCallback) {
		OmniRequest requestV5 = new OmniRequest(new OmniRequestBody.Builder()
				.setDataEncryptionInterface(dataEncryptor)
				.setAccessKey(accessKey)
				.setUserLoginBean(userLoginBean,roleType)
				.setBrandID(brandId)
				.setUserID(userLoginBean.UserId)
				.setFeedBackTypeID(adviceTypeId)
				.setServiceAreaID(serviceAreaId)
				.setResponsibleStaffTypeID(responsibleStaffTypeID)
				.setFeedBackContent(feedbackText)
				.setIsNeedForCallback(isNeedForCallback));
		return ApiHelper.serverRequest(service.postFeedBack(requestV5), isDecrypt, isV5ResponseCode);
	}

	/**
	 * Uses the inherited deviceTypeID field, unlike the methods further down that send the literal
	 * "2"; both tutorial calls read it, so they report the same device type.
	 */
	@Override
	public Observable<GetUserTutorialStatus> getUserTutorialStatus(UserLoginBean userLoginBean, String appVersion) {
		OmniRequest requestV5 = new OmniRequest(new OmniRequestBody.Builder()
				.setDataEncryptionInterface(dataEncryptor)
				.setAccessKey(accessKey)
				.setUserLoginBean(userLoginBean,roleType)
				.setDeviceTypeID(deviceTypeID)
				.setAppVersion(appVersion));

		return ApiHelper.serverRequest(service.getUserTutorialStatus(requestV5), isDecrypt, isV5ResponseCode, GetUserTutorialStatus.class);
	}

	/**
	 * Posts the same fields as getUserTutorialStatus, to the tutorial write endpoint, and returns
	 * the untyped OmniResponseV5.
	 */
	@Override
	public Observable<OmniResponseV5> postUserTutorial(UserLoginBean userLoginBean, String appVersion) {
		OmniRequest requestV5 = new OmniRequest(new OmniRequestBody.Builder()
				.setDataEncryptionInterface(dataEncryptor)
				.setAccessKey(accessKey)
				.setUserLoginBean(userLoginBean,roleType)
				.setDeviceTypeID(deviceTypeID)
				.setAppVersion(appVersion));

		return ApiHelper.serverRequest(service.postUserTutorial(requestV5), isDecrypt, isV5ResponseCode);
	}

	/**
	 * treatmentIdlist is passed as one string through setTreatmentIDList, a setter distinct from
	 * setTreatmentIds and setTreatmentID used elsewhere here.
	 */
	@Override
	public Observable<GetFreeTrialTreatmentInfoBean> getFreeTrialTreatmentInfo(UserLoginBean userLoginBean, String brandCode, String treatmentIdlist) {
		OmniRequest requestV5 = new OmniRequest(new OmniRequestBody.Builder()
				.setDataEncryptionInterface(dataEncryptor)
				.setAccessKey(accessKey)
				.setUserLoginBean(userLoginBean,roleType)
				.setBrandCode(brandCode)
				.setTreatmentIDList(treatmentIdlist));

		return ApiHelper.serverRequest(service.getFreeTrialTreatmentInfo(requestV5), isDecrypt, isV5ResponseCode, GetFreeTrialTreatmentInfoBean.class);
	}

	/**
	 * Same login-only request and same result type, GetCalendarBookingBean, as
	 * getMemberCalenderBooking, sent to the latest-booking endpoint.
	 */
	@Override
	public Observable<GetCalendarBookingBean> getMemberCalendarLatestBooking(UserLoginBean userLoginBean) {
		OmniRequest requestV5 = new OmniRequest(new OmniRequestBody.Builder()
				.setDataEncryptionInterface(dataEncryptor)
				.setAccessKey(accessKey)
				.setUserLoginBean(userLoginBean,roleType));
		return ApiHelper.serverRequest(service.getMemberCalendarLatestBooking(requestV5), isDecrypt, isV5ResponseCode, GetCalendarBookingBean.class);
	}

	/**
	 * bookingId selects the booking; the reply is typed as GetCalenderBookingDetailBean.
	 */
	@Override
	public Observable<GetCalenderBookingDetailBean> getCalendarBookingDetail(UserLoginBean userLoginBean, String bookingId) {

		OmniRequest requestV5 = new OmniRequest(new OmniRequestBody.Builder()
				.setDataEncryptionInterface(dataEncryptor)
				.setAccessKey(accessKey)
				.setUserLoginBean(userLoginBean,roleType)
				.setBookingID(bookingId));

		return ApiHelper.serverRequest(service.getMemberCalendarBookingDetail(requestV5), isDecrypt, isV5ResponseCode, GetCalenderBookingDetailBean.class);
	}

	/**
	 * Login-only request; the reply is typed as GetMemberBrandNewLeadInfoBean.
	 */
	@Override
	public Observable<GetMemberBrandNewLeadInfoBean> getMemberBrandNewLeadInfo(UserLoginBean userLoginBean) {
		OmniRequest requestV5 = new OmniRequest(new OmniRequestBody.Builder()
				.setDataEncryptionInterface(dataEncryptor)
				.setAccessKey(accessKey)
				.setUserLoginBean(userLoginBean,roleType));
		return ApiHelper.serverRequest(service.getMemberBrandNewLeadInfo(requestV5), isDecrypt, isV5ResponseCode, GetMemberBrandNewLeadInfoBean.class);
	}

	/**
	 * Sends the jabber id, room id, jabber message id and body with the login, and sets
	 * IsPushEnabled to true on every message.
	 */
	@Override
	public Observable<PostChatMessageBean> postChatMessage(UserLoginBean userLoginBean, String jabberId, String roomId, String jabberMessageId, String body, String sentTime) {

		OmniRequest requestV5 = new OmniRequest(new OmniRequestBody.Builder()
				.setAccessKey(this.accessKey)
				.setUserLoginBean(userLoginBean, this.roleType)
				.setJabberID(jabberId)
				.setRoomID(roomId)
				.setJabberMessageID(jabberMessageId)
				.setBody(body)
				.setIsPushEnabled(true)
				.setDataEncryptionInterface(this.dataEncryptor));

		return ApiHelper.serverRequest(service.postChatMessage(requestV5), isDecrypt, isV5ResponseCode, PostChatMessageBean.class);
	}

	/**
	 * The request carries no user identity, only the access key and encryptor, and the reply is
	 * typed as UserLoginBean.
	 */
	@Override
	public Observable<UserLoginBean> postGuestLogin() {
		OmniRequest requestV5 = new OmniRequest(new OmniRequestBody.Builder()
				.setAccessKey(this.accessKey)
				.setDataEncryptionInterface(this.dataEncryptor));

		return ApiHelper.serverRequest(service.postGuestLogin(requestV5), isDecrypt, isV5ResponseCode, UserLoginBean.class);
	}

	/**
	 * Sends UserId explicitly in addition to setUserLoginBean; a null userLoginBean throws while
	 * the request is built.
	 */
	@Override
	public Observable<OmniResponseV5> postUserLogout(UserLoginBean userLoginBean) {
		OmniRequest requestV5 = new OmniRequest(new OmniRequestBody.Builder()
				.setAccessKey(this.accessKey)
				.setUserLoginBean(userLoginBean, this.roleType)
				.setUserID(userLoginBean.UserId)
				.setDataEncryptionInterface(this.dataEncryptor));

		return ApiHelper.serverRequest(service.postUserLogout(requestV5), isDecrypt, isV5ResponseCode);
	}

	/**
	 * Sends the new nickname with the login and UserId; a null userLoginBean throws while
	 * building.
	 */
	@Override
	public Observable<OmniResponseV5> postUpdateNickName(UserLoginBean userLoginBean, String nickName) {
		OmniRequest requestV5 = new OmniRequest(new OmniRequestBody.Builder()
				.setAccessKey(this.accessKey)
				.setUserLoginBean(userLoginBean, this.roleType)
				.setUserID(userLoginBean.UserId)
				.setNickName(nickName)
				.setDataEncryptionInterface(this.dataEncryptor));

		return ApiHelper.serverRequest(service.postUpdateNickName(requestV5), isDecrypt, isV5ResponseCode);
	}

	/**
	 * Uses the singular setTreatmentID for one treatment; the reply type GetTreatmentDetailBean
	 * comes from the internal model package, not the external one.
	 */
	@Override
	public Observable<GetTreatmentDetailBean> getTreatmentDetail(UserLoginBean userLoginBean, String treatmentID, String brandCode) {
		OmniRequest requestV5 = new OmniRequest(new OmniRequestBody.Builder()
				.setAccessKey(this.accessKey)
				.setUserLoginBean(userLoginBean, this.roleType)
				.setTreatmentID(treatmentID)
				.setBrandCode(brandCode)
				.setDataEncryptionInterface(this.dataEncryptor));

		return ApiHelper.serverRequest(service.getTreatmentDetail(requestV5), isDecrypt, isV5ResponseCode, GetTreatmentDetailBean.class);
	}

	/**
	 * The device type here is the literal "2", not the inherited deviceTypeID field the tutorial
	 * calls use.
	 */
	@Override
	public Observable<OmniResponseV5> postUpdateResetCountNotification(UserLoginBean userLoginBean) {
		OmniRequest requestV5 = new OmniRequest(new OmniRequestBody.Builder()
				.setAccessKey(this.accessKey)
				.setDeviceTypeID("2")
				.setUserLoginBean(userLoginBean, this.roleType)
				.setDataEncryptionInterface(this.dataEncryptor));

		return ApiHelper.serverRequest(service.postUpdateResetCountNotification(requestV5), isDecrypt, isV5ResponseCode);
	}

	/**
	 * Login-only request; the reply is typed as GetMasterTableUpdateDateBean.
	 */
	@Override
	public Observable<GetMasterTableUpdateDateBean> getMasterTableUpdateDate(UserLoginBean userLoginBean) {
		OmniRequest requestV5 = new OmniRequest(new OmniRequestBody.Builder()
				.setAccessKey(this.accessKey)
				.setUserLoginBean(userLoginBean, this.roleType)
				.setDataEncryptionInterface(this.dataEncryptor));

		return ApiHelper.serverRequest(service.getMasterTableUpdateDate(requestV5), isDecrypt, isV5ResponseCode, GetMasterTableUpdateDateBean.class);
	}

	/**
	 * Login-only lookup; the reply is typed as GetBrandBean.
	 */
	@Override
	public Observable<GetBrandBean> getBrand(UserLoginBean userLoginBean) {
		OmniRequest requestV5 = new OmniRequest(new OmniRequestBody.Builder()
				.setAccessKey(this.accessKey)
				.setUserLoginBean(userLoginBean, this.roleType)
				.setDataEncryptionInterface(this.dataEncryptor));

		return ApiHelper.serverRequest(service.getBrand(requestV5), isDecrypt, isV5ResponseCode, GetBrandBean.class);
	}

	/**
	 * Login-only lookup; the reply is typed as GetShopBean.
	 */
	@Override
	public Observable<GetShopBean> getShop(UserLoginBean userLoginBean) {
		OmniRequest requestV5 = new OmniRequest(new OmniRequestBody.Builder()
				.setAccessKey(this.accessKey)
				.setUserLoginBean(userLoginBean, this.roleType)
				.setDataEncryptionInterface(this.dataEncryptor));

		return ApiHelper.serverRequest(service.getShop(requestV5), isDecrypt, isV5ResponseCode, GetShopBean.class);
	}

	/**
	 * Login-only lookup; the reply is typed as GetPrivacyDisclaimerBean.
	 */
	@Override
	public Observable<GetPrivacyDisclaimerBean> getPrivacyDisclaimer(UserLoginBean userLoginBean) {
		OmniRequest requestV5 = new OmniRequest(new OmniRequestBody.Builder()
				.setAccessKey(this.accessKey)
				.setUserLoginBean(userLoginBean, this.roleType)
				.setDataEncryptionInterface(this.dataEncryptor));

		return ApiHelper.serverRequest(service.getPrivacyDisclaimer(requestV5), isDecrypt, isV5ResponseCode, GetPrivacyDisclaimerBean.class);
	}

	/**
	 * Login-only lookup; the reply is typed as GetSystemParameterBean.
	 */
	@Override
	public Observable<GetSystemParameterBean> getSystemParameter(UserLoginBean userLoginBean) {
		OmniRequest requestV5 = new OmniRequest(new OmniRequestBody.Builder()
				.setAccessKey(this.accessKey)
				.setUserLoginBean(userLoginBean, this.roleType)
				.setDataEncryptionInterface(this.dataEncryptor));

		return ApiHelper.serverRequest(service.getSystemParameter(requestV5), isDecrypt, isV5ResponseCode, GetSystemParameterBean.class);
	}

	/**
	 * Login-only lookup; the reply is typed as GetFeedbackResponsibleBean.
	 */
	@Override
	public Observable<GetFeedbackResponsibleBean> getFeedbackResponsible(UserLoginBean userLoginBean) {
		OmniRequest requestV5 = new OmniRequest(new OmniRequestBody.Builder()
				.setAccessKey(this.accessKey)
				.setUserLoginBean(userLoginBean, this.roleType)
				.setDataEncryptionInterface(this.dataEncryptor));

		return ApiHelper.serverRequest(service.getFeedbackResponsible(requestV5), isDecrypt, isV5ResponseCode, GetFeedbackResponsibleBean.class);
	}

	/**
	 * Login-only lookup; the reply is typed as GetFeedbackServiceAreaBean.
	 */
	@Override
	public Observable<GetFeedbackServiceAreaBean> getFeedbackServiceArea(UserLoginBean userLoginBean) {
		OmniRequest requestV5 = new OmniRequest(new OmniRequestBody.Builder()
				.setAccessKey(this.accessKey)
				.setUserLoginBean(userLoginBean, this.roleType)
				.setDataEncryptionInterface(this.dataEncryptor));

		return ApiHelper.serverRequest(service.getFeedbackServiceArea(requestV5), isDecrypt, isV5ResponseCode, GetFeedbackServiceAreaBean.class);
	}

	/**
	 * Login-only lookup; the reply is typed as GetFeedbackTypeBean.
	 */
	@Override
	public Observable<GetFeedbackTypeBean> getFeedbackType(UserLoginBean userLoginBean) {
		OmniRequest requestV5 = new OmniRequest(new OmniRequestBody.Builder()
				.setAccessKey(this.accessKey)
				.setUserLoginBean(userLoginBean, this.roleType)
				.setDataEncryptionInterface(this.dataEncryptor));

		return ApiHelper.serverRequest(service.getFeedbackType(requestV5), isDecrypt, isV5ResponseCode, GetFeedbackTypeBean.class);
	}

	/**
	 * Needs no login: it sends the access key and an app type id, "1" when roleType is CUSTOMER
	 * and "2" for any other role.
	 */
	@Override
	public Observable<GetAuthorizationServerLoginURLBean> getAuthorizationServerLoginURL() {
		OmniRequest requestV5 = new OmniRequest(new OmniRequestBody.Builder()
				.setAccessKey(this.accessKey)
				.setAppTypeID(this.roleType == RoleType.CUSTOMER ? "1" : "2")
				.setDataEncryptionInterface(this.dataEncryptor));

		return ApiHelper.serverRequest(service.getAuthorizationServerLoginURL(requestV5), isDecrypt, isV5ResponseCode, GetAuthorizationServerLoginURLBean.class);
	}

	/**
	 * Login-only request; the reply is typed as GetChangePasswordURLBean.
	 */
	@Override
	public Observable<GetChangePasswordURLBean> getChangePasswordURL(UserLoginBean userLoginBean) {
		OmniRequest requestV5 = new OmniRequest(new OmniRequestBody.Builder()
				.setAccessKey(this.accessKey)
				.setUserLoginBean(userLoginBean, this.roleType)
				.setDataEncryptionInterface(this.dataEncryptor));

		return ApiHelper.serverRequest(service.getChangePasswordURL(requestV5), isDecrypt, isV5ResponseCode, GetChangePasswordURLBean.class);
	}

	/**
	 * Always sends app type (by roleType, as in getAuthorizationServerLoginURL), device type "2"
	 * and deviceToken, then picks one of two identity modes by authorizationCode.
	 */
	@Override
	public Observable<PostUserLoginBean> postUserLogin(String deviceToken, String authorizationCode, UserLoginBean userLoginBean) {
		OmniRequestBody.Builder builder = new OmniRequestBody.Builder()
				.setAccessKey(this.accessKey)
				.setAppTypeID(this.roleType == RoleType.CUSTOMER ? "1" : "2")
				.setDeviceTypeID("2")
				.setDeviceToken(deviceToken)
				.setDataEncryptionInterface(this.dataEncryptor);

		// With no code, the stored login and its UserId are sent, so userLoginBean must be
		// non-null on this path; with a code, only the code is added and userLoginBean is never
		// read, so it may be null.
		if(authorizationCode == null) {
			builder.setUserLoginBean(userLoginBean, this.roleType);
			builder.setUserID(userLoginBean.UserId);
		} else {
			builder.setAuthCode(authorizationCode);
		}

		OmniRequest requestV5 = new OmniRequest(builder);

		return ApiHelper.serverRequest(service.postUserLogin(requestV5), isDecrypt, isV5ResponseCode, PostUserLoginBean.class);
	}

	/**
	 * Bypasses ApiHelper.serverRequest, so isDecrypt and isV5ResponseCode are not applied; the raw
	 * reply is handed to OmniServiceHelperV4.mapBitmap instead.
	 */
	@Override
	public Observable<Bitmap> getAppUpdateImage(String deviceTypeId, String appTypeId, String currentAppVersion) {
		OmniRequestBody.Builder builder = new OmniRequestBody.Builder()
				.setAccessKey(this.accessKey)
				.setDeviceTypeID(deviceTypeId)
				.setCurrentAppVersion(currentAppVersion)
				.setDataEncryptionInterface(this.dataEncryptor);

		// App type follows roleType, "1" for CUSTOMER and "2" otherwise, matching
		// getAuthorizationServerLoginURL and postUserLogin.
		if(this.roleType == RoleType.CUSTOMER){
			builder.setAppTypeID("1");
		} else {
			builder.setAppTypeID("2");
		}

		OmniRequest requestV5 = new OmniRequest(builder);

		// The call is subscribed on a new thread and observed on the Android main thread; because
		// map comes after observeOn, the Bitmap conversion runs on the main thread.
		return service.getAppUpdateImage(requestV5)
				.subscribeOn(Schedulers.newThread())
				.observeOn(AndroidSchedulers.mainThread())
				.map(OmniServiceHelperV4.mapBitmap());
	}

	/**
	 * redeemStatusIdList goes as one string; offsetRow and fetchRow stay ints through
	 * setOffset_rows and setFetch_rows, the same paging pair getGiftList uses.
	 */
	@Override
	public Observable<GetGiftRedemptionRequestStatusBean> getGiftRedeemRequestStatus(UserLoginBean userLoginBean, String redeemStatusIdList, int offsetRow, int fetchRow) {
		OmniRequest requestV5 = new OmniRequest(new OmniRequestBody.Builder()
				.setAccessKey(this.accessKey)
				.setUserLoginBean(userLoginBean,this.roleType)
				.setDataEncryptionInterface(this.dataEncryptor)
				.setRedeem_status_id_list(redeemStatusIdList)
				.setOffset_rows(offsetRow)
				.setFetch_rows(fetchRow));
		return ApiHelper.serverRequest(service.getGiftRedeemRequestStatus(requestV5), isDecrypt, isV5ResponseCode, GetGiftRedemptionRequestStatusBean.class);
	}

	/**
	 * giftCatID is sent through setGift_cat_id_list as one string, with the same int paging pair
	 * as getGiftRedeemRequestStatus.
	 */
	@Override
	public Observable<GetGiftListBean> getGiftList(UserLoginBean userLoginBean, String giftCatID, int offsetRows, int fetchRows) {
		OmniRequest requestV5 = new OmniRequest(new OmniRequestBody.Builder()
				.setAccessKey(this.accessKey)
				.setUserLoginBean(userLoginBean,this.roleType)
				.setDataEncryptionInterface(this.dataEncryptor)
				.setGift_cat_id_list(giftCatID)
				.setOffset_rows(offsetRows)
				.setFetch_rows(fetchRows));
		return ApiHelper.serverRequest(service.getGiftList(requestV5), isDecrypt, isV5ResponseCode, GetGiftListBean.class);
	}

	/**
	 * giftID is passed to setGift_id as an int, not converted to text as several other ids in this
	 * class are.
	 */
	@Override
	public Observable<GetGiftDetailBean> getGiftDetail(UserLoginBean userLoginBean, int giftID) {
		OmniRequest requestV5 = new OmniRequest(new OmniRequestBody.Builder()
				.setAccessKey(this.accessKey)
				.setUserLoginBean(userLoginBean,this.roleType)
				.setDataEncryptionInterface(this.dataEncryptor)
				.setGift_id(giftID));
		return ApiHelper.serverRequest(service.getGiftDetail(requestV5), isDecrypt, isV5ResponseCode, GetGiftDetailBean.class);
	}

	/**
	 * giftRedeemedItems is sent as one string through setGift_redeem_item_list, the same field
	 * postGiftRedeemBean uses.
	 */
	@Override
	public Observable<GetGiftRedemptionListBean> getGiftRedeemList(UserLoginBean userLoginBean, String giftRedeemedItems) {
		OmniRequest requestV5 = new OmniRequest(new OmniRequestBody.Builder()
				.setAccessKey(this.accessKey)
				.setUserLoginBean(userLoginBean,this.roleType)
				.setDataEncryptionInterface(this.dataEncryptor)
				.setGift_redeem_item_list(giftRedeemedItems));
		return ApiHelper.serverRequest(service.getGiftRedeemList(requestV5), isDecrypt, isV5ResponseCode, GetGiftRedemptionListBean.class);
	}

	/**
	 * Submits a redemption with the items, business unit, location, remark and point total; the
	 * reply is typed as PostGiftRedeemBean.
	 */
	@Override
	public Observable<PostGiftRedeemBean> postGiftRedeemBean(UserLoginBean userLoginBean, String giftRedeemedItems, int bizUnitID, int locationID, String remark, int giftRedemptionMemberPointTotal) {
		// The ids and the point total arrive as ints and are sent as text, so bizUnitID 12 becomes
		// "12". The remark is passed through unchanged.
		OmniRequest requestV5 = new OmniRequest(new OmniRequestBody.Builder()
				.setAccessKey(this.accessKey)
				.setUserLoginBean(userLoginBean,this.roleType)
				.setDataEncryptionInterface(this.dataEncryptor)
				.setGift_redeem_item_list(giftRedeemedItems)
				.setBiz_unit_id(""+bizUnitID)
				.setLoc_id(""+locationID)
				.setRemark(remark)
				.setGift_redemption_member_point_total(""+giftRedemptionMemberPointTotal));
		return ApiHelper.serverRequest(service.postGiftRedeem(requestV5), isDecrypt, isV5ResponseCode, PostGiftRedeemBean.class);
	}

	/**
	 * historyNumOfRecentMonth is sent as an int through setMember_point_history_recent_month.
	 */
	@Override
	public Observable<GetMemberPointBalanceBean> getMemberPointBalance(UserLoginBean userLoginBean, int historyNumOfRecentMonth) {
		OmniRequest requestV5 = new OmniRequest(new OmniRequestBody.Builder()
				.setAccessKey(this.accessKey)
				.setUserLoginBean(userLoginBean,this.roleType)
				.setDataEncryptionInterface(this.dataEncryptor)
				.setMember_point_history_recent_month(historyNumOfRecentMonth));
		return ApiHelper.serverRequest(service.getMemberPointBalance(requestV5), isDecrypt, isV5ResponseCode, GetMemberPointBalanceBean.class);
	}

	/**
	 * Login-only request; the reply is typed as GetMemberReferralBean.
	 */
	@Override
	public Observable<GetMemberReferralBean> getMemberReferral(UserLoginBean userLoginBean) {
		OmniRequest requestV5 = new OmniRequest(new OmniRequestBody.Builder()
				.setAccessKey(this.accessKey)
				.setUserLoginBean(userLoginBean,this.roleType)
				.setDataEncryptionInterface(this.dataEncryptor));
		return ApiHelper.serverRequest(service.getMemberReferral(requestV5), isDecrypt, isV5ResponseCode, GetMemberReferralBean.class);
	}

	/**
	 * Login-only request; the reply is typed as GetFaqAndHelpBean.
	 */
	@Override
	public Observable<GetFaqAndHelpBean> getFaqAndHelp(UserLoginBean userLoginBean) {
		OmniRequest requestV5 = new OmniRequest(new OmniRequestBody.Builder()
				.setAccessKey(this.accessKey)
				.setUserLoginBean(userLoginBean,this.roleType)
				.setDataEncryptionInterface(this.dataEncryptor));
		return ApiHelper.serverRequest(service.getFaqAndHelp(requestV5), isDecrypt, isV5ResponseCode, GetFaqAndHelpBean.class);
	}

	/**
	 * Login-only request; the reply is typed as GetLandingPageBean.
	 */
	@Override
	public Observable<GetLandingPageBean> getLandingPage(UserLoginBean userLoginBean) {
		OmniRequest requestV5 = new OmniRequest(new OmniRequestBody.Builder()
				.setAccessKey(this.accessKey)
				.setUserLoginBean(userLoginBean,this.roleType)
				.setDataEncryptionInterface(this.dataEncryptor));
		return ApiHelper.serverRequest(service.getLandingPage(requestV5), isDecrypt, isV5ResponseCode, GetLandingPageBean.class);
	}

	/**
	 * giftIdList is sent as one string through setGift_id_list.
	 */
	@Override
	public Observable<GetGiftRecommendationDetailBean> getGiftRecommendationDetail(UserLoginBean userLoginBean, String giftIdList) {
		OmniRequest requestV5 = new OmniRequest(new OmniRequestBody.Builder()
				.setAccessKey(this.accessKey)
				.setUserLoginBean(userLoginBean,this.roleType)
				.setDataEncryptionInterface(this.dataEncryptor)
				.setGift_id_list(giftIdList));
		return ApiHelper.serverRequest(service.getGiftRecommendationDetail(requestV5), isDecrypt, isV5ResponseCode, GetGiftRecommendationDetailBean.class);
	}

	/**
	 * newsId becomes text by string concatenation, so 42 is sent as "42".
	 */
	@Override
	public Observable<GetNewsDetailBean> getNewsDetail(UserLoginBean userLoginBean, int newsId) {
		OmniRequest requestV5 = new OmniRequest(new OmniRequestBody.Builder()
				.setAccessKey(this.accessKey)
				.setUserLoginBean(userLoginBean,this.roleType)
				.setDataEncryptionInterface(this.dataEncryptor)
				.setNews_id(""+newsId));
		return ApiHelper.serverRequest(service.getNewsDetail(requestV5), isDecrypt, isV5ResponseCode, GetNewsDetailBean.class);
	}

	/**
	 * Login-only request; the reply is typed as GetNewLeadInfoBean.
	 */
	@Override
	public Observable<GetNewLeadInfoBean> getNewLeadInfo(UserLoginBean userLoginBean) {
		OmniRequest requestV5 = new OmniRequest(new OmniRequestBody.Builder()
				.setAccessKey(this.accessKey)
				.setUserLoginBean(userLoginBean,this.roleType)
				.setDataEncryptionInterface(this.dataEncryptor));
		return ApiHelper.serverRequest(service.getNewLeadInfo(requestV5), isDecrypt, isV5ResponseCode, GetNewLeadInfoBean.class);
	}

	/**
	 * fileGuid goes unchanged; fileType is sent as text through setType, so 1 becomes "1".
	 */
	@Override
	public Observable<GetFileByGuidBean> getFileByGuid(UserLoginBean userLoginBean, String fileGuid, int fileType) {
		OmniRequest requestV5 = new OmniRequest(new OmniRequestBody.Builder()
				.setAccessKey(this.accessKey)
				.setUserLoginBean(userLoginBean,this.roleType)
				.setDataEncryptionInterface(this.dataEncryptor)
				.setFileGuid(fileGuid)
				.setType(""+fileType));
		return ApiHelper.serverRequest(service.getFileByGuid(requestV5), isDecrypt, isV5ResponseCode, GetFileByGuidBean.class);
	}


	/**
	 * Logs one user action: it derives login type and id from isGuest, fills defaults for absent
	 * values, adds the OS release, then posts and returns the untyped OmniResponseV5.
	 */
	@Override
	public Observable<OmniResponseV5> postAddUserActivity(UserLoginBean userLoginBean, String src_url, String dest_ip_addr, String dest_url, int actionId, String action_category, String actionSubCategory, String actionName, String actionValue, String actionValueBrand, String actionValueItem, String activityParam, String deviceValue, String srcIpAddress,  Boolean isGuest, String commonUrL, int system_id, String userLoginId) {
		// Both start empty and are reassigned below, since isGuest always takes one of the two
		// branches.
		String user_login_id = "";
		String user_login_type_id = "";

		// The negation unboxes isGuest, so a null value throws NullPointerException before any
		// request is built; non-guests get type "3", guests "4".
		if(!isGuest){
			user_login_type_id = "3";
		} else {
			user_login_type_id = "4";
		}

		// Example: isGuest false gives type "3" and the caller's userLoginId; isGuest true gives
		// type "4" and the fixed id "guest".
		if(user_login_type_id.equals("3")){
			user_login_id = userLoginId;
		}else if(user_login_type_id.equals("4")){
			user_login_id = "guest";
		}

		// A null or empty destination address is replaced by commonUrL; any non-empty value is
		// kept as passed.
		if (dest_ip_addr == null || dest_ip_addr.length() == 0)
			dest_ip_addr = commonUrL;

		// Null login id, source address and destination URL become "" before sending, while the
		// other strings go as given; system_id is converted to text, and Src_os is "aos " followed
		// by the device's Build.VERSION.RELEASE.
		OmniRequestBody.Builder builder = new OmniRequestBody.Builder()
				.setAccessKey(this.accessKey)
				.setUserLoginBean(userLoginBean,this.roleType)
				.setDataEncryptionInterface(this.dataEncryptor)
				.setSystem_id(""+system_id)
				.setUser_login_type_id(user_login_type_id)
				.setUser_login_id( (user_login_id == null? "" : user_login_id))
				.setDeviceTypeID("2")
				.setDevice_value(deviceValue)
				.setSrc_ip_addr((srcIpAddress == null? "" : srcIpAddress))
				.setSrc_url(src_url)
				.setSrc_os("aos " + Build.VERSION.RELEASE)
				.setDest_ip_addr(dest_ip_addr)
				.setDest_url((dest_url == null ? "" : dest_url))
				.setActionID(actionId)
				.setAction_category(action_category)
				.setAction_sub_category(actionSubCategory)
				.setAction_name(actionName)
				.setAction_value(actionValue)
				.setAction_value_brand(actionValueBrand)
				.setAction_value_item(actionValueItem)
				.setActivity_param(activityParam);

		OmniRequest requestV5 = new OmniRequest(builder);

		return ApiHelper.serverRequest(service.postAddUserActivity(requestV5), isDecrypt, isV5ResponseCode);
	}

	/**
	 * Uses the snake-case builder setters, setAccess_key, setUserLoginBeanSnakeCase,
	 * setDevice_type_id and the rest, instead of the camel-case ones the other methods use; the
	 * device type is the literal "2".
	 */
	@Override
	public Observable<OmniResponseV5> postUserDeviceLog(UserLoginBean userLoginBean, String appVersion, String osVersion, String deviceToken, String deviceUDID) {
		OmniRequestBody.Builder builder = new OmniRequestBody.Builder()
				.setAccess_key(this.accessKey)
				.setUserLoginBeanSnakeCase(userLoginBean, this.roleType)
				.setDataEncryptionInterface(this.dataEncryptor)
				.setApp_version(appVersion)
				.setDevice_type_id("2")
				.setOs_version(osVersion)
				.setDevice_token(deviceToken)
				.setDevice_ud_id(deviceUDID);

		OmniRequest requestV5 = new OmniRequest(builder);
		return ApiHelper.serverRequest(service.postUserDeviceLog(requestV5), isDecrypt, isV5ResponseCode);
	}

	/**
	 * Besides the login it sends app version, device type "2", device token and
	 * userLoginBean.JabberId, so userLoginBean must be non-null.
	 */
	@Override
	public Observable<GetOmniLandingPageBean> getOmniLandingPage(UserLoginBean userLoginBean, String appVersion, String deviceToken) {
		OmniRequest requestV5 = new OmniRequest(new OmniRequestBody.Builder()
				.setAccessKey(this.accessKey)
				.setUserLoginBean(userLoginBean, this.roleType)
				.setDataEncryptionInterface(this.dataEncryptor)
				.setAppVersion(appVersion)
				.setDeviceTypeID("2")
				.setDeviceToken(deviceToken)
				.setJabberID(userLoginBean.JabberId));
		return ApiHelper.serverRequest(service.getOmniLandingPage(requestV5), isDecrypt, isV5ResponseCode, GetOmniLandingPageBean.class);
	}

	/**
	 * Login-only request; the reply is typed as GetUserAffiliateTermAndConditionBean.
	 */
	@Override
	public Observable<GetUserAffiliateTermAndConditionBean> getUserAffiliateTermAndCondition(UserLoginBean userLoginBean) {
		OmniRequest requestV5 = new OmniRequest(new OmniRequestBody.Builder()
				.setAccessKey(this.accessKey)
				.setUserLoginBean(userLoginBean,this.roleType)
				.setDataEncryptionInterface(this.dataEncryptor));
		return ApiHelper.serverRequest(service.getUserAffiliateTermAndCondition(requestV5), isDecrypt, isV5ResponseCode, GetUserAffiliateTermAndConditionBean.class);
	}

	/**
	 * tncId is converted with Integer.toString, so 5 is sent as "5".
	 */
	@Override
	public Observable<OmniResponseV5> postUserAffiliateTermAndCondition(UserLoginBean userLoginBean, int tncId) {
		OmniRequest requestV5 = new OmniRequest(new OmniRequestBody.Builder()
				.setAccessKey(this.accessKey)
				.setUserLoginBean(userLoginBean,this.roleType)
				.setDataEncryptionInterface(this.dataEncryptor)
				.setAffiliateTermAndConditionID(Integer.toString(tncId)));
		return ApiHelper.serverRequest(service.postUserAffiliateTermAndCondition(requestV5), isDecrypt, isV5ResponseCode);
	}

	/**
	 * Both ints are converted with Integer.toString before sending, so 3 and 7 go as "3" and "7".
	 */
	@Override
	public Observable<GetSkinCVRecommendationBean> getSkinCVRecommendation(UserLoginBean userLoginBean, int skinAttrTypeID, int KPIIndicatorID) {
		OmniRequest requestV5 = new OmniRequest(new OmniRequestBody.Builder()
				.setAccessKey(this.accessKey)
				.setUserLoginBean(userLoginBean,this.roleType)
				.setDataEncryptionInterface(this.dataEncryptor)
				.setSkinAttrTypeID(Integer.toString(skinAttrTypeID))
				.setKPIIndicatorID(Integer.toString(KPIIndicatorID))
		);
		return ApiHelper.serverRequest(service.getSkinCVRecommendation(requestV5), isDecrypt, isV5ResponseCode, GetSkinCVRecommendationBean.class);
	}

	/**
	 * Login-only request; the reply is typed as GetSkinCVPageBean.
	 */
	@Override
	public Observable<GetSkinCVPageBean> getSkinCVBookingPage(UserLoginBean userLoginBean) {
		OmniRequest requestV5 = new OmniRequest(new OmniRequestBody.Builder()
				.setAccessKey(this.accessKey)
				.setUserLoginBean(userLoginBean,this.roleType)
				.setDataEncryptionInterface(this.dataEncryptor));
		return ApiHelper.serverRequest(service.getSkinCVBookingPage(requestV5), isDecrypt, isV5ResponseCode, GetSkinCVPageBean.class);
	}

	/**
	 * productID is converted to text; activityParam goes through setActivityParam, a different
	 * setter from setActivity_param in postAddUserActivity.
	 */
	@Override
	public Observable<AddItemIntoShoppingCartBean> addItemIntoShoppingCart(UserLoginBean userLoginBean, int productID, String activityParam) {
		OmniRequest requestV5 = new OmniRequest(new OmniRequestBody.Builder()
				.setAccessKey(this.accessKey)
				.setProductID(Integer.toString(productID))
				.setUserLoginBean(userLoginBean,this.roleType)
				.setDataEncryptionInterface(this.dataEncryptor)
				.setActivityParam(activityParam)
		);

		return ApiHelper.serverRequest(service.addItemIntoShoppingCart(requestV5), isDecrypt, isV5ResponseCode, AddItemIntoShoppingCartBean.class);
	}

	/**
	 * productId is converted with Integer.toString before sending.
	 */
	@Override
	public Observable<GetProductDetailBean> getProductDetail(UserLoginBean userLoginBean, int productId) {
		OmniRequest requestV5 = new OmniRequest(new OmniRequestBody.Builder()
				.setAccessKey(this.accessKey)
				.setProductID(Integer.toString(productId))
				.setUserLoginBean(userLoginBean,this.roleType)
				.setDataEncryptionInterface(this.dataEncryptor)
		);

		return ApiHelper.serverRequest(service.getProductDetail(requestV5), isDecrypt, isV5ResponseCode, GetProductDetailBean.class);
	}

	/**
	 * Login-only request; the reply is typed as GetSkinCVResultBean.
	 */
	@Override
	public Observable<GetSkinCVResultBean> getSkinCVResult(UserLoginBean userLoginBean) {
		OmniRequest requestV5 = new OmniRequest(new OmniRequestBody.Builder()
				.setUserLoginBean(userLoginBean, this.roleType)
				.setAccessKey(this.accessKey)
				.setDataEncryptionInterface(this.dataEncryptor));

		return ApiHelper.serverRequest(service.getSkinCVResult(requestV5), isDecrypt, isV5ResponseCode, GetSkinCVResultBean.class);
	}

	/**
	 * Sends the user's password through setUserPassword together with the login, and returns the
	 * untyped OmniResponseV5 rather than a bean.
	 */
	@Override
	public Observable<OmniResponseV5> getNDBeautyToken(UserLoginBean userLoginBean, String password) {
		OmniRequest requestV5 = new OmniRequest(new OmniRequestBody.Builder()
				.setUserLoginBean(userLoginBean, this.roleType)
				.setAccessKey(this.accessKey)
				.setUserPassword(password)
				.setDataEncryptionInterface(this.dataEncryptor));

		return ApiHelper.serverRequest(service.getNDBeautyToken(requestV5), isDecrypt, isV5ResponseCode);
	}

	/**
	 * The SMS code goes through setVerificationPassword and the acceptance flag through
	 * setIsAcceptTermAndCondition, both as given.
	 */
	@Override
	public Observable<OmniResponseV5> postNDBeautyShoppingCartVerification(UserLoginBean userLoginBean, String smsVerification, Boolean isAcceptTermAndCondition) {
		OmniRequest requestV5 = new OmniRequest(new OmniRequestBody.Builder()
				.setUserLoginBean(userLoginBean, this.roleType)
				.setAccessKey(this.accessKey)
				.setDataEncryptionInterface(this.dataEncryptor)
				.setVerificationPassword(smsVerification)
				.setIsAcceptTermAndCondition(isAcceptTermAndCondition));

		return ApiHelper.serverRequest(service.postNDBeautyShoppingCartVerification(requestV5), isDecrypt, isV5ResponseCode);
	}

	/**
	 * Login-only request; the reply is typed as GetNDBeautyShoppingCartSMSVerificationBean.
	 */
	@Override
	public Observable<GetNDBeautyShoppingCartSMSVerificationBean> getNDBeautyShoppingCartSMSVerification(UserLoginBean userLoginBean) {
		OmniRequest requestV5 = new OmniRequest(new OmniRequestBody.Builder()
				.setUserLoginBean(userLoginBean, this.roleType)
				.setAccessKey(this.accessKey)
				.setDataEncryptionInterface(this.dataEncryptor));

		return ApiHelper.serverRequest(service.getNDBeautyShoppingCartSMSVerification(requestV5), isDecrypt, isV5ResponseCode, GetNDBeautyShoppingCartSMSVerificationBean.class);
	}

	/**
	 * articleID is sent as given through setSkinCVSkinAttrTypeArticleID.
	 */
	@Override
	public Observable<GetSkinCVSkinAttrTypeArticleDetailBean> getSkinCVSkinAttrTypeArticleDetail(UserLoginBean userLoginBean, String articleID) {
		OmniRequest requestV5 = new OmniRequest(new OmniRequestBody.Builder()
				.setUserLoginBean(userLoginBean, this.roleType)
				.setAccessKey(this.accessKey)
				.setDataEncryptionInterface(this.dataEncryptor)
				.setSkinCVSkinAttrTypeArticleID(articleID));
		return ApiHelper.serverRequest(service.getSkinCVSkinAttrTypeArticleDetail(requestV5), isDecrypt, isV5ResponseCode, GetSkinCVSkinAttrTypeArticleDetailBean.class);
	}

	/**
	 * Calls service.getSkinCVSkinTypeArticleDetailService, whose name differs from this method's
	 * by the Service suffix; skinTypeId is sent as given.
	 */
	@Override
	public Observable<GetSkinCVSkinTypeArticleDetailBean> getSkinCVSkinTypeArticleDetail(UserLoginBean userLoginBean, String skinTypeId) {
		OmniRequest requestV5 = new OmniRequest(new OmniRequestBody.Builder()
				.setUserLoginBean(userLoginBean, this.roleType)
				.setAccessKey(this.accessKey)
				.setDataEncryptionInterface(this.dataEncryptor)
				.setSkinTypeID(skinTypeId));

		return ApiHelper.serverRequest(service.getSkinCVSkinTypeArticleDetailService(requestV5), isDecrypt, isV5ResponseCode, GetSkinCVSkinTypeArticleDetailBean.class);

	}

	/**
	 * Login-only request; the reply is typed as GetFunctionPermissionResponseBean.
	 */
	@Override
	public Observable<GetFunctionPermissionResponseBean> getFunctionPermission(UserLoginBean userLoginBean) {
		OmniRequest requestV5 = new OmniRequest(new OmniRequestBody.Builder()
				.setUserLoginBean(userLoginBean, this.roleType)
				.setAccessKey(this.accessKey)
				.setDataEncryptionInterface(this.dataEncryptor));

		return ApiHelper.serverRequest(service.getFunctionPermission(requestV5), isDecrypt, isV5ResponseCode, GetFunctionPermissionResponseBean.class);

	}

	/**
	 * Uses setNotificationID, a different setter from the setNotificationId of the inbox calls;
	 * isReceived is sent as the Boolean given.
	 */
	@Override
	public Observable<OmniResponseV5> updateNotificationReceived(UserLoginBean userLoginBean, String notificationID, Boolean isReceived) {
		OmniRequest requestV5 = new OmniRequest(new OmniRequestBody.Builder()
				.setUserLoginBean(userLoginBean, this.roleType)
				.setAccessKey(this.accessKey)
				.setDataEncryptionInterface(this.dataEncryptor)
				.setNotificationID(notificationID)
				.setIsReceived(isReceived));

		return ApiHelper.serverRequest(service.updateNotificationReceived(requestV5), isDecrypt, isV5ResponseCode);

	}
}
