/*
 * Landing page response that Gson maps from snake_case JSON keys to camelCase fields. It holds the
 * member point target, remaining points and expiry, the target gifts, two unread notification
 * counts and a list of news banners.
 */
package omni.neo.hk.omniapiservice.v4.model.external;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import omni.neo.hk.omniapiservice.v4.model.base.BaseBean;

public class GetLandingPageBean extends BaseBean {

    /**
     * One news banner entry; bannerImageDisplaySeq carries its display order, but no code here
     * sorts by it.
     */
    public class AffiliateNewsBean extends BaseBean {

        @SerializedName("news_id")
        public int newsId;

        @SerializedName("banner_image_url")
        public String bannerImageUrl;

        @SerializedName("banner_image_display_seq")
        public int bannerImageDisplaySeq;
    }

    /**
     * Point values are doubles, so fractional amounts in the payload are kept.
     */
    @SerializedName("member_point_target")
    public double memberPointTarget;

    @SerializedName("member_point_remaining")
    public double memberPointRemaining;

    @SerializedName("member_point_expiry_date")
    public String memberPointExpiryDate;

    @SerializedName("target_gift_id_list")
    public List<String> targetGiftIdList;

    @SerializedName("target_gift_member_point")
    public double targetGiftMemberPoint;

    @SerializedName("unread_affiliate_gift_redemption_notification_count")
    public int unreadAffiliateGiftRedemptionNotificationCount;


    @SerializedName("unread_affiliate_member_referral_notification_count")
    public int unreadAffiliateMemberReferralNotificationCount;

    @SerializedName("affiliate_news_list")
    public List<AffiliateNewsBean> affiliateNewsList;


}
