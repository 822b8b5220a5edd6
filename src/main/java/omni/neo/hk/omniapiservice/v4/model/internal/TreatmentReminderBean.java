/*
 * Carries one treatment reminder: brand and treatment, message type and text, status, booking and
 * creation dates, read state, therapist with image URLs, an action id, a list of setting choices
 * and a list of suggested products. toString prints all twenty fields, and each list element
 * prints through its own toString.
 */
package omni.neo.hk.omniapiservice.v4.model.internal;

import java.util.List;

import omni.neo.hk.omniapiservice.v4.model.base.BaseBean;

@SuppressWarnings("unused")
public class TreatmentReminderBean extends BaseBean {
    public String TreatmentReminderId;
    public String BrandName;
    public String BrandCode;
    public String TreatmentCode;
    public String TreatmentName;
    /**
     * Type and action ids such as this one and ReminderActionID are Strings, so compare them with
     * equals rather than ==.
     */
    public String NotificationMsgTypeID;
    public String Message;
    public String Status;
    public String BookingDate;
    public String CreatedDate;
    public String RecordFlag;
    /**
     * Stays null until it is set. String concatenation prints a null list as null rather than
     * throwing.
     */
    public List<TreatmentSettingChoice> TreatmentSettingChoiceList;
    /**
     * Boxed Boolean that may be null, unlike IsGALogged below, which is a primitive defaulting to
     * false. Check this one for null before unboxing it.
     */
    public Boolean IsRead;
    public String TherapistId;
    public String TherapistName;
    public String ProfileImageUrl;
    public String ThumbnailImageUrl;
    public String ReminderActionID;
    public List<ProductBean> ProductSuggestList;
    public boolean IsGALogged;

    @Override
    public String toString() {
        return "TreatmentReminderBean{" +
                "TreatmentReminderId='" + TreatmentReminderId + '\'' +
                ", BrandName='" + BrandName + '\'' +
                ", BrandCode='" + BrandCode + '\'' +
                ", TreatmentCode='" + TreatmentCode + '\'' +
                ", TreatmentName='" + TreatmentName + '\'' +
                ", NotificationMsgTypeID='" + NotificationMsgTypeID + '\'' +
                ", Message='" + Message + '\'' +
                ", Status='" + Status + '\'' +
                ", BookingDate='" + BookingDate + '\'' +
                ", CreatedDate='" + CreatedDate + '\'' +
                ", RecordFlag='" + RecordFlag + '\'' +
                ", TreatmentSettingChoiceList=" + TreatmentSettingChoiceList +
                ", IsRead=" + IsRead +
                ", TherapistId='" + TherapistId + '\'' +
                ", TherapistName='" + TherapistName + '\'' +
                ", ProfileImageUrl='" + ProfileImageUrl + '\'' +
                ", ThumbnailImageUrl='" + ThumbnailImageUrl + '\'' +
                ", ReminderActionID='" + ReminderActionID + '\'' +
                ", ProductSuggestList=" + ProductSuggestList +
                ", IsGALogged=" + IsGALogged +
                '}';
    }
}
