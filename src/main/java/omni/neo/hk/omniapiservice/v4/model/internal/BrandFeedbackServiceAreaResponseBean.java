/*
 * Pairs a brand, given by ID and code, with its list of FeedbackServiceAreaResponseBean entries,
 * in the same shape as the responsible and type variants.
 */
package omni.neo.hk.omniapiservice.v4.model.internal;

import java.util.List;

import omni.neo.hk.omniapiservice.v4.model.base.BaseBean;

public class BrandFeedbackServiceAreaResponseBean extends BaseBean {

    public int BrandID;
    public String BrandCode;
    /**
     * Left null unless set; no empty list is created by default.
     */
    public List<FeedbackServiceAreaResponseBean> FeedbackServiceAreaResponseList;

    @Override
    public String toString() {
        return "BrandFeedbackServiceAreaResponseBean{" +
                "BrandID=" + BrandID +
                ", BrandCode='" + BrandCode + '\'' +
                ", FeedbackServiceAreaResponseList=" + FeedbackServiceAreaResponseList +
                '}';
    }
}
