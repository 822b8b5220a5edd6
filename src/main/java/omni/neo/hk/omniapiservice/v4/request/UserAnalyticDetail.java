/*
 * Holds one analytics event as eleven public strings. The constructor fills them in order and
 * checks nothing, so null arguments stay null. The nested classes supply constant values for the
 * DevicePlatForm, AppType, Section, Page and Value1 fields. Value2, the member, staff and brand
 * codes, and the version fields take free-form text.
 */
package omni.neo.hk.omniapiservice.v4.request;

public class UserAnalyticDetail {
    public String MemberCode = null;
    public String StaffEmployeeNumber = null;
    public String BrandCode = null;
    public String Section = null;
    public String Page = null;
    public String Value1 = null;
    public String Value2 = null;
    public String OsVersion = null;
    public String AppVersion = null;
    public String DevicePlatForm = null;
    public String AppType = null;

    /**
     * Arguments map one-to-one onto the fields in declaration order, so swapping two arguments
     * still compiles but stores each value in the wrong field.
     */
    public UserAnalyticDetail(String memberCode, String staffEmployeeNumber, String brandCode, String section, String page, String value1, String value2, String osVersion, String appVersion, String devicePlatForm, String appType) {
        MemberCode = memberCode;
        StaffEmployeeNumber = staffEmployeeNumber;
        BrandCode = brandCode;
        Section = section;
        Page = page;
        Value1 = value1;
        Value2 = value2;
        OsVersion = osVersion;
        AppVersion = appVersion;
        DevicePlatForm = devicePlatForm;
        AppType = appType;
    }

    /**
     * Values for DevicePlatForm; the field name differs in case from this class name.
     */
    public class DevicePlatform {
        public static final String IPhone = "IPhone";
        public static final String android = "android";
    }

    /**
     * Values for AppType, each a single letter.
     */
    public class AppType {
        public static final String C = "C";
        public static final String T = "T";
    }

    /**
     * Values for Section; each string equals its constant name.
     */
    public class Section {
        public static final String APP = "APP";
        public static final String INBOX = "INBOX";
        public static final String TREATMENT = "TREATMENT";
        public static final String TREATMENTBOOKING = "TREATMENTBOOKING";
        public static final String CALENDAR = "CALENDAR";
        public static final String ERESULT = "ERESULT";
        public static final String ECHAT = "ECHAT";
        public static final String SETTING = "SETTING";
        public static final String REMINDER = "REMINDER";
        public static final String CONTACT_US = "CONTACT_US";
        public static final String FEEDBACK = "FEEDBACK";
        public static final String NEWS = "NEWS";
    }

    /**
     * Values for Page; as in Section, each string equals its constant name.
     */
    public class Page {
        public static final String LIST = "LIST";
        public static final String DETAIL = "DETAIL";
        public static final String FEEDBACK = "FEEDBACK";
        public static final String CHAT = "CHAT";
        public static final String FORGOT_PWD = "FORGOT_PWD";
        public static final String EVENT = "EVENT";
        public static final String MAP = "MAP";
        public static final String PHONE = "PHONE";
        public static final String PHOTO = "PHOTO";
        public static final String P = "P";
    }

    /**
     * Values for Value1; no such class exists for Value2.
     */
    public class Value1 {

        public static final String D = "D";
        public static final String FB = "FB";
        public static final String P = "P";
        public static final String EMAIL = "EMAIL";
        public static final String SEND = "SEND";
        public static final String REC = "REC";
        public static final String SUMBIT = "SUMBIT";
        public static final String BOOKING = "BOOKING";


    }


}
