/*
 * Declares the HTTP endpoints of the Omni API for Retrofit, which builds an implementation at
 * runtime from the annotations. Each method sends a POST to a path taken relative to the Retrofit
 * instance's base URL, and returns an RxJava 1 Observable. The body of that POST is the method's
 * single parameter, serialized by the instance's converter. The interface holds no state and
 * imposes no call order of its own: each call is independent, and the request goes out only when
 * the returned Observable is subscribed. Almost every call takes an OmniRequest and yields an
 * OmniResponseV5; two return the raw body and one takes a JsonObject.
 */
package omni.neo.hk.omniapiservice.v4.service;

import com.google.gson.JsonObject;

import okhttp3.ResponseBody;

import omni.neo.hk.omniapiservice.v4.request.OmniRequest;
import omni.neo.hk.omniapiservice.v4.response.OmniResponseV5;

import retrofit2.http.Body;
import retrofit2.http.Multipart;
import retrofit2.http.POST;

import rx.Observable;

/**
 * Retrofit.create builds a proxy for this interface. It needs an RxJava 1 call adapter factory
 * registered on the Retrofit instance, because without one the Observable return type cannot be
 * adapted and calling a method fails. For methods that declare OmniResponseV5, that adapter emits
 * one converted response and then completes. A non-2xx HTTP status arrives as an error in onError
 * rather than as a value.
 */
public interface OmniServiceV5 {

    @POST("GuestLogin")
    Observable<OmniResponseV5> guestLogin(@Body OmniRequest param);

    @POST("FeedBackSubmit")
    Observable<OmniResponseV5> feedBackSubmit(@Body OmniRequest param);

    /**
     * Unlike its neighbours, this takes a Gson JsonObject, so the caller builds the body's field
     * tree directly instead of filling an OmniRequest. postAddUserActivity further down targets a
     * separate path with an OmniRequest body.
     */
    @POST("AddUserActivity")
    Observable<OmniResponseV5> addUserActivity(@Body JsonObject param);

    @POST("GetFeedbackServiceArea")
    Observable<OmniResponseV5> getFeedbackServiceArea(@Body OmniRequest param);

    @POST("GetFeedbackResponsible")
    Observable<OmniResponseV5> getFeedbackResponsible(@Body OmniRequest param);

    @POST("GetFeedbackType")
    Observable<OmniResponseV5> getFeedbackType(@Body OmniRequest param);

    @POST("GetNDBeautyToken")
    Observable<OmniResponseV5> getNDBeautyToken(@Body OmniRequest param);

    @POST("GetMemberTreatmentPackages")
    Observable<OmniResponseV5> getMemberTreatmentPackages(@Body OmniRequest param);

    @POST("GetMemberTreatmentPackage")
    Observable<OmniResponseV5> getMemberTreatmentPackage(@Body OmniRequest param);

    @POST("GetMemberTreatmentResult")
    Observable<OmniResponseV5> getMemberTreatmentResult(@Body OmniRequest param);

    @POST("GetCalenderBooking")
    Observable<OmniResponseV5> getCalenderBooking(@Body OmniRequest param);

    @POST("GetTherapistCalenderBooking")
    Observable<OmniResponseV5> getTherapistCalenderBooking(@Body OmniRequest param);

    @POST("GetMemberCalenderBooking")
    Observable<OmniResponseV5> getMemberCalendarBooking(@Body OmniRequest param);

    @POST("GetMemberCalenderBookingDetail")
    Observable<OmniResponseV5> getMemberCalendarBookingDetail(@Body OmniRequest param);

    @POST("GetMemberCalendarLatestBooking")
    Observable<OmniResponseV5> getMemberCalendarLatestBooking(@Body OmniRequest param);

    @POST("GetTreatmentReminder")
    Observable<OmniResponseV5> getTreatmentReminder(@Body OmniRequest param);

    @POST("GetTreatmentReminders")
    Observable<OmniResponseV5> getTreatmentReminders(@Body OmniRequest param);

    @POST("GetUnreadReminderCount")
    Observable<OmniResponseV5> getUnreadReminderCount(@Body OmniRequest param);

