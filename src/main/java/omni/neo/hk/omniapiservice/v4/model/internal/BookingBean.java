/*
 * Holds one treatment booking as shown to a customer: brand, treatment names in two languages,
 * date and time strings, shop, status and the therapist's details.
 */
package omni.neo.hk.omniapiservice.v4.model.internal;

import omni.neo.hk.omniapiservice.v4.model.base.BaseBean;

public class BookingBean extends BaseBean {

    public String BrandCode;
    public String BrandName;
    public String TreatmentNameChi;
    public String TreatmentNameEng;
    public String TreatmentDate;
    public String TreatmentStartTime;
    public String TreatmentEndTime;
    public String ShopName;
    /**
     * No default, so it stays null unless set; using it directly as an if condition would then
     * throw on unboxing.
     */
    public Boolean IsCancellable;
    public String Status;
    /**
     * Nested bean; toString prints it through its own toString, or as null when unset.
     */
    public UserDetailBean TherapistDetail;

    @Override
    public String toString() {
        return "BookingBean{" +
                "BrandCode='" + BrandCode + '\'' +
                ", BrandName='" + BrandName + '\'' +
                ", TreatmentNameChi='" + TreatmentNameChi + '\'' +
                ", TreatmentNameEng='" + TreatmentNameEng + '\'' +
                ", TreatmentDate='" + TreatmentDate + '\'' +
                ", TreatmentStartTime='" + TreatmentStartTime + '\'' +
                ", TreatmentEndTime='" + TreatmentEndTime + '\'' +
                ", ShopName='" + ShopName + '\'' +
                ", IsCancellable=" + IsCancellable +
                ", Status='" + Status + '\'' +
                ", TherapistDetail=" + TherapistDetail +
                '}';
    }

}
