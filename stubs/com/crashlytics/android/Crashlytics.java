/*
 * Stand-in for com.crashlytics.android.Crashlytics (Crashlytics crash reporting, not served by any
 * registry). It reports locally: log lines, caught exceptions, the user and the custom keys all go to
 * android.util.Log under the tag "Crashlytics"; nothing leaves the device.
 */
package com.crashlytics.android;

import android.content.Context;
import android.util.Log;

import io.fabric.sdk.android.Kit;

public class Crashlytics extends Kit {

    static final String TAG = "Crashlytics";

    public Crashlytics() {
    }

    @Override
    protected void onStart(Context context) {
        Log.i(TAG, "Crash reporting to the local log for " + context.getPackageName());
    }

    public static void log(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void logException(Throwable throwable) {
        Log.e(TAG, "Caught exception", throwable);
    }

    public static void setUserIdentifier(String identifier) {
        setString("user.id", identifier);
    }

    public static void setUserName(String name) {
        setString("user.name", name);
    }

    public static void setUserEmail(String email) {
        setString("user.email", email);
    }

    public static void setString(String key, String value) {
        Log.d(TAG, "Key " + key + " = " + value);
    }

    public static void setInt(String key, int value) {
        setString(key, Integer.toString(value));
    }

    public static void setLong(String key, long value) {
        setString(key, Long.toString(value));
    }

    public static void setBool(String key, boolean value) {
        setString(key, Boolean.toString(value));
    }
}
