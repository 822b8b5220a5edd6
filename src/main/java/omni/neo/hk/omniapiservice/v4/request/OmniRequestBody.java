/*
 * Builds the request body sent to the API. A Builder fills one fresh OmniRequestBody through
 * chained setters, and create() turns it into JSON with the shared Gson from GsonUtils, passing
 * that JSON through a DataEncryptionInterface when one is configured. The body holds parallel
 * field families for the same concept in different spellings: PascalCase ending in Id, PascalCase
 * ending in ID, and snake_case. Most setters write exactly one of these fields, so the caller must
 * pick the spelling a given endpoint reads. The static isDebugMode flag is shared by every Builder
 * and decides whether create() logs its output.
 */
package omni.neo.hk.omniapiservice.v4.request;

import android.util.Log;

import java.util.Iterator;
import java.util.List;

import omni.neo.hk.omniapiservice.v4.helper.ClassConverter;
import omni.neo.hk.omniapiservice.v4.interfaces.DataEncryptionInterface;
import omni.neo.hk.omniapiservice.v4.model.external.UserLoginBean;
import omni.neo.hk.omniapiservice.v4.model.internal.GiftRedemptionItemBean;
import omni.neo.hk.omniapiservice.v4.model.internal.TimeSlotBean;
import omni.neo.hk.omniapiservice.v4.omniEnum.RoleType;
import omni.neo.hk.omniapiservice.v4.utils.GsonUtils;

/**
 * Plain data holder whose public fields become the JSON object. There are no annotations here, so
 * each key comes from the field name as the configured Gson maps it.
 */
public class OmniRequestBody {

    /**
     * Static, so changing it affects every Builder's create() in the process. It must stay
     * non-null, because create() unboxes it in a plain if test and a null would throw
     * NullPointerException there.
     */
    public static Boolean isDebugMode = false;

    /**
     * Reference fields stay null until their setter runs, and the primitive ints keep their
     * defaults. Whether null keys appear in the output depends on the Gson instance from
     * GsonUtils.
     */
    public String NotificationId;
    public String UserId;
    public String SessionToken;
    public String AuthCode;

    /**
     * setPassword stores the value as given. Nothing in this class hashes it, so it is only
     * transformed when the Builder has an encryption interface.
     */
    public String Password;
    public String TreatmentIds;
    public String TotalDurationInMin;
    public String PreferredEarliestDate;
    public String PreferredDayOfWeek;
    /**
     * Filled only by setPreferredTimeSlots, which parses JSON text into TimeSlotBean objects.
     * Because of that, this field serializes as a nested array rather than a quoted string.
     */
    public List<TimeSlotBean> PreferredTimeSlots;
    public String TreatmentStartDateTime;
    public String CancelDate;
    public String Message;
    public String KeyID;
    public String Status;
    public String BookingId;
    public String ServerDateTime;

    public String UserName;
    public String DeviceType;
    public String DeviceToken;
    public String RoleType_2;
    public String AccessKey;
    public String MemberCode;
    public String StaffEmployeeNumber;

    public String GuestName;
    public String GuestPhone;
    public String GuestEmail;
    public String RoomId;
    public String TherapistId;
    public String BrandId;
    public String Body;
    public String AdviceTypeId;

    public String FeedbackText;
    /**
     * Flags are boxed Booleans, so a flag that was never set (null) stays distinct from an
     * explicit false.
     */
    public Boolean IsNeedForCallback;
    public String Type;
    public String TreatmentReminderId;
    public Boolean IsRead;
    public Boolean IsDeleted;

    public String TreatmentSettingChoiceId;
    public Boolean IsConfirm;
    public String StaffEmplNo;
    public String InvoiceId;
    public String BrandCode;

    public String NickName;
    public String BizUnitID;
    public String LocID;

    public String CampaignCode;
    public String UserPassword;

    public String SkinAttrTypeID;
    public String InbodyIndicatorID;
    public String KPIIndicatorID;
    public String TreatmentID;

    public String JabberID;
    public String JabberMessageID;
    public String RoomID;
    public String ReceivedTime;

    public String AppVersion;
    public String DeviceTypeID;
    public String AppTypeID;
    public String UserLoginTypeID;
    public String LoginMemberTypeID;
    public String LoginID;         // LoginID

    public String AppModuleID;
    public String AppErrorTypeID;
    public String AppErrorMessage;
    public String ActionID;

    /**
     * TreatmentIdList and the later TreatmentIDList are separate fields with separate setters.
     * Setting one leaves the other null.
     */
    public List<String> TreatmentIdList;
    public String ImageName;
    public String ResponsibleStaffTypeId;

    public String TreatmentStaffEmployeeNumber;
    public String NotificationMsgTypeID;
    public String NotificationMsgStatusID;
    public Boolean IsShareOnServer;

