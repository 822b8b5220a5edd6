/*
 * Pairs a brand's ID and code with its list of FeedbackTypeResponseBean entries.
 */
package omni.neo.hk.omniapiservice.v4.model.internal;

import java.util.List;

import omni.neo.hk.omniapiservice.v4.model.base.BaseBean;

public class BrandFeedbackTypeResponseBean extends BaseBean {

    /**
     * Primitive int, so a brand without an ID reads 0 while BrandCode reads null.
     */
    public int BrandID;
    public String BrandCode;
    public List<FeedbackTypeResponseBean> FeedbackTypeResponseList;

    @Override
    public String toString() {
        return "BrandFeedbackTypeResponseBean{" +
                "BrandID=" + BrandID +
                ", BrandCode='" + BrandCode + '\'' +
                ", FeedbackTypeResponseList=" + FeedbackTypeResponseList +
                '}';
    }
}