    @POST("PostReadUnreadTreatmentReminder")
    Observable<OmniResponseV5> postReadUnreadTreatmentReminder(@Body OmniRequest param);

    @POST("ReadUnreadTreatmentReminders")
    Observable<OmniResponseV5> readUnreadTreatmentReminders(@Body OmniRequest param);

    @POST("GetInboxList")
    Observable<OmniResponseV5> getInboxList(@Body OmniRequest param);

    @POST("UpdateNickName")
    Observable<OmniResponseV5> updateNickName(@Body OmniRequest param);

    @POST("GetCalenderBookingDetail")
    Observable<OmniResponseV5> getCalenderBookingDetail(@Body OmniRequest param);

    @POST("GetUnreadInboxCount")
    Observable<OmniResponseV5> getUnreadInboxCount(@Body OmniRequest param);

    @POST("GetAuthorizationServerLoginURL")
    Observable<OmniResponseV5> getAuthorizationServerLoginURL(@Body OmniRequest param);

    @POST("AddTreatmentBooking")
    Observable<OmniResponseV5> addTreatmentBooking(@Body OmniRequest param);

    @POST("CancelTreatmentBooking")
    Observable<OmniResponseV5> cancelTreatmentBooking(@Body OmniRequest param);

    @POST("ConfirmTreatmentBooking")
    Observable<OmniResponseV5> confirmTreatmentBooking(@Body OmniRequest param);

    @POST("GetOutstandingTreatmentBooking")
    Observable<OmniResponseV5> getOutstandingTreatmentBooking(@Body OmniRequest param);

    @POST("GetTreatmentBookingHistory")
    Observable<OmniResponseV5> getTreatmentBookingHistory(@Body OmniRequest param);

    @POST("GetTreatmentBookingAvailableTimeSlots")
    Observable<OmniResponseV5> getTreatmentBookingAvailableTimeSlots(@Body OmniRequest param);

    /**
     * This ByBuLoc variant is a separate route from the plain one above, yet both take the same
     * OmniRequest type. The compiler therefore cannot tell a caller wired to the wrong one, and
     * the choice rests on the route string.
     */
    @POST("GetTreatmentBookingAvailableTimeSlotsByBuLoc")
    Observable<OmniResponseV5> getTreatmentBookingAvailableTimeSlotsByBuLoc(@Body OmniRequest param);

    @POST("GetTreatmentEarliestAvailableDate")
    Observable<OmniResponseV5> getTreatmentEarliestAvailableDate(@Body OmniRequest param);

    @POST("AddItemIntoShoppingCart")
    Observable<OmniResponseV5> addItemIntoShoppingCart(@Body OmniRequest param);

    @POST("GetBrand")
    Observable<OmniResponseV5> getBrand(@Body OmniRequest param);

    @POST("GetSystemParameter")
    Observable<OmniResponseV5> getSystemParameter(@Body OmniRequest param);

    @POST("GetChangePasswordURL")
    Observable<OmniResponseV5> getChangePasswordURL(@Body OmniRequest param);

    @POST("UserLogout")
    Observable<OmniResponseV5> userLogout(@Body OmniRequest param);

    @POST("GetSkinCVResult")
    Observable<OmniResponseV5> getSkinCVResult(@Body OmniRequest param);

    @POST("GetSkinCVSolutionList")
    Observable<OmniResponseV5> getSkinCVSolutionList(@Body OmniRequest param);

    @POST("GetSkinCVSolutionDetail")
    Observable<OmniResponseV5> getSkinCVSolutionDetail(@Body OmniRequest param);

    @POST("GetSkinCVBookingUrl")
    Observable<OmniResponseV5> getSkinCVBookingUrl(@Body OmniRequest param);

    @POST("UserLogin")
    Observable<OmniResponseV5> userLogin(@Body OmniRequest param);

    @POST("UpdateInboxMessageStatus")
    Observable<OmniResponseV5> updateInboxMessageStatus(@Body OmniRequest param);

    @POST("GetImage")
    Observable<ResponseBody> getImage(@Body OmniRequest param);

