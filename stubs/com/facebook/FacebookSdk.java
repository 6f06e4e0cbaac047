/*
 * Stand-in for com.facebook.FacebookSdk (Facebook Android SDK). The served SDK loads under Robolectric,
 * but its start-up fetches app settings from Facebook's servers, which no run here may reach; so this
 * stand-in keeps only what the app calls. The real SDK starts itself through a content provider before
 * the app runs; this one takes the application context of the running process when first asked.
 */
package com.facebook;

import android.app.Application;
import android.content.Context;

public final class FacebookSdk {

    private static volatile Context applicationContext;

    private FacebookSdk() {
    }

    public static Context getApplicationContext() {
        if (applicationContext == null) {
            try {
                Application application = (Application) Class.forName("android.app.ActivityThread")
                        .getMethod("currentApplication").invoke(null);
                applicationContext = application;
            } catch (ReflectiveOperationException e) {
                throw new FacebookException("The SDK has not been initialized", e);
            }
            if (applicationContext == null) {
                throw new FacebookException("The SDK has not been initialized: no application is running");
            }
        }
        return applicationContext;
    }
}
