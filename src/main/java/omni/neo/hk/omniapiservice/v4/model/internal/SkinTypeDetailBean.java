/*
 * Gson-mapped text block with header, sub-header and content strings, each bound to the JSON key
 * of the same name; a key absent from the JSON leaves its field null.
 */
package omni.neo.hk.omniapiservice.v4.model.internal;

import com.google.gson.annotations.SerializedName;

import omni.neo.hk.omniapiservice.v4.model.base.BaseBean;

@SuppressWarnings("unused")
public class SkinTypeDetailBean extends BaseBean {
    @SerializedName("HeaderText")
    public String HeaderText;
    @SerializedName("SubHeaderText")
    public String SubHeaderText;
    @SerializedName("ContentText")
    public String ContentText;
}
