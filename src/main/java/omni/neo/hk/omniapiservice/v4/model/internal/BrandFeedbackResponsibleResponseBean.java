/*
 * Pairs a brand, given by ID and code, with that brand's list of FeedbackResponsibleResponseBean
 * entries.
 */
package omni.neo.hk.omniapiservice.v4.model.internal;

import java.util.List;

import omni.neo.hk.omniapiservice.v4.model.base.BaseBean;

public class BrandFeedbackResponsibleResponseBean extends BaseBean {

    public int BrandID;
    public String BrandCode;
    /**
     * Printed through each element's own toString; a null list prints as null.
     */
    public List<FeedbackResponsibleResponseBean> FeedbackResponsibleResponseList;

    @Override
    public String toString() {
        return "BrandFeedbackResponsibleResponseBean{" +
                "BrandID=" + BrandID +
                ", BrandCode='" + BrandCode + '\'' +
                ", FeedbackResponsibleResponseList=" + FeedbackResponsibleResponseList +
                '}';
    }
}
