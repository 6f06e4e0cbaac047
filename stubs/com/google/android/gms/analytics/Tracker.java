/*
 * Stand-in for com.google.android.gms.analytics.Tracker (Google Analytics for Android): keeps the
 * values set on it and writes each hit, with those values, to android.util.Log; nothing is sent.
 */
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

public class Tracker {

    private final String name;
    private final Map<String, String> values = new HashMap<>();

    Tracker(String name) {
        this.name = name;
    }

    public void set(String key, String value) {
        values.put(key, value);
    }

    public void send(Map<String, String> params) {
        Map<String, String> hit = new TreeMap<>(values);
        hit.putAll(params);
        Log.d(GoogleAnalytics.TAG, name + " hit " + hit);
    }
}
