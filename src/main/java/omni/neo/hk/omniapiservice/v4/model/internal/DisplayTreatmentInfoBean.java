/*
 * Holds one treatment's display data: an int ID, a brand code, a name, a description and an image
 * path. These are plain public fields with no logic, and toString prints them all.
 */
package omni.neo.hk.omniapiservice.v4.model.internal;

import omni.neo.hk.omniapiservice.v4.model.base.BaseBean;

public class DisplayTreatmentInfoBean extends BaseBean {
    public int TreatmentID;
    public String TreatmentBrandCode;
    public String TreatmentName;
    public String TreatmentDesc;
    public String TreatmentImagePath;

    @Override
    public String toString() {
        // String fields are wrapped in single quotes and the int ID is not, so a null string field
        // shows as 'null' inside quotes.
        return "DisplayTreatmentInfoBean{" +
                "TreatmentID=" + TreatmentID +
                ", TreatmentBrandCode='" + TreatmentBrandCode + '\'' +
                ", TreatmentName='" + TreatmentName + '\'' +
                ", TreatmentDesc='" + TreatmentDesc + '\'' +
                ", TreatmentImagePath='" + TreatmentImagePath + '\'' +
                '}';
    }
}
