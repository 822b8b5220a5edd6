/*
 * Referral states for an affiliate member. Each state carries a fixed integer code, from Unknown 0
 * to Fail 3.
 */
package hk.torrenor.data.constant;

public enum AffiliateMemberReferralStatus {

    Unknown(0)
    ,Refer(1)
    ,Success(2)
    ,Fail(3)
    ;
    private int value;
    AffiliateMemberReferralStatus(int value){
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
