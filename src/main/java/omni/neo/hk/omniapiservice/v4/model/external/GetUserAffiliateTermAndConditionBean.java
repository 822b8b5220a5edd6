/*
 * Affiliate terms and conditions: an ID, the content text, and whether the user agreed, each bound
 * to a JSON key equal to its field name.
 */
package omni.neo.hk.omniapiservice.v4.model.external;

import com.google.gson.annotations.SerializedName;

import omni.neo.hk.omniapiservice.v4.model.base.BaseBean;

public class GetUserAffiliateTermAndConditionBean extends BaseBean {

    @SerializedName("AffiliateTermAndConditionID")
    public int AffiliateTermAndConditionID;

    @SerializedName("AffiliateTermAndConditionContent")
    public String AffiliateTermAndConditionContent;

    /**
     * Boxed, so a missing answer stays null and apart from false.
     */
    @SerializedName("IsAgree")
    public Boolean IsAgree;
}
