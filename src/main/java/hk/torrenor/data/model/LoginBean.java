/*
 * Holds the details of a logged-in user: identity codes, display names, jabber credentials, image
 * links, session token, server time, app version, account status and three notification switches.
 * It is a plain bean with field accessors and no logic. It implements Serializable, so a whole
 * instance can pass through Java serialization, and because no field is transient every value goes
 * with it.
 */
package hk.torrenor.data.model;

import java.io.Serializable;

public class LoginBean implements Serializable{

    /**
     * The field is spelled "Id" with a capital letter while its accessors are getId and setId, so
     * anything that matches by field name sees "Id".
     */
    private String Id;

    private String privacypolicy;
    private String record_id;
    private String nd_beauty_member_guid;
    private String b2b_member_code;
    private String staff_empl_no;

    private String name;
    private String nickname;
    private String jabberPassword;

    /**
     * These status flags are kept as text rather than boolean, so callers compare string values
     * instead of testing true or false.
     */
    private String isEjabberRegistered;
    /**
     * This field is capitalised like Id; its accessor pair is getIsVcardCreated and
     * setIsVcardCreated.
     */
    private String IsVcardCreated;

    private String ImageUrl;
    private String thumbnailImageUrl;
    private String SessionToken;
    private String sUserLoginName;
    private String jabberId;
    private String sServerDateTime;
    private String mobileAppVersion;
    /**
     * responseCode and message have no private modifier, so other classes in
     * hk.torrenor.data.model can read and write them directly as well as through the accessors.
     */
    String responseCode;
    private String isDeleted;
    private String isActive;
    private String gender;

    String message;

    /**
     * isnickName is a String, unlike the three notification flags below, which are primitives.
     */
    String isnickName;
    /**
     * Primitive booleans start as false until a setter or a mapper assigns them.
     */
    boolean isChatNotificationAllowed;
    boolean isBookingNotificationAllowed;
    boolean isInboxNotificationAllowed;

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getRecord_id() {
        return record_id;
    }

    public void setRecord_id(String record_id) {
        this.record_id = record_id;
    }

    public String getNd_beauty_member_guid() {
        return nd_beauty_member_guid;
    }

    public void setNd_beauty_member_guid(String nd_beauty_member_guid) {
        this.nd_beauty_member_guid = nd_beauty_member_guid;
    }

    public String getB2b_member_code() {
        return b2b_member_code;
    }

    public void setB2b_member_code(String b2b_member_code) {
        this.b2b_member_code = b2b_member_code;
    }

    public String getStaff_empl_no() {
        return staff_empl_no;
    }

    public void setStaff_empl_no(String staff_empl_no) {
        this.staff_empl_no = staff_empl_no;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getJabberPassword() {
        return jabberPassword;
    }

    public void setJabberPassword(String jabberPassword) {
        this.jabberPassword = jabberPassword;
    }

    public String getIsEjabberRegistered() {
        return isEjabberRegistered;
    }

    public void setIsEjabberRegistered(String isEjabberRegistered) {
        this.isEjabberRegistered = isEjabberRegistered;
    }

    public String getIsVcardCreated() {
        return IsVcardCreated;
    }

    public void setIsVcardCreated(String isVcardCreated) {
        IsVcardCreated = isVcardCreated;
    }

    public String getImageUrl() {
        return ImageUrl;
    }

    public void setImageUrl(String imageUrl) {
        ImageUrl = imageUrl;
    }

    public String getSessionToken() {
        return SessionToken;
    }

    public void setSessionToken(String sessionToken) {
        SessionToken = sessionToken;
    }

    public String getsUserLoginName() {
        return sUserLoginName;
    }

    public void setsUserLoginName(String sUserLoginName) {
        this.sUserLoginName = sUserLoginName;
    }

    /**
     * This getter and the matching setter further down are separated by other members, but both
     * touch the same sServerDateTime field.
     */
    public String getsServerDateTime() {
        return sServerDateTime;
    }

    public String getResponseCode() {
        return responseCode;
    }

    public void setResponseCode(String responseCode) {
        this.responseCode = responseCode;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setsServerDateTime(String sServerDateTime) {
        this.sServerDateTime = sServerDateTime;
    }

    public String getMobileAppVersion() {
        return mobileAppVersion;
    }

    public void setMobileAppVersion(String mobileAppVersion) {
        this.mobileAppVersion = mobileAppVersion;
    }

    /**
     * There is no boolean form of this getter; whatever text was stored is returned as is.
     */
    public String getIsnickName() {
        return isnickName;
    }

    /**
     * The getter shares its name with the field it returns, which Java permits because fields and
     * methods live in separate namespaces.
     */
    public boolean isChatNotificationAllowed() {
        return isChatNotificationAllowed;
    }

    /**
     * The setter name drops the "is" prefix while the getter keeps it.
     */
    public void setChatNotificationAllowed(boolean chatNotificationAllowed) {
        isChatNotificationAllowed = chatNotificationAllowed;
    }

    public boolean isBookingNotificationAllowed() {
        return isBookingNotificationAllowed;
    }

    public void setBookingNotificationAllowed(boolean bookingNotificationAllowed) {
        isBookingNotificationAllowed = bookingNotificationAllowed;
    }

    public boolean isInboxNotificationAllowed() {
        return isInboxNotificationAllowed;
    }

    public void setInboxNotificationAllowed(boolean inboxNotificationAllowed) {
        isInboxNotificationAllowed = inboxNotificationAllowed;
    }

    public void setIsnickName(String isnickName) {
        this.isnickName = isnickName;
    }

    public String getPrivacypolicy() {
        return privacypolicy;
    }

    public void setPrivacypolicy(String privacypolicy) {
        this.privacypolicy = privacypolicy;
    }

    public String getThumbnailImageUrl() {
        return thumbnailImageUrl;
    }

    public void setThumbnailImageUrl(String thumbnailImageUrl) {
        this.thumbnailImageUrl = thumbnailImageUrl;
    }

    public String getJabberId() {
        return jabberId;
    }

    public void setJabberId(String jabberId) {
        this.jabberId = jabberId;
    }

    public String getIsDeleted() {
        return isDeleted;
    }

    /**
     * Stores the given text unchanged; no check is made that it is a valid flag value.
     */
    public void setIsDeleted(String isDeleted) {
        this.isDeleted = isDeleted;
    }

    public String getIsActive() {
        return isActive;
    }

    public void setIsActive(String isActive) {
        this.isActive = isActive;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }
}
