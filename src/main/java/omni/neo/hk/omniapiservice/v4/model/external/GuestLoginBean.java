/*
 * Carries the session token returned for a guest login, printed by toString.
 */
package omni.neo.hk.omniapiservice.v4.model.external;

import omni.neo.hk.omniapiservice.v4.model.base.BaseBean;

public class GuestLoginBean extends BaseBean {
    public String SessionToken;

    @Override
    public String toString() {
        return "GuestLoginBean{" +
                "SessionToken='" + SessionToken + '\'' +
                '}';
    }
}
