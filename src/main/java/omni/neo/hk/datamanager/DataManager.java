/*
 * Routes the app's data requests to one of two API managers and keeps the client-side session
 * state they depend on. It holds the logged-in user or guest, the role type, cached support info
 * and an image URL prefix, and it persists user, password, brand and master-table JSON through
 * OmniSharedPreferences. init must run first because it builds both managers and the preferences
 * wrapper. Most request methods start from v4ApiManager and switch to v5ApiManager when the
 * matching ApiSwitcherInterface flag is true; others always use v5ApiManager. Almost every call
 * passes getLoggedInUser(), which falls back to a lazily created guest. The login flows stamp a
 * role string on the result and save it, and updateMasterTableItems refetches only the lookup
 * tables whose server update stamp differs from the stored snapshot.
 */
package omni.neo.hk.datamanager;

import android.content.Context;
import android.graphics.Bitmap;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import okhttp3.OkHttpClient;

import omni.neo.hk.datamanager.api.interfaces.ApiSwitcher;
import omni.neo.hk.datamanager.api.interfaces.ApiSwitcherInterface;
import omni.neo.hk.datamanager.api.manager.ApiManager;
import omni.neo.hk.datamanager.api.manager.MtelApiManager;
import omni.neo.hk.datamanager.api.manager.OmniV5ApiManager;
import omni.neo.hk.datamanager.cart.CartManager;
import omni.neo.hk.omniapiservice.v4.exception.OmniFileException;
import omni.neo.hk.omniapiservice.v4.helper.ClassConverter;
import omni.neo.hk.omniapiservice.v4.helper.OmniServiceHelperV4;
import omni.neo.hk.omniapiservice.v4.model.base.BaseBean;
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
import omni.neo.hk.omniapiservice.v4.model.internal.BrandDetailsBean;
import omni.neo.hk.omniapiservice.v4.model.internal.GetTreatmentDetailBean;
import omni.neo.hk.omniapiservice.v4.model.internal.GiftRedemptionItemBean;
import omni.neo.hk.omniapiservice.v4.model.internal.MasterTableUpdateResponseBean;
import omni.neo.hk.omniapiservice.v4.model.internal.TimeSlotBean;
import omni.neo.hk.omniapiservice.v4.omniEnum.MasterTableEnum;
import omni.neo.hk.omniapiservice.v4.omniEnum.RoleType;
import omni.neo.hk.omniapiservice.v4.response.OmniResponse;
import omni.neo.hk.omniapiservice.v4.response.OmniResponseV5;
import omni.neo.hk.omniapiservice.v4.utils.GsonUtils;
import omni.neo.hk.omnisharepreferences.Preferences.OmniSharedPreferences;
import omni.neo.hk.rx.RxAction;
import omni.torrenor.hk.omniencryptionlibrary.DataSecurityHelper;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.functions.Func8;

public class DataManager {
    /**
     * Created when the class loads and handed out by getInstance. The private constructor only
     * installs the default ApiSwitcher, so v4ApiManager, v5ApiManager and sharedPreferences stay
     * null until init runs. init must therefore come before any request, login, logout or
     * preference call.
     */
    private static DataManager ourInstance = new DataManager();
    /**
     * The v4 api manager.
     */
    MtelApiManager v4ApiManager;
    /**
     * The v5 api manager.
     */
    OmniV5ApiManager v5ApiManager;
    /**
     * Assigned in init. It backs the stored user JSON, password, support-info (brand) JSON,
     * master-table snapshot and items, and the user cart removal in clearUser.
     */
    private OmniSharedPreferences sharedPreferences;

    /**
     * Handed to v4ApiManager in init and returned by getAccessKey.
     */
    private String accessKey = "YOUR_ACCESS_KEY";
    /**
     * Handed only to v5ApiManager in init, next to webApiUrl.
     */
    private String webApiAccessKey = "YOUR_WEB_API_ACCESS_KEY";

    /**
     * Real session, set by the login flows or restored from preferences in init. Wherever both
     * slots are read, this one is checked before loggedInGuest.
     */
    private UserLoginBean loggedInUser;
    /**
     * Guest session, set by guestLogin or created on demand by getLoggedInUser. It lives only in
     * memory and is never written to preferences.
     */
    private UserLoginBean loggedInGuest;

    //Cached support info details
    private GetSupportInfoDetailsBean supportInfoDetailsBean;
    /**
     * Prefix for getOmniImagePath. When null, which is the case after the shorter init overloads,
     * getOmniImagePath returns null.
     */
    private String getImageUrl;

    /**
     * Defaults to CUSTOMER and is overwritten in every init. It picks the role string in
     * userLoginDataProcessing, decides whether the extra token request runs after login, and
     * drives getAppTypeId.
     */
    private RoleType roleType = RoleType.CUSTOMER;

    /**
     * Per-endpoint flags: a true result from a method here sends that request through v5ApiManager
     * instead of v4ApiManager.
     */
    private ApiSwitcherInterface apiSwitcher;

    /**
     * The three role literals are written into UserRole, which is saved to preferences with the
     * user, and are compared verbatim by isCustomer, isTherapist and isGuest. Changing a literal
     * means previously saved users no longer match any check.
     */
    private static final String userRole = "user";
    private static final String therapistRole = "threpiest";
    private static final String guestRole = "OTHER";

    /**
     * Instantiates a new Data manager.
     */
    private DataManager() {
        // Default switcher; setApiSwitcher can replace it at any time, and the flags are read per
        // call, so a replacement affects later requests only.
        apiSwitcher = new ApiSwitcher();
    }

    /**
     * Gets instance.
     *
     * @return the instance
     */
    public static DataManager getInstance() {
        return ourInstance;
    }

    /**
     * Init.
     *
     * @param context            the context
     * @param apiUrl             the api url
     * @param isForCustomerLogin the is for customer login
     */
    public void init(Context context, String apiUrl, Boolean isForCustomerLogin) {
        // The single-URL overload sends both v4 and v5 traffic to the same base URL.
        String webApiUrl = apiUrl;
        this.init(context, apiUrl, isForCustomerLogin, webApiUrl);
    }

    /**
     * Init.
     *
     * @param context             the context
     * @param apiUrl              the api url
     * @param isForCustomerLogin  the is for customer login
     * @param webApiUrl           the web api url
     */
    public void init(Context context, String apiUrl, Boolean isForCustomerLogin, String webApiUrl) {
        // Continues the overload chain with no custom OkHttpClient.
        this.init(context, apiUrl, isForCustomerLogin, webApiUrl, null);
    }

    /**
     * Init.
     *
     * @param context             the context
     * @param apiUrl              the api url
     * @param isForCustomerLogin  the is for customer login
     * @param webApiUrl           the web api url
     * @param okHttpClient        the ok http client
     */
    public void init(Context context, String apiUrl, Boolean isForCustomerLogin, String webApiUrl, OkHttpClient okHttpClient) {
        // Leaving the image URL null makes getOmniImagePath return null until init is called again
        // with a value.
        String getImageUrlWithImageNameParameter = null;
        this.init(context, apiUrl, isForCustomerLogin, webApiUrl, okHttpClient, getImageUrlWithImageNameParameter);
    }

