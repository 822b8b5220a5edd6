/*
 * Collects extra Analytics custom dimensions by index for the customDimensions argument of
 * logData; build returns the live map, not a copy.
 */
package hk.torrenor.data.tracking;

import java.util.HashMap;
import java.util.Map;

public class GaCustomDimensionBuilder {
    public static final String CANCEL_SHARING = "cancel sharing";

    private Map<Integer, String> dimensions;

    public GaCustomDimensionBuilder() {
        dimensions = new HashMap<>();
    }

    public Map<Integer, String> build() {
        return dimensions;
    }

    // Custom dimension 5: sharing channel
    public GaCustomDimensionBuilder setSharingChannel(String channel) {
        // A null channel is recorded as CANCEL_SHARING rather than being left out.
        if (channel == null)
            dimensions.put(5, CANCEL_SHARING);
        else
            dimensions.put(5, channel);
        return this;
    }

}
