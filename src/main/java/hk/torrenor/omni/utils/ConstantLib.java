/*
 * Holds app-wide public statics: string keys whose values are the field names themselves, a shared
 * result list, the chat conference host and a few UI and feature settings.
 */
package hk.torrenor.omni.utils;

import hk.torrenor.omni.general.Config;

import java.util.ArrayList;

import omni.neo.hk.omniapiservice.v4.model.internal.MyResultDetailBean;

public class ConstantLib {
    /**
     * Computed once when the class is first loaded, so later changes to Config.HOST do not reach
     * it.
     */
    public static String CONFERENCE_HOST = "conference." + Config.HOST;
    /**
     * Starts as null, so readers must handle null until something assigns it.
     */
    public static String FILEPATH = null;
    public static final String BEAN_DATA = "beanData";
    /**
     * A single ArrayList shared by all callers, with no synchronization; its contents remain until
     * someone clears them.
     */
    public static ArrayList<MyResultDetailBean> resultData = new ArrayList<>();
    public static String HEADER = "header";

    public static String ACCESSKEY = "AccessKey";

    public static String USERNAME = "UserName";

    public static String SERVERDATETIME = "ServerDateTime";

    public static String MESSAGECONTENT = "MessageContent";
    public static String SATISFACTORYLEVEL = "SatisfactoryLevel";
    public static String PHOTOGUID1 = "PhotoGuid1";
    public static String PHOTOGUID2 = "PhotoGuid2";
    public static String ISSHAREONSERVER = "IsShareOnServer";

    public static String PHOTODATE1 = "PhotoDate1";
    public static String PHOTODATE2 = "PhotoDate2";

    public static String SESSIONTOKEN = "SessionToken";
    public static String BRANDCODE = "BrandCode";
    public static String BRANDNAME = "BrandName";
    public static String SHOPADDRESS = "ShopAddress";
    public static String SHOPLOCATION = "ShopLocation";
    public static String MEMBERCODE = "MemberCode";

    public static String TREATMENTNAME = "TreatmentName";
    public static String TREATMENTNAMEDISPLAYBREAKLINE = "TreatmentNameDisplayBreakline";
    public static String TOTALTREATMENTS = "TotalTreatments";
    public static String REMAININGTREATMENTS = "RemainingTreatments";
    public static String TREATMENTPACKAGEHISTORYLIST = "TreatmentPackageHistoryList";
    public static String GEOMETRY_LATITUDE_GOOGLE_MAP = "geometry_latitude_google_map";
    public static String GEOMETRY_LONGITUDE_GOOGLE_MAP = "geometry_longitude_google_map";
    public static String TOTALPROGRESS = "totalProgress";

    public static int circle_width = 15;
    /**
     * Public and not final, so any code can change it at runtime; it starts as true.
     */
    public static boolean IsChatDisabled = true;
    /**
     * Commons.addDataLog sends this value as the source address, so unless it is reassigned the
     * server receives this literal key text.
     */
    public static String src_ip_addr = "src_ip_addr";

}
