/*
 * Holds one chat room as listed: room and brand identity, customer and therapist profiles and chat
 * IDs, the latest message, room creation and chat state flags, and an unread count.
 */
package omni.neo.hk.omniapiservice.v4.model.internal;

import omni.neo.hk.omniapiservice.v4.model.base.BaseBean;

/**
 * No toString override here, so printing uses whatever BaseBean or Object supplies.
 */
public class ChatRoomBean extends BaseBean {
    public int RoomId;
    public String RoomName;
    public int BrandId;
    public String BrandName;
    public String BrandColor;
    public String BrandCode;
    public String CustomerId;
    public String CustomerNDBeautyMemberGuid;
    public String CustomerName;
    public String CustomerNickName;
    public String CustomerProfileImageUrl;
    public String CustomerThumbnailImageUrl;
    public String TherapistId;
    public String TherapistNDBeautyMemberGuid;
    public String TherapistName;
    public String TherapistNickName;
    public String TherapistProfileImageUrl;
    public String TherapistThumbnailImageUrl;
    public String CustomerJabberId;
    public String TherapistJabberId;
    public String LastMessageBody;
    public String LastMessageSentTime;
    public String LastMessageSenderName;
    /**
     * These Boolean flags have no default and stay null until set.
     */
    public Boolean IsJRoomCreated;
    public String JRoomCreationDateTime;
    public Boolean IsChatActivated;
    public Boolean IsChatDisabled;
    public String NewTherapistName;
    public int UnreadMessageCount;

}
