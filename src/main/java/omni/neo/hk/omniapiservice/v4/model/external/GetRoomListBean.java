/*
 * Response model for chat rooms: a TotalRecords count kept apart from the RoomList entries, both
 * printed by toString.
 */
package omni.neo.hk.omniapiservice.v4.model.external;

import java.util.List;

import omni.neo.hk.omniapiservice.v4.model.base.BaseBean;
import omni.neo.hk.omniapiservice.v4.model.internal.ChatRoomDetailBean;

public class GetRoomListBean extends BaseBean {
    public int TotalRecords;
    public List<ChatRoomDetailBean> RoomList;

    @Override
    public String toString() {
        return "GetRoomListBean{" +
                "TotalRecords=" + TotalRecords +
                ", RoomList=" + RoomList +
                '}';
    }
}
