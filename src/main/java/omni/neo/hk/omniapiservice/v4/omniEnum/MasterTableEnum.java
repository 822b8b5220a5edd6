/*
 * Lists master table kinds numbered from 0 and exposes each number both as stored and shifted down
 * by one for zero-based arrays.
 */
package omni.neo.hk.omniapiservice.v4.omniEnum;

public enum MasterTableEnum {
    None(0),
    Brand(1),
    Shop(2),
    PrivacyDisclaimer(3),
    SystemParameter(4),
    FeedbackResponsible(5),
    FeedbackServiceArea(6),
    FeedbackType(7);

    private int value;

    public int getValue() {
        return this.value;
    }

    /**
     * Brand (1) gives 0, while None gives -1.
     */
    public int getArrayValue() {
        return this.value - 1;
    }

    private MasterTableEnum(int value) {
        this.value = value;
    }

    public static MasterTableEnum getMasterTableItem(int item) {
        // Out-of-range input such as 8 or -1 returns None.
        return item < values().length && item >= 0 ? values()[item] : None;
    }
}
