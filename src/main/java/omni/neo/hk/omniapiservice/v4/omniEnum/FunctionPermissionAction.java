/*
 * Permission states for a function, each tagged with an int, plus a lookup from an index.
 */
package omni.neo.hk.omniapiservice.v4.omniEnum;

public enum FunctionPermissionAction {

    None(0),
    Active(1),
    Inactive(2),
    Disabled(3),
    ;

    private int value;

    private FunctionPermissionAction(int value) {
        this.value = value;
    }

    public static FunctionPermissionAction getFunctionPermissionAction(int item) {
        // Indexes by ordinal and falls back to Active when out of range, so 2 gives Inactive but 4
        // or -1 gives Active.
        return item < values().length && item >= 0 ? values()[item] : Active;
    }
}
