/*
 * Holds a brand's summary: ID, code, name, image and logo URLs, colour, opening-hour texts for
 * weekdays, weekends and public holidays, and social sharing text and URL.
 */
package omni.neo.hk.omniapiservice.v4.model.internal;

import omni.neo.hk.omniapiservice.v4.model.base.BaseBean;

public class BrandResponseBean extends BaseBean {

    /**
     * Primitive int, so an absent ID reads 0.
     */
    public int BrandID;
    public String BrandCode;
    public String BrandName;
    public String BrandImageUrl;
    public String BrandLogoImageUrl;
    public String BrandColor;
    /**
     * All four hour fields end in Hours here, whereas BrandDetailsBean spells three of its
     * matching fields with Houres.
     */
    public String MonToFriOpenHours;
    public String SunOpenHours;
    public String SatOpenHours;
    public String PubHolidayOpenHours;
    public String SocialSharingContent;
    public String SocialSharingUrl;

    @Override
    public String toString() {
        // Lists all twelve fields in declaration order.
        return "BrandResponseBean{" +
                "BrandID=" + BrandID +
                ", BrandCode='" + BrandCode + '\'' +
                ", BrandName='" + BrandName + '\'' +
                ", BrandImageUrl='" + BrandImageUrl + '\'' +
                ", BrandLogoImageUrl='" + BrandLogoImageUrl + '\'' +
                ", BrandColor='" + BrandColor + '\'' +
                ", MonToFriOpenHours='" + MonToFriOpenHours + '\'' +
                ", SunOpenHours='" + SunOpenHours + '\'' +
                ", SatOpenHours='" + SatOpenHours + '\'' +
                ", PubHolidayOpenHours='" + PubHolidayOpenHours + '\'' +
                ", SocialSharingContent='" + SocialSharingContent + '\'' +
                ", SocialSharingUrl='" + SocialSharingUrl + '\'' +
                '}';
    }
}
