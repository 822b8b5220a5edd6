/*
 * Numeric action ids; getValue gives the int that GenericDataTracker forwards to addUserActivity.
 */
package hk.torrenor.data.tracking;

public enum ActionID {
    Action2(2),
    Action3(3);

    private int value;

    public int getValue() {
        return value;
    }

    ActionID(int value) {
        this.value = value;
    }
}
