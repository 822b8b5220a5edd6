/*
 * Response bean for the status of gift redemption requests: a date window given as strings, the
 * list of possible statuses, and the requests themselves. Each request repeats a status ID and
 * description using the same gift_redeem_status_id and gift_redeem_status_desc keys as the status
 * list.
 */
package omni.neo.hk.omniapiservice.v4.model.external;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import omni.neo.hk.omniapiservice.v4.model.base.BaseBean;

public class GetGiftRedemptionRequestStatusBean extends BaseBean {

	/**
	 * Dates stay as raw strings; no parsing or format is applied here.
	 */
	@SerializedName("gift_redeem_date_from")
	public String giftRedeemDateFrom;

	@SerializedName("gift_redeem_date_to")
	public String giftRedeemDateTo;

	@SerializedName("gift_redeem_status_list")
	public List<GiftRedeemStatusBean> giftRedeemStatusList;

	@SerializedName("request_gift_redeem_list")
	public List<RequestGiftRedeemItemBean> requestGiftRedeemList;

	public class GiftRedeemStatusBean extends BaseBean {
		@SerializedName("gift_redeem_status_id")
		public int giftRedeemStatusId;

		@SerializedName("gift_redeem_status_desc")
		public String giftRedeemStatusDesc;
	}

	/**
	 * Each request has its own date fields, separate from the outer window, and stores points
	 * spent as a double but quantity as an int.
	 */
	public class RequestGiftRedeemItemBean extends BaseBean {
		@SerializedName("gift_name")
		public String giftName;

		@SerializedName("gift_redeem_no")
		public String giftRedeemNo;

		@SerializedName("gift_redeem_date_from")
		public String giftRedeemDateFrom;

		@SerializedName("gift_redeem_date_to")
		public String giftRedeemDateTo;

		/**
		 * Primitive int, so a missing quantity reads as 0.
		 */
		@SerializedName("gift_redeem_qty")
		public int giftRedeemQty;

		@SerializedName("gift_redeem_member_point")
		public double giftRedeemMemberPoint;

		@SerializedName("gift_redeem_place")
		public String giftRedeemPlace;

		@SerializedName("gift_redeem_status_id")
		public int giftRedeemStatusId;

		@SerializedName("gift_redeem_status_desc")
		public String giftRedeemStatusDesc;

		@SerializedName("gift_image_list")
		public List<String> giftImageList;
	}
}
