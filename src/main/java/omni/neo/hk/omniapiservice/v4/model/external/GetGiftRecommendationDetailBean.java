/*
 * Response bean holding a list of recommended GiftBean items under the gift_item_list JSON key,
 * with no toString override.
 */
package omni.neo.hk.omniapiservice.v4.model.external;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import omni.neo.hk.omniapiservice.v4.model.base.BaseBean;
import omni.neo.hk.omniapiservice.v4.model.internal.GiftBean;

public class GetGiftRecommendationDetailBean extends BaseBean {

	@SerializedName("gift_item_list")
	public List<GiftBean> giftItemList;
}