    @POST("DeleteInvoice")
    Observable<OmniResponseV5> deleteInvoice(@Body OmniRequest param);

    @POST("UpdateInvoiceMessageStatus")
    Observable<OmniResponseV5> updateInvoiceMessageStatus(@Body OmniRequest param);

    @POST("GetInvoiceList")
    Observable<OmniResponseV5> getInvoiceList(@Body OmniRequest param);

    @POST("GetUnreadInvoiceCount")
    Observable<OmniResponseV5> getUnreadInvoiceCount(@Body OmniRequest param);

    @POST("ReadUnreadInvoice")
    Observable<OmniResponseV5> readUnreadInvoice(@Body OmniRequest param);

    @POST("GetNewsList")
    Observable<OmniResponseV5> getNewsList(@Body OmniRequest param);

    @POST("GetNewsDetail")
    Observable<OmniResponseV5> getNewsDetail(@Body OmniRequest param);

    @POST("GetFileByGuid")
    Observable<OmniResponseV5> getFileByGuid(@Body OmniRequest param);

    @POST("GetPrivacyDisclaimer")
    Observable<OmniResponseV5> getPrivacyDisclaimer(@Body OmniRequest param);

    @POST("GetAppUpdateDetail")
    Observable<OmniResponseV5> getAppUpdateDetail(@Body OmniRequest param);

    /**
     * Like getImage, this returns the raw ResponseBody rather than an OmniResponseV5 envelope.
     * There is no response object to inspect, and an HTTP error still surfaces through onError.
     */
    @POST("GetAppUpdateImage")
    Observable<ResponseBody> getAppUpdateImage(@Body OmniRequest param);

    @POST("GetTreatmentDetail")
    Observable<OmniResponseV5> getTreatmentDetail(@Body OmniRequest param);

    @POST("GetNDBeautyShoppingCartSMSVerification")
    Observable<OmniResponseV5> getNDBeautyShoppingCartSMSVerification(@Body OmniRequest param);

    @POST("DeleteRoom")
    Observable<OmniResponseV5> deleteRoom(@Body OmniRequest param);

    @POST("GetChatRoomList")
    Observable<OmniResponseV5> getChatRoomList(@Body OmniRequest param);

    @POST("UpdateRoomChatMessageReceived")
    Observable<OmniResponseV5> updateRoomChatMessageReceived(@Body OmniRequest param);

    @POST("UpdateNotificationReceived")
    Observable<OmniResponseV5> updateNotificationReceived(@Body OmniRequest param);

    @POST("GetFunctionPermission")
    Observable<OmniResponseV5> getFunctionPermission(@Body OmniRequest param);

    @POST("GetSkinCVRecommendation")
    Observable<OmniResponseV5> getSkinCVRecommendation(@Body OmniRequest param);

    @POST("GetMyResult")
    Observable<OmniResponseV5> getMyResult(@Body OmniRequest param);

    @POST("GetSkinCVBookingPage")
    Observable<OmniResponseV5> getSkinCVBookingPage(@Body OmniRequest param);

    @POST("GetSkinCVSkinTypeArticleDetailService")
    Observable<OmniResponseV5> getSkinCVSkinTypeArticleDetailService(@Body OmniRequest param);

    @POST("GetSkinCVSkinAttrTypeArticleDetail")
    Observable<OmniResponseV5> getSkinCVSkinAttrTypeArticleDetail(@Body OmniRequest param);

    @POST("GetAppTutorial")
    Observable<OmniResponseV5> getAppTutorial(@Body OmniRequest param);

    @POST("GetUserTutorialStatus")
    Observable<OmniResponseV5> getUserTutorialStatus(@Body OmniRequest param);

    @POST("GetSupportingInfoDetails")
    Observable<OmniResponseV5> getSupportingInfoDetails(@Body OmniRequest param);

    /**
     * Routes prefixed with Affiliate/ resolve to a subpath under the base URL. For a base ending
     * in .../api/, this one becomes .../api/Affiliate/GetFaqAndHelp, while an unprefixed route
     * such as GetBrand becomes .../api/GetBrand.
     */
    @POST("Affiliate/GetFaqAndHelp")
    Observable<OmniResponseV5> getFaqAndHelp(@Body OmniRequest param);

