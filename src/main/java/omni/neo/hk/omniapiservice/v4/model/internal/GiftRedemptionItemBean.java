/*
 * Builds one gift redemption line for a request, with every value held as a string under the
 * snake_case key that Gson writes.
 */
package omni.neo.hk.omniapiservice.v4.model.internal;

import com.google.gson.annotations.SerializedName;

import omni.neo.hk.omniapiservice.v4.model.base.BaseBean;

public class GiftRedemptionItemBean extends BaseBean {
    @SerializedName("gift_id")
    public String giftId;
    @SerializedName("gift_redemption_qty")
    public String giftRedemptionQty;
    @SerializedName("gift_redemption_member_point") 
    public String giftRedemptionMemberPoint;

    /**
     * Leaves giftRedemptionMemberPoint null. Under Gson's default settings null fields are
     * omitted, so that key is then absent from the output.
     */
    public GiftRedemptionItemBean(String giftId, String giftRedemptionQty) {
        this.giftId = giftId;
        this.giftRedemptionQty = giftRedemptionQty;
    }

    public GiftRedemptionItemBean(String giftId, String giftRedemptionQty, String giftRedemptionMemberPoint) {
        this.giftId = giftId;
        this.giftRedemptionQty = giftRedemptionQty;
        this.giftRedemptionMemberPoint = giftRedemptionMemberPoint;
    }
}
