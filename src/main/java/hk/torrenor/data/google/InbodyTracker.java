/*
 * Sends MyInfo-section events to Google Analytics and to the activity log. Both paths stamp the
 * same fixed section string, so callers supply only page and action details.
 */
package hk.torrenor.data.google;

import android.content.Context;

import hk.torrenor.data.tracking.ActivityLogHelper;
import hk.torrenor.omni.utils.Commons;

public class InbodyTracker {
    private static final String section = "MyInfo";

    /*
    Google Analytics
      */

    public static void trackGA(Context context, String page, String event, long value) {
        // The section itself is the analytics category here, with no cross-sell prefix.
        Commons.trackGoogleAnalytics(context, section, page, event, value);
    }

    public static void trackAct(Context context, String pageName, String previousPage, int actionId, String actionSubcat, String actionName){
        ActivityLogHelper.logActivity(context, pageName, previousPage, actionId, section, actionSubcat, actionName);
    }

    /**
     * This overload also passes actionValue through to the eight-argument logActivity.
     */
    public static void trackAct(Context context, String pageName, String previousPage, int actionId, String actionSubcat, String actionName, String actionValue){
        ActivityLogHelper.logActivity(context, pageName, previousPage, actionId, section, actionSubcat, actionName, actionValue);
    }
}
