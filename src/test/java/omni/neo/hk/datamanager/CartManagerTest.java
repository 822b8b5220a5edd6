/*
 * Unit-tests CartManager's point arithmetic and its per-member saved cart under Robolectric with a
 * plain Application and no server. loginAs stores a member in DataManager's preferences, and each
 * test then loads and clears that member's cart, so the shared singleton starts empty.
 */
package omni.neo.hk.datamanager;

import android.app.Application;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import omni.neo.hk.datamanager.cart.CartManager;
import omni.neo.hk.omniapiservice.v4.model.external.UserLoginBean;
import omni.neo.hk.omniapiservice.v4.model.internal.CartItem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CartManagerTest {

    /**
     * CartManager is a singleton shared by every test in the class, which is why each test clears
     * the cart first.
     */
    private final CartManager cart = CartManager.getInstance();

    @Before
    public void logIn() {
        loginAs("member1@example.com");
        cart.loadUserCart();
        cart.clearCart();
    }

    @Test
    public void pointsFollowTheCartContents() {
        // With a balance of 1500.9, two Masks at 300 and one Serum at 500 make 1100 required
        // points, and 1500.9 − 1100 = 400.9 is reported as 400 remaining.
        cart.updateMemberPoint(1500.9);
        cart.addGift(1, 300, 5, "Mask");
        // Adding by id alone raises the quantity of a gift already in the cart, so Mask goes to 2,
        // giving 3 items over 2 distinct gifts.
        cart.addGift(1);
        cart.addGift(2, 500, 1, "Serum");
        assertEquals(400, cart.getRemainingPoint());
        assertEquals(1100, cart.getRequiredPoint());
        assertEquals(3, cart.getNumberOfGiftQuantityAdded());
        assertEquals(2, cart.getNumberOfGiftAdded());

        // The second Serum fails both checks: it costs 500 against 400 remaining, and its single
        // available unit is already in the cart; a 400-point item passes because it fits exactly.
        assertFalse(cart.isRemainingPointValid(new CartItem(2, 500, 1)));
        assertFalse(cart.isAvailableQtyValid(new CartItem(2, 500, 1)));
        assertTrue(cart.isRemainingPointValid(new CartItem(3, 400, 1)));

        // Lowering Mask from 2 to 1 succeeds, and a second call at 1 returns false and keeps the
        // item, as the redeem list still shows quantity 1.
        assertTrue(cart.minusGift(1));
        assertFalse(cart.minusGift(1));
        assertTrue(cart.removeGift(2));
        // Removing Serum and one Mask leaves 1500.9 − 300 = 1200.9, reported as 1200.
        assertEquals(1200, cart.getRemainingPoint());
        assertEquals("1", cart.getRedeemList().get(0).giftRedemptionQty);
        assertEquals("300", cart.getRedeemList().get(0).giftRedemptionMemberPoint);
    }

    @Test
    public void aSavedCartBelongsToItsMemberOnly() {
        cart.addGift(7, 100, 3, "Cream");
        // The gift added above is saved for the current member, so reloading finds exactly that
        // one gift.
        assertTrue(cart.loadUserCart());
        assertEquals(1, cart.getNumberOfGiftAdded());

        loginAs("member2@example.com");
        // Another member has no saved cart, so loading returns false and the cart is empty.
        assertFalse(cart.loadUserCart());
        assertEquals(0, cart.getNumberOfGiftAdded());
    }

    private static void loginAs(String email) {
        DataManager dataManager = DataManager.getInstance();
        // init comes before the member is saved and is then repeated with the same arguments once
        // the member is stored.
        dataManager.init(RuntimeEnvironment.getApplication(), "http://localhost:18080/api/v4/", true, "http://localhost:18080/api/v5/");
        UserLoginBean user = new UserLoginBean();
        user.EmailId = email;
        dataManager.saveSharePreferenceUserBean(user);
        dataManager.init(RuntimeEnvironment.getApplication(), "http://localhost:18080/api/v4/", true, "http://localhost:18080/api/v5/");
    }
}
