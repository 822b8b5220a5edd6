/*
 * New lead info response that Gson maps from snake_case keys into a title, a description and a
 * per-brand list.
 */
package omni.neo.hk.omniapiservice.v4.model.external;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import omni.neo.hk.omniapiservice.v4.model.base.BaseBean;

public class GetNewLeadInfoBean extends BaseBean {


    /**
     * Per-brand entry pairing a brand code with an image URL and a share URL, all raw strings.
     */
    public class BrandNewLeadBean extends BaseBean {

        @SerializedName("brand_code")
        public String brandCode;

        @SerializedName("affiliate_new_lead_image_url")
        public String affiliateNewLeadImageUrl;

        @SerializedName("share_url")
        public String shareUrl;
    }

    @SerializedName("new_lead_title")
    public String newLeadTitle;

    @SerializedName("new_lead_description")
    public String newLeadDescription;

    @SerializedName("affiliate_brand_new_lead_list")
    public List<BrandNewLeadBean> affiliateBrandNewLeadList;
}
