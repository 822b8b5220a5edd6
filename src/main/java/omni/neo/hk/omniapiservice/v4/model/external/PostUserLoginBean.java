/*
 * User profile and session data from a login, with toUserLoginBean copying every field into a
 * UserLoginBean. Fields are public and set by field name, except SessionToken, which is protected
 * and reached through its getter and setter. The Boolean flags start as false, so a freshly built
 * bean reads as inactive and not deleted, with all notifications off.
 */
package omni.neo.hk.omniapiservice.v4.model.external;

import omni.neo.hk.omniapiservice.v4.model.base.BaseBean;

public class PostUserLoginBean extends BaseBean {

    public String UserID;

    public String Name;

    public String NickName;

    public String Gender;

    public String EmailID;

    public String NDBeautyMemberGuid;

    public String MemberCode;

    public String StaffEmployeeNumber;

    public String ProfileImageUrl;

    public String ThumbnailImageUrl;

    /**
     * Protected unlike the other fields, so code outside the package and its subclasses goes
     * through getSessionToken and setSessionToken.
     */
    protected String SessionToken;

    /**
     * This and each Boolean flag below starts false, so an unset flag reads false, not null,
     * unless a caller assigns null.
     */
    public Boolean IsActive = false;

    public Boolean IsDeleted = false;

    public Boolean IsJRegistered = false;

    public String JabberID;

    public String JabberPassword;

    public Boolean IsVCardCreated = false;

    public Boolean IsNickNameSet = false;

    public Boolean IsChatNotificationAllowed = false;

    public Boolean IsInboxNotificationAllowed = false;

    public Boolean IsBookingNotificationAllowed = false;

    public String UserRole;

    public Boolean IsAutoLogin = false;

    public String AccessToken;

    public String RefreshToken;

    public String getSessionToken() {
        return SessionToken;
    }

    /**
     * Stores the given token as is, including null; toUserLoginBean and toString then use the new
     * value.
     */
    public void setSessionToken(String sessionToken) {
        SessionToken = sessionToken;
    }

    /**
     * Builds a new UserLoginBean and copies each field in turn; three names change on the way,
     * UserID to UserId, EmailID to EmailId and JabberID to JabberId. Boolean values are assigned
     * by reference, so a null flag here stays null in the copy. Later assignments to this bean do
     * not reach the copy, and since String and Boolean are immutable the shared values cannot
     * change under either bean.
     */
    public UserLoginBean toUserLoginBean() {
        UserLoginBean userLoginBean = new UserLoginBean();
        userLoginBean.UserId = UserID;
        userLoginBean.Name = Name;
        userLoginBean.NickName = NickName;
        userLoginBean.Gender = Gender;
        userLoginBean.EmailId = EmailID;
        userLoginBean.NDBeautyMemberGuid = NDBeautyMemberGuid;
        userLoginBean.MemberCode = MemberCode;
        userLoginBean.StaffEmployeeNumber = StaffEmployeeNumber;
        userLoginBean.ProfileImageUrl = ProfileImageUrl;
        userLoginBean.ThumbnailImageUrl = ThumbnailImageUrl;
        userLoginBean.SessionToken = SessionToken;
        userLoginBean.IsActive = IsActive;
        userLoginBean.IsDeleted = IsDeleted;
        userLoginBean.IsJRegistered = IsJRegistered;
        userLoginBean.JabberId = JabberID;
        userLoginBean.JabberPassword = JabberPassword;
        userLoginBean.IsVCardCreated = IsVCardCreated;
        userLoginBean.IsNickNameSet = IsNickNameSet;
        userLoginBean.IsChatNotificationAllowed = IsChatNotificationAllowed;
        userLoginBean.IsInboxNotificationAllowed = IsInboxNotificationAllowed;
        userLoginBean.IsBookingNotificationAllowed = IsBookingNotificationAllowed;
        userLoginBean.UserRole = UserRole;
        userLoginBean.IsAutoLogin = IsAutoLogin;
        userLoginBean.AccessToken = AccessToken;
        userLoginBean.RefreshToken = RefreshToken;
        return userLoginBean;
    }

    /**
     * Lists all twenty-five fields in declaration order, wrapping strings in single quotes, so a
     * null string prints as 'null'.
     */
    @Override
    public String toString() {
        return "PostUserLoginBean{" +
                "UserID='" + UserID + '\'' +
                ", Name='" + Name + '\'' +
                ", NickName='" + NickName + '\'' +
                ", Gender='" + Gender + '\'' +
                ", EmailID='" + EmailID + '\'' +
                ", NDBeautyMemberGuid='" + NDBeautyMemberGuid + '\'' +
                ", MemberCode='" + MemberCode + '\'' +
                ", StaffEmployeeNumber='" + StaffEmployeeNumber + '\'' +
                ", ProfileImageUrl='" + ProfileImageUrl + '\'' +
                ", ThumbnailImageUrl='" + ThumbnailImageUrl + '\'' +
                ", SessionToken='" + SessionToken + '\'' +
                ", IsActive=" + IsActive +
                ", IsDeleted=" + IsDeleted +
                ", IsJRegistered=" + IsJRegistered +
                ", JabberID='" + JabberID + '\'' +
                ", JabberPassword='" + JabberPassword + '\'' +
                ", IsVCardCreated=" + IsVCardCreated +
                ", IsNickNameSet=" + IsNickNameSet +
                ", IsChatNotificationAllowed=" + IsChatNotificationAllowed +
                ", IsInboxNotificationAllowed=" + IsInboxNotificationAllowed +
                ", IsBookingNotificationAllowed=" + IsBookingNotificationAllowed +
                ", UserRole='" + UserRole + '\'' +
                ", IsAutoLogin=" + IsAutoLogin +
                ", AccessToken='" + AccessToken + '\'' +
                ", RefreshToken='" + RefreshToken + '\'' +
                '}';
    }
}
