/*
 * Sub-category labels for tracked actions; logData forwards getValue to addUserActivity, and
 * Unknown sends an empty string.
 */
package hk.torrenor.data.tracking;

public enum ActionSubCategory {
    /**
     * e.g.
     * Listing
     * Detail
     * Details
     */
    Unknown(""),
    Listing("Listing"),
    Detail("Detail"),
    Details("Details");

    private String value;

    public String getValue() {
        return value;
    }

    ActionSubCategory(String value) {
        this.value = value;
    }
}
