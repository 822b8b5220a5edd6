/*
 * Holds one inbox message record: member and contact fields, title and content, read and hide
 * flags, a file reference and a share link. The message type may arrive in either Type or
 * NotificationMsgTypeID. Both fields are protected, and callers read them through one getter that
 * prefers Type.
 */
package omni.neo.hk.omniapiservice.v4.model.internal;

import omni.neo.hk.omniapiservice.v4.model.base.BaseBean;

public class InvoiceBean extends BaseBean {
    public String KeyId;
    public String Id;
    public String UserId;
    public String Name;
    public String Email;
    public String MobileNumber;
    public String MemberCode;
    public String RecordDate;
    public String RecordFlag;
    /**
     * Protected, so outside code reads the type through getNotificationMsgTypeID, which merges the
     * two type fields into one value.
     */
    protected String Type;
    protected String NotificationMsgTypeID;
    public String StaffEmplNo;
    public String Title;
    public String MessageContent;
    /**
     * Starts as false on a new instance, unlike IsRead, which stays null until it is set.
     */
    public Boolean Hide = false;
    public Boolean IsRead;
    public String FileGuid;

    public String MessageStatus;
    public String ShareURL;

    /**
     * Returns Type when it is non-null, else NotificationMsgTypeID, which may itself be null.
     * Example: Type "2" with NotificationMsgTypeID "5" gives "2", and Type null gives "5".
     */
    public String getNotificationMsgTypeID() {
        if (this.Type != null) {
            return this.Type;
        }

        return this.NotificationMsgTypeID;
    }


    @Override
    public String toString() {
        return "InvoiceBean{" +
                "Id='" + Id + '\'' +
                ", MessageContent='" + MessageContent + '\'' +
                ", IsRead=" + IsRead +
                ", FileGuid='" + FileGuid + '\'' +
                ", Title='" + Title + '\'' +
                ", UserId='" + UserId + '\'' +
                ", Name='" + Name + '\'' +
                ", Email='" + Email + '\'' +
                ", MemberCode='" + MemberCode + '\'' +
                ", RecordFlag='" + RecordFlag + '\'' +
                ", MobileNumber='" + MobileNumber + '\'' +
                ", RecordDate='" + RecordDate + '\'' +
                ", Type='" + Type + '\'' +
                ", NotificationMsgTypeID='" + NotificationMsgTypeID + '\'' +
                ", StaffEmplNo='" + StaffEmplNo + '\'' +
                ", MessageStatus='" + MessageStatus + '\'' +
                ", KeyId='" + KeyId + '\'' +
                ", ShareURL='" + ShareURL + '\'' +
                '}';
    }

}
