/*
 * Response model holding the list of master table update entries; toString prints that list by
 * relying on each element's own toString.
 */
package omni.neo.hk.omniapiservice.v4.model.external;

import java.util.List;

import omni.neo.hk.omniapiservice.v4.model.base.BaseBean;
import omni.neo.hk.omniapiservice.v4.model.internal.MasterTableUpdateResponseBean;

public class GetMasterTableUpdateDateBean extends BaseBean {
    public List<MasterTableUpdateResponseBean> MasterTableUpdateDateResponseList;

    @Override
    public String toString() {
        return "GetMasterTableUpdateDateBean{" +
                "MasterTableUpdateDateResponseList=" + MasterTableUpdateDateResponseList +
                '}';
    }
}