    public String MessageContent;
    public String PhotoGuidBefore;
    public String PhotoGuidAfter;
    public String PhotoFileContentBefore;

    public String SatisfactoryLevel;
    public String PhotoFileContentAfter;
    public String ReminderMessageTypeID;
    public String TreatmentReminderID;

    /**
     * UserID, BrandID, BookingID, ServiceAreaID and ResponsibleStaffTypeID duplicate the earlier
     * Id-suffixed fields (UserId, BrandId, BookingId, ServiceAreaId, ResponsibleStaffTypeId). Both
     * spellings exist side by side and are set independently.
     */
    public String UserID;
    public String BrandID;
    public String FeedBackTypeID;
    public String ServiceAreaID;
    public String FeedBackContent;

    public String ResponsibleStaffTypeID;
    public String BookingID;
    public String ServiceAreaId;
    public Boolean IsPushEnabled;
    public String CurrentAppVersion;

    public String CustomerPreferenceId;
    public String NotificationID;
    public List<String> TreatmentIDList;

    public String TreatmentDoctorEmployeeNumber;
    public String ItemBrandCode;

    /**
     * The snake_case group is filled by the snake-case setters and by setUserLoginBeanSnakeCase.
     * access_key and user_id are distinct from AccessKey and UserId.
     */
    public String access_key;
    public String user_id;
    public String app_type_id;
    public String app_version;
    public String device_type_id;
    public String os_version;
    public String device_token;
    public String device_ud_id;

    /**
     * gift_id, offset_rows, fetch_rows and member_id are Strings even though their setters take
     * int. The setters convert by string concatenation, so 20 becomes "20".
     */
    public String gift_id;
    public String offset_rows;
    public String fetch_rows;
    public String member_id;

    public String redeem_status_id_list;
    /**
     * Filled only by setGift_redeem_item_list, which parses JSON text into GiftRedemptionItemBean
     * objects, so it serializes as an array.
     */
    public List<GiftRedemptionItemBean> gift_redeem_item_list;
    public String gift_cat_id_list;
    public String gift_redemption_member_point_total;
    public String biz_unit_id;     // BizUnitID
    public String loc_id;          // LocID
    public String remark;

    public String member_point_history_recent_month;
    public String gift_id_list;
    public String ActionName;
    public String news_id;
    public String FileGuid;            // FileGuid

    /**
     * The fields in this block are PascalCase, but their setters use snake-case names such as
     * setSystem_id and setSrc_ip_addr. The setter name does not match the field that gets written.
     */
    public String SystemID;            // SystemID
    public String UserLoginID;         // UserLoginID
    public String DeviceValue;         // DeviceValue
    public String SrcIPAddr;           // SrcIPAddr
    public String SrcURL;              // SrcURL
    public String SrcOs;               // SrcOs
    public String SrcBrowser;          // SrcBrowser
    public String SrcUserAgentMsg;     // SrcUserAgentMsg

    public String DestIPAddr;          // DestIPAddr
    /**
     * Written by setDest_url. The field is spelled DesgURL, and that spelling is the name Gson
     * sees.
     */
    public String DesgURL;             // DesgURL
    public String DestQueryStr;        // DestQueryStr
    public String DestFilePath;        // DestFilePath
    public String ActionCategory;     // ActionCategory
    public String ActionSubcategory;  // ActionSubcategory
    public String ActionValue;         // ActionValue
    public String ActionValueBrand;    // ActionValueBrand
    public String ActionValueItem;     // ActionValueItem

    /**
     * Written by both setActivity_param and setActivityParam, so whichever call comes last wins.
     */
    public String ActivityParam;       // ActivityParam

    public String ProductID;

    public String VerificationPassword;
    public Boolean IsAcceptTermAndCondition;
    public String AffiliateTermAndConditionID;
    public String SkinTypeID;
    public String SkinCVSkinAttrTypeArticleID;

    public Boolean IsReceived;

    /**
     * Primitive with a default of -1 until setPageNo is called. Unlike the reference fields, it
     * always holds a value when serialized.
     */
    public int PageNo = -1;

    /**
     * Defaults to 10 records per page; setPageRecordCount overrides it.
     */
    public int PageRecordCount = 10;

    /**
     * Protected, so code outside this package and its subclasses can obtain instances only through
     * the Builder.
     */
    protected OmniRequestBody() {
    }

    /**
     * Every setter mutates the single body made in the constructor and returns this, so calls
     * chain. create() can be called more than once, and each call serializes the body as it stands
     * at that moment, including changes made after an earlier create().
     */
    public static class Builder {

        /**
         * Created once per Builder and never replaced, so every setter writes into this same
         * instance.
         */
        private OmniRequestBody body;
        /**
         * Package-private and null by default. When null, create() returns plain JSON; otherwise
         * encryption must succeed or create() throws.
         */
        DataEncryptionInterface mDataEncryptionInterface;

