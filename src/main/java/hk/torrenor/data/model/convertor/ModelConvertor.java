/*
 * Copies fields from booking and login models into the chat-room and login beans used elsewhere in
 * the app. Both methods are static, keep no state, and return a new bean on each call.
 */
package hk.torrenor.data.model.convertor;

import hk.torrenor.data.model.LoginBean;

import omni.neo.hk.omniapiservice.v4.model.external.UserLoginBean;
import omni.neo.hk.omniapiservice.v4.model.internal.CalenderBookingBean;
import omni.neo.hk.omniapiservice.v4.model.internal.ChatRoomBean;
import omni.neo.hk.omniapiservice.v4.model.internal.ChatRoomDetailBean;
import omni.neo.hk.omniapiservice.v4.model.internal.UserDetailBean;

public class ModelConvertor {
    /**
     * The input must not be null. When ChatRoomDetail or TherepistDetail is null, the matching
     * chat-room fields stay at their defaults, so a booking with no therapist still gives a bean
     * with room data.
     */
    public static ChatRoomBean getChatRoomBean(CalenderBookingBean calendarBookingBean){
        ChatRoomBean chatRoom = new ChatRoomBean();
        if(calendarBookingBean.ChatRoomDetail != null){
            ChatRoomDetailBean roomDetail = calendarBookingBean.ChatRoomDetail;
            chatRoom.RoomId = roomDetail.RoomId;
            chatRoom.BrandId = roomDetail.BrandId;
            chatRoom.RoomName = roomDetail.RoomName;
            chatRoom.BrandName = roomDetail.BrandName;
            chatRoom.BrandCode = roomDetail.BrandCode;
            chatRoom.BrandColor = roomDetail.BrandColor;
            chatRoom.JRoomCreationDateTime = roomDetail.JRoomCreationDateTime;
            chatRoom.IsJRoomCreated = roomDetail.IsJRoomCreated;
            chatRoom.IsChatActivated = roomDetail.IsChatActivated;
            chatRoom.IsChatDisabled = roomDetail.IsChatDisabled;
            chatRoom.NewTherapistName = roomDetail.NewTherapistName;
        }
        if(calendarBookingBean.TherepistDetail != null){
            UserDetailBean therapistDetail = calendarBookingBean.TherepistDetail;
            chatRoom.TherapistName = therapistDetail.Name;
            chatRoom.TherapistJabberId = therapistDetail.JabberId;
            chatRoom.TherapistNickName = therapistDetail.NickName;
            chatRoom.TherapistProfileImageUrl = therapistDetail.ProfileImageUrl;
            chatRoom.TherapistThumbnailImageUrl = therapistDetail.ThumbnailImageUrl;
            chatRoom.TherapistNDBeautyMemberGuid = therapistDetail.NDBeautyMemberGuid;
            // Joining Id to an empty string turns it into text, so an Id of 42 is stored as "42".
            chatRoom.TherapistId = therapistDetail.Id+"";
        }
        return chatRoom;
    }

    /**
     * Fields are copied straight across with no null checks on the values, so a missing value in
     * the source stays missing in the result.
     */
    public static LoginBean getLoginBean(UserLoginBean userLoginBean){
        LoginBean loginBean = new LoginBean();
        loginBean.setId(userLoginBean.UserId);
        loginBean.setNd_beauty_member_guid(userLoginBean.NDBeautyMemberGuid);
        loginBean.setB2b_member_code(userLoginBean.MemberCode);
        loginBean.setStaff_empl_no(userLoginBean.StaffEmployeeNumber);
        loginBean.setName(userLoginBean.Name);
        loginBean.setNickname(userLoginBean.NickName);
        loginBean.setsUserLoginName(userLoginBean.EmailId);
        loginBean.setJabberId(userLoginBean.JabberId);
        loginBean.setJabberPassword(userLoginBean.JabberPassword);
        // The flag is stored as the text "true" or "false", not as a boolean.
        if (userLoginBean.IsNickNameSet) {
            loginBean.setIsnickName("true");
        } else {
            loginBean.setIsnickName("false");
        }
        return loginBean;
    }
}
