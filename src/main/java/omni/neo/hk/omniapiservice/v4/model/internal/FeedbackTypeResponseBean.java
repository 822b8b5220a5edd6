/*
 * Holds one advice type as an int ID and a name, with a toString that prints both.
 */
package omni.neo.hk.omniapiservice.v4.model.internal;

import omni.neo.hk.omniapiservice.v4.model.base.BaseBean;

public class FeedbackTypeResponseBean extends BaseBean {
    public int AdviceTypeID;
    public String AdviceTypeName;

    @Override
    public String toString() {
        return "FeedbackTypeResponseBean{" +
                "AdviceTypeID=" + AdviceTypeID +
                ", AdviceTypeName='" + AdviceTypeName + '\'' +
                '}';
    }
}