        public Builder() {
            body = new OmniRequestBody();
        }

        /**
         * Returns whatever setDataEncryptionInterface last stored, possibly null.
         */
        public DataEncryptionInterface getmDataEncryptionInterface() {
            return mDataEncryptionInterface;
        }

        /**
         * Serializes body with GsonUtils.getOmniGson(), then returns the JSON either directly or
         * after the encryption interface transforms it. In debug mode it logs the returned string
         * under tag OmniApi, so with encryption on the log shows the encrypted form, not the JSON.
         */
        public String create() {
            String requestBody;
            if (mDataEncryptionInterface != null ) {
                try {
                    // Serialization runs inside the try, so an exception from toJson on this path
                    // is also reported as an encryption failure.
                    requestBody = mDataEncryptionInterface.encrypt(GsonUtils.getOmniGson().toJson(body));
                    if (isDebugMode) {
                        Log.d("OmniApi", "Request String\n");
                        Log.d("OmniApi", requestBody);
                    }
                } catch (Exception e) {
                    // encryption is required once an interface is configured
                    e.printStackTrace();
                    // There is no fallback to plain JSON. The caller gets an unchecked
                    // IllegalStateException that keeps the original exception as its cause.
                    throw new IllegalStateException("Request body encryption failed", e);
                }
            } else {
                // Plain path: the JSON is returned exactly as Gson produced it.
                requestBody = GsonUtils.getOmniGson().toJson(body);
                if (isDebugMode) {
                    Log.d("OmniApi", "Request String\n");
                    Log.d("OmniApi", requestBody);
                }
            }

            return requestBody;
        }

        /**
         * Joins the iterator's elements with commas and no spaces. For example, a, b, c gives
         * "a,b,c", one element gives that element alone, and an empty iterator gives the empty
         * string. Elements are appended with +=, so a null element appears as the text "null".
         */
        private String getStringFromStringIterator(Iterator<String> iterator) {
            String result = "";
            while (iterator.hasNext()) {
                result += iterator.next();
                // Checking hasNext after each append keeps a comma off the end.
                if (iterator.hasNext()) {
                    result += ",";
                }
            }

            return result;
        }

        /**
         * Copies identity from a login bean: UserName comes from the bean's EmailId and
         * SessionToken from getSessionToken(). Only RoleType.CUSTOMER takes the member branch;
         * every other role, and a null roleType, takes the staff branch. The branch not taken
         * leaves its field untouched, so calling this twice with different roles can leave both
         * MemberCode and StaffEmployeeNumber set.
         */
        public Builder setUserLoginBean(UserLoginBean loginBean, RoleType roleType) {
            body.UserName = loginBean.EmailId;
            // Forced to the empty string, which overwrites any value set earlier through
            // setServerDateTime.
            body.ServerDateTime = "";
            body.SessionToken = loginBean.getSessionToken();

            if (roleType == RoleType.CUSTOMER) {
                body.MemberCode = loginBean.MemberCode;
                ///CUSTOMER : "1"
                body.AppTypeID = "1";
            } else {
                body.StaffEmployeeNumber = loginBean.StaffEmployeeNumber;
                ///STAFF : "2"
                body.AppTypeID = "2";
            }

            return this;
        }

        /**
         * Snake-case counterpart that sets only user_id and app_type_id. user_id comes from the
         * bean's UserId rather than its EmailId. It sets no session token, user name or
         * member/staff code.
         */
        public Builder setUserLoginBeanSnakeCase(UserLoginBean loginBean, RoleType roleType) {

            body.user_id = loginBean.UserId;

            // Same split as setUserLoginBean: CUSTOMER gives "1", and anything else, including
            // null, gives "2".
            if (roleType == RoleType.CUSTOMER) {
                body.app_type_id = "1";
            } else {
                body.app_type_id = "2";
            }

            return this;
        }

        /**
         * Writes UserId; setUserID further down writes the separate UserID field.
         */
        public Builder setUserId(String _UserId) {
            this.body.UserId = _UserId;
            return this;
        }

        public Builder setSessionToken(String _SessionToken) {
            this.body.SessionToken = _SessionToken;
            return this;
        }

        public Builder setUserName(String _UserName) {
            this.body.UserName = _UserName;
            return this;
        }

        public Builder setPassword(String _Password) {
            this.body.Password = _Password;
            return this;
        }

        public Builder setDeviceType(String _DeviceType) {
            this.body.DeviceType = _DeviceType;
            return this;
        }

        public Builder setDeviceToken(String _DeviceToken) {
            this.body.DeviceToken = _DeviceToken;
            return this;
        }

        /**
         * Stores the value in the RoleType_2 field, so it serializes under that name.
         */
        public Builder setRoleType(String _RoleType) {
            this.body.RoleType_2 = _RoleType;
            return this;
        }