    @POST("GetBrandLocationByBrandCode")
    Observable<OmniResponseV5> getBrandLocationByBrandCode(@Body OmniRequest param);

    @POST("GetFreeTrialTreatmentInfo")
    Observable<OmniResponseV5> getFreeTrialTreatmentInfo(@Body OmniRequest param);

    @POST("GetFreeTreatmentBookingPreference")
    Observable<OmniResponseV5> getFreeTreatmentBookingPreference(@Body OmniRequest param);

    @POST("GetTreatmentBookingPreference")
    Observable<OmniResponseV5> getTreatmentBookingPreference(@Body OmniRequest param);

    @POST("GetInbodyResult")
    Observable<OmniResponseV5> getInbodyResult(@Body OmniRequest param);

    @POST("GetInbodySolutionList")
    Observable<OmniResponseV5> getInbodySolutionList(@Body OmniRequest param);

    @POST("GetInbodySolutionDetail")
    Observable<OmniResponseV5> getInbodySolutionDetail(@Body OmniRequest param);

    @POST("GetMemberBrandNewLeadInfo")
    Observable<OmniResponseV5> getMemberBrandNewLeadInfo(@Body OmniRequest param);

    @POST("GetOmniLandingPage")
    Observable<OmniResponseV5> getOmniLandingPage(@Body OmniRequest param);

    @POST("GetShop")
    Observable<OmniResponseV5> getShop(@Body OmniRequest param);

    @POST("GetProductDetail")
    Observable<OmniResponseV5> getProductDetail(@Body OmniRequest param);

    @POST("GetFamilyApps")
    Observable<OmniResponseV5> getFamilyApps(@Body OmniRequest param);

    /**
     * The affiliate gift, points, referral and terms calls from here through
     * PostUserAffiliateTermAndCondition all share the Affiliate/ prefix. This method's name drops
     * the Request suffix that its route keeps, so searching by route string finds it where
     * searching by method name may not.
     */
    @POST("Affiliate/PostGiftRedeemRequest")
    Observable<OmniResponseV5> postGiftRedeem(@Body OmniRequest param);

    @POST("Affiliate/GetGiftRedeemRequestStatus")
    Observable<OmniResponseV5> getGiftRedeemRequestStatus(@Body OmniRequest param);

    @POST("Affiliate/GetGiftDetail")
    Observable<OmniResponseV5> getGiftDetail(@Body OmniRequest param);

    @POST("Affiliate/GetGiftList")
    Observable<OmniResponseV5> getGiftList(@Body OmniRequest param);

    @POST("Affiliate/GetGiftRecommendationDetail")
    Observable<OmniResponseV5> getGiftRecommendationDetail(@Body OmniRequest param);

    @POST("Affiliate/GetGiftRedeemList")
    Observable<OmniResponseV5> getGiftRedeemList(@Body OmniRequest param);

    @POST("Affiliate/GetMemberPointBalance")
    Observable<OmniResponseV5> getMemberPointBalance(@Body OmniRequest param);

    @POST("Affiliate/GetMemberReferral")
    Observable<OmniResponseV5> getMemberReferral(@Body OmniRequest param);

    @POST("Affiliate/GetLandingPage")
    Observable<OmniResponseV5> getLandingPage(@Body OmniRequest param);

    @POST("Affiliate/GetNewLeadInfo")
    Observable<OmniResponseV5> getNewLeadInfo(@Body OmniRequest param);

    @POST("Affiliate/GetUserAffiliateTermAndCondition")
    Observable<OmniResponseV5> getUserAffiliateTermAndCondition(@Body OmniRequest param);

    @POST("Affiliate/PostUserAffiliateTermAndCondition")
    Observable<OmniResponseV5> postUserAffiliateTermAndCondition(@Body OmniRequest param);

    @POST("GetMasterTableUpdateDate")
    Observable<OmniResponseV5> getMasterTableUpdateDate(@Body OmniRequest param);

