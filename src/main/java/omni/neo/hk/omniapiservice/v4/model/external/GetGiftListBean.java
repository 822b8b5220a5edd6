/*
 * Gift list response: the member's remaining points, point-range filters, gift categories and the
 * gifts themselves, each mapped from snake_case JSON keys. Neither nested type overrides toString.
 */
package omni.neo.hk.omniapiservice.v4.model.external;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import omni.neo.hk.omniapiservice.v4.model.base.BaseBean;
import omni.neo.hk.omniapiservice.v4.model.internal.GiftBean;

public class GetGiftListBean extends BaseBean {

	@SerializedName("member_point_remaining")
	public double memberPointRemaining;

	@SerializedName("gift_point_range_list")
	public List<GiftPointRangeBean> giftPointRangeList;

	@SerializedName("gift_cat_list")
	public List<GiftCatBean> giftCatList;

	@SerializedName("gift_list")
	public List<GiftBean> giftList;


	/**
	 * Bounds are plain doubles paired with a display description; nothing in this class filters
	 * gifts by them.
	 */
	public class GiftPointRangeBean extends BaseBean {
		@SerializedName("gift_point_range_id")
		public int giftPointRangeId;

		@SerializedName("gift_point_range_desc")
		public String giftPointRangeDesc;

		@SerializedName("gift_point_range_from")
		public double giftPointRangeFrom;

		@SerializedName("gift_point_range_to")
		public double giftPointRangeTo;
	}

	/**
	 * Pairs a category ID with its description; like the range bean it extends BaseBean and so
	 * carries a response field.
	 */
	public class GiftCatBean extends BaseBean {
		@SerializedName("gift_cat_id")
		public int giftCatId;

		@SerializedName("gift_cat_desc")
		public String giftCatDesc;
	}
}