        public Builder setAccessKey(String _AccessKey) {
            this.body.AccessKey = _AccessKey;
            return this;
        }

        public Builder setNickName(String _NickName) {
            this.body.NickName = _NickName;
            return this;
        }

        public Builder setMemberCode(String _MemberCode) {
            this.body.MemberCode = _MemberCode;
            return this;
        }

        public Builder setStaffEmployeeNumber(String _StaffEmployeeNumber) {
            this.body.StaffEmployeeNumber = _StaffEmployeeNumber;
            return this;
        }

        /**
         * Writes RoomId; setRoomID further down writes the separate RoomID field.
         */
        public Builder setRoomId(String _RoomId) {
            this.body.RoomId = _RoomId;
            return this;
        }


        public Builder setTherapistId(String _TherapistId) {
            this.body.TherapistId = _TherapistId;
            return this;
        }


        public Builder setBody(String _Body) {
            this.body.Body = _Body;
            return this;
        }

        public Builder setGuestName(String _GuestName) {
            this.body.GuestName = _GuestName;
            return this;
        }

        public Builder setGuestPhone(String GuestPhone) {
            this.body.GuestPhone = GuestPhone;
            return this;
        }

        public Builder setGuestEmail(String _GuestEmail) {
            this.body.GuestEmail = _GuestEmail;
            return this;
        }

        public Builder setBrandId(String _BrandId) {
            this.body.BrandId = _BrandId;
            return this;
        }

        /**
         * The parameter name differs from the target, but the value lands in AdviceTypeId.
         */
        public Builder setAdviceTypeId(String _CategoryTypeId) {
            this.body.AdviceTypeId = _CategoryTypeId;
            return this;
        }


        /**
         * Writes ServiceAreaId; setServiceAreaID further down writes the separate ServiceAreaID
         * field.
         */
        public Builder setServiceAreaId(String _BodyPartTypeId) {
            this.body.ServiceAreaId = _BodyPartTypeId;
            return this;
        }

        public Builder setResponsibleStaffTypeId(String _ResponsibleStaffTypeId) {
            this.body.ResponsibleStaffTypeId = _ResponsibleStaffTypeId;
            return this;
        }

        public Builder setFeedbackText(String _FeedbackText) {
            this.body.FeedbackText = _FeedbackText;
            return this;
        }

        public Builder setIsNeedForCallback(Boolean _IsNeedForCallback) {
            this.body.IsNeedForCallback = _IsNeedForCallback;
            return this;
        }

        public Builder setType(String _Type) {
            this.body.Type = _Type;
            return this;
        }

        /**
         * Writes TreatmentReminderId; setTreatmentReminderID writes the separate
         * TreatmentReminderID field.
         */
        public Builder setTreatmentReminderId(String _TreatmentReminderId) {
            this.body.TreatmentReminderId = _TreatmentReminderId;
            return this;
        }

        public Builder setIsRead(Boolean _IsRead) {
            this.body.IsRead = _IsRead;
            return this;
        }


        public Builder setTreatmentSettingChoiceId(String _TreatmentSettingChoiceId) {
            this.body.TreatmentSettingChoiceId = _TreatmentSettingChoiceId;
            return this;
        }

        public Builder setIsConfirm(Boolean _IsConfirm) {
            this.body.IsConfirm = _IsConfirm;
            return this;
        }

        public Builder setStaffEmplNo(String _StaffEmplNo) {
            this.body.StaffEmplNo = _StaffEmplNo;
            return this;
        }

        public Builder setInvoiceId(String _InvoiceId) {
            this.body.InvoiceId = _InvoiceId;
            return this;
        }

        public Builder setBrandCode(String _BrandCode) {
            this.body.BrandCode = _BrandCode;
            return this;
        }

        /**
         * TreatmentIds is a single String sent as given. Unlike setTreatmentIdList, nothing here
         * parses or splits it.
         */
        public Builder setTreatmentIds(String _TREATMENT_ID_LIST) {
            this.body.TreatmentIds = _TREATMENT_ID_LIST;
            return this;
        }

        public Builder setTotalDurationInMin(String _TotalDurationInMin) {
            this.body.TotalDurationInMin = _TotalDurationInMin;
            return this;
        }

        public Builder setPreferredEarliestDate(String _PREFERRED_EARLIEST_DATE) {
            this.body.PreferredEarliestDate = _PREFERRED_EARLIEST_DATE;
            return this;
        }

        public Builder setPreferredDayOfWeek(String _PREFERRED_DAY_OF_WEEK) {
            this.body.PreferredDayOfWeek = _PREFERRED_DAY_OF_WEEK;
            return this;
        }

