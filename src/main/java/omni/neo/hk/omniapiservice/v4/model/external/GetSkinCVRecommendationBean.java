/*
 * Gson-mapped response holding four parts of a skin recommendation: a solution object, a master
 * record for the skin attribute type, a product block and a list of articles. Each part is its own
 * bean, and each outer field is tied to its JSON key through @SerializedName. Callers read the
 * parts separately, and nothing links them beyond sharing this parent.
 */
package omni.neo.hk.omniapiservice.v4.model.external;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import omni.neo.hk.omniapiservice.v4.model.base.BaseBean;
import omni.neo.hk.omniapiservice.v4.model.internal.ProductBean;
import omni.neo.hk.omniapiservice.v4.model.internal.SkinCVSkinAttrTypeArticle;
import omni.neo.hk.omniapiservice.v4.model.internal.SkinCVSolutionResponseObjectBean;

public class GetSkinCVRecommendationBean extends BaseBean {
    @SerializedName("SkinCVSolutionResponseObject")
    public SkinCVSolutionResponseObjectBean SkinCVSolutionResponseObject;
    @SerializedName("SkinCVRecommendationMasterResponseObject")
    public SkinCVRecommendationMasterResponseObjectBean SkinCVRecommendationMasterResponseObject;
    @SerializedName("SkinCVProductResponseObject")
    public SkinCVProductResponseObjectBean SkinCVProductResponseObject;
    @SerializedName("SkinCVSkinAttrTypeArticleListObject")
    public SkinCVSkinAttrTypeArticleListResponseObjectBean SkinCVSkinAttrTypeArticleListObject;

    @Override
    public String toString() {
        // Prints the master object before the solution object, unlike the field order, and each
        // part prints through its own toString or as null.
        return "GetSkinCVRecommendationBean{" +
                "SkinCVRecommendationMasterResponseObject=" + SkinCVRecommendationMasterResponseObject +
                ", SkinCVSolutionResponseObject=" + SkinCVSolutionResponseObject +
                ", SkinCVProductResponseObject=" + SkinCVProductResponseObject +
                ", SkinCVSkinAttrTypeArticleListObject=" + SkinCVSkinAttrTypeArticleListObject +
                '}';
    }

    /**
     * Non-static inner class, so any instance made with new in Java code belongs to an enclosing
     * GetSkinCVRecommendationBean.
     */
    public class SkinCVRecommendationMasterResponseObjectBean extends BaseBean {
        @SerializedName("SkinAttrTypeID")
        public int SkinAttrTypeID;
        @SerializedName("SkinAttrTypeName")
        public String SkinAttrTypeName;
        @SerializedName("SkinAttrBanner")
        public String SkinAttrBanner;
        @SerializedName("SkinAttrFeatureDetail")
        public String SkinAttrFeatureDetail;
    }

    /**
     * Products, a flag and text about the attribute type; the Boolean flag stays null rather than
     * false when no value is set.
     */
    public class SkinCVProductResponseObjectBean extends BaseBean {
        @SerializedName("SkinCVProductList")
        public List<ProductBean> SkinCVProductList;
        @SerializedName("IsNDBeautyShoppingCartVerified")
        public Boolean IsNDBeautyShoppingCartVerified;
        @SerializedName("SkinCVAttrTypeDesc")
        public String SkinCVAttrTypeDesc;
    }

    public class SkinCVSkinAttrTypeArticleListResponseObjectBean extends BaseBean {
        @SerializedName("SkinCVSkinAttrTypeArticleList")
        public List<SkinCVSkinAttrTypeArticle> SkinCVSkinAttrTypeArticleList;
    }

}
