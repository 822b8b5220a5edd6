/*
 * Holds the detailed state of one chat room: room and brand identity, room creation, and whether
 * therapist and customer accepted the invitation. It also carries activation and disabled flags,
 * whether a chat can be created, and the details of both parties.
 */
package omni.neo.hk.omniapiservice.v4.model.internal;

import omni.neo.hk.omniapiservice.v4.model.base.BaseBean;

public class ChatRoomDetailBean extends BaseBean {

    public int RoomId;
    public String RoomName;
    public int BrandId;
    public String BrandName;
    public String BrandColor;
    public String BrandCode;
    public String JRoomCreationDateTime;
    /**
     * These flags are boxed and have no default, so they are null until set; only CanCreateChat
     * starts as false.
     */
    public Boolean IsJRoomCreated;
    public Boolean IsTherapistInvitationAccepted;
    public Boolean IsCustomerInvitationAccepted;
    public Boolean IsChatActivated;
    public Boolean IsChatDisabled;
    public Boolean CanCreateChat = false;
    public String NewTherapistName;
    /**
     * Both parties use UserDetailBean, and toString prints each through its own toString, or as
     * null when unset.
     */
    public UserDetailBean TherepistDetail;
    public UserDetailBean CustomerDetail;

    @Override
    public String toString() {
        return "ChatRoomDetailBean{" +
                "RoomId=" + RoomId +
                ", RoomName='" + RoomName + '\'' +
                ", BrandId=" + BrandId +
                ", BrandName='" + BrandName + '\'' +
                ", BrandColor='" + BrandColor + '\'' +
                ", BrandCode='" + BrandCode + '\'' +
                ", JRoomCreationDateTime='" + JRoomCreationDateTime + '\'' +
                ", IsJRoomCreated=" + IsJRoomCreated +
                ", IsTherapistInvitationAccepted=" + IsTherapistInvitationAccepted +
                ", IsCustomerInvitationAccepted=" + IsCustomerInvitationAccepted +
                ", IsChatActivated=" + IsChatActivated +
                ", IsChatDisabled=" + IsChatDisabled +
                ", NewTherapistName='" + NewTherapistName + '\'' +
                ", TherepistDetail=" + TherepistDetail +
                ", CustomerDetail=" + CustomerDetail +
                '}';
    }
}
