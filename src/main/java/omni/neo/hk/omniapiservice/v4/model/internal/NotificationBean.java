/*
 * Holds one notification record: the member GUID, an int type, a timestamp, alert, deletion and
 * booking-success flags, and key and file references.
 */
package omni.neo.hk.omniapiservice.v4.model.internal;

import omni.neo.hk.omniapiservice.v4.model.base.BaseBean;

public class NotificationBean extends BaseBean {

    public String NDBeautyMemberGuid;
    public int NotiType;
    public String RecordDateTime;
    /**
     * These flags are Boolean wrappers, so each can be null when never set, and unboxing a null
     * one in a condition throws NullPointerException.
     */
    public Boolean IsAlertUser;
    public Boolean IsDeleted;
    public String KeyId;
    public String FileGuid;
    public Boolean IsBookingSuccess;

    @Override
    public String toString() {
        return "NotificationBean{" +
                "NDBeautyMemberGuid='" + NDBeautyMemberGuid + '\'' +
                ", NotiType=" + NotiType +
                ", RecordDateTime='" + RecordDateTime + '\'' +
                ", IsAlertUser=" + IsAlertUser +
                ", IsDeleted=" + IsDeleted +
                ", KeyID='" + KeyId + '\'' +
                ", FileGuid='" + FileGuid + '\'' +
                ", IsBookingSuccess=" + IsBookingSuccess +
                '}';
    }
}