        /**
         * Expects JSON array text of time slots, which ClassConverter turns into TimeSlotBean
         * objects. What happens on null or malformed text is up to ClassConverter.
         */
        public Builder setPreferredTimeSlots(String PREFERRED_TIME_SLOT) {
            this.body.PreferredTimeSlots = ClassConverter.getListFromGsonString(PREFERRED_TIME_SLOT, TimeSlotBean.class);
            return this;
        }

        public Builder setTreatmentStartDateTime(String _TREATMENT_START_TIME) {
            this.body.TreatmentStartDateTime = _TREATMENT_START_TIME;
            return this;
        }

        public Builder setCancelDate(String _CANCEL_DATE) {
            this.body.CancelDate = _CANCEL_DATE;
            return this;
        }

        public Builder setMessage(String _Message) {
            this.body.Message = _Message;
            return this;
        }

        public Builder setKeyId(String _KEY_ID) {
            this.body.KeyID = _KEY_ID;
            return this;
        }

        public Builder setStatus(String _Status) {
            this.body.Status = _Status;
            return this;
        }

        /**
         * Writes BookingId; setBookingID writes the separate BookingID field.
         */
        public Builder setBookingId(String _BookingId) {
            this.body.BookingId = _BookingId;
            return this;
        }

        /**
         * A later call to setUserLoginBean resets this field to the empty string, so order matters
         * if both are used.
         */
        public Builder setServerDateTime(String _ServerDateTime) {
            this.body.ServerDateTime = _ServerDateTime;
            return this;
        }

        /**
         * Replaces the -1 default. There is no range check, so any int is sent as given.
         */
        public Builder setPageNo(int _pageIndex) {
            this.body.PageNo = _pageIndex;
            return this;
        }

        /**
         * Replaces the default of 10 with no range check; zero or negative values pass through.
         */
        public Builder setPageRecordCount(int _pageSize) {
            this.body.PageRecordCount = _pageSize;
            return this;
        }

        public Builder setBizUnitID(String _BizUnit) {
            this.body.BizUnitID = _BizUnit;
            return this;
        }

        public Builder setLocID(String _LocID) {
            this.body.LocID = _LocID;
            return this;
        }

        /**
         * Takes JSON array text, for example ["a","b"], and stores the parsed list.
         * Comma-separated text is not split here.
         */
        public Builder setTreatmentIdList(String _TreatmentIdList) {
            this.body.TreatmentIdList = ClassConverter.getListFromGsonString(_TreatmentIdList, String.class);
            return this;
        }

        /**
         * Same conversion as setTreatmentIdList, but into the separate TreatmentIDList field.
         */
        public Builder setTreatmentIDList(String _TreatmentIDList) {
            this.body.TreatmentIDList = ClassConverter.getListFromGsonString(_TreatmentIDList, String.class);
            return this;
        }

        public Builder setCampaignCode(String _CampaignCode) {
            this.body.CampaignCode = _CampaignCode;
            return this;
        }

        public Builder setUserPassword(String _UserPassword) {
            this.body.UserPassword = _UserPassword;
            return this;
        }

        /**
         * Takes effect only if called before create(). Passing null switches create() back to
         * plain JSON.
         */
        public Builder setDataEncryptionInterface(DataEncryptionInterface dataEncryptionInterface) {
            mDataEncryptionInterface = dataEncryptionInterface;
            return this;
        }

        public Builder setSkinAttrTypeID(String _SkinAttrTypeID) {
            this.body.SkinAttrTypeID = _SkinAttrTypeID;
            return this;
        }

        public Builder setInbodyIndicatorID(String _InbodyIndicatorID) {
            this.body.InbodyIndicatorID = _InbodyIndicatorID;
            return this;
        }

        public Builder setKPIIndicatorID(String _KPIIndicatorID) {
            this.body.KPIIndicatorID = _KPIIndicatorID;
            return this;
        }

        public Builder setTreatmentID(String _TreatmentID) {
            this.body.TreatmentID = _TreatmentID;
            return this;
        }

        public Builder setJabberID(String _JabberID) {
            this.body.JabberID = _JabberID;
            return this;
        }

        public Builder setRoomID(String _RoomID) {
            this.body.RoomID = _RoomID;
            return this;
        }

        public Builder setJabberMessageID(String _JabberMessageID) {
            this.body.JabberMessageID = _JabberMessageID;
            return this;
        }

        public Builder setAppVersion(String _AppVersion) {
            this.body.AppVersion = _AppVersion;
            return this;
        }

        public Builder setReceivedTime(String _ReceivedTime) {
            this.body.ReceivedTime = _ReceivedTime;
            return this;
        }

        public Builder setDeviceTypeID(String _DeviceTypeID) {
            this.body.DeviceTypeID = _DeviceTypeID;
            return this;
        }

        /**
         * Sets AppTypeID directly. setUserLoginBean also writes this field, so the later of the
         * two calls wins.
         */
        public Builder setAppTypeID(String _AppTypeID) {
            this.body.AppTypeID = _AppTypeID;
            return this;
        }

