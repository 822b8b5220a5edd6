/*
 * News list response with a total count and its entries. A method returns the entries ordered by
 * home page display sequence without changing the stored list.
 */
package omni.neo.hk.omniapiservice.v4.model.external;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import omni.neo.hk.omniapiservice.v4.model.base.BaseBean;
import omni.neo.hk.omniapiservice.v4.model.internal.NewDetailBean;

public class GetNewsListBean extends BaseBean {
    public int TotalRecords;
    public List<NewDetailBean> NewDetailList;

    /**
     * Copies NewDetailList first so that sorting leaves the original order untouched;
     * NewDetailList must be non-null.
     */
    public List<NewDetailBean> sortedNewDetailList() {
        List<NewDetailBean> copyList = new ArrayList<>(NewDetailList.size());
        for (NewDetailBean newDetailBean : NewDetailList) {
            copyList.add(newDetailBean);
        }
        // Collections.sort is stable, so entries with equal or both-null sequences keep their
        // original relative order.
        Collections.sort(copyList, new Comparator<NewDetailBean>() {
            @Override
            public int compare(NewDetailBean lhs, NewDetailBean rhs) {
                // Null sequences sort first, and the rest compare as integers, so "2", null, "10"
                // become null, "2", "10". A non-numeric value throws NumberFormatException.
                int res = 0;
                if (lhs.HomePageDisplaySeq == null)
                    res = rhs.HomePageDisplaySeq != null ? -1 : 0;
                else if (rhs.HomePageDisplaySeq == null)
                    res = 1;
                else if (Integer.parseInt(lhs.HomePageDisplaySeq) > Integer.parseInt(rhs.HomePageDisplaySeq))
                    res = 1;
                else if (Integer.parseInt(lhs.HomePageDisplaySeq) < Integer.parseInt(rhs.HomePageDisplaySeq))
                    res = -1;
                return res;
            }
        });
        return copyList;
    }

    @Override
    public String toString() {
        return "GetNewsListBean{" +
                "TotalRecords=" + TotalRecords +
                ", NewDetailList=" + NewDetailList +
                '}';
    }

}
