/*
 * Gson-mapped article record with an integer id, three image GUID strings, header and content
 * text, and a publish time kept as text.
 */
package omni.neo.hk.omniapiservice.v4.model.internal;

import com.google.gson.annotations.SerializedName;

import omni.neo.hk.omniapiservice.v4.model.base.BaseBean;

@SuppressWarnings("unused")
public class SkinCVSkinAttrTypeArticle extends BaseBean {
    @SerializedName("SkinCVSkinAttrTypeArticleID")
    public int SkinCVSkinAttrTypeArticleID;
    @SerializedName("ImageGUIDProfile")
    public String ImageGUIDProfile;
    /**
     * Kept as a String, so any parsing into a date is left to the code that reads it.
     */
    @SerializedName("PublishFromDateTime")
    public String PublishFromDateTime;
    @SerializedName("HeaderText")
    public String HeaderText;
    @SerializedName("ContentText")
    public String ContentText;
    @SerializedName("ImageGUIDBefore")
    public String ImageGUIDBefore;
    @SerializedName("ImageGUIDAfter")
    public String ImageGUIDAfter;
}
