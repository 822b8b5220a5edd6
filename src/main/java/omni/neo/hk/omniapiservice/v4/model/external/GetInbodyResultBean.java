/*
 * Response model for an Inbody result. It holds first-trial flags and texts, the last creation
 * date as a string, and a list of indicator categories. Callers can reorder the category list in
 * place and parse the date on demand.
 */
package omni.neo.hk.omniapiservice.v4.model.external;

import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import omni.neo.hk.omniapiservice.v4.helper.DateParseHelper;
import omni.neo.hk.omniapiservice.v4.model.base.BaseBean;
import omni.neo.hk.omniapiservice.v4.model.internal.InbodyIndicatorCatBean;

public class GetInbodyResultBean extends BaseBean {
    public Boolean IsFirstTrial;
    public String FreeTrialURL;
    public String FirstTrialDesc;
    public String FirstTrialImagePath;
    public String InbodyLastCreateDate;
    public List<InbodyIndicatorCatBean> InbodyIndicatorCatList;

    /**
     * Sorts InbodyIndicatorCatList in place, ascending by InbodyIndicatorCatDisplaySeq, so seqs 3,
     * 1, 2 become 1, 2, 3. The list must be set first, because sorting a null list throws.
     */
    public void sortList() {
        Collections.sort(InbodyIndicatorCatList, new Comparator<InbodyIndicatorCatBean>() {
            @Override
            public int compare(InbodyIndicatorCatBean lhs, InbodyIndicatorCatBean rhs) {
                return (lhs.InbodyIndicatorCatDisplaySeq == rhs.InbodyIndicatorCatDisplaySeq)
                        ? 0 : (lhs.InbodyIndicatorCatDisplaySeq > rhs.InbodyIndicatorCatDisplaySeq) ? 1 : -1;
            }
        });
    }

    @Override
    public String toString() {
        return "GetInbodyResultBean{" +
                "IsFirstTrial=" + IsFirstTrial +
                ", InbodyIndicatorCatList=" + InbodyIndicatorCatList +
                '}';
    }

    /**
     * Parses InbodyLastCreateDate through DateParseHelper on every call; the result is not cached.
     */
    public Date getLastCreateDate() {
        return DateParseHelper.getDateFromString(InbodyLastCreateDate);
    }
}