        public Builder setImageName(String _ImageName) {
            this.body.ImageName = _ImageName;
            return this;
        }

        public Builder setCurrentAppVersion(String _CurrentAppVersion) {
            this.body.CurrentAppVersion = _CurrentAppVersion;
            return this;
        }

        public Builder setLoginMemberTypeId(String _LoginMemberTypeId) {
            this.body.LoginMemberTypeID = _LoginMemberTypeId;
            return this;
        }

        public Builder setLoginID(String _LoginID) {
            this.body.LoginID = _LoginID;
            return this;
        }

        public Builder setAppModuleID(String _AppModuleID) {
            this.body.AppModuleID = _AppModuleID;
            return this;
        }

        public Builder setAppErrorTypeID(String _AppErrorTypeID) {
            this.body.AppErrorTypeID = _AppErrorTypeID;
            return this;
        }

        public Builder setAppErrorMessage(String _AppErrorMessage) {
            this.body.AppErrorMessage = _AppErrorMessage;
            return this;
        }

        /**
         * Converts by string concatenation, so 7 becomes "7" and -1 becomes "-1".
         */
        public Builder setActionID(int _ActionID) {
            this.body.ActionID = "" + _ActionID;
            return this;
        }


        public Builder setTreatmentStaffEmployeeNumber(String _TreatmentStaffEmployeeNumber) {
            this.body.TreatmentStaffEmployeeNumber = _TreatmentStaffEmployeeNumber;
            return this;
        }

        /**
         * NotificationId here and NotificationID set through setNotificationID are separate
         * fields.
         */
        public Builder setNotificationId(String _NotificationId) {
            this.body.NotificationId = _NotificationId;
            return this;
        }

        public Builder setNotificationID(String _NotificationID) {
            this.body.NotificationID = _NotificationID;
            return this;
        }

        public Builder setNotificationMsgTypeID(String _NotificationMsgTypeID) {
            this.body.NotificationMsgTypeID = _NotificationMsgTypeID;
            return this;
        }

        public Builder setNotificationMsgStatusID(String _NotificationMsgStatusID) {
            this.body.NotificationMsgStatusID = _NotificationMsgStatusID;
            return this;
        }

        public Builder setIsShareOnServer(Boolean _IsShareOnServer) {
            this.body.IsShareOnServer = _IsShareOnServer;
            return this;
        }

        public Builder setMessageContent(String _MessageContent) {
            this.body.MessageContent = _MessageContent;
            return this;
        }

        public Builder setSatisfactoryLevel(String _SatisfactoryLevel) {
            this.body.SatisfactoryLevel = _SatisfactoryLevel;
            return this;
        }

        public Builder setPhotoGuidBefore(String _PhotoGuidBefore) {
            this.body.PhotoGuidBefore = _PhotoGuidBefore;
            return this;
        }

        public Builder setPhotoGuidAfter(String _PhotoGuidAfter) {
            this.body.PhotoGuidAfter = _PhotoGuidAfter;
            return this;
        }

        public Builder setPhotoFileContentBefore(String _PhotoFileContentBefore) {
            this.body.PhotoFileContentBefore = _PhotoFileContentBefore;
            return this;
        }

        public Builder setPhotoFileContentAfter(String _PhotoFileContentAfter) {
            this.body.PhotoFileContentAfter = _PhotoFileContentAfter;
            return this;
        }

        public Builder setReminderMessageTypeID(String _ReminderMessageTypeID) {
            this.body.ReminderMessageTypeID = _ReminderMessageTypeID;
            return this;
        }

        public Builder setTreatmentReminderID(String _TreatmentReminderID) {
            this.body.TreatmentReminderID = _TreatmentReminderID;
            return this;
        }

        /**
         * Writes UserID, distinct from UserId set through setUserId.
         */
        public Builder setUserID(String _UserID) {
            this.body.UserID = _UserID;
            return this;
        }

        /**
         * Writes BrandID, distinct from BrandId set through setBrandId.
         */
        public Builder setBrandID(String _BrandID) {
            this.body.BrandID = _BrandID;
            return this;
        }

        public Builder setFeedBackTypeID(String _FeedBackTypeID) {
            this.body.FeedBackTypeID = _FeedBackTypeID;
            return this;
        }

        public Builder setServiceAreaID(String _ServiceAreaID) {
            this.body.ServiceAreaID = _ServiceAreaID;
            return this;
        }

        public Builder setFeedBackContent(String _FeedBackContent) {
            this.body.FeedBackContent = _FeedBackContent;
            return this;
        }

        /**
         * Writes ResponsibleStaffTypeID, distinct from ResponsibleStaffTypeId set through
         * setResponsibleStaffTypeId.
         */
        public Builder setResponsibleStaffTypeID(String _ResponsibleStaffTypeID) {
            this.body.ResponsibleStaffTypeID = _ResponsibleStaffTypeID;
            return this;
        }