    @POST("GetTotalUnreadChatMessageCount")
    Observable<OmniResponseV5> getTotalUnreadChatMessageCount(@Body OmniRequest param);

    @POST("PostAppErrorLog")
    Observable<OmniResponseV5> postAppErrorLog(@Body OmniRequest param);

    /**
     * The Post-prefixed routes from here down sit beside unprefixed ones higher up, such as
     * GuestLogin, UserLogin and UpdateNickName. Each pair maps to two distinct server routes, so
     * switching a caller between them changes which endpoint handles the request even where the
     * signatures match.
     */
    @POST("PostGuestLogin")
    Observable<OmniResponseV5> postGuestLogin(@Body OmniRequest param);

    @POST("PostUpdateNickName")
    Observable<OmniResponseV5> postUpdateNickName(@Body OmniRequest param);

    @POST("PostAddUserActivity")
    Observable<OmniResponseV5> postAddUserActivity(@Body OmniRequest param);

    @POST("PostUserLogout")
    Observable<OmniResponseV5> postUserLogout(@Body OmniRequest param);

    @POST("PostUserLogin")
    Observable<OmniResponseV5> postUserLogin(@Body OmniRequest param);

    @POST("PostUpdateMemberProfile")
    Observable<OmniResponseV5> postUpdateMemberProfile(@Body OmniRequest param);

    //posttreatmentBooking
    @POST("PostAddTreatmentBookingByMemberBuLoc")
    Observable<OmniResponseV5> postAddTreatmentBookingByMemberBuLoc(@Body OmniRequest param);

    /**
     * PostAddTreatmentBooking and the ByMemberBuLoc variant above are distinct routes with
     * identical signatures, so the compiler will not flag a caller wired to the wrong one.
     */
    @POST("PostAddTreatmentBooking")
    Observable<OmniResponseV5> postAddTreatmentBooking(@Body OmniRequest param);

    @POST("PostUpdateResetCountNotification")
    Observable<OmniResponseV5> postUpdateResetCountNotification(@Body OmniRequest param);

    @POST("PostUserDeviceLog")
    Observable<OmniResponseV5> postUserDeviceLog(@Body OmniRequest param);

    @POST("PostMemberInterestSolution")
    Observable<OmniResponseV5> postMemberInterestSolution(@Body OmniRequest param);

    @POST("PostFeedBack")
    Observable<OmniResponseV5> postFeedBack(@Body OmniRequest param);

    @Multipart
    @POST("TreatmentResultFeedback")
    Observable<OmniResponseV5> treatmentResultFeedback(@Body OmniRequest param);

    /**
     * Confirm and cancel here are the Post-prefixed counterparts of ConfirmTreatmentBooking and
     * CancelTreatmentBooking higher up. As with every call in this interface, nothing is sent
     * until subscription, so an Observable that is never subscribed never books or cancels
     * anything.
     */
    @POST("PostConfirmTreatmentBooking")
    Observable<OmniResponseV5> postConfirmTreatmentBooking(@Body OmniRequest param);  //booking

    @POST("PostCancelTreatmentBooking")
    Observable<OmniResponseV5> postCancelTreatmentBooking(@Body OmniRequest param);  //booking

    @POST("PostNDBeautyShoppingCartVerification")
    Observable<OmniResponseV5> postNDBeautyShoppingCartVerification(@Body OmniRequest param);

    @POST("PostChatMessage")
    Observable<OmniResponseV5> postChatMessage(@Body OmniRequest param);

    @POST("PostReadUnreadInboxMessage")
    Observable<OmniResponseV5> postReadUnreadInboxMessage(@Body OmniRequest param);

    @POST("PostDeleteInboxMessage")
    Observable<OmniResponseV5> postDeleteInboxMessage(@Body OmniRequest param);

    /**
     * Each subscription to a returned Observable issues its own HTTP request, because the adapter
     * clones the call per subscriber. Subscribing twice to the result of a write call such as this
     * one therefore posts twice. Callers that want a single request shared among observers must
     * cache or share the Observable themselves.
     */
    @POST("PostUserTutorial")
    Observable<OmniResponseV5> postUserTutorial(@Body OmniRequest param);
}
