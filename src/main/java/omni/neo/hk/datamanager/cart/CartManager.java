/*
 * Keeps a member's redemption cart (gift id to CartItem, plus point balance and owner email) in
 * memory. It writes the cart to shared preferences as JSON after every change. loadUserCart
 * restores the stored cart only when its email matches the logged-in user, so it should run before
 * the cart is used for a new login. Point totals are worked out from each item's required point
 * times its quantity. The validity checks decide whether one more unit of a gift can be added.
 */
package omni.neo.hk.datamanager.cart;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import omni.neo.hk.datamanager.DataManager;
import omni.neo.hk.omniapiservice.v4.interfaces.CartItemGetProperties;
import omni.neo.hk.omniapiservice.v4.model.internal.CartItem;
import omni.neo.hk.omniapiservice.v4.model.internal.GiftRedemptionItemBean;
import omni.neo.hk.omniapiservice.v4.model.internal.UserCartBean;
import omni.neo.hk.omniapiservice.v4.utils.GsonUtils;

public class CartManager implements CartManagerCaller {

    /**
     * This shared instance is created eagerly, but the constructor is also public, and each
     * instance keeps its own separate cart.
     */
    private static CartManager ourInstance = new CartManager();
    UserCartBean userCart = new UserCartBean();

    public static CartManager getInstance() {
        return ourInstance;
    }

    public CartManager() {
    }

    @Override
    public Boolean addGift(CartItemGetProperties item) {
        return addGift(item.getItemId(), item.getRequiredPoint(), item.getAvailableQty(), item.getItemName());
    }

    @Override
    public Boolean addGift(int giftId, int point, int availableQty, String itemName) {
        // Any quantity already held is carried into a newly built item. For example, a gift held
        // at quantity 2 is stored as a new CartItem with quantity 3 and the point, name and stock
        // given here.
        int value = 0;
        CartItem item = new CartItem();
        if (this.userCart.cartList.containsKey(giftId)) {
            value = userCart.cartList.get(giftId).quantity;
        }
        value++;
        item.itemId = giftId;
        item.quantity = value;
        item.setPoint(point);
        item.itemName = itemName;
        item.availableQty = availableQty;

        this.userCart.cartList.put(giftId, item);
        saveUserCart();
        return true;
    }

    /**
     * if no gift in cart, return false.
     */
    @Override
    public Boolean addGift(int giftId) {
        Boolean b = false;
        if (userCart.cartList.containsKey(giftId)) {
            CartItem item = getGift(giftId);
            b = addGift(item.itemId, item.getRequiredPoint(), item.availableQty, item.itemName);
        }
        return b;
    }

    @Override
    public Boolean minusGift(int giftId) {
        Boolean b = false;
        if (userCart.cartList.containsKey(giftId)) {
            CartItem item = userCart.cartList.get(giftId);
            int quantity = item.quantity - 1;
            // The quantity never drops below 1 here. Lowering a gift held at 1 returns false and
            // leaves it unchanged, so removeGift is the way to take a gift out.
            if (quantity >= 1) {
                item.quantity = quantity;
                userCart.cartList.put(giftId, item);
                saveUserCart();
                b = true;
            }
        }
        return b;
    }

    @Override
    public Boolean removeGift(int giftId) {
        Boolean isRemoved = false;
        if (userCart.cartList.containsKey(giftId)) {
            userCart.cartList.remove(giftId);
            isRemoved = true;
        }
        // The cart is saved even when the id was not present.
        saveUserCart();
        return isRemoved;
    }

    @Override
    public int getRemainingPoint() {
        // The member point is cut to an int, then point times quantity is taken off for each item.
        // For example, 1000.9 points with 200×2 and 150×1 in the cart gives 1000−550=450. The
        // result can be negative.
        int memberPoint = (int) userCart.memberPoint;
        for (CartItem item : userCart.cartList.values()) {
            memberPoint -= item.getRequiredPoint() * item.quantity;
        }
        return memberPoint;
    }

    @Override
    public int getRequiredPoint() {
        // This works out to the cart's total cost. With the figures above it is 1000−450=550.
        return (int) userCart.memberPoint - getRemainingPoint();
    }

    @Override
    public int getAvailablePoint() {
        return (int) userCart.memberPoint;
    }

