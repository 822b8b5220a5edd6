/*
 * Gift detail response that doubles as a cart item through CartItemGetProperties, exposing ID,
 * name, stock and point prices. Point values arrive as doubles and the getters truncate them to
 * int. The normal and discounted prices are protected, so code outside the package and subclasses
 * reads them through the getters.
 */
package omni.neo.hk.omniapiservice.v4.model.external;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import omni.neo.hk.omniapiservice.v4.interfaces.CartItemGetProperties;
import omni.neo.hk.omniapiservice.v4.model.base.BaseBean;

public class GetGiftDetailBean extends BaseBean implements CartItemGetProperties {

	@SerializedName("gift_id")
	public int giftId;

	@SerializedName("gift_name")
	public String giftName;

	@SerializedName("gift_desc")
	public String giftDesc;

	@SerializedName("gift_image_list")
	public List<String> giftImageList;

	@SerializedName("gift_cost")
	public double giftCost;

	@SerializedName("available_qty")
	public int availableQty;

	@SerializedName("gift_redeem_period_desc")
	public String giftRedeemPeriodDesc;

	@SerializedName("gift_term_and_condition")
	public String giftTermAndCondition;

	@SerializedName("member_point_remaining")
	public double memberPointRemaining;

	@SerializedName("member_point")
	protected double memberPoint;

	@SerializedName("discount_member_point")
	protected double discountMemberPoint;

	@Override
	public int getItemId() {
		return giftId;
	}

	@Override
	public int getAvailableQty() {
		return availableQty;
	}

	/**
	 * Uses the discounted price unless it is -1, then the normal price, then 0 if that is also -1;
	 * e.g. discount -1 and normal 250.7 give 250.
	 */
	@Override
	public int getRequiredPoint() {
		return (int) (discountMemberPoint == -1 ? (memberPoint == -1 ? 0 : memberPoint) : discountMemberPoint);
	}

	@Override
	public String getItemName() {
		return giftName;
	}

	/**
	 * Returns the raw discount, so -1 comes back as -1 here, unlike getRequiredPoint.
	 */
	@Override
	public int getDiscountPoint() {
		return (int) discountMemberPoint;
	}

	@Override
	public int getNormalPoint() {
		return (int) memberPoint;
	}
}
