/*
 * Profile of one user account: numeric id, names, chat account fields, image URLs, active and
 * deleted flags, gender, email, a member GUID and code, and a staff employee number.
 */
package omni.neo.hk.omniapiservice.v4.model.internal;

import omni.neo.hk.omniapiservice.v4.model.base.BaseBean;

@SuppressWarnings("unused")
public class UserDetailBean extends BaseBean {
    public int Id;
    public String Name;
    /**
     * This and the other three flags (isVCardCreated, IsActive, IsDeleted) are boxed Booleans, so
     * each can be null besides true or false, and unboxing a null one throws NullPointerException.
     */
    public Boolean IsJRegistered;
    public Boolean isVCardCreated;
    public String JabberId;
    public String JabberPassword;
    public String JabberEncryptionInfo;
    public String NickName;
    public String ProfileImageUrl;
    public String ThumbnailImageUrl;
    public Boolean IsActive;
    public Boolean IsDeleted;
    public String Gender;
    public String EmailId;
    public String NDBeautyMemberGuid;
    public String MemberCode;
    public String StaffEmployeeNumber;

    /**
     * Prints fields by name, quoting Strings, in an order that differs from the declarations:
     * JabberEncryptionInfo comes before isVCardCreated. JabberId and JabberPassword are left out,
     * so they never appear in its output.
     */
    @Override
    public String toString() {
        return "UserDetailBean{" +
                "Id=" + Id +
                ", Name='" + Name + '\'' +
                ", IsJRegistered=" + IsJRegistered +
                ", JabberEncryptionInfo='" + JabberEncryptionInfo + '\'' +
                ", isVCardCreated=" + isVCardCreated +
                ", NickName='" + NickName + '\'' +
                ", ProfileImageUrl='" + ProfileImageUrl + '\'' +
                ", ThumbnailImageUrl='" + ThumbnailImageUrl + '\'' +
                ", IsActive=" + IsActive +
                ", IsDeleted=" + IsDeleted +
                ", Gender='" + Gender + '\'' +
                ", EmailId='" + EmailId + '\'' +
                ", NDBeautyMemberGuid='" + NDBeautyMemberGuid + '\'' +
                ", MemberCode='" + MemberCode + '\'' +
                ", StaffEmployeeNumber='" + StaffEmployeeNumber + '\'' +
                '}';
    }
}
