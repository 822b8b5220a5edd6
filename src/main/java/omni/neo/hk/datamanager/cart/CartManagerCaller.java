/*
 * Sets out the cart operations behind CartManager: adding and lowering gift quantities, point
 * totals, checks for one more unit, rebuilding items from fresh gift data, and loading and saving
 * the cart.
 */
package omni.neo.hk.datamanager.cart;

import java.util.List;
import java.util.Map;

import omni.neo.hk.omniapiservice.v4.interfaces.CartItemGetProperties;
import omni.neo.hk.omniapiservice.v4.model.internal.CartItem;
import omni.neo.hk.omniapiservice.v4.model.internal.GiftRedemptionItemBean;

public interface CartManagerCaller {
    Boolean addGift(int giftId, int point, int availableQty, String itemName);
    Boolean addGift(CartItemGetProperties item);
    Boolean addGift(int giftId);//giftId must be located in cart.
    /**
     * In CartManager this never lowers a quantity below 1.
     */
    Boolean minusGift(int giftId);
    Boolean removeGift(int giftId);
    int getRemainingPoint();
    int getRequiredPoint();
    int getAvailablePoint();
    /**
     * Returns the rebuilt gift id to item map after updating matched items from giftList.
     */
    Map<Integer, CartItem> refreshCart(List<? extends CartItemGetProperties> giftList);
    void clearCart();
    void updateMemberPoint(double point);
    CartItem getGift(int giftId);
    Boolean isRemainingPointValid(CartItemGetProperties item);
    Boolean isAvailableQtyValid(CartItemGetProperties item);
    int getNumberOfGiftAdded();
    int getNumberOfGiftQuantityAdded();
    Boolean loadUserCart();
    Boolean saveUserCart();
    List<GiftRedemptionItemBean> getRedeemList();
}
