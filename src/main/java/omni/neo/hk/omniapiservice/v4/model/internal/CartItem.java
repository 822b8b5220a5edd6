/*
 * Models one redeemable cart item behind the CartItemGetProperties interface, using a single point
 * value as its required, discount and normal point.
 */
package omni.neo.hk.omniapiservice.v4.model.internal;

import omni.neo.hk.omniapiservice.v4.interfaces.CartItemGetProperties;

public class CartItem implements CartItemGetProperties {

    public String itemName;
    public int itemId = 0;
    /**
     * Protected, so it is set only by the constructor or setPoint.
     */
    protected int point = 0;
    public int quantity = 0;
    public int availableQty = 0;

    public CartItem() {}

    /**
     * Leaves itemName null and quantity at 0.
     */
    public CartItem(int itemId, int point, int availableQty) {
        this.itemId = itemId;
        this.point = point;
        this.availableQty = availableQty;
    }

    public void setPoint(int point) {
        this.point = point;
    }

    @Override
    public int getItemId() {
        return itemId;
    }

    @Override
    public int getAvailableQty() {
        return availableQty;
    }

    @Override
    public int getRequiredPoint() {
        // A point of -1 is reported here as 0, while getDiscountPoint and getNormalPoint return -1
        // unchanged.
        return point == -1 ? 0 : point;
    }

    @Override
    public String getItemName() {
        return itemName;
    }

    @Override
    public int getDiscountPoint() {
        return point;
    }

    @Override
    public int getNormalPoint() {
        return point;
    }
}
