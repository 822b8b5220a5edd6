/*
 * Gathers a brand's full profile: names, images, colour, opening-hour texts per day type, sharing
 * text and URL, promo images and shops. It also holds three lookup lists for advice types, service
 * areas and responsible staff types. The element types of those three lists are declared inside
 * this class, each as an ID and a name with its own toString. As a result, printing the brand
 * prints every list entry in its short form.
 */
package omni.neo.hk.omniapiservice.v4.model.internal;

import java.util.List;

import omni.neo.hk.omniapiservice.v4.model.base.BaseBean;

public class BrandDetailsBean extends BaseBean {

    public int BrandId;
    public String BrandCode;
    public String BrandName;
    public String BrandFullName;
    public String BrandImageUrl;
    public String BrandLogoImageUrl;
    public String BrandColor;
    /**
     * Hour fields here are named with Houres for weekdays, Saturday and Sunday but
     * PubHolidayOpenHours for holidays, while BrandResponseBean names all four with Hours, so
     * these fields do not line up by name between the two beans.
     */
    public String MonToFriOpenHoures;
    public String SunOpenHoures;
    public String SatOpenHoures;
    public String PubHolidayOpenHours;
    public String SocialSharingContent;
    public String SocialSharingUrl;
    public List<String> PromoImageList;
    public String MessageToNonCustomer;
    public String FreeTrialUrl;
    public List<ShopDetailBean> ShopDetails;
    public List<AdviceTypeBean> AdviceTypeList;
    public List<ServiceAreaBean> ServiceAreaList;
    public List<ResponsibleStaffTypeBean> ResponsibleStaffTypeList;

    @Override
    public String toString() {
        return "BrandDetailsBean{" +
                "BrandId=" + BrandId +
                ", BrandCode='" + BrandCode + '\'' +
                ", BrandName='" + BrandName + '\'' +
                ", BrandFullName='" + BrandFullName + '\'' +
                ", BrandImageUrl='" + BrandImageUrl + '\'' +
                ", BrandLogoImageUrl='" + BrandLogoImageUrl + '\'' +
                ", BrandColor='" + BrandColor + '\'' +
                ", MonToFriOpenHoures='" + MonToFriOpenHoures + '\'' +
                ", SunOpenHoures='" + SunOpenHoures + '\'' +
                ", SatOpenHoures='" + SatOpenHoures + '\'' +
                ", PubHolidayOpenHours='" + PubHolidayOpenHours + '\'' +
                ", SocialSharingContent='" + SocialSharingContent + '\'' +
                ", PromoImageList=" + PromoImageList +
                ", MessageToNonCustomer='" + MessageToNonCustomer + '\'' +
                ", FreeTrialUrl='" + FreeTrialUrl + '\'' +
                ", ShopDetails=" + ShopDetails +
                ", AdviceTypeList=" + AdviceTypeList +
                ", ServiceAreaList=" + ServiceAreaList +
                ", ResponsibleStaffTypeList=" + ResponsibleStaffTypeList +
                '}';
    }

    /**
     * The inner classes here are not static, so each instance belongs to an enclosing
     * BrandDetailsBean and must be created as outer.new AdviceTypeBean() or by a tool able to
     * supply that enclosing instance.
     */
    public class AdviceTypeBean extends BaseBean {

        public int AdviceTypeId;
        public String AdviceTypeName;

        @Override
        public String toString() {
            return "AdviceTypeBean{" +
                    "AdviceTypeId=" + AdviceTypeId +
                    ", AdviceTypeName='" + AdviceTypeName + '\'' +
                    '}';
        }
    }

    /**
     * Same shape as AdviceTypeBean: an int ID that reads 0 when unset, and a display name.
     */
    public class ServiceAreaBean extends BaseBean {

        public int ServiceAreaId;
        public String ServiceAreaName;

        @Override
        public String toString() {
            return "ServiceAreaBean{" +
                    "ServiceAreaId=" + ServiceAreaId +
                    ", ServiceAreaName='" + ServiceAreaName + '\'' +
                    '}';
        }
    }

    /**
     * One responsible staff type as an ID and a name, bound to its enclosing BrandDetailsBean like
     * the other inner beans.
     */
    public class ResponsibleStaffTypeBean extends BaseBean {

        public int ResponsibleStaffTypeId;
        public String ResponsibleStaffTypeName;

        @Override
        public String toString() {
            return "ResponsibleStaffTypeBean{" +
                    "ResponsibleStaffTypeId=" + ResponsibleStaffTypeId +
                    ", ResponsibleStaffTypeName='" + ResponsibleStaffTypeName + '\'' +
                    '}';
        }
    }

}
