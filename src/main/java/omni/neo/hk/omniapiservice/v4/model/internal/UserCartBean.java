/*
 * Per-user cart state: a member point balance, cart items keyed by Integer, and an email id.
 */
package omni.neo.hk.omniapiservice.v4.model.internal;

import java.util.HashMap;
import java.util.Map;

public class UserCartBean {

    public double memberPoint;
    public Map<Integer, CartItem> cartList;
    public String EmailId;

    /**
     * Gives every new cart 0 points, an empty HashMap and an empty email, so none of the three
     * starts out null.
     */
    public UserCartBean() {
        this.memberPoint = 0;
        this.cartList = new HashMap<>();
        this.EmailId = "";
    }
}
