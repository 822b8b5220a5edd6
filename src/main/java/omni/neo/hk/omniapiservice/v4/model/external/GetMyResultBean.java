/*
 * Response model for treatment results whose detail entries can arrive under either of two keys
 * and are read through one getter.
 */
package omni.neo.hk.omniapiservice.v4.model.external;

import java.util.List;

import omni.neo.hk.omniapiservice.v4.model.base.BaseBean;
import omni.neo.hk.omniapiservice.v4.model.internal.MyResultDetailBean;

public class GetMyResultBean extends BaseBean {
    public int TotalRecords;
    public List<String> BodyPartList;
    protected List<MyResultDetailBean> GetMyResultDetailList;
    protected List<MyResultDetailBean> TreatmentResultDetailList;

    /**
     * Returns GetMyResultDetailList when it is set and otherwise TreatmentResultDetailList, which
     * may itself be null. Both fields are protected, so callers go through this getter.
     */
    public List<MyResultDetailBean> getTreatmentResultDetailList() {
        return GetMyResultDetailList != null ? GetMyResultDetailList : TreatmentResultDetailList != null ? TreatmentResultDetailList : TreatmentResultDetailList;
    }

    @Override
    public String toString() {
        return "GetMyResultBean{" +
                "TotalRecords=" + TotalRecords +
                ", BodyPartList=" + BodyPartList +
                ", GetMyResultDetailList=" + GetMyResultDetailList +
                ", TreatmentResultDetailList=" + TreatmentResultDetailList +
                '}';
    }
}
