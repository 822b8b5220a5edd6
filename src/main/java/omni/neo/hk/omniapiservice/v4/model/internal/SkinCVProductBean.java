/*
 * Maps one product record from JSON through Gson, and each @SerializedName binds a field to the
 * key of the same name; the class has no behaviour of its own.
 */
package omni.neo.hk.omniapiservice.v4.model.internal;

import com.google.gson.annotations.SerializedName;

import omni.neo.hk.omniapiservice.v4.model.base.BaseBean;

@SuppressWarnings("unused")
public class SkinCVProductBean extends BaseBean {
    @SerializedName("ProductID")
    public String ProductID;
    @SerializedName("NDProductCode")
    public String NDProductCode;
    @SerializedName("ProductNameEng")
    public String ProductNameEng;
    @SerializedName("ProductNameChi")
    public String ProductNameChi;
    @SerializedName("PackingID")
    public String PackingID;
    /**
     * Both prices are float primitives, so when a key is absent from the JSON, Gson leaves the
     * field at 0.0 instead of null.
     */
    @SerializedName("ProductPrice")
    public float ProductPrice;
    @SerializedName("ProductDiscountPrice")
    public float ProductDiscountPrice;
    @SerializedName("Thumbnail")
    public String Thumbnail;
    @SerializedName("ProductURL")
    public String ProductURL;
    @SerializedName("Description")
    public String Description;
    @SerializedName("ShortDescription")
    public String ShortDescription;
}