    /**
     * Init.
     *
     * @param context             the context
     * @param apiUrl              the api url
     * @param isForCustomerLogin  the is for customer login
     * @param webApiUrl           the web api url
     * @param okHttpClient        the ok http client
     * @param getImageUrlWithImageNameParameter the get image url
     */
    public void init(Context context, String apiUrl, Boolean isForCustomerLogin, String webApiUrl, OkHttpClient okHttpClient, String getImageUrlWithImageNameParameter) {
        // isForCustomerLogin is a boxed Boolean, so passing null throws NullPointerException on
        // unboxing here before anything is built.
        if (isForCustomerLogin) {
            roleType = RoleType.CUSTOMER;
        } else {
            roleType = RoleType.THERAPIST;
        }

        // Both managers receive the same client and the role chosen above. They differ in base
        // URL, access key and the two boolean flags, which are false for v4 and true for v5.
        v4ApiManager = new MtelApiManager(apiUrl, okHttpClient, accessKey, false, false, roleType, null);
        v5ApiManager = new OmniV5ApiManager(webApiUrl, okHttpClient, webApiAccessKey, true, true, roleType, null);
        getImageUrl = getImageUrlWithImageNameParameter;
        // The preferences wrapper has to exist before the brand restore and
        // getSharePreferenceUserBean below, which both read from it.
        sharedPreferences = new OmniSharedPreferences(context);

        try {
            // A null or empty stored brand string leaves the cache null; otherwise it is parsed as
            // GetSupportInfoDetailsBean. A parse failure is caught and printed, so init still
            // finishes and the field keeps its previous value.
            supportInfoDetailsBean = sharedPreferences.loadBrand() == null ? null : sharedPreferences.loadBrand().isEmpty() ? null : GsonUtils.getOmniGson().fromJson(sharedPreferences.loadBrand(), GetSupportInfoDetailsBean.class);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // Restores the user saved by an earlier login, so a session survives an app restart. When
        // nothing is stored this is null and getLoggedInUser falls back to a guest.
        loggedInUser = this.getSharePreferenceUserBean();
    }

    public void initDataEncryptor(String symmetricKeyBase64, String ivBase64) {
        // One encryptor instance is shared by the static ApiHelper and v5ApiManager; v4ApiManager
        // is not given it. This must run after init, because v5ApiManager is null before that.
        DataEncryptor dataEncryptor = new DataEncryptor(symmetricKeyBase64, ivBase64);
        ApiHelper.initDataEncryptor(dataEncryptor);
        v5ApiManager.setDataEncryptor(dataEncryptor);
    }

    /**
     * Sets api switcher.
     *
     * @param apiSwitcher the api switcher
     */
    public void setApiSwitcher(ApiSwitcherInterface apiSwitcher) {
        this.apiSwitcher = apiSwitcher;
    }

    /**
     * Get access key
     */
    public String getAccessKey() {
        return accessKey;
    }

    /**
     * Get session token
     */
    private String getSessionToken() {
        // Prefers the real user's token and falls back to the guest's. Unlike getLoggedInUser it
        // never creates a guest, so it returns null when neither slot is set.
        if (loggedInUser != null)
            return loggedInUser.getSessionToken();

        if (loggedInGuest != null)
            return loggedInGuest.getSessionToken();

        return null;
    }

    /**
     * Gets app type id.
     */
    public String getAppTypeId() {
        // Any role other than CUSTOMER, which after init means THERAPIST, yields "2".
        return roleType == RoleType.CUSTOMER ? "1" : "2";
    }

    /**
     * Gets user login id.
     *
     * @return the user login id
     */
    public String getUserLoginId() {
        // A guest from guestLogin reports an empty string, because that flow overwrites EmailId
        // with "". With no session at all the result is null.
        if (loggedInUser != null)
            return loggedInUser.EmailId;

        if (loggedInGuest != null)
            return loggedInGuest.EmailId;

        return null;
    }

    /**
     * Get shared preferences
     *
     * @return the shared preferences
     */
    public OmniSharedPreferences getSharedPreferences() {
        return sharedPreferences;
    }

    public UserLoginBean getSharePreferenceUserBean() {
        // A null result means no user was ever saved or clearUser removed it.
        String userData = sharedPreferences.loadUser();
        if (userData == null) {
            return null;
        } else {
            // loadUser is read a second time for parsing. Gson parsing is not wrapped in a try
            // here, so a malformed stored string propagates an exception to the caller, including
            // init.
            return GsonUtils.getOmniGson().fromJson(sharedPreferences.loadUser(), UserLoginBean.class);
        }
    }

    public Boolean saveSharePreferenceUserBean(UserLoginBean userLoginBean) {
        // Returns false when init has not yet built the preferences; otherwise it returns what
        // saveUser reports. The in-memory loggedInUser is not touched.
        if (sharedPreferences == null) {
            return false;
        } else {
            return sharedPreferences.saveUser(GsonUtils.getOmniGson().toJson(userLoginBean));
        }
    }

    /**
     * Update User
     */
    public void updateLoginUser(UserLoginBean loginBean) {
        // Replaces only the slots that are already occupied. With no session this does nothing,
        // and with both slots set both end up holding the same bean. Nothing is written to
        // preferences.
        if (loggedInUser != null) {
            loggedInUser = loginBean;
        }
        if (loggedInGuest != null) {
            loggedInGuest = loginBean;
        }
    }

    /**
     * Clear user
     */
    public void clearUser() {
        // Clears both in-memory sessions before the stored user, password and cart, so the next
        // getLoggedInUser builds a fresh placeholder guest. The cached support info and master
        // tables are kept.
        loggedInUser = null;
        loggedInGuest = null;
        sharedPreferences.removeUser();
        sharedPreferences.clearPassword();
        sharedPreferences.removeUserCart();
    }

    /**
     * Load Support Info Details
     *
     * @return the support info details
     */
    public GetSupportInfoDetailsBean loadSupportInfoDetails() {
        // The in-memory cache wins. On a miss the stored brand JSON is parsed on every call
        // without being written back to the field, and a parse failure yields null.
        if (supportInfoDetailsBean != null) {
            return supportInfoDetailsBean;
        } else {
            GetSupportInfoDetailsBean supportInfoDetails = null;

            try {
                supportInfoDetails = GsonUtils.getOmniGson().fromJson(getSharedPreferences().loadBrand(), GetSupportInfoDetailsBean.class);
            } catch (Exception e) {
                e.printStackTrace();
            }

            return supportInfoDetails;
        }
    }

    /**
     * Get Brand Info Variable by BrandId
     */
    public BrandDetailsBean getBrandInfo(String BrandId) {
        // Reads through loadSupportInfoDetails, so it works from the memory cache or from
        // preferences without a network call.
        GetSupportInfoDetailsBean supportInfo = loadSupportInfoDetails();

        if (supportInfo != null) {
            for (BrandDetailsBean brand : supportInfo.BrandDetailsList) {
                // The numeric or string BrandId is turned into text by concatenation, so for
                // example brand.BrandId 12 matches the argument "12". The argument must be
                // non-null.
                if (BrandId.equals("" + brand.BrandId)) {
                    return brand;
                }
            }
        }

        // Null when support info is unavailable or no brand matches.
        return null;
    }

    /**
     * Get Logged In User
     *
     * @return the user login bean
     */
    public UserLoginBean getLoggedInUser() {
        // Never returns null, which is why every request can pass its result directly. A real user
        // wins over a guest.
        if (loggedInUser != null)
            return loggedInUser;

        if (loggedInGuest != null)
            return loggedInGuest;

        // With no session, a placeholder guest with the guest role and IsAutoLogin false is
        // created and stored in loggedInGuest. Later calls, and isGuest, see that same object
        // until a login or clearUser replaces it.
        loggedInGuest = new UserLoginBean();
        loggedInGuest.IsAutoLogin = false;
        loggedInGuest.UserRole = guestRole;
        return loggedInGuest;
    }

    public Boolean isCustomer() {
        // These checks go through getLoggedInUser, so calling any of them with no session creates
        // the placeholder guest as a side effect, after which isGuest is true.
        return userRole.equals(this.getLoggedInUser().UserRole) ? true : false;
    }

    public Boolean isTherapist() {
        return therapistRole.equals(this.getLoggedInUser().UserRole) ? true : false;
    }

    public Boolean isGuest() {
        return guestRole.equals(this.getLoggedInUser().UserRole) ? true : false;
    }

    /**
     * User login observable.
     *
     * @param email       the email
     * @param password    the password
     * @param roleType    the type
     * @param deviceToken the device token
     * @return the observable
     */
    public Observable<UserLoginBean> userLogin(final String email, final String password, final RoleType roleType, final String deviceToken) {
        // The pattern used by most request methods starts here: default to v4ApiManager and switch
        // to v5ApiManager only when the ApiSwitcher flag for this endpoint is true.
        ApiManager apiManager = v4ApiManager;

        if (apiSwitcher.userLogin()) {
            apiManager = v5ApiManager;
        }

        // The raw login stream is wrapped so a successful result is role-stamped, saved and
        // followed by the cart load; the password travels along for storage and the token request.
        return userLoginDataProcessing(apiManager.userLogin(email, password, this.roleType, deviceToken), password);
    }

    /**
     * Shared by userLogin and postUserLogin. Its stages run in order for each emitted login
     * result: the map stamps IsAutoLogin and the role, the first doOnNext stores the session and
     * loads the cart, and the second doOnNext starts the customer token request.
     */
    private Observable<UserLoginBean> userLoginDataProcessing(Observable<UserLoginBean> rawObservable, final String password) {
        return rawObservable
                .map(new Func1<UserLoginBean, UserLoginBean>() {
                    @Override
                    public UserLoginBean call(UserLoginBean loginResultBean) {
                        // IsAutoLogin true separates a real login from guests, which both guest
                        // paths set to false.
                        loginResultBean.IsAutoLogin = true;

                        // The role comes from the roleType field chosen in init: CUSTOMER gets the
                        // user role string, and everything else gets the therapist string.
                        if (roleType == RoleType.CUSTOMER) {
                            loginResultBean.UserRole = userRole;
                        } else {
                            loginResultBean.UserRole = therapistRole;
                        }

                        return loginResultBean;
                    }
                })
                .doOnNext(new Action1<UserLoginBean>() {
                    @Override
                    public void call(UserLoginBean loginResultBean) {
                        //Add or update stored user login
                        loggedInUser = loginResultBean;
                        // The whole bean, including the role just stamped, is saved as JSON so
                        // init can restore it later. loggedInGuest is left alone, but loggedInUser
                        // now takes precedence everywhere.
                        String userString = GsonUtils.getOmniGson().toJson(loggedInUser);
                        sharedPreferences.saveUser(userString);
                        // Stored password is what getSkinCVBookingUrl later sends; postUserLogin
                        // passes an empty string here.
                        sharedPreferences.saveUserPassword(password);
                        //Load cart content
                        CartManager.getInstance().loadUserCart();
                    }
                })
                .doOnNext(new Action1<UserLoginBean>() {
                    @Override
                    public void call(UserLoginBean loginResultBean) {
                        // Only customers trigger this second request. Its subscription is
                        // separate, so the login stream neither waits for it nor sees its errors,
                        // which RxAction.logThrowableAction only logs.
                        if (roleType == RoleType.CUSTOMER) {
                            //Request the NDBeauty token for the logged in customer
                            v5ApiManager.getNDBeautyToken(loginResultBean, password)
                                    .subscribe(RxAction.emptyNextAction(), RxAction.logThrowableAction());
                        }
                    }
                });
    }

    /**
     * Guest login observable.
     *
     * @return the observable
     */
    public Observable<UserLoginBean> guestLogin() {
        // Same v4/v5 switch, keyed on the guestLogin flag.
        ApiManager apiManager = v4ApiManager;

        if (apiSwitcher.guestLogin()) {
            apiManager = v5ApiManager;
        }

        return apiManager
                .postGuestLogin()
                .map(new Func1<UserLoginBean, UserLoginBean>() {
                    @Override
                    public UserLoginBean call(UserLoginBean guestLoginBean) {
                        // Server values are overwritten so every guest carries the guest role,
                        // IsAutoLogin false, the nickname "Guest" and an empty EmailId, which is
                        // what getUserLoginId then returns.
                        guestLoginBean.UserRole = guestRole;
                        guestLoginBean.IsAutoLogin = false;
                        guestLoginBean.NickName = "Guest";
                        guestLoginBean.EmailId = "";
                        return guestLoginBean;
                    }
                })
                .doOnNext(new Action1<UserLoginBean>() {
                    @Override
                    public void call(UserLoginBean guestLoginBean) {
                        // Kept in memory only, so a guest session does not survive a restart. It
                        // is ignored while loggedInUser is set.
                        loggedInGuest = guestLoginBean;
                    }
                });
    }

    /**
     * Logout observable.
     *
     * @return the observable
     */
    public Observable<OmniResponseV5> logout() {
        ApiManager apiManager = v4ApiManager;

        if (apiSwitcher.logout()) {
            apiManager = v5ApiManager;
        }

        // The current session bean identifies who is logging out; with no session, that is a newly
        // created placeholder guest.
        return apiManager
                .postUserLogout(getLoggedInUser())
                .doOnNext(new Action1<OmniResponse>() {
                    @Override
                    public void call(OmniResponse userLoginResultBean) {
                        // Local state is cleared only when the server call emits a response. If it
                        // errors, the user, password and cart stay stored.
                        clearUser();
                    }
                });
    }

    /**
     * Update Nick Name.
     *
     * @return the observable
     */
    public Observable<OmniResponseV5> updateNickName(String nickName) {
        ApiManager apiManager = v4ApiManager;

        if (apiSwitcher.updateNickName()) {
            apiManager = v5ApiManager;
        }

        // Only the server is updated; the NickName on the in-memory and stored bean is left as it
        // was.
        return apiManager.postUpdateNickName(getLoggedInUser(), nickName);
    }


    /**
     * Get App List observable.
     *
     * @return the observable
     */
    public Observable<GetFamilyAppsBean> getFamilyApps() {
        ApiManager apiManager = v4ApiManager;

        if (apiSwitcher.getFamilyApps()) {
            apiManager = v5ApiManager;
        }

        // Unlike most calls this passes no user bean, so it works before any session exists.
        return apiManager
                .getFamilyApps();
    }


    /**
     * Get Brand Info observable.
     *
     * @return the observable
     */
    public Observable<GetSupportInfoDetailsBean> getSupportInfoDetails() {
        ApiManager apiManager = v4ApiManager;

        if (apiSwitcher.getSupportInfoDetails()) {
            apiManager = v5ApiManager;
        }

        // Each successful response replaces the memory cache and the stored brand JSON. These are
        // what loadSupportInfoDetails, getBrandInfo and the restore in init read.
        return apiManager
                .getSupportInfoDetails(getLoggedInUser())
                .doOnNext(new Action1<GetSupportInfoDetailsBean>() {
                    @Override
                    public void call(GetSupportInfoDetailsBean apiBrandInfo) {
                        supportInfoDetailsBean = apiBrandInfo;
                        getSharedPreferences().saveBrand(GsonUtils.getOmniGson().toJson(apiBrandInfo));
                    }
                });
    }

    /**
     * Get News
     *
     * @return the observable
     */
    public Observable<GetNewsListBean> getNewsList() {
        ApiManager apiManager = v4ApiManager;

        if (apiSwitcher.getNewsList()) {
            apiManager = v5ApiManager;
        }

        // Plain pass-through with the switch; the remaining switch-based methods up to the booking
        // calls follow this shape, sometimes under a different manager method name.
        return apiManager.getNewsList(getLoggedInUser());
    }

    /**
     * Get Calendar Booking observable.
     *
     * @return the observable
     */
    public Observable<GetCalendarBookingBean> getCalenderBooking() {
        ApiManager apiManager = v4ApiManager;

        if (apiSwitcher.getCalenderBooking()) {
            apiManager = v5ApiManager;
        }

        // The endpoint is the member calendar booking call, even though the public name differs.
        return apiManager.getMemberCalenderBooking(getLoggedInUser());
    }

    /**
     * Get my result observable.
     *
     * @return the get my result bean observable
     */
    public Observable<GetMyResultBean> getMyResult() {
        ApiManager apiManager = v4ApiManager;

        if (apiSwitcher.getMyResult()) {
            apiManager = v5ApiManager;
        }

        // Maps to the member treatment result call on the chosen manager.
        return apiManager.getMemberTreatmentResult(getLoggedInUser());
    }

    /**
     * Get Member Treatment Packages observable.
     *
     * @return the get member treatment packages bean observable
     */
    public Observable<GetMemberTreatmentPackagesBean> getMemberTreatmentPackages() {
        ApiManager apiManager = v4ApiManager;

        if (apiSwitcher.getMemberTreatmentPackages()) {
            apiManager = v5ApiManager;
        }

        return apiManager.getMemberTreatmentPackages(getLoggedInUser());
    }

    /**
     * Get Treatment Reminders Bean observable.
     *
     * @return the observable
     */
    public Observable<GetTreatmentRemindersBean> getTreatmentReminders() {
        ApiManager apiManager = v4ApiManager;

        if (apiSwitcher.getTreatmentReminders()) {
            apiManager = v5ApiManager;
        }

        return apiManager
                .getTreatmentReminders(getLoggedInUser());
    }

    /**
     * Get Unread Reminder Count.
     *
     * @return the observable
     */
    public Observable<GetUnreadReminderCountBean> getUnreadReminderCount() {
        ApiManager apiManager = v4ApiManager;

        if (apiSwitcher.getUnreadReminderCount()) {
            apiManager = v5ApiManager;
        }

        // Returns only the count bean; nothing is cached here.
        return apiManager.getUnreadReminderCount(getLoggedInUser());
    }

    /**
     * Get Invoice List.
     *
     * @return the observable
     */
    public Observable<GetInvoiceListBean> getInvoiceList(Boolean toCustomer) {
        ApiManager apiManager = v4ApiManager;

        if (apiSwitcher.getInvoiceList()) {
            apiManager = v5ApiManager;
        }

        // Invoice operations in this class go to the manager's inbox methods; toCustomer is passed
        // through unchanged.
        return apiManager
                .getInboxList(getLoggedInUser(), toCustomer);
    }

    /**
     * Get Treatment Booking History.
     *
     * @return the observable
     */
    public Observable<GetTreatmentBookingHistoryBean> getTreatmentBookingHistory() {
        ApiManager apiManager = v4ApiManager;

        if (apiSwitcher.getTreatmentBookingHistory()) {
            apiManager = v5ApiManager;
        }

        // Pass-through keyed on its own switch flag, so history and the calendar calls can move to
        // v5 independently.
        return apiManager
                .getTreatmentBookingHistory(getLoggedInUser());
    }

    /**
     * Get Therapist Calender Booking.
     *
     * @return the observable
     */
    public Observable<GetTherapistCalenderBookingBean> getTherapistCalenderBooking() {
        ApiManager apiManager = v4ApiManager;

        if (apiSwitcher.getTherapistCalenderBooking()) {
            apiManager = v5ApiManager;
        }

        // Therapist-side calendar; the manager receives whatever session getLoggedInUser returns,
        // including a placeholder guest.
        return apiManager
                .getTherapistCalenderBooking(getLoggedInUser());
    }

    /**
     * Get Outstanding Treatment Booking.
     *
     * @return the observable
     */
    public Observable<GetOutstandingTreatmentBookingBean> getOutstandingTreatmentBooking(String brandCode) {
        ApiManager apiManager = v4ApiManager;

        if (apiSwitcher.getOutstandingTreatmentBooking()) {
            apiManager = v5ApiManager;
        }

        // brandCode is passed as given; no local validation is done.
        return apiManager
                .getOutstandingTreatmentBooking(getLoggedInUser(), brandCode);
    }

    /**
     * Delete Room.
     *
     * @return the observable
     */
    public Observable<OmniResponseV5> deleteRoom(String BrandCode) {
        ApiManager apiManager = v4ApiManager;

        if (apiSwitcher.deleteRoom()) {
            apiManager = v5ApiManager;
        }
        // The v4/v5 choice is made from the deleteRoom flag before the request observable is
        // built, so a later switcher change does not affect this returned stream.
        return apiManager
                .deleteRoom(getLoggedInUser(), BrandCode);
    }

    /**
     * Guest Feedback Submit.
     *
     * @return the observable
     */
    public Observable<OmniResponseV5> guestFeedbackSubmit(String memberName, String memberMobile,
                                                          String memberEmail, String BrandCode, String feedbackText,
                                                          Boolean isCallBack, String AdviceCode, String ServiceCode, String StaffCode) {
        ApiManager apiManager = v4ApiManager;

        if (apiSwitcher.guestFeedbackSubmit()) {
            apiManager = v5ApiManager;
        }
        // Sends the contact details typed by the guest alongside the session bean, and the
        // argument order is rearranged: the session bean comes first, then name, mobile, email and
        // brand.
        return apiManager
                .postGuestFeedbackSubmit(getLoggedInUser(), memberName, memberMobile, memberEmail, BrandCode,
                        feedbackText, isCallBack, AdviceCode, ServiceCode, StaffCode);
    }

    /**
     * User Feedback Submit.
     *
     * @return the observable
     */
    public Observable<OmniResponseV5> userFeedbackSubmit(String BrandCode,
                                                         String AdviceCode, String ServiceCode,
                                                         String StaffCode, String feedbackText, Boolean isCallBack) {
        ApiManager apiManager = v4ApiManager;

        if (apiSwitcher.userFeedbackSubmit()) {
            apiManager = v5ApiManager;
        }
        // Unlike the guest variant no contact fields are sent; the session bean identifies the
        // member. The argument order is rearranged to put feedbackText and isCallBack last.
        return apiManager
                .postUserFeedbackSubmit(getLoggedInUser(), BrandCode, AdviceCode, ServiceCode, StaffCode,
                        feedbackText, isCallBack);
    }

    /**
     * Treatment Result Feedback.
     *
     * @return the observable
     */
    public Observable<OmniResponseV5> treatmentResultFeedback(String brandCode, String messageContent,
                                                              String satisfactoryLevel, String photoGUIDBefore, String photoGUIDAfter,
                                                              String photoContentBefore, String photoContentAfter,
                                                              Boolean agreeToShareResult) {
        ApiManager apiManager = v4ApiManager;

        if (apiSwitcher.treatmentResultFeedback()) {
            apiManager = v5ApiManager;
        }

        // Both GUID and content forms of the before and after photos are forwarded as given.
        return apiManager.postTreatmentResultFeedback(getLoggedInUser(), brandCode, messageContent,
                satisfactoryLevel, photoGUIDBefore, photoGUIDAfter, photoContentBefore, photoContentAfter,
                agreeToShareResult);
    }

    /**
     * Read Unread Treatment Reminders.
     *
     * @return the observable
     */
    public Observable<OmniResponseV5> readUnreadTreatmentReminders(String messageType,
                                                                   String treatmentReminderId, Boolean isRead) {
        ApiManager apiManager = v4ApiManager;

        if (apiSwitcher.readUnreadTreatmentReminders()) {
            apiManager = v5ApiManager;
        }

        // isRead lets the same call mark a reminder read or unread.
        return apiManager
                .postReadUnreadTreatmentReminders(getLoggedInUser(), messageType,
                        treatmentReminderId, isRead);
    }

    /**
     * Post Confirm Treatment Booking.
     *
     * @return the observable
     */
    public Observable<OmniResponseV5> postConfirmTreatmentBooking(String treatmentReminderId,
                                                                  String treatmentSettingChoiceId, Boolean isConfirm) {
        ApiManager apiManager = v4ApiManager;

        if (apiSwitcher.confirmTreatmentBooking()) {
            apiManager = v5ApiManager;
        }

        // isConfirm decides between confirming and declining on the server side; this layer only
        // forwards it.
        return apiManager
                .postConfirmTreatmentBooking(getLoggedInUser(),
                        treatmentReminderId, treatmentSettingChoiceId, isConfirm);
    }

    /**
     * Get Unread Invoice Count.
     *
     * @return the observable
     */
    public Observable<GetUnreadInvoiceCountBean> getUnreadInvoiceCount(String staffEmployeeNumber) {
        ApiManager apiManager = v4ApiManager;

        if (apiSwitcher.getUnreadInvoiceCount()) {
            apiManager = v5ApiManager;
        }

        // Maps to the manager's unread inbox count with the staff employee number.
        return apiManager
                .getUnreadInboxCount(getLoggedInUser(), staffEmployeeNumber);
    }

    /**
     * Read Unread Invoice.
     *
     * @return the observable
     */
    public Observable<OmniResponseV5> readUnreadInvoice(String invoiceId, Boolean isRead, Boolean toMember) {
        ApiManager apiManager = v4ApiManager;

        if (apiSwitcher.readUnreadInvoice()) {
            apiManager = v5ApiManager;
        }

        // Forwards to the inbox read-state call; toMember is passed as the direction flag.
        return apiManager
                .postReadUnreadInboxMessage(getLoggedInUser(), invoiceId, isRead, toMember);
    }

    /**
     * Delete Invoice.
     *
     * @return the observable
     */
    public Observable<OmniResponseV5> deleteInvoice(String invoiceId, Boolean toMember) {
        ApiManager apiManager = v4ApiManager;

        if (apiSwitcher.deleteInvoice()) {
            apiManager = v5ApiManager;
        }

        // Forwards to the inbox delete call with the same direction flag.
        return apiManager
                .postDeleteInboxMessage(getLoggedInUser(), invoiceId, toMember);
    }

    /**
     * GetTreatment Booking Preference.
     *
     * @return the observable
     */
    public Observable<GetTreatmentBookingPreferenceBean> getTreatmentBookingPreference(String BrandCode, List<String> therapyCodeList) {
        ApiManager apiManager = v4ApiManager;

        if (apiSwitcher.getTreatmentBookingPreference()) {
            apiManager = v5ApiManager;
        }

        // therapyCodeList is flattened into one string by StringHelper; a null list throws
        // NullPointerException when iterator() is called.
        return apiManager
                .getTreatmentBookingPreference(getLoggedInUser(), BrandCode,
                        StringHelper.getStringFromStringIterator(therapyCodeList.iterator()));
    }

    /**
     * GetTreatment Booking Available TimeSlots String brandCode, String therapistCode, List<String> therapyCodeList, int Duration, Calendar PreferStartDate, List<String> PreferDayOfWeek
     *
     * @return the observable
     */
    public Observable<GetTreatmentBookingAvailableTimeSlotsBean> getTreatmentBookingAvailableTimeSlots(final String brandCode, final String therapistCode, final List<String> therapyCodeList, int Duration, final Calendar PreferStartDate, final List<String> PreferDayOfWeek, List<TimeSlotBean> PrefTimeSlot, final String doctorId, final String bookingItemBrandCode) {
        ApiManager apiManager = v4ApiManager;

        if (apiSwitcher.getTreatmentBookingAvailableTimeSlots()) {
            apiManager = v5ApiManager;
        }

        // Lists of codes and days are flattened with StringHelper, PreferStartDate is formatted by
        // StringHelper.getStringFromDate, and PrefTimeSlot is serialized with
        // ClassConverter.getString. therapyCodeList and PreferDayOfWeek must be non-null because
        // iterator() is called on them.
        return apiManager.getTreatmentBookingAvailableTimeSlots(getLoggedInUser(), brandCode, therapistCode, StringHelper.getStringFromStringIterator(therapyCodeList.iterator()), Duration, StringHelper.getStringFromDate(PreferStartDate), StringHelper.getStringFromStringIterator(PreferDayOfWeek.iterator()), ClassConverter.getString(PrefTimeSlot), doctorId, bookingItemBrandCode);
    }

    /**
     * Add Treatment Booking.
     *
     * @return the observable
     */
    public Observable<OmniResponseV5> addTreatmentBooking(String BrandCode, String TherapistCode, String DoctorCode, List<String> therapyCodeList, String StartDate, String VisitDoctorCode, String BookingOrderBrandCode) {
        ApiManager apiManager = v4ApiManager;

        if (apiSwitcher.addTreatmentBooking()) {
            apiManager = v5ApiManager;
        }

        // StartDate is already a string here, unlike the available-slot query which formats a
        // Calendar.
        return apiManager
                .postAddTreatmentBooking(getLoggedInUser(), BrandCode,
                        TherapistCode, DoctorCode, StringHelper.getStringFromStringIterator(therapyCodeList.iterator()), StartDate, VisitDoctorCode, BookingOrderBrandCode);
    }

    /**
     * Cancel Treatment Booking.
     *
     * @return the observable
     */
    public Observable<OmniResponseV5> cancelTreatmentBooking(String BrandCode, String StartDate) {
        ApiManager apiManager = v4ApiManager;

        if (apiSwitcher.cancelTreatmentBooking()) {
            apiManager = v5ApiManager;
        }

        // The booking is identified by brand and start string only.
        return apiManager
                .postCancelTreatmentBooking(getLoggedInUser(), BrandCode,
                        StartDate);
    }

    /**
     * Update Invoice Message Status.
     *
     * @return the observable
     */
    public Observable<OmniResponseV5> updateInvoiceMessageStatus(String messageType, String keyId,
                                                                 String staffEmplNo, String status) {
        ApiManager apiManager = v4ApiManager;

        if (apiSwitcher.updateInvoiceMessageStatus()) {
            apiManager = v5ApiManager;
        }

        // Another inbox-backed call: the status update goes to the manager's inbox message status
        // method.
        return apiManager
                .updateInboxMessageStatus(getLoggedInUser(), messageType, keyId, staffEmplNo, status);
    }

    /**
     * Get Calendar Booking Detail.
     *
     * @return the observable
     */
    public Observable<GetCalenderBookingDetailBean> getCalendarBookingDetail(String CalendarBookingId) {
        ApiManager apiManager = v4ApiManager;

        if (apiSwitcher.getCalendarBookingDetail()) {
            apiManager = v5ApiManager;
        }
        // Detail lookup by booking id through the switch.
        return apiManager
                .getCalendarBookingDetail(getLoggedInUser(), CalendarBookingId);
    }

    /**
     * Get Skin CV Result
     *
     * @return the observable
     */
    public Observable<GetSkinCVResultBean> getSkinCVResult() {
        // No switch flag exists for this endpoint; it always goes through v5ApiManager.
        return v5ApiManager
                .getSkinCVResult(getLoggedInUser());
    }

    /**
     * Get Inbody Check Result
     *
     * @return the observable
     */
    public Observable<GetInbodyResultBean> getInbodyResult() {
        ApiManager apiManager = v4ApiManager;

        if (apiSwitcher.getInbodyResult()) {
            apiManager = v5ApiManager;
        }

        // Still switch-based, unlike the neighbouring skin result call.
        return apiManager
                .getInbodyResult(getLoggedInUser());
    }

    /**
     * Get Treatment Earliest Available Date
     *
     * @return the observable
     */
    public Observable<GetTreatmentEarliestAvailableDateBean> getTreatmentEarliestAvailableDate() {
        ApiManager apiManager = v4ApiManager;

        if (apiSwitcher.getTreatmentEarliestAvailableDate()) {
            apiManager = v5ApiManager;
        }

        return apiManager
                .getTreatmentEarliestAvailableDate(getLoggedInUser());
    }

    /**
     * Get Brand Location By Brand Code
     *
     * @return the observable
     */
    public Observable<GetBrandLocationByBrandCodeBean> getBrandLocationByBrandCode(String brandCode) {
        ApiManager apiManager = v4ApiManager;

        if (apiSwitcher.getBrandLocationByBrandCode()) {
            apiManager = v5ApiManager;
        }

        return apiManager
                .getBrandLocationByBrandCode(getLoggedInUser(), brandCode);
    }

    /**
     * Get Free Treatment Booking Preference
     *
     * @return the observable
     */
    public Observable<GetTreatmentBookingPreferenceBean> getFreeTreatmentBookingPreference(String brandCode, List<String> therapyCodeList) {
        ApiManager apiManager = v4ApiManager;

        if (apiSwitcher.getFreeTreatmentBookingPreference()) {
            apiManager = v5ApiManager;
        }

        // The same list flattening as the paid booking preference, but it calls the manager's
        // free-treatment variant.
        return apiManager
                .getFreeTreatmentBookingPreference(getLoggedInUser(), brandCode, StringHelper.getStringFromStringIterator(therapyCodeList.iterator()));
    }

    /**
     * Get Treatment Booking Available TimeSlots
     *
     * @return the observable
     */
    public Observable<GetTreatmentBookingAvailableTimeSlotsBean> getTreatmentBookingAvailableTimeSlotsByBuLoc(final String brandCode, final String bizUnitId, final String locId, final List<String> therapyCodeList, int Duration, final Calendar PreferStartDate, final List<String> PreferDayOfWeek, List<TimeSlotBean> PrefTimeSlot) {
        ApiManager apiManager = v4ApiManager;

        if (apiSwitcher.getTreatmentBookingAvailableTimeSlotsByBuLoc()) {
            apiManager = v5ApiManager;
        }

        // The same conversions as getTreatmentBookingAvailableTimeSlots, but with a business unit
        // and location in place of the therapist, doctor and booking-item codes.
        return apiManager.getTreatmentBookingAvailableTimeSlotsByBuLoc(getLoggedInUser(), brandCode, bizUnitId, locId, StringHelper.getStringFromStringIterator(therapyCodeList.iterator()), Duration, StringHelper.getStringFromDate(PreferStartDate), StringHelper.getStringFromStringIterator(PreferDayOfWeek.iterator()), ClassConverter.getString(PrefTimeSlot));
    }

    /**
     * post Add Treatment Booking By Member Business Unit and Location
     *
     * @return the observable
     */
    public Observable<OmniResponseV5> postAddTreatmentBookingByMemberBuLoc(String brandCode, String bizUnitId, String locId, List<String> therapyList, String treatmentDateTime, String refCode, int bookingTypeId) {
        ApiManager apiManager = v4ApiManager;

        if (apiSwitcher.postAddTreatmentBookingByMemberBuLoc()) {
            apiManager = v5ApiManager;
        }

        // therapyList goes through ClassConverter.getString instead of the StringHelper flattening
        // used by the sibling booking calls, so the value sent follows that converter's format.
        return apiManager.postAddTreatmentBookingByMemberBuLoc(getLoggedInUser(), brandCode, bizUnitId, locId, ClassConverter.getString(therapyList), treatmentDateTime, refCode, bookingTypeId);
    }

    /**
     * Get Skin CV Solution List
     *
     * @return the observable
     */
    public Observable<GetSkinCVSolutionListBean> getSkinCVSolutionList(String skinAttrTypeId, String KpiIndicatorId) {
        ApiManager apiManager = v4ApiManager;

        if (apiSwitcher.getSkinCVSolutionList()) {
            apiManager = v5ApiManager;
        }

        // Both identifiers are forwarded as strings.
        return apiManager.getSkinCVSolutionList(getLoggedInUser(), skinAttrTypeId, KpiIndicatorId);
    }

    /**
     * Get Inbody Solution List
     *
     * @return the observable
     */
    public Observable<GetInbodySolutionListBean> getInbodySolutionList(String inbodyId, String KpiIndicatorId) {
        ApiManager apiManager = v4ApiManager;

        if (apiSwitcher.getInbodySolutionList()) {
            apiManager = v5ApiManager;
        }

        return apiManager.getInbodySolutionList(getLoggedInUser(), inbodyId, KpiIndicatorId);
    }

    /**
     * Get Skin CV Solution Detail
     *
     * @return the observable
     */
    public Observable<GetSkinCVTreatmentDetailBean> getSkinCVSolutionDetail(String solutionId) {
        ApiManager apiManager = v4ApiManager;

        if (apiSwitcher.getSkinCVSolutionDetail()) {
            apiManager = v5ApiManager;
        }

        // Solution detail lookup by id through its own switch flag.
        return apiManager.getSkinCVSolutionDetail(getLoggedInUser(), solutionId);
    }

    /**
     * Get Inbody Solution Detail
     *
     * @return the observable
     */
    public Observable<GetInbodyTreatmentDetailBean> getInbodySolutionDetail(String solutionId) {
        ApiManager apiManager = v4ApiManager;

        if (apiSwitcher.getInbodySolutionDetail()) {
            apiManager = v5ApiManager;
        }

        return apiManager.getInbodySolutionDetail(getLoggedInUser(), solutionId);
    }

    /**
     * Post Member Interest Solution
     *
     * @return the observable
     */
    public Observable<OmniResponseV5> postMemberInterestSolution(String treatmentId) {
        ApiManager apiManager = v4ApiManager;

        if (apiSwitcher.postMemberInterestSolution()) {
            apiManager = v5ApiManager;
        }

        // Registers interest in a treatment for the current session.
        return apiManager
                .postMemberInterestSolution(getLoggedInUser(), treatmentId);
    }

    /**
     * Get Chat Room List
     *
     * @return the observable
     */
    public Observable<GetChatRoomListBean> getChatRoomList() {
        ApiManager apiManager = v4ApiManager;

        if (apiSwitcher.getChatRoomList()) {
            apiManager = v5ApiManager;
        }

        return apiManager
                .getChatRoomList(getLoggedInUser());
    }

    /**
     * Post Chat Message
     *
     * @return the observable
     */
    public Observable<PostChatMessageBean> postChatMessage(String jabberId, String roomId, String jabberMessageID, String body, String sentDateTime) {
        ApiManager apiManager = v4ApiManager;

        if (apiSwitcher.postChatMessage()) {
            apiManager = v5ApiManager;
        }

        // Chat identifiers and the sent time are passed through as strings without parsing.
        return apiManager.postChatMessage(getLoggedInUser(), jabberId, roomId, jabberMessageID, body, sentDateTime);
    }

    /**
     * Get Total Unread Chat Message Count
     *
     * @return the observable
     */
    public Observable<GetTotalUnreadChatMessageCountBean> getTotalUnreadChatMessageCount() {
        ApiManager apiManager = v4ApiManager;

        if (apiSwitcher.getTotalUnreadChatMessageCount()) {
            apiManager = v5ApiManager;
        }

        return apiManager
                .getTotalUnreadChatMessageCount(getLoggedInUser());
    }

    /**
     * Update Room Chat Message Received
     *
     * @return the observable
     */
    public Observable<OmniResponseV5> updateRoomChatMessageReceived(String roomId, String receivedTime) {
        ApiManager apiManager = v4ApiManager;

        if (apiSwitcher.updateRoomChatMessageReceived()) {
            apiManager = v5ApiManager;
        }

        // receivedTime is forwarded as given to mark messages in the room as received.
        return apiManager
                .updateRoomChatMessageReceived(getLoggedInUser(), roomId, receivedTime);
    }


    /**
     * Get App Update Detail
     *
     * @return the observable
     */
    public Observable<GetAppUpdateDetailBean> getAppUpdateDetail(RoleType roleType, String appVersion, String deviceToken) {
        ApiManager apiManager = v4ApiManager;

        if (apiSwitcher.getAppUpdateDetail()) {
            apiManager = v5ApiManager;
        }

        // The roleType parameter hides the field of the same name, so the caller's value is what
        // reaches the manager here.
        return apiManager.getAppUpdateDetail(getLoggedInUser(), roleType, appVersion, deviceToken);
    }


    /**
     * Get Skin CV Booking URL
     *
     * @return the observable
     */
    public Observable<GetSkinCVBookingUrlBean> getSkinCVBookingUrl() {
        ApiManager apiManager = v4ApiManager;

        if (apiSwitcher.getSkinCVBookingUrl()) {
            apiManager = v5ApiManager;
        }

        // Sends the password stored at login. After postUserLogin that is an empty string, and
        // after clearUser the stored password has been cleared.
        return apiManager.getSkinCVBookingUrl(getLoggedInUser(), getSharedPreferences().loadPassword());
    }

    /**
     * Get Image
     *
     * @return the observable
     */
    public Observable<Bitmap> getImage(String imgUrl) {
        ApiManager apiManager = v4ApiManager;

        if (apiSwitcher.getImage()) {
            apiManager = v5ApiManager;
        }

        // Image download goes through the manager with the session bean, so the request can carry
        // the current session.
        return apiManager.getImage(getLoggedInUser(), imgUrl);
    }

    /**
     * Get App Update Image
     *
     * @return the observable
     */
    public Observable<Bitmap> getAppUpdateImage(String Mobile_Os_Code, String AppID, String MobileAppVersionNo) {

        ApiManager apiManager = v4ApiManager;

        if (apiSwitcher.getAppUpdateImage()) {
            apiManager = v5ApiManager;
        }

        // No session bean is passed, so this works before login.
        return apiManager.getAppUpdateImage(Mobile_Os_Code, AppID, MobileAppVersionNo);
    }

    /**
     * Post App Error Log
     *
     * @return the observable
     */
    public Observable<OmniResponseV5> postAppErrorLog(String appVersion, RoleType roleType, Throwable throwable, String appModuleId) {
        ApiManager apiManager = v4ApiManager;

        if (apiSwitcher.postAppErrorLog()) {
            apiManager = v5ApiManager;
        }

        // As in getAppUpdateDetail, the roleType argument hides the field and is the value
        // forwarded.
        return apiManager.postAppErrorLog(getLoggedInUser(), appVersion, roleType, throwable, appModuleId);
    }

    /**
     * Post Add User Activity
     *
     * @return the observable
     */
    public Observable<OmniResponseV5> addUserActivity(String src_url, String dest_ip_addr, String dest_url,
                                                      int action_id, String action_category, String action_sub_category,
                                                      String action_name, String action_value, String action_value_brand,
                                                      String action_value_item, String activity_param, String device_value,
                                                      String src_ip_addr, Boolean is_guest,
                                                      String common_url, int SystemID) {
        ApiManager apiManager = v4ApiManager;

        if (apiSwitcher.addUserActivity()) {
            apiManager = v5ApiManager;
        }

        // The final argument reads a member GUID from getInstance().getLoggedInUser(), which is
        // this same singleton, so it comes from the same session bean as the first argument.
        return apiManager.postAddUserActivity(getLoggedInUser(), src_url, dest_ip_addr, dest_url,
                action_id, action_category, action_sub_category, action_name, action_value,
                action_value_brand, action_value_item, activity_param, device_value, src_ip_addr,
                is_guest, common_url, SystemID, getInstance().getLoggedInUser().NDBeautyMemberGuid);
    }

    /**
     * Get App Tutorial
     *
     * @return the observable
     */
    public Observable<GetAppTutorialBean> getAppTutorial(String appType) {
        // From here on most methods have no switch flag and always use v5ApiManager.
        ApiManager apiManager = v5ApiManager;
        return apiManager.getAppTutorial(getLoggedInUser(), appType);
    }

    /**
     * Get Omni Image Path
     *
     * @return the String
     */
    public String getOmniImagePath(String ImageFilePath) {
        if (getImageUrl == null) {
            return null;
        } else {
            // Plain concatenation, so the prefix must already end where the image name belongs.
            // For example, prefix "x?img=", path "a.png" and token "t1" give
            // "x?img=a.png&sessionToken=t1"; the path is not encoded.
            return getImageUrl + ImageFilePath + "&sessionToken=" + getLoggedInUser().getSessionToken();
        }
    }

    /**
     * Get User Tutorial Status
     *
     * @return the observable
     */
    public Observable<GetUserTutorialStatus> getUserTutorialStatus(String tutorialKey) {
        ApiManager apiManager = v5ApiManager;
        return apiManager.getUserTutorialStatus(getLoggedInUser(), tutorialKey);
    }

    /**
     * Post User Tutorial
     *
     * @return the observable
     */
    public Observable<OmniResponseV5> postUserTutorial(String tutorialKey) {
        ApiManager apiManager = v5ApiManager;
        return apiManager.postUserTutorial(getLoggedInUser(), tutorialKey);
    }

    /**
     * Get Member Brand New Lead Information Observable
     *
     * @return the observable
     */
    public Observable<GetMemberBrandNewLeadInfoBean> getMemberBrandNewLeadInfo() {
        ApiManager apiManager = v5ApiManager;
        return apiManager.getMemberBrandNewLeadInfo(getLoggedInUser());
    }

    /**
     * Get Free Trial Treatment Info Observable
     *
     * @return the observable
     */
    public Observable<GetFreeTrialTreatmentInfoBean> getFreeTrialTreatmentInfo(String brandCode, List<String> therapyCodeList) {
        ApiManager apiManager = v5ApiManager;
        // therapyCodeList is serialized with ClassConverter.getString, as in the bookings by
        // business unit.
        return apiManager.getFreeTrialTreatmentInfo(getLoggedInUser(), brandCode, ClassConverter.getString(therapyCodeList));
    }

    /**
     * Get Member Calendar Latest Booking Observable
     *
     * @return the observable
     */
    public Observable<GetCalendarBookingBean> getMemberCalendarLatestBooking() {
        ApiManager apiManager = v5ApiManager;
        return apiManager.getMemberCalendarLatestBooking(getLoggedInUser());
    }

    /**
     * Get Treatment Detail Observable
     *
     * @return the observable
     */
    public Observable<GetTreatmentDetailBean> getTreatmentDetail(String treatmentGUID, String brandCode) {
        ApiManager apiManager = v5ApiManager;
        return apiManager.getTreatmentDetail(getLoggedInUser(), treatmentGUID, brandCode);
    }

    /**
     * Post Update Reset Count Notification Observable
     *
     * @return the observable
     */
    public Observable<OmniResponseV5> postUpdateResetCountNotification() {
        ApiManager apiManager = v5ApiManager;
        return apiManager.postUpdateResetCountNotification(getLoggedInUser());
    }

    /**
     * Update the table depending on the  GetMasterTableUpdateDate
     */
    public Observable<Void> updateMasterTableItems() {
        // Fetches the server's per-table update stamps and then runs processingUpdateMasterTable
        // on them. The result emits one null Void after all seven tables have been saved.
        return getInstance()
                .getMasterTableUpdateDate()
                .flatMap(
                        processingUpdateMasterTable());
    }

    /**
     * Processing logic api call by according to the  GetMasterTableUpdateDate
     *
     * @return the observable
     */
    public Func1<GetMasterTableUpdateDateBean, Observable<Void>> processingUpdateMasterTable() {
        return new Func1<GetMasterTableUpdateDateBean, Observable<Void>>() {
            @Override
            public Observable<Void> call(GetMasterTableUpdateDateBean getMasterTableUpdateDate) {
                //Getting the table saved before loading
                String oldTableStr = getSharedPreferences().loadMasterTable();
                //array to store the dispatch
                List<Boolean> dispatchUpdateMasterTableItemList = new ArrayList<>();
                //insert list
                for (int i = 0; i < getMasterTableUpdateDate.MasterTableUpdateDateResponseList.size(); i++) {
                    // One false flag per entry in the server response, so the flag list is exactly
                    // as long as that response list.
                    dispatchUpdateMasterTableItemList.add(false);
                }
                //if the table is not saved, load all
                if (oldTableStr == null) {
                    //update all table items
                    for (int i = 0; i < dispatchUpdateMasterTableItemList.size(); i++) {
                        // With no stored snapshot, as on first launch, every table is flagged for
                        // a network fetch.
                        dispatchUpdateMasterTableItemList.set(i, true);
                    }
                } else { //compare with the table
                    // The snapshot saved by the previous successful run is what the new stamps are
                    // compared against.
                    GetMasterTableUpdateDateBean oldTable = GsonUtils.getOmniGson().fromJson(oldTableStr, GetMasterTableUpdateDateBean.class);

                    for (MasterTableUpdateResponseBean responseItem : getMasterTableUpdateDate.MasterTableUpdateDateResponseList) {
                        MasterTableEnum itemType = MasterTableEnum.getMasterTableItem(responseItem.MasterTableID);
                        // Each server entry is mapped to its table by MasterTableID, and
                        // compareUpdateDate decides its flag. The flag is written into the slot
                        // given by the enum's array value, not the entry's position in the
                        // response.
                        dispatchUpdateMasterTableItemList.set(itemType.getArrayValue(), MasterTableUpdateResponseBean.compareUpdateDate(responseItem, oldTable));
                    }
                }
                //updatelist
                List<Observable<? extends BaseBean>> masterTableOList = new ArrayList<>();
                //observable for every table item
                for (int i = 1; i <= dispatchUpdateMasterTableItemList.size(); i++) {
                    // Slot i-1 is paired with the table whose id is i, while the comparison branch
                    // fills slots by getArrayValue, so the two enum mappings must agree for each
                    // flag to reach its table. Each slot yields either a cached value or the
                    // network request.
                    masterTableOList.add(getMasterItemObservable(dispatchUpdateMasterTableItemList.get(i - 1), MasterTableEnum.getMasterTableItem(i)));
                }

                // zip waits for one item from every source and calls the combiner once. If any
                // table request errors, zip errors and nothing is saved. The response list must be
                // long enough to cover every getArrayValue index used below, or get throws.
                return Observable
                        .zip(
                                //save updateMasterTableDate will run every time, that returns the new update table file
                                Observable.just(getMasterTableUpdateDate),
                                masterTableOList.get(MasterTableEnum.Brand.getArrayValue()),
                                masterTableOList.get(MasterTableEnum.Shop.getArrayValue()),
                                masterTableOList.get(MasterTableEnum.PrivacyDisclaimer.getArrayValue()),
                                masterTableOList.get(MasterTableEnum.SystemParameter.getArrayValue()),
                                masterTableOList.get(MasterTableEnum.FeedbackResponsible.getArrayValue()),
                                masterTableOList.get(MasterTableEnum.FeedbackServiceArea.getArrayValue()),
                                masterTableOList.get(MasterTableEnum.FeedbackType.getArrayValue()),
                                new Func8<BaseBean, BaseBean, BaseBean, BaseBean, BaseBean, BaseBean, BaseBean, BaseBean, Void>() {
                                    // The argument order matches the zip sources: snapshot, brand,
                                    // shop, privacy disclaimer, system parameter, feedback
                                    // responsible, feedback service area, and feedback type, here
                                    // named callCategory.
                                    @Override
                                    public Void call(BaseBean masterTable, BaseBean brand,
                                                     BaseBean shop, BaseBean privacyDisclaimer,
                                                     BaseBean systemParameter, BaseBean feedbackResponsible,
                                                     BaseBean feedbackServiceArea, BaseBean callCategory) {
                                        Gson gson = GsonUtils.getOmniGson();
                                        //save new update table date into sharedPreference
                                        getSharedPreferences().saveMasterTable(gson.toJson(masterTable));
                                        //Save and overwrite the table items
                                        getSharedPreferences().saveMasterTableItem(MasterTableEnum.Brand.getValue(), gson.toJson(brand));
                                        // Every table is rewritten, including those served from
                                        // cache, under the same getValue key that
                                        // getMasterItemObservable and getMasterItem read.
                                        getSharedPreferences().saveMasterTableItem(MasterTableEnum.Shop.getValue(), gson.toJson(shop));
                                        getSharedPreferences().saveMasterTableItem(MasterTableEnum.PrivacyDisclaimer.getValue(), gson.toJson(privacyDisclaimer));
                                        getSharedPreferences().saveMasterTableItem(MasterTableEnum.SystemParameter.getValue(), gson.toJson(systemParameter));
                                        getSharedPreferences().saveMasterTableItem(MasterTableEnum.FeedbackResponsible.getValue(), gson.toJson(feedbackResponsible));
                                        getSharedPreferences().saveMasterTableItem(MasterTableEnum.FeedbackServiceArea.getValue(), gson.toJson(feedbackServiceArea));
                                        getSharedPreferences().saveMasterTableItem(MasterTableEnum.FeedbackType.getValue(), gson.toJson(callCategory));
                                        // The Void result carries no data; subscribers only learn
                                        // that the save finished.
                                        return null;
                                    }
                                }
                        );
            }
        };
    }

    /**
     * Query the corresponding data table item need to refresh
     */
    private Observable<? extends BaseBean> getMasterItemObservable(Boolean isDispatch, MasterTableEnum masterTableItem) {
        Observable<? extends BaseBean> observableItem = null;

        // Maps each table to its fetch method and bean class. A MasterTableEnum value without a
        // case here leaves the result null.
        switch (masterTableItem) {
            case Brand:
                // getBrand() and its siblings build the request observable even when the cached
                // value will be used; only the returned one is subscribed through zip.
                observableItem = getMasterItemObservable(isDispatch, masterTableItem, getBrand(), GetBrandBean.class);
                break;
            case Shop:
                observableItem = getMasterItemObservable(isDispatch, masterTableItem, getShop(), GetShopBean.class);
                break;
            case PrivacyDisclaimer:
                observableItem = getMasterItemObservable(isDispatch, masterTableItem, getPrivacyDisclaimer(), GetPrivacyDisclaimerBean.class);
                break;
            case SystemParameter:
                observableItem = getMasterItemObservable(isDispatch, masterTableItem, getSystemParameter(), GetSystemParameterBean.class);
                break;
            case FeedbackResponsible:
                observableItem = getMasterItemObservable(isDispatch, masterTableItem, getFeedbackResponsible(), GetFeedbackResponsibleBean.class);
                break;
            case FeedbackServiceArea:
                observableItem = getMasterItemObservable(isDispatch, masterTableItem, getFeedbackServiceArea(), GetFeedbackServiceAreaBean.class);
                break;
            case FeedbackType:
                observableItem = getMasterItemObservable(isDispatch, masterTableItem, getFeedbackType(), GetFeedbackTypeBean.class);
                break;
        }

        return observableItem;
    }

    /**
     * Get table item sync
     *
     * @param masterTableItem  the master table item is the enumeration
     * @param tableItem        the table item
     * @param <T>              the return data type
     */
    private <T extends BaseBean> Observable<T> getMasterItemObservable(Boolean isDispatch, MasterTableEnum masterTableItem, Observable<T> tableItem, Class<T> tClass) {
        // An unflagged table is served from its stored JSON. A flagged table, or one with nothing
        // stored yet, falls through to the network observable.
        if (!isDispatch) {
            String oldMasterTableStr = getSharedPreferences().loadMasterTableItem(masterTableItem.getValue());

            if (oldMasterTableStr != null) {
                return Observable.just(GsonUtils.getOmniGson().fromJson(oldMasterTableStr, tClass));
            }
        }

        return tableItem;
    }

    /**
     * Get the table item
     * @param masterTableItem    the master table item is the enumeration
     * @param tClass             the returned data type
     *
     * @return the value
     */
    private <T extends BaseBean> T getMasterItem(MasterTableEnum masterTableItem, Class<T> tClass) {
        String oldMasterTableStr = getSharedPreferences().loadMasterTableItem(masterTableItem.getValue());

        // Reads only from preferences and never calls the network, so before the first successful
        // updateMasterTableItems this returns null.
        return oldMasterTableStr == null ? null : GsonUtils.getOmniGson().fromJson(oldMasterTableStr, tClass);
    }

    /**
     * Load Brand
     */
    public GetBrandBean loadBrandInfo() {
        return getMasterItem(MasterTableEnum.Brand, GetBrandBean.class);
    }

    /**
     * Load Shop
     */
    public GetShopBean loadShopInfo() {
        return getMasterItem(MasterTableEnum.Shop, GetShopBean.class);
    }

    /**
     * Load Privacy Disclaimer
     */
    public GetPrivacyDisclaimerBean loadPrivacyDisclaimer() {
        return getMasterItem(MasterTableEnum.PrivacyDisclaimer, GetPrivacyDisclaimerBean.class);
    }

    /**
     * Load System Parameter
     */
    public GetSystemParameterBean loadSystemParameterInfo() {
        GetSystemParameterBean systemParameter = getMasterItem(MasterTableEnum.SystemParameter, GetSystemParameterBean.class);
        // Unlike the other loaders this never returns null; an empty GetSystemParameterBean stands
        // in when nothing is stored.
        systemParameter = systemParameter == null ? new GetSystemParameterBean() : systemParameter;
        return systemParameter;
    }

    /**
     * load Feedback Responsible
     */
    public GetFeedbackResponsibleBean loadFeedbackResponsibleInfo() {
        return getMasterItem(MasterTableEnum.FeedbackResponsible, GetFeedbackResponsibleBean.class);
    }

    /**
     * load Feedback Service Area
     */
    public GetFeedbackServiceAreaBean loadFeedbackServiceAreaInfo() {
        return getMasterItem(MasterTableEnum.FeedbackServiceArea, GetFeedbackServiceAreaBean.class);
    }

    /**
     * load Feedback Type
     */
    public GetFeedbackTypeBean loadFeedbackTypeInfo() {
        return getMasterItem(MasterTableEnum.FeedbackType, GetFeedbackTypeBean.class);
    }

    /**
     * Get the update date of every master table item
     */
    protected Observable<GetMasterTableUpdateDateBean> getMasterTableUpdateDate() {
        // The master-table stamp request and the seven table requests below always use
        // v5ApiManager, with no switch.
        ApiManager apiManager = v5ApiManager;
        return apiManager.getMasterTableUpdateDate(getLoggedInUser());
    }

    /**
     * get Brand Information
     *
     * @return the observable
     */
    protected Observable<GetBrandBean> getBrand() {
        ApiManager apiManager = v5ApiManager;
        return apiManager.getBrand(getLoggedInUser());
    }

    /**
     * get Shop
     *
     * @return the observable
     */
    protected Observable<GetShopBean> getShop() {
        ApiManager apiManager = v5ApiManager;
        return apiManager.getShop(getLoggedInUser());
    }

    /**
     * get Privacy Disclaimer
     *
     * @return the observable
     */
    protected Observable<GetPrivacyDisclaimerBean> getPrivacyDisclaimer() {
        ApiManager apiManager = v5ApiManager;
        return apiManager.getPrivacyDisclaimer(getLoggedInUser());
    }

    /**
     * get System Parameter
     *
     * @return the observable
     *
     */
    protected Observable<GetSystemParameterBean> getSystemParameter() {
        ApiManager apiManager = v5ApiManager;
        return apiManager.getSystemParameter(getLoggedInUser());
    }

    /**
     * get Feedback Responsible
     *
     * @return the observable
     */
    protected Observable<GetFeedbackResponsibleBean> getFeedbackResponsible() {
        ApiManager apiManager = v5ApiManager;
        return apiManager.getFeedbackResponsible(getLoggedInUser());
    }

    /**
     * get Feedback Service Area
     *
     * @return the observable
     */
    protected Observable<GetFeedbackServiceAreaBean> getFeedbackServiceArea() {
        ApiManager apiManager = v5ApiManager;
        return apiManager.getFeedbackServiceArea(getLoggedInUser());
    }

    /**
     * Get Feedback Type
     *
     * @return the observable
     */
    protected Observable<GetFeedbackTypeBean> getFeedbackType() {
        ApiManager apiManager = v5ApiManager;
        return apiManager.getFeedbackType(getLoggedInUser());
    }

    public Observable<GetAuthorizationServerLoginURLBean> getAuthorizationServerLoginURL() {
        ApiManager apiManager = v5ApiManager;
        // No session bean is passed, so this login URL can be fetched before any session exists.
        return apiManager.getAuthorizationServerLoginURL();
    }

    /**
     * Change Password URL
     *
     * @return the observable
     */
    public Observable<GetChangePasswordURLBean> getChangePasswordURL() {
        ApiManager apiManager = v5ApiManager;
        return apiManager.getChangePasswordURL(getLoggedInUser());
    }

    /**
     * Post User Login Observable
     *
     * @return the observable
     */
    public Observable<UserLoginBean> postUserLogin(String deviceToken, String authCode) {
        ApiManager apiManager = v5ApiManager;
        // Reuses userLoginDataProcessing after converting the response with toUserLoginBean. An
        // empty password is passed on, so "" is stored as the password and sent with the customer
        // token request.
        return userLoginDataProcessing(
                apiManager.postUserLogin(deviceToken, authCode, getLoggedInUser())
                        .flatMap(new Func1<PostUserLoginBean, Observable<UserLoginBean>>() {
                            @Override
                            public Observable<UserLoginBean> call(PostUserLoginBean postUserLoginBean) {
                                return Observable.just(postUserLoginBean.toUserLoginBean());
                            }
                        }), "");
    }

    /**
     * Get Gift List Observable
     *
     * @return the observable
     */
    public Observable<GetGiftListBean> getGiftList(List<String> giftCatIdList, int offsetRows, int fetchRows) {
        ApiManager apiManager = v5ApiManager;
        // giftCatIdList is flattened with StringHelper, while offsetRows and fetchRows page the
        // result on the server.
        return apiManager.getGiftList(getLoggedInUser(), StringHelper.getStringFromStringIterator(giftCatIdList.iterator()), offsetRows, fetchRows);
    }

    /**
     * Get Gift Detail Observable
     *
     * @return the observable
     */
    public Observable<GetGiftDetailBean> getGiftDetail(int gift_id) {
        ApiManager apiManager = v5ApiManager;
        return apiManager.getGiftDetail(getLoggedInUser(), gift_id);
    }

    /**
     * Get Gift Redeem Request Status
     *
     * @return the observable
     */
    public Observable<GetGiftRedemptionRequestStatusBean> getGiftRedeemRequestStatus(List<String> redeemStatusIdList, int offsetRows, int fetchRows) {
        ApiManager apiManager = v5ApiManager;
        // Status ids are flattened the same way as gift categories; paging works as in
        // getGiftList.
        return apiManager.getGiftRedeemRequestStatus(getLoggedInUser(), StringHelper.getStringFromStringIterator(redeemStatusIdList.iterator()), offsetRows, fetchRows);
    }

    public Observable<GetGiftRedemptionListBean> getGiftRedeemList(List<GiftRedemptionItemBean> giftIdAndRedemptionQTYList) {
        ApiManager apiManager = v5ApiManager;
        // The gift id and quantity pairs are serialized with ClassConverter.getString rather than
        // flattened with StringHelper.
        return apiManager.getGiftRedeemList(this.getLoggedInUser(), ClassConverter.getString(giftIdAndRedemptionQTYList));
    }

    public Observable<PostGiftRedeemBean> postGiftRedeemBean(List<GiftRedemptionItemBean> giftIDAndRedemptionQTYList, int bizUnitID, int locID, String remark, int giftRedemptionMemberPointTotal) {
        ApiManager apiManager = v5ApiManager;
        return apiManager
                .postGiftRedeemBean(getLoggedInUser(), ClassConverter.getString(giftIDAndRedemptionQTYList), bizUnitID, locID, remark, giftRedemptionMemberPointTotal);
    }

    public Observable<GetMemberPointBalanceBean> getMemberPointBalance(int monthOfAccPtsHistory) {
        ApiManager apiManager = v5ApiManager;
        // monthOfAccPtsHistory is forwarded as given to size the accumulated points history.
        return apiManager
                .getMemberPointBalance(getLoggedInUser(), monthOfAccPtsHistory);
    }

    public Observable<GetMemberReferralBean> getMemberReferral() {
        ApiManager apiManager = v5ApiManager;
        return apiManager
                .getMemberReferral(getLoggedInUser());
    }

    public Observable<GetFaqAndHelpBean> getFaqAndHelp() {
        ApiManager apiManager = v5ApiManager;
        return apiManager
                .getFaqAndHelp(getLoggedInUser())
                ;
    }
    public Observable<GetLandingPageBean> getLandingPage() {
        ApiManager apiManager = v5ApiManager;
        return apiManager
                .getLandingPage(getLoggedInUser())
                ;
    }

    public Observable<GetGiftRecommendationDetailBean> getGiftRecommendationDetail(List<String> giftIdList) {
        ApiManager apiManager = v5ApiManager;
        // Same StringHelper flattening as the gift list; a null list throws on iterator().
        return apiManager.getGiftRecommendationDetail(getLoggedInUser(), StringHelper.getStringFromStringIterator(giftIdList.iterator()));
    }

    public Observable<GetNewsDetailBean> getNewsDetail(int newsId) {
        ApiManager apiManager = v5ApiManager;
        return apiManager.getNewsDetail(getLoggedInUser(), newsId);
    }

    public Observable<GetNewLeadInfoBean> getNewLeadInfo() {
        ApiManager apiManager = v5ApiManager;
        return apiManager
                .getNewLeadInfo(getLoggedInUser());
    }

    public Observable<Bitmap> getFileByGuid(String fileGuid, int fileType) {
        ApiManager apiManager = v5ApiManager;

        // Four stages, in order: fetch, reject error responses, decode the content to bytes, then
        // build a Bitmap.
        return apiManager
                .getFileByGuid(getLoggedInUser(), fileGuid, fileType)
                .flatMap(new Func1<GetFileByGuidBean, Observable<GetFileByGuidBean>>() {
                    @Override
                    public Observable<GetFileByGuidBean> call(GetFileByGuidBean getFileByGuidBean) {
                        //Check the error message
                        if (getFileByGuidBean.ErrorMessage != null) {
                            //Return if the error message is not null
                            return Observable.error(new OmniFileException(getFileByGuidBean.ErrorMessage));
                        } else {
                            //Return if the error message is null
                            return Observable.just(getFileByGuidBean);
                        }
                    }
                })
                .map(new Func1<GetFileByGuidBean, byte[]>() {
                    @Override
                    public byte[] call(GetFileByGuidBean result) {
                        // FileContent is turned into raw bytes by DataSecurityHelper.decryptBase64
                        // before the Bitmap step.
                        return DataSecurityHelper.decryptBase64(result.FileContent);
                    }
                })
                .map(OmniServiceHelperV4.mapByteArrayToBitmap());
    }

    public Observable<OmniResponseV5> postUserDeviceLog(String appVersion, String osVersion, String pushToken, String uniqueMobileDeviceId) {
        ApiManager apiManager = v5ApiManager;
        return apiManager.postUserDeviceLog(getLoggedInUser(), appVersion, osVersion, pushToken, uniqueMobileDeviceId);
    }

    public Observable<GetOmniLandingPageBean> getOmniLandingPage(String appVersion, String deviceToken) {
        ApiManager apiManager = v5ApiManager;
        return apiManager
                .getOmniLandingPage(getLoggedInUser(), appVersion, deviceToken)
                .doOnNext(new Action1<GetOmniLandingPageBean>() {
                    @Override
                    public void call(GetOmniLandingPageBean getOmniLandingPageBean) {
                        // Only a real logged-in user gets the flag; a guest is left alone, and the
                        // change is not written to preferences.
                        if (loggedInUser != null) {
                            loggedInUser.IsNDBeautyShoppingCartVerified = getOmniLandingPageBean.IsNDBeautyShoppingCartVerified;
                        }
                    }
                })
                ;
    }

    public Observable<GetUserAffiliateTermAndConditionBean> getUserAffiliateTermAndCondition() {
        // Fetches the affiliate terms for the current session; acceptance is posted separately by
        // tncID.
        return v5ApiManager.getUserAffiliateTermAndCondition(getLoggedInUser())
                ;
    }

    public Observable<OmniResponseV5> postUserAffilaiteTermAndCondition(int tncID){
        return v5ApiManager.postUserAffiliateTermAndCondition(getLoggedInUser(), tncID)
                ;
    }

    public Observable<GetSkinCVRecommendationBean> getSkinCVRecommendation(int skinAttrTypeID, int KPIIndicatorID){
        return v5ApiManager.getSkinCVRecommendation(getLoggedInUser(), skinAttrTypeID, KPIIndicatorID)
                ;
    }

    public Observable<GetSkinCVPageBean> getSkinCVBookingPage(){
        return v5ApiManager.getSkinCVBookingPage(getLoggedInUser())
                ;
    }

    public Observable<AddItemIntoShoppingCartBean> addItemIntoShoppingCart(int productID, String activityParam){
        return v5ApiManager.addItemIntoShoppingCart(getLoggedInUser(), productID, activityParam);
    }

    public Observable<GetProductDetailBean> getProductDetail(int productID) {
        return v5ApiManager.getProductDetail(getLoggedInUser(), productID);
    }

    public Observable<OmniResponseV5> postNDBeautyShoppingCartVerification(final String OTP, final Boolean isAgreeNDBeautyShoppingCartTOS) {
        return v5ApiManager.postNDBeautyShoppingCartVerification(getLoggedInUser(), OTP, isAgreeNDBeautyShoppingCartTOS);
    }

    public Observable<GetNDBeautyShoppingCartSMSVerificationBean> getNDBeautyShoppingCartSMSVerification() {
        return v5ApiManager.getNDBeautyShoppingCartSMSVerification(getLoggedInUser());
    }

    public Observable<GetSkinCVSkinAttrTypeArticleDetailBean> getSkinCVSkinAttrTypeArticleDetail(int articleID) {
        // The int id is sent as its decimal string, so 42 becomes "42"; the skin type variant
        // below does the same.
        return v5ApiManager.getSkinCVSkinAttrTypeArticleDetail(getLoggedInUser(), Integer.toString(articleID));
    }

    public Observable<GetSkinCVSkinTypeArticleDetailBean> getSkinCVSkinTypeArticleDetail(int articleID) {
        return v5ApiManager.getSkinCVSkinTypeArticleDetail(getLoggedInUser(), Integer.toString(articleID));
    }

    public Observable<GetFunctionPermissionResponseBean> getFunctionPermission(){
        return v5ApiManager
                .getFunctionPermission(getLoggedInUser())
                        .doOnNext(new Action1<GetFunctionPermissionResponseBean>() {
                            @Override
                            public void call(GetFunctionPermissionResponseBean getFunctionPermissionResponseBean) {
                                // The permissions are set on whatever getLoggedInUser returns when
                                // the response arrives, which may be a placeholder guest created
                                // at that moment, and they are not saved to preferences.
                                getLoggedInUser().setFunctionPermissionList(getFunctionPermissionResponseBean.FunctionPermissionList);
                            }
                        });
    }

    public Observable<OmniResponseV5> updateNotificationReceived(String notificationGUID, Boolean onlyUpdateUnreadFlag){
        // onlyUpdateUnreadFlag is forwarded to the server to limit the update to the unread flag.
        return v5ApiManager.updateNotificationReceived(getLoggedInUser(), notificationGUID, onlyUpdateUnreadFlag);
    }
}
