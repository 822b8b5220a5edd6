/*
 * Forwards Ebooking tracking calls to two sinks: Google Analytics through
 * Commons.trackGoogleAnalytics and the activity log through ActivityLogHelper.logActivity. It
 * supplies the fixed section name, so callers pass only page and action details.
 */
package hk.torrenor.data.google;

import android.content.Context;

import hk.torrenor.data.tracking.ActivityLogHelper;
import hk.torrenor.omni.utils.Commons;

public class EbookingTracker {
    private static final String section = "Ebooking";

    /*
    Google Analytics
      */
    public static void trackGA(Context context, Boolean isCrossSell, String page, String event, long value) {
        // isCrossSell must be non-null because the ternary unboxes it; true gives the category
        // "Cross Sell Ebooking".
        String category = (isCrossSell? "Cross Sell " : "") + section;
        Commons.trackGoogleAnalytics(context, category, page, event, value);
    }

    public static void trackAct(Context context, String pageName, String previousPage, int actionId, String actionSubcat, String actionName){
        ActivityLogHelper.logActivity(context, pageName, previousPage, actionId, section, actionSubcat, actionName);
    }
}
