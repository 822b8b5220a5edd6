/*
 * Maps one product from JSON through Gson: names in two languages, descriptive text, brand,
 * regular and discount prices, a promotion flag, product codes and links. There is no logic.
 */
package omni.neo.hk.omniapiservice.v4.model.internal;

import com.google.gson.annotations.SerializedName;

import omni.neo.hk.omniapiservice.v4.model.base.BaseBean;

public class ProductBean extends BaseBean {

    @SerializedName("ProductID")
    public int ProductID;
    @SerializedName("ProductNameChi")
    public String ProductNameChi;
    @SerializedName("ProductNameEng")
    public String ProductNameEng;
    @SerializedName("Description")
    public String Description;
    @SerializedName("ShortDesc")
    public String ShortDesc;
    @SerializedName("Ingredient")
    public String Ingredient;
    @SerializedName("Thumbnail")
    public String Thumbnail;
    @SerializedName("HowToUse")
    public String HowToUse;
    @SerializedName("ProductBrand")
    public String ProductBrand;
    /**
     * Prices are floats, so decimal amounts such as 0.1 are not held exactly.
     */
    @SerializedName("ProductPrice")
    public float ProductPrice;
    @SerializedName("ProductDiscountPrice")
    public float ProductDiscountPrice;
    /**
     * A Boolean wrapper, so it stays null when the key is absent from the JSON.
     */
    @SerializedName("IsSpecialPromotion")
    public Boolean IsSpecialPromotion;
    @SerializedName("PackingIDNDB")
    public String PackingIDNDB;
    @SerializedName("OMNIDescription")
    public String OMNIDescription;
    @SerializedName("NDProductCode")
    public String NDProductCode;
    @SerializedName("ProductIDNDB")
    public String ProductIDNDB;
    @SerializedName("Effect")
    public String Effect;
    @SerializedName("ProductURL")
    public String ProductURL;
    @SerializedName("ShareUrl")
    public String ShareUrl;
}
