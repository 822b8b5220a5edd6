/*
 * Landing page response whose Gson keys match PascalCase JSON names. It holds a live chat license
 * id, two unread counts and a cart verification flag.
 */
package omni.neo.hk.omniapiservice.v4.model.external;

import com.google.gson.annotations.SerializedName;

import omni.neo.hk.omniapiservice.v4.model.base.BaseBean;

public class GetOmniLandingPageBean extends BaseBean {

    @SerializedName("LiveChatLicenseID")
    public String liveChatLicenseID;

    @SerializedName("UnreadNewsCount")
    public int unreadNewsCount;

    @SerializedName("UnreadAffiliateNotificationCount")
    public int unreadAffiliateNotificationCount;

    /**
     * This is a boxed Boolean, so it stays null when the key is absent from the JSON.
     */
    @SerializedName("IsNDBeautyShoppingCartVerified")
    public Boolean IsNDBeautyShoppingCartVerified;
}
