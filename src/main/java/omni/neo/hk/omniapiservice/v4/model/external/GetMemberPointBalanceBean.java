/*
 * Member point response that Gson maps from snake_case keys. It holds a total available balance, a
 * per-expiry breakdown of balances and a history of point movements. The two nested classes only
 * describe list elements and hold no logic. Deserialization fills every field directly.
 */
package omni.neo.hk.omniapiservice.v4.model.external;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import omni.neo.hk.omniapiservice.v4.model.base.BaseBean;

public class GetMemberPointBalanceBean extends BaseBean {

    /**
     * One balance slice whose expiry stays a raw string; no date parsing happens here.
     */
    public class MemberPointBalanceBean extends BaseBean {

        @SerializedName("member_point_balance")
        public double memberPointBalance;

        @SerializedName("expiry_dt")
        public String expiryDt;
    }

    /**
     * One history row. Besides the point amount and rule text, it carries brand, gift redemption
     * and referral fields side by side in a single shape.
     */
    public class MemberPointHistoryBean extends BaseBean {

        @SerializedName("member_point_history_id")
        public int memberPointHistoryId;

        @SerializedName("member_point_history_create_dt")
        public String memberPointHistoryCreateDt;

        /**
         * The point change is a double, while gift_redeem_member_point and redeem_qty below are
         * strings, so callers must parse those before doing arithmetic.
         */
        @SerializedName("member_point")
        public double memberPoint;

        @SerializedName("member_point_rule_desc")
        public String memberPointRuleDesc;

        @SerializedName("member_point_type_id")
        public int memberPointTypeId;

        @SerializedName("brand_id")
        public String brandId;

        @SerializedName("brand_name")
        public String brandName;

        @SerializedName("gift_id")
        public String giftId;

        @SerializedName("gift_name")
        public String giftName;

        @SerializedName("gift_desc")
        public String giftDesc;

        @SerializedName("gift_redeem_member_point")
        public String giftRedeemMemberPoint;

        @SerializedName("member_code_referral_to")
        public String memberCodeReferralTo;

        @SerializedName("member_name_referral_to")
        public String memberNameReferralTo;

        @SerializedName("redeem_qty")
        public String redeemQty;

        @SerializedName("msg_content")
        public String msgContent;

        @SerializedName("gift_redeem_no")
        public String giftRedeemNo;

        @SerializedName("gift_code")
        public String giftCode;
    }

    /**
     * Total available balance as the payload reports it; it is not computed from
     * memberPointBalanceList.
     */
    @SerializedName("member_point_balance_total_available")
    public double memberPointBalanceTotalAvailable;

    @SerializedName("member_point_balance_list")
    public List<MemberPointBalanceBean> memberPointBalanceList;

    @SerializedName("member_point_history_list")
    public List<MemberPointHistoryBean> memberPointHistoryList;
}
