/*
 * Member referral response that Gson maps from snake_case keys: a date range, then success, refer
 * and fail groups, each given as a count plus a list. All three lists share the MemberReferralBean
 * element type. The counts are separate fields and are not derived from list sizes.
 */
package omni.neo.hk.omniapiservice.v4.model.external;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import omni.neo.hk.omniapiservice.v4.model.base.BaseBean;

public class GetMemberReferralBean extends BaseBean {


    /**
     * One referral record. Unlike the point history row, its history id, points and invoice
     * amounts are strings, while the referrer and referee member ids are ints.
     */
    public class MemberReferralBean extends BaseBean {

        @SerializedName("member_point_history_id")
        public String memberPointHistoryId;

        @SerializedName("member_point_history_create_dt")
        public String memberPointHistoryCreateDt;

        @SerializedName("member_point")
        public String memberPoint;

        @SerializedName("member_point_rule_desc")
        public String memberPointRuleDesc;

        @SerializedName("brand_id")
        public String brandId;

        @SerializedName("brand_name")
        public String brandName;

        @SerializedName("msg_content")
        public String msgContent;

        @SerializedName("member_code_referral_to")
        public String memberCodeReferralTo;

        @SerializedName("member_name_referral_to")
        public String memberNameReferralTo;

        @SerializedName("member_id_referral_to")
        public int memberIdReferralTo;

        @SerializedName("member_id_referral_from")
        public int memberIdReferralFrom;

        @SerializedName("invoice_amt_to")
        public String invoiceAmtTo;

        @SerializedName("invoice_amt_from")
        public String invoiceAmtFrom;

        /**
         * The JSON key tr_date is read into a field named tfDate, so code must use tfDate despite
         * the key.
         */
        @SerializedName("tr_date")
        public String tfDate;

        @SerializedName("register_dt")
        public String registerDt;

        @SerializedName("remark")
        public String remark;
    }

    /**
     * Range bounds are kept as raw strings, with no parsing or ordering check.
     */
    @SerializedName("member_referral_date_from")
    public String memberReferralDateFrom;

    @SerializedName("member_referral_date_to")
    public String memberReferralDateTo;

    @SerializedName("member_referral_success_count")
    public int memberReferralSuccessCount;

    @SerializedName("member_referral_success_list")
    public List<MemberReferralBean> memberReferralSuccessList;

    @SerializedName("member_referral_refer_count")
    public int memberReferralReferCount;

    @SerializedName("member_referral_refer_list")
    public List<MemberReferralBean> memberReferralReferList;


    @SerializedName("member_referral_fail_count")
    public int memberReferralFailCount;

    @SerializedName("member_referral_fail_list")
    public List<MemberReferralBean> memberReferralFailList;
}
