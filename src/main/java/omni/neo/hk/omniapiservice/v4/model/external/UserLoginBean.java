/*
 * Carries the profile, notification and chat flags, tokens and policy texts of a signed-in user,
 * together with a per-function permission list. The permission list is filled through
 * setFunctionPermissionList and read only through getFunctionPermission. That method scans the
 * list by name and turns the matching entry's action ID into a FunctionPermissionAction. When no
 * list has been set, or no entry matches, the lookup answers Active.
 */
package omni.neo.hk.omniapiservice.v4.model.external;

import java.util.Iterator;
import java.util.List;

import omni.neo.hk.omniapiservice.v4.model.base.BaseBean;
import omni.neo.hk.omniapiservice.v4.model.internal.FunctionPermissionBean;
import omni.neo.hk.omniapiservice.v4.omniEnum.FunctionPermissionAction;

public class UserLoginBean extends BaseBean {

    public String UserId;
    public String Name;
    public String NickName;
    public String Gender;
    public String EmailId;
    public String NDBeautyMemberGuid;
    public String MemberCode;
    public String StaffEmployeeNumber;
    public String ProfileImageUrl;
    public String ThumbnailImageUrl;
    /**
     * Kept protected, unlike the public fields around it, so outside code reads and writes it
     * through getSessionToken and setSessionToken.
     */
    protected String SessionToken;
    /**
     * Each Boolean flag starts as false, so a bean built without that value reads false; the
     * fields are boxed, so a null can still be assigned, and unboxing such a null throws.
     */
    public Boolean IsActive = false;
    public Boolean IsDeleted = false;
    public Boolean IsJRegistered = false;
    public String JabberId;
    public String JabberPassword;
    public Boolean IsVCardCreated = false;
    public String PrivacyPolicy;
    public String Disclaimer;
    public String DutyFreePolicy;
    public Boolean IsNickNameSet = false;
    public Boolean IsChatNotificationAllowed = false;
    public Boolean IsInboxNotificationAllowed = false;
    public Boolean IsBookingNotificationAllowed = false;
    public String UserRole;
    public Boolean IsAutoLogin = false;
    public String AccessToken;
    public String RefreshToken;
    public Boolean IsAllowDisplayShareUrl = false;
    public Boolean IsNDBeautyShoppingCartVerified = false;

    /**
     * Null until setFunctionPermissionList runs; getFunctionPermission treats null the same as a
     * list with no matching entry.
     */
    protected List<FunctionPermissionBean> functionPermissionList;

    public String getSessionToken() {
        return SessionToken;
    }

    public void setSessionToken(String sessionToken) {
        SessionToken = sessionToken;
    }

    @Override
    public String toString() {
        return "UserLoginBean{" +
                "UserId='" + UserId + '\'' +
                ", Name='" + Name + '\'' +
                ", NickName='" + NickName + '\'' +
                ", Gender='" + Gender + '\'' +
                ", EmailId='" + EmailId + '\'' +
                ", NDBeautyMemberGuid='" + NDBeautyMemberGuid + '\'' +
                ", MemberCode='" + MemberCode + '\'' +
                ", StaffEmployeeNumber='" + StaffEmployeeNumber + '\'' +
                ", ProfileImageUrl='" + ProfileImageUrl + '\'' +
                ", ThumbnailImageUrl='" + ThumbnailImageUrl + '\'' +
                ", SessionToken='" + SessionToken + '\'' +
                ", IsActive=" + IsActive +
                ", IsDeleted=" + IsDeleted +
                ", IsJRegistered=" + IsJRegistered +
                ", JabberId='" + JabberId + '\'' +
                ", JabberPassword='" + JabberPassword + '\'' +
                ", IsVCardCreated=" + IsVCardCreated +
                ", PrivacyPolicy='" + PrivacyPolicy + '\'' +
                ", Disclaimer='" + Disclaimer + '\'' +
                ", DutyFreePolicy='" + DutyFreePolicy + '\'' +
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

    public void setFunctionPermissionList(List<FunctionPermissionBean> functionPermissionList) {
        // Keeps the given list reference itself, so later changes made to that list are seen by
        // getFunctionPermission.
        this.functionPermissionList = functionPermissionList;
    }

    /**
     * @param functionString function name, matched ignoring case
     * @return FunctionPermissionAction
     * Returns FunctionPermissionAction.Active if none of the function found
     */
    public FunctionPermissionAction getFunctionPermission(String functionString) {
        if (functionPermissionList != null) {
            FunctionPermissionBean functionPermissionBean;
            // Linear scan in list order; the first entry whose name matches wins, so a duplicate
            // name later in the list is never consulted.
            for (Iterator<FunctionPermissionBean> it = functionPermissionList.iterator(); it.hasNext(); ) {
                functionPermissionBean = it.next();
                // Comparison ignores case, so asking for "chat" matches an entry named "CHAT"; a
                // null functionString matches nothing and falls through to Active, while every
                // entry's name must be non-null.
                if (functionPermissionBean.FunctionPermissionName.equalsIgnoreCase(functionString))
                    return FunctionPermissionAction.getFunctionPermissionAction(functionPermissionBean.FunctionPermissionActionID);
            }
            // Reached when the list is present, including when it is empty, but no name matched.
            return FunctionPermissionAction.Active;
        } else return FunctionPermissionAction.Active;
    }

}
