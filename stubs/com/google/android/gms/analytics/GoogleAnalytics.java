/*
 * Stand-in for com.google.android.gms.analytics.GoogleAnalytics (Google Analytics for Android). The
 * served play-services-analytics 8.4.0 cannot load against the Play services 17 basement (it stops
 * with NoClassDefFoundError common.internal.zzx) and its later versions ship no classes; this stand-in
 * hands out trackers whose hits are written to android.util.Log under the tag "GoogleAnalytics" and
 * sent nowhere.
 */
package com.google.android.gms.analytics;

import android.content.Context;

public final class GoogleAnalytics {

    static final String TAG = "GoogleAnalytics";

    private static GoogleAnalytics instance;

    private final Context context;

    private GoogleAnalytics(Context context) {
        this.context = context;
    }

    public static synchronized GoogleAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new GoogleAnalytics(context.getApplicationContext() != null ? context.getApplicationContext() : context);
        }
        return instance;
    }

    /**
     * A tracker configured by the XML resource configResId (as the real library reads it); the
     * resource name is kept as the tracker's name in the log.
     */
    public Tracker newTracker(int configResId) {
        return new Tracker(context.getResources().getResourceEntryName(configResId));
    }
}
