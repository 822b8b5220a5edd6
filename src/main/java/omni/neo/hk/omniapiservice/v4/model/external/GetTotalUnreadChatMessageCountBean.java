/*
 * Carries a single count of unread chat messages, which is 0 when not set.
 */
package omni.neo.hk.omniapiservice.v4.model.external;

import omni.neo.hk.omniapiservice.v4.model.base.BaseBean;

public class GetTotalUnreadChatMessageCountBean extends BaseBean {
    public int UnreadChatMessageCount;
}
