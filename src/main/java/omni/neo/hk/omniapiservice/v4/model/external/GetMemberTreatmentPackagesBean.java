/*
 * Response model for a member's treatment packages. TotalRecords is a separate field, not taken
 * from the list size, and toString prints both.
 */
package omni.neo.hk.omniapiservice.v4.model.external;

import java.util.List;

import omni.neo.hk.omniapiservice.v4.model.base.BaseBean;
import omni.neo.hk.omniapiservice.v4.model.internal.TreatmentPackageBean;

public class GetMemberTreatmentPackagesBean extends BaseBean {
    public int TotalRecords;
    public List<TreatmentPackageBean> TreatmentPackageList;

    @Override
    public String toString() {
        return "GetMemberTreatmentPackagesBean{" +
                "TotalRecords=" + TotalRecords +
                ", TreatmentPackageList=" + TreatmentPackageList +
                '}';
    }
}
