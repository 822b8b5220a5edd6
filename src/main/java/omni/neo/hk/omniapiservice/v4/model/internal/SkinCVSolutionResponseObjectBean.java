/*
 * Groups a list of SkinCVSolutionBean entries with banner and feature-detail text for one skin
 * attribute.
 */
package omni.neo.hk.omniapiservice.v4.model.internal;

import java.util.List;

import omni.neo.hk.omniapiservice.v4.model.base.BaseBean;

@SuppressWarnings({"unused", "ClassNameDiffersFromFileName"})
public class SkinCVSolutionResponseObjectBean extends BaseBean {
    public String SkinAttrBanner;
    public String SkinAttrFeatureDetail;
    // Stays null until it is set. Printing the list calls each element's own toString.
    public List<SkinCVSolutionBean> SkinCVSolutionList;

    @Override
    public String toString() {
        return "GetSkinCVSolutionListBean{" +
                ", SkinCVSolutionList=" + SkinCVSolutionList +
                '}';
    }

}
