/*
 * Carries the ID of a posted chat message, kept as a string.
 */
package omni.neo.hk.omniapiservice.v4.model.external;

import omni.neo.hk.omniapiservice.v4.model.base.BaseBean;

public class PostChatMessageBean extends BaseBean {
    public String ChatMessageID;
}
