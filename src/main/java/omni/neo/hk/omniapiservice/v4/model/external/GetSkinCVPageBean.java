/*
 * Response model with one booking URL field whose Gson key is spelled out explicitly and matches
 * the field name.
 */
package omni.neo.hk.omniapiservice.v4.model.external;

import com.google.gson.annotations.SerializedName;

import omni.neo.hk.omniapiservice.v4.model.base.BaseBean;

public class GetSkinCVPageBean extends BaseBean{
    @SerializedName("SkinCVBookingUrl")
    public String SkinCVBookingUrl;
}
