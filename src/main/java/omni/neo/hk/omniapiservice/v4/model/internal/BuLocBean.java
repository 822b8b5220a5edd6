/*
 * Links a brand code to a location by code and name, along with the BizUnitID and LocID
 * identifiers.
 */
package omni.neo.hk.omniapiservice.v4.model.internal;

import omni.neo.hk.omniapiservice.v4.model.base.BaseBean;

public class BuLocBean extends BaseBean {

    public String BrandCode;
    public String LocationCode;
    public String LocationName;
    /**
     * Both identifiers are kept as strings rather than numbers, so they compare as text.
     */
    public String BizUnitID;
    public String LocID;

    @Override
    public String toString() {
        return "BuLocBean{" +
                "BrandCode='" + BrandCode + '\'' +
                ", LocationCode='" + LocationCode + '\'' +
                ", LocationName='" + LocationName + '\'' +
                ", BizUnitID='" + BizUnitID + '\'' +
                ", LocID='" + LocID + '\'' +
                '}';
    }
}
