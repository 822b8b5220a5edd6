/*
 * Stand-in for Google Analytics v3's EasyTracker: records an app view when an activity starts.
 */
package com.google.analytics.tracking.android;

import android.app.Activity;
import android.content.Context;

public class EasyTracker {

    private static EasyTracker instance;

    private final Tracker tracker;
    private int activeActivities;

    private EasyTracker(Context context) {
        // Tracking ID is fixed here; the real EasyTracker reads it from the app's ga_trackingId
        // resource.
        tracker = GoogleAnalytics.getInstance(context).getTracker("EasyTracker");
    }

    public static synchronized EasyTracker getInstance(Context context) {
        if (instance == null) {
            instance = new EasyTracker(context);
        }
        return instance;
    }

    public synchronized void activityStart(Activity activity) {
        activeActivities++;
        tracker.send(MapBuilder.createAppView().set(Fields.SCREEN_NAME, activity.getClass().getName()).build());
    }

    public synchronized void activityStop(Activity activity) {
        if (activeActivities > 0) {
            activeActivities--;
        }
    }
}
