/*
 * Pairs a master table ID with its last update timestamp string. It decides whether a table needs
 * refreshing by looking the ID up in the list carried by a GetMasterTableUpdateDateBean. IDs are
 * matched through MasterTableEnum.getMasterTableItem, so they are compared as enum items rather
 * than as raw ints.
 */
package omni.neo.hk.omniapiservice.v4.model.internal;

import omni.neo.hk.omniapiservice.v4.model.base.BaseBean;
import omni.neo.hk.omniapiservice.v4.model.external.GetMasterTableUpdateDateBean;
import omni.neo.hk.omniapiservice.v4.omniEnum.MasterTableEnum;

public class MasterTableUpdateResponseBean extends BaseBean {
    public int MasterTableID;
    public String LastUpdateDt;

    @Override
    public String toString() {
        return "MasterTableUpdateResponseBean{" +
                "MasterTableID=" + MasterTableID +
                ", LastUpdateDt='" + LastUpdateDt + '\'' +
                '}';
    }

    /**
     * Returns true when no list entry maps to the same enum item. Because of the break, only the
     * first matching entry decides the result. Dates are compared by exact string equality, not by
     * date order, so any difference, whether newer or older, counts as needing an update.
     */
    public static Boolean compareUpdateDate(MasterTableUpdateResponseBean bean, GetMasterTableUpdateDateBean masterTableUpdate) {
        Boolean isNeedToUpdate = true;

        MasterTableEnum masterTableEnum = MasterTableEnum.getMasterTableItem(bean.MasterTableID);
        for (MasterTableUpdateResponseBean updateBean : masterTableUpdate.MasterTableUpdateDateResponseList) {
            MasterTableEnum masterTableEnum2 = MasterTableEnum.getMasterTableItem(updateBean.MasterTableID);
            if (masterTableEnum2.equals(masterTableEnum)) {
                if (bean.LastUpdateDt != null && updateBean.LastUpdateDt == null) {
                    isNeedToUpdate = true;
                } else if (bean.LastUpdateDt == null && updateBean.LastUpdateDt == null) {
                    isNeedToUpdate = false;
                } else {
                    // Example: bean "A" with entry "A" gives false. Bean "A" with entry "B", or
                    // bean null with entry "B", gives true.
                    int reuslt = updateBean.LastUpdateDt.equals(bean.LastUpdateDt) ? 0 : 1;
                    if (reuslt == 0) {
                        isNeedToUpdate = false;
                    } else {
                        isNeedToUpdate = true;
                    }
                }
                break;
            }
        }
        return isNeedToUpdate;
    }
}
