/*
 * Gift redemption list response: remaining member points, a list of shops by business unit and
 * location, and the gifts available to redeem. Each gift is a cart item through
 * CartItemGetProperties and carries its own validation code and message.
 */
package omni.neo.hk.omniapiservice.v4.model.external;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import omni.neo.hk.omniapiservice.v4.interfaces.CartItemGetProperties;
import omni.neo.hk.omniapiservice.v4.model.base.BaseBean;

public class GetGiftRedemptionListBean extends BaseBean {

	@SerializedName("member_point_remaining")
	public double member_point_remaining;

	@SerializedName("shop_list")
	public List<ShopBean> shopList;

	@SerializedName("gift_redemption_list")
	public List<GiftRedemptionBean> giftRedemptionList;

	public class ShopBean extends BaseBean {

		@SerializedName("biz_unit_id")
		public int bizUnitId;

		@SerializedName("loc_id")
		public int locId;

		@SerializedName("location_code")
		public String locationCode;

		@SerializedName("location_name")
		public String locationName;
	}

	/**
	 * Inner class, so every instance belongs to an enclosing GetGiftRedemptionListBean; its point
	 * fields are public, unlike in GetGiftDetailBean.
	 */
	public class GiftRedemptionBean extends BaseBean implements CartItemGetProperties {
		@SerializedName("gift_id")
		public int giftId;

		@SerializedName("available_qty")
		public int availableQty;

		@SerializedName("gift_name")
		public String giftName;

		@SerializedName("discount_member_point")
		public double discountMemberPoint;

		@SerializedName("member_point")
		public double memberPoint;

		/**
		 * Primitive int, so it reads 0 when the JSON omits it.
		 */
		@SerializedName("validate_error_code")
		public int validateErrorCode;

		@SerializedName("validate_error_message")
		public String validateErrorMessage;

		/**
		 * Unlike GetGiftDetailBean there is no fallback to 0: a -1 discount uses memberPoint as
		 * is, so both -1 yields -1; e.g. discount 80.9 gives 80.
		 */
		@Override
		public int getRequiredPoint() {
			return (int) (discountMemberPoint == -1 ? memberPoint : discountMemberPoint);
		}

		@Override
		public int getItemId() {
			return giftId;
		}

		@Override
		public int getAvailableQty() {
			return availableQty;
		}

		@Override
		public String getItemName() {
			return giftName;
		}

		@Override
		public int getDiscountPoint() {
			return (int) discountMemberPoint;
		}

		@Override
		public int getNormalPoint() {
			return (int) memberPoint;
		}
	}
}
