/*
 * Carries one responsible staff type as an int ID paired with its name, as a plain data holder
 * whose toString prints both fields.
 */
package omni.neo.hk.omniapiservice.v4.model.internal;

import omni.neo.hk.omniapiservice.v4.model.base.BaseBean;

public class FeedbackResponsibleResponseBean extends BaseBean{
    public int ResponsibleStaffTypeID;
    public String ResponsibleStaffTypeName;

    @Override
    public String toString() {
        return "FeedbackResponsibleResponseBean{" +
                "ResponsibleStaffTypeID=" + ResponsibleStaffTypeID +
                ", ResponsibleStaffTypeName='" + ResponsibleStaffTypeName + '\'' +
                '}';
    }
}
