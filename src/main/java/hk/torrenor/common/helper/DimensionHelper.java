/*
 * Converts dp to whole pixels using the system display metrics, truncating the result; at density
 * 1.5, 15 dp is 22.5 and becomes 22.
 */
package hk.torrenor.common.helper;

import android.content.res.Resources;
import android.util.TypedValue;

public class DimensionHelper {

    public static int dp2px(int dimensionDp) {

        return (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dimensionDp , Resources.getSystem().getDisplayMetrics());
    }


}