        public Builder setBookingID(String _BookingID) {
            this.body.BookingID = _BookingID;
            return this;
        }

        public Builder setIsPushEnabled(Boolean _IsPushEnabled) {
            this.body.IsPushEnabled = _IsPushEnabled;
            return this;
        }

        public Builder setAuthCode(String _AuthCode) {
            this.body.AuthCode = _AuthCode;
            return this;
        }

        public Builder setTreatmentDoctorEmployeeNumber(String _TreatmentDoctorEmployeeNumber) {
            this.body.TreatmentDoctorEmployeeNumber = _TreatmentDoctorEmployeeNumber;
            return this;
        }

        public Builder setItemBrandCode(String _ItemBrandCode) {
            this.body.ItemBrandCode = _ItemBrandCode;
            return this;
        }

        /**
         * The int is stored as its decimal text, so 15 becomes "15".
         */
        public Builder setGift_id(int _gift_id) {
            this.body.gift_id = "" + _gift_id;
            return this;
        }

        /**
         * offset_rows and fetch_rows are independent of PageNo and PageRecordCount. Nothing here
         * keeps the two paging schemes consistent or checks for negatives.
         */
        public Builder setOffset_rows(int _offset_rows) {
            this.body.offset_rows = "" + _offset_rows;
            return this;
        }

        public Builder setFetch_rows(int _fetch_rows) {
            this.body.fetch_rows = "" + _fetch_rows;
            return this;
        }

        /**
         * The int is stored as its decimal text, so 1024 becomes "1024".
         */
        public Builder setMember_id(int _member_id) {
            this.body.member_id = "" + _member_id;
            return this;
        }

        public Builder setRedeem_status_id_list(String _str) {
            this.body.redeem_status_id_list = _str;
            return this;
        }

        /**
         * Parses JSON array text into GiftRedemptionItemBean objects so the list nests as an array
         * in the output.
         */
        public Builder setGift_redeem_item_list(String _str) {
            this.body.gift_redeem_item_list = ClassConverter.getListFromGsonString(_str, GiftRedemptionItemBean.class);
            return this;
        }

        /**
         * Stored as one String with no parsing; any list format inside it is up to the caller.
         */
        public Builder setGift_cat_id_list(String _gift_cat_id_list) {
            this.body.gift_cat_id_list = _gift_cat_id_list;
            return this;
        }

        public Builder setGift_redemption_member_point_total(String _gift_redemption_member_point_total) {
            this.body.gift_redemption_member_point_total = _gift_redemption_member_point_total;
            return this;
        }

        public Builder setBiz_unit_id(String _biz_unit_id) {
            this.body.biz_unit_id = _biz_unit_id;
            return this;
        }

        public Builder setLoc_id(String _loc_id) {
            this.body.loc_id = _loc_id;
            return this;
        }

        public Builder setRemark(String _remark) {
            this.body.remark = _remark;
            return this;
        }

        /**
         * The month count is stored as text, so 6 becomes "6".
         */
        public Builder setMember_point_history_recent_month(int _member_point_history_recent_month) {
            this.body.member_point_history_recent_month = "" + _member_point_history_recent_month;
            return this;
        }

        public Builder setGift_id_list(String _gift_id_list) {
            this.body.gift_id_list = _gift_id_list;
            return this;
        }

        public Builder setNews_id(String _news_id) {
            this.body.news_id = _news_id;
            return this;
        }

        public Builder setFileGuid(String _FileGuid) {
            this.body.FileGuid = _FileGuid;
            return this;
        }

        /**
         * Snake-case setter name for the PascalCase SystemID field.
         */
        public Builder setSystem_id(String _SystemID) {
            this.body.SystemID = _SystemID;
            return this;

        }

        /**
         * Writes UserLoginTypeID, a PascalCase field despite the snake-case setter name.
         */
        public Builder setUser_login_type_id(String _UserLoginTypeID) {
            this.body.UserLoginTypeID = _UserLoginTypeID;
            return this;

        }

        public Builder setUser_login_id(String _UserLoginID) {
            this.body.UserLoginID = _UserLoginID;
            return this;
        }

        public Builder setDevice_value(String _DeviceValue) {
            this.body.DeviceValue = _DeviceValue;
            return this;
        }

        public Builder setSrc_ip_addr(String _SrcIPAddr) {
            this.body.SrcIPAddr = _SrcIPAddr;
            return this;
        }

        public Builder setSrc_url(String _SrcURL) {
            this.body.SrcURL = _SrcURL;
            return this;
        }

        public Builder setSrc_os(String _SrcOs) {
            this.body.SrcOs = _SrcOs;
            return this;
        }

        public Builder setSrc_browser(String _SrcBrowser) {
            this.body.SrcBrowser = _SrcBrowser;
            return this;
        }

