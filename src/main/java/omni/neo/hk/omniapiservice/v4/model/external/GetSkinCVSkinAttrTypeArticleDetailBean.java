/*
 * Article detail for a skin attribute type: content HTML, an image GUID, a share URL and a publish
 * time kept as raw text.
 */
package omni.neo.hk.omniapiservice.v4.model.external;

import com.google.gson.annotations.SerializedName;

import omni.neo.hk.omniapiservice.v4.model.base.BaseBean;

public class GetSkinCVSkinAttrTypeArticleDetailBean extends BaseBean {
    @SerializedName("PublishFromDateTime")
    public String PublishFromDateTime;
    /**
     * Prints three of the four fields; PublishFromDateTime is left out.
     */
    @Override
    public String toString() {
        return "GetSkinCVSkinAttrTypeArticleDetailBean{" +
                "ImageGUID=" + ImageGUID +
                ", SkinAttrTypeContentHtml=" + SkinAttrTypeContentHtml +
                ", ShareURL=" + ShareURL +
                '}';
    }

    public String SkinAttrTypeContentHtml;
    public String ImageGUID;
    public String ShareURL;

}
