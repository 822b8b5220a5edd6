/*
 * List of solutions for a skin attribute, carried together with that attribute's banner and
 * feature text.
 */
package omni.neo.hk.omniapiservice.v4.model.external;

import java.util.List;

import omni.neo.hk.omniapiservice.v4.model.base.BaseBean;
import omni.neo.hk.omniapiservice.v4.model.internal.SkinCVSolutionBean;

public class GetSkinCVSolutionListBean extends BaseBean {
    public List<SkinCVSolutionBean> SkinCVSolutionList;
    public String SkinAttrBanner;
    public String SkinAttrFeatureDetail;
    /**
     * Prints only the solution list; the banner and feature detail do not appear.
     */
    @Override
    public String toString() {
        return "GetSkinCVSolutionListBean{" +
                ", SkinCVSolutionList=" + SkinCVSolutionList +
                '}';
    }
}
