/*
 * Two role kinds, each turned into a numeric code string.
 */
package omni.neo.hk.omniapiservice.v4.omniEnum;

public enum RoleType {
    CUSTOMER,
    THERAPIST;

    public static String getRoleType(RoleType type) {
        // CUSTOMER gives "6", THERAPIST gives "5", and null gives "0".
        return type == RoleType.CUSTOMER ? "6" : (type == RoleType.THERAPIST ? "5" : "0");
    }
}
