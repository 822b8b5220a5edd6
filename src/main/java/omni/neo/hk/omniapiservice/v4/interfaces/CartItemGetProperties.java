/*
 * Read-only accessors for a cart item's id, name, available quantity and normal, discount and
 * required points.
 */
package omni.neo.hk.omniapiservice.v4.interfaces;

public interface CartItemGetProperties {
    int getItemId();

    String getItemName();

    int getNormalPoint();

    int getAvailableQty();

    int getDiscountPoint();

    int getRequiredPoint();


}