    @Override
    public Map<Integer, CartItem> refreshCart(List<? extends CartItemGetProperties> giftList) {
        // Every current item is copied first, so items missing from giftList stay in the cart with
        // their old values. Matched items are updated in place from the gift data. A null or empty
        // gift name keeps the old name.
        Map<Integer, CartItem> cartList = new HashMap<>();
        for (CartItem item : userCart.cartList.values()) {
            cartList.put(item.itemId, item);
        }
        for (CartItem item : userCart.cartList.values()) {
            for (CartItemGetProperties gift : giftList) {
                if (gift.getItemId() == item.itemId) {
                    item.setPoint(gift.getRequiredPoint());
                    item.availableQty = gift.getAvailableQty();
                    if(gift.getItemName()!= null && !gift.getItemName().isEmpty()){
                        item.itemName = gift.getItemName();
                    }
                    cartList.put(item.itemId, item);
                    break;
                }
            }
        }
        userCart.cartList = cartList;
        saveUserCart();
        return userCart.cartList;
    }

    @Override
    public void clearCart() {
        // Only the items are cleared. memberPoint and EmailId stay.
        userCart.cartList = new HashMap<>();
        saveUserCart();
    }

    @Override
    public void updateMemberPoint(double point) {
        userCart.memberPoint = point;
        saveUserCart();
    }

    @Override
    public CartItem getGift(int giftId) {
        return userCart.cartList.containsKey(giftId) ? userCart.cartList.get(giftId) : null;
    }

    @Override
    public Boolean isRemainingPointValid(CartItemGetProperties item) {
        // This checks that one more unit of the gift fits in the points left. For example, 450
        // remaining against a required 500 gives false.
        int remainingPoint = getRemainingPoint();
        int requiredPoint = item.getRequiredPoint();
        return remainingPoint >= requiredPoint ? true : false;
    }

    @Override
    public Boolean isAvailableQtyValid(CartItemGetProperties item) {
        int currentAddedQty = 0;
        CartItem cartItem = getGift(item.getItemId());
        if (cartItem != null) {
            currentAddedQty = cartItem.quantity;
        }
        // One more unit is allowed only if stock covers the cart quantity plus one. For example,
        // stock 3 with 3 in the cart gives false.
        return item.getAvailableQty() >= currentAddedQty + 1 ? true : false;
    }

    @Override
    public int getNumberOfGiftAdded() {
        // This counts distinct gift ids, while getNumberOfGiftQuantityAdded adds up the units.
        return userCart.cartList.size();
    }

    @Override
    public int getNumberOfGiftQuantityAdded() {
        int number = 0;
        for (CartItem item : userCart.cartList.values()) {
            number += item.quantity;
        }
        return number;
    }

    @Override
    public Boolean loadUserCart() {
        String s = DataManager.getInstance().getSharedPreferences() == null ? null : DataManager.getInstance().getSharedPreferences().loadUserCart();
        Boolean isLoaded = false;
        // The cart is reset first, so a missing or mismatched stored cart leaves an empty cart.
        // The current user's email is stamped on it at the end either way.
        userCart = new UserCartBean();
        if (s != null) {
            UserCartBean loadedCart = GsonUtils.getOmniGson().fromJson(s, UserCartBean.class);
            if (loadedCart.EmailId.equals(DataManager.getInstance().getLoggedInUser().EmailId)) {
                userCart = loadedCart;
                isLoaded = true;
            }
        }
        userCart.EmailId = DataManager.getInstance().getLoggedInUser().EmailId;
        return isLoaded;
    }

    @Override
    public Boolean saveUserCart() {
        // The whole cart is written as JSON, or the method returns false when no preferences store
        // is available.
        return DataManager.getInstance().getSharedPreferences() == null ? false : DataManager.getInstance().getSharedPreferences().saveUserCart(GsonUtils.getOmniGson().toJson(userCart));
    }

    public UserCartBean getUserCart() {
        return userCart;
    }

    @Override
    public List<GiftRedemptionItemBean> getRedeemList() {
        List<GiftRedemptionItemBean> itemList = new ArrayList<>();
        for (CartItem item : userCart.cartList.values()) {
            // Id, quantity and required point are turned into strings for each redemption entry.
            itemList.add(new GiftRedemptionItemBean(item.itemId + "", item.quantity + "", item.getRequiredPoint() + ""));
        }
        return itemList;
    }
}
