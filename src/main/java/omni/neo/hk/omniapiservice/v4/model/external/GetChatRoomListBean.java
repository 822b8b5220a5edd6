/*
 * Response bean with a list of ChatRoomBean entries and a TotalRecords count; it has no toString
 * override.
 */
package omni.neo.hk.omniapiservice.v4.model.external;

import java.util.List;

import omni.neo.hk.omniapiservice.v4.model.base.BaseBean;
import omni.neo.hk.omniapiservice.v4.model.internal.ChatRoomBean;

public class GetChatRoomListBean extends BaseBean {

	public int TotalRecords;
	public List<ChatRoomBean> ChatRoomList;
}