        public Builder setSrc_user_agent_msg(String _SrcUserAgentMsg) {
            this.body.SrcUserAgentMsg = _SrcUserAgentMsg;
            return this;
        }

        public Builder setDest_ip_addr(String _DestIPAddr) {
            this.body.DestIPAddr = _DestIPAddr;
            return this;
        }

        /**
         * Writes the DesgURL field, the only place that field is set.
         */
        public Builder setDest_url(String _DesgURL) {
            this.body.DesgURL = _DesgURL;
            return this;
        }

        public Builder setDest_query_str(String _DestQueryStr) {
            this.body.DestQueryStr = _DestQueryStr;
            return this;
        }

        public Builder setDest_file_path(String _DestFilePath) {
            this.body.DestFilePath = _DestFilePath;
            return this;
        }

        public Builder setAction_category(String _ActionCategory) {
            this.body.ActionCategory = _ActionCategory;
            return this;
        }

        public Builder setAction_sub_category(String _ActionSubcategory) {
            this.body.ActionSubcategory = _ActionSubcategory;
            return this;
        }

        /**
         * The snake-case setter name maps to the PascalCase ActionName field.
         */
        public Builder setAction_name(String _ActionName) {
            this.body.ActionName = _ActionName;
            return this;
        }


        public Builder setAction_value(String _ActionValue) {
            this.body.ActionValue = _ActionValue;
            return this;
        }

        public Builder setAction_value_brand(String _ActionValueBrand) {
            this.body.ActionValueBrand = _ActionValueBrand;
            return this;
        }

        public Builder setAction_value_item(String _ActionValueItem) {
            this.body.ActionValueItem = _ActionValueItem;
            return this;
        }


        /**
         * Writes ActivityParam, the same field that setActivityParam writes.
         */
        public Builder setActivity_param(String _ActivityParam) {
            this.body.ActivityParam = _ActivityParam;
            return this;
        }

        /**
         * Writes access_key, separate from AccessKey set through setAccessKey.
         */
        public Builder setAccess_key(String _access_key) {
            this.body.access_key = _access_key;
            return this;
        }

        /**
         * Also written by setUserLoginBeanSnakeCase, so the later of the two calls decides the
         * value.
         */
        public Builder setUser_id(String _user_id) {
            this.body.user_id = _user_id;
            return this;
        }

        public Builder setApp_type_id(String _app_type_id) {
            this.body.app_type_id = _app_type_id;
            return this;
        }

        public Builder setApp_version(String _app_version) {
            this.body.app_version = _app_version;
            return this;
        }

        public Builder setDevice_type_id(String _device_type_id) {
            this.body.device_type_id = _device_type_id;
            return this;
        }

        public Builder setOs_version(String _os_version) {
            this.body.os_version = _os_version;
            return this;
        }

        public Builder setDevice_token(String _device_token) {
            this.body.device_token = _device_token;
            return this;
        }

        public Builder setDevice_ud_id(String _device_udid) {
            this.body.device_ud_id = _device_udid;
            return this;
        }

        public Builder setCustomerPreferenceId(String _CustomerPreferenceId) {
            this.body.CustomerPreferenceId = _CustomerPreferenceId;
            return this;
        }

        public Builder setAffiliateTermAndConditionID(String _AffiliateTermAndConditionID) {
            this.body.AffiliateTermAndConditionID = _AffiliateTermAndConditionID;
            return this;
        }
        public Builder setProductID(String _ProductID) {
            this.body.ProductID = _ProductID;
            return this;
        }

        /**
         * Stored as given and sent in the JSON, encrypted only if an encryption interface is
         * configured.
         */
        public Builder setVerificationPassword(String VerificationPassword) {
            this.body.VerificationPassword = VerificationPassword;
            return this;
        }

        public Builder setIsAcceptTermAndCondition(Boolean IsAcceptTermAndCondition) {
            this.body.IsAcceptTermAndCondition = IsAcceptTermAndCondition;
            return this;
        }
        public Builder setSkinTypeID(String skinTypeID) {
            this.body.SkinTypeID = skinTypeID;
            return this;
        }

        public Builder setSkinCVSkinAttrTypeArticleID(String skinCVSkinAttrTypeArticleID) {
            this.body.SkinCVSkinAttrTypeArticleID = skinCVSkinAttrTypeArticleID;
            return this;
        }

        /**
         * Second setter for ActivityParam with the same effect as setActivity_param, so the last
         * call wins.
         */
        public Builder setActivityParam(String ActivityParam){
            this.body.ActivityParam = ActivityParam;
            return this;
        }

        /**
         * Boxed Boolean, so passing null leaves the field unset, like any other field whose setter
         * was never called.
         */
        public Builder setIsReceived(Boolean IsReceived){
            this.body.IsReceived = IsReceived;
            return this;
        }
    }
}
