/*
 * Pairs a user name with message text for a push. It is built either empty or from both values,
 * and toString prints both.
 */
package omni.neo.hk.omniapiservice.v4.model.internal;

import omni.neo.hk.omniapiservice.v4.model.base.BaseBean;

public class PushBean extends BaseBean {

    public String UserName;
    public String Message;

    public PushBean() {
    }

    public PushBean(String userName, String message) {
        UserName = userName;
        Message = message;
    }

    @Override
    public String toString() {
        return "PushBean{" +
                "UserName='" + UserName + '\'' +
                ", Message='" + Message + '\'' +
                '}';
    }
}
