/*
 * Groups Inbody indicator models under one category that has its own display sequence, and can
 * reorder those models in place by their sequence numbers.
 */
package omni.neo.hk.omniapiservice.v4.model.internal;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import omni.neo.hk.omniapiservice.v4.model.base.BaseBean;

public class InbodyIndicatorCatBean extends BaseBean {
    public String InbodyIndicatorCatID;
    public String InbodyIndicatorName;
    public String InbodyIndicatorCatImagePath;
    public List<InbodyIndicatorModelBean> InbodyIndicatorModelList;
    public int InbodyIndicatorCatDisplaySeq;

    /**
     * Sorts InbodyIndicatorModelList in place by ascending InbodyIndicatorDisplaySeq, so the list
     * must be non-null before this call. Example: sequences 3, 1, 2 come out as 1, 2, 3.
     */
    public void sortList() {
        Collections.sort(InbodyIndicatorModelList, new Comparator<InbodyIndicatorModelBean>() {
            @Override
            public int compare(InbodyIndicatorModelBean o1, InbodyIndicatorModelBean o2) {
                // Uses explicit comparisons instead of subtraction, so large sequence values
                // cannot overflow. It returns 0 for equal numbers, and Collections.sort is stable,
                // so models that share a number keep their existing order.
                return (o1.InbodyIndicatorDisplaySeq == o2.InbodyIndicatorDisplaySeq) ? 0 : (o1.InbodyIndicatorDisplaySeq > o2.InbodyIndicatorDisplaySeq) ? 1 : -1;
            }
        });
    }

    @Override
    public String toString() {
        return "InbodyIndicatorCatBean{" +
                "InbodyIndicatorCatID='" + InbodyIndicatorCatID + '\'' +
                ", InbodyIndicatorName='" + InbodyIndicatorName + '\'' +
                ", InbodyIndicatorModelList=" + InbodyIndicatorModelList +
                ", InbodyIndicatorCatDisplaySeq=" + InbodyIndicatorCatDisplaySeq +
                '}';
    }
}
