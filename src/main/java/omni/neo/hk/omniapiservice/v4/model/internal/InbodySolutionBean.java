/*
 * Holds one suggested treatment for an Inbody result: its ID, an int Action, name, image path,
 * campaign and brand codes, and description, with no logic.
 */
package omni.neo.hk.omniapiservice.v4.model.internal;

import omni.neo.hk.omniapiservice.v4.model.base.BaseBean;

public class InbodySolutionBean extends BaseBean {
    public int TreatmentID;
    public int Action;
    public String TreatmentName;
    public String TreatmentImagePath;
    public String TreatmentCampaignCode;
    public String BrandCode;
    public String TreatmentDesc;
}
