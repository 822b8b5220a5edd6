/*
 * Pairs an int service area ID with its display name as a plain data holder; toString prints both
 * and quotes the name.
 */
package omni.neo.hk.omniapiservice.v4.model.internal;

import omni.neo.hk.omniapiservice.v4.model.base.BaseBean;

public class FeedbackServiceAreaResponseBean extends BaseBean {
    public int ServiceAreaID;
    public String ServiceAreaName;

    @Override
    public String toString() {
        return "FeedbackServiceAreaResponseBean{" +
                "ServiceAreaID=" + ServiceAreaID +
                ", ServiceAreaName='" + ServiceAreaName + '\'' +
                '}';
    }
}
