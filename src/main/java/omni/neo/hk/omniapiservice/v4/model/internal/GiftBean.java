/*
 * Maps one gift from snake_case JSON keys through Gson and exposes it through
 * CartItemGetProperties. A cart can then read the ID, name, stock and point cost without knowing
 * the gift type. Point values are stored as doubles and returned as ints, and the casts truncate
 * them.
 */
package omni.neo.hk.omniapiservice.v4.model.internal;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import omni.neo.hk.omniapiservice.v4.interfaces.CartItemGetProperties;
import omni.neo.hk.omniapiservice.v4.model.base.BaseBean;

public class GiftBean extends BaseBean implements CartItemGetProperties {

    @SerializedName("gift_id")
    public int giftId;
    @SerializedName("gift_cat_id")
    public int giftCatId;
    @SerializedName("gift_cost")
    public double giftCost;
    @SerializedName("gift_name")
    public String giftName;
    @SerializedName("gift_image_list")
    public List<String> giftImageList;
    /**
     * Protected, so code outside the package and its subclasses reads this value through
     * getNormalPoint or getRequiredPoint.
     */
    @SerializedName("member_point")
    protected double memberPoint;
    @SerializedName("discount_member_point")
    public double discountMemberPoint;
    @SerializedName("available_qty")
    public int availableQty;

    public GiftBean() {
    }

    /**
     * Sets only the ID, the two point values and the stock. giftName and giftImageList stay null,
     * and giftCatId and giftCost stay zero.
     */
    public GiftBean(int giftId, double memberPoint, double discountMemberPoint, int availableQty) {
        this.giftId = giftId;
        this.memberPoint = memberPoint;
        this.discountMemberPoint = discountMemberPoint;
        this.availableQty = availableQty;
    }

    @Override
    public int getRequiredPoint() {
        // -1 means no value: use the discount price if set, else the normal price, else 0
        if (discountMemberPoint == -1) {
            // Example: discountMemberPoint -1 with memberPoint 120.9 gives 120, and both at -1
            // gives 0. A discount of 80 returns 80 without reading memberPoint.
            return (int) ((memberPoint == -1) ? 0 : memberPoint);
        } else {
            return (int) discountMemberPoint;
        }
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
        // Returns the raw discount, so -1 passes through unchanged here, unlike in
        // getRequiredPoint.
        return (int) discountMemberPoint;
    }

    @Override
    public int getNormalPoint() {
        return (int) memberPoint;
    }
}
