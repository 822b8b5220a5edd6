/*
 * Pairs a function permission name with an int action ID as a plain data holder; toString prints
 * both fields.
 */
package omni.neo.hk.omniapiservice.v4.model.internal;

import omni.neo.hk.omniapiservice.v4.model.base.BaseBean;

public class FunctionPermissionBean extends BaseBean {

    public String FunctionPermissionName;
    public int FunctionPermissionActionID;

    @Override
    public String toString() {
        return "FunctionPermissionBean{" +
                "FunctionPermissionName='" + FunctionPermissionName + '\'' +
                ", FunctionPermissionActionID=" + FunctionPermissionActionID +
                '}';
    }
}
