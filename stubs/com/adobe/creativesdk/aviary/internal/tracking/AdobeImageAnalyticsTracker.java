package com.adobe.creativesdk.aviary.internal.tracking;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the editor's analytics service: each tagged event is written to the log.
 */
public class AdobeImageAnalyticsTracker {
    static final String TAG = "AdobeImageAnalytics";
    private static AdobeImageAnalyticsTracker instance;

    public static synchronized AdobeImageAnalyticsTracker getInstance(Context context) {
        if (instance == null) {
            instance = new AdobeImageAnalyticsTracker();
        }
        return instance;
    }

    public void tagEvent(String event) {
        Log.i(TAG, event);
    }
}
