/*
 * One image of a treatment: numeric id, path and an int DisplaySeq, defaulting to 0 or null, with
 * no methods.
 */
package omni.neo.hk.omniapiservice.v4.model.internal;

import omni.neo.hk.omniapiservice.v4.model.base.BaseBean;

@SuppressWarnings("unused")
public class TreatmentImageBean extends BaseBean {
    public int TreatmentImageID;
    public String TreatmentImagePath;
    public int DisplaySeq;
}
