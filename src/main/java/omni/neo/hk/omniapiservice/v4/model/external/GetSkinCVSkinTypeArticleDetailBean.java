/*
 * Detail for a skin type: its name, a list of detail entries, a list of image entries and a share
 * URL, all filled by field name.
 */
package omni.neo.hk.omniapiservice.v4.model.external;

import java.util.List;

import omni.neo.hk.omniapiservice.v4.model.base.BaseBean;
import omni.neo.hk.omniapiservice.v4.model.internal.SkinTypeDetailBean;
import omni.neo.hk.omniapiservice.v4.model.internal.SkinTypeImageDetailBean;

public class GetSkinCVSkinTypeArticleDetailBean extends BaseBean {
    public String SkinTypeName;
    public List<SkinTypeDetailBean> SkinTypeDetailList;
    public List<SkinTypeImageDetailBean> SkinTypeDetailImageList;
    public String ShareURL;

    /**
     * Formats each list through the list's own toString, so every entry's text appears nested
     * inside square brackets.
     */
    @Override
    public String toString() {
        return "GetSkinCVSkinTypeArticleDetailBean{" +
                "SkinTypeName=" + SkinTypeName +
                ", SkinTypeDetailList=" + SkinTypeDetailList.toString() +
                ", SkinTypeDetailImageList=" + SkinTypeDetailImageList.toString() +
                ", ShareURL=" + ShareURL +
                '}';
    }

}
