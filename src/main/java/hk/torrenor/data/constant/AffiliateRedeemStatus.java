/*
 * Gift-redemption states for affiliates. Each state has an integer code, from Unknown 0 through
 * Reject 6.
 */
package hk.torrenor.data.constant;

public enum AffiliateRedeemStatus {
    Unknown(0)
    ,Processing(1)
    ,PendingToPickup(2)
    ,AlreadyPickUp(3)
    ,Expire(4)
    ,Cancel(5)
    ,Reject(6)
    ;
    private int value;
    AffiliateRedeemStatus(int value){
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
