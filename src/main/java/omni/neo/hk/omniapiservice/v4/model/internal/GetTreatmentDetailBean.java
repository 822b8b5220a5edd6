/*
 * Groups the detail content of one treatment: a list of images, a list of user comments, a banner,
 * feature text and a share link, with a toString for logs.
 */
package omni.neo.hk.omniapiservice.v4.model.internal;

import java.util.List;

import omni.neo.hk.omniapiservice.v4.model.base.BaseBean;

public class GetTreatmentDetailBean extends BaseBean {
    public List<TreatmentImageBean> TreatmentImageList;
    public List<UserCommentBean> UserCommentList;
    public String TreatmentBanner;
    public String TreatmentFeatureDetail;
    public String ShareURL;
    @Override
    public String toString() {
        // The lists print through List.toString, which calls each element's own toString; a null
        // list prints as null.
        return "GetTreatmentDetailBean{" +
                "TreatmentImageList=" + TreatmentImageList +
                ", UserCommentList=" + UserCommentList +
                ", TreatmentBanner='" + TreatmentBanner + '\'' +
                ", TreatmentFeatureDetail='" + TreatmentFeatureDetail + '\'' +
                ", ShareURL='" + ShareURL + '\'' +
                '}';
    }
}
