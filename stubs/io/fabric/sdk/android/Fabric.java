/*
 * Stand-in for io.fabric.sdk.android.Fabric (Fabric SDK, not served by any registry).
 * Fabric.with starts each kit once, locally; nothing is sent anywhere.
 */
package io.fabric.sdk.android;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class Fabric {

    static final String TAG = "Fabric";

    private static Fabric singleton;

    private final List<Kit> kits = new ArrayList<>();

    private Fabric() {
    }

    public static synchronized Fabric with(Context context, Kit... kits) {
        if (singleton == null) {
            singleton = new Fabric();
        }
        Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        for (Kit kit : kits) {
            singleton.kits.add(kit);
            kit.start(appContext);
            Log.d(TAG, "Started kit " + kit.getClass().getSimpleName());
        }
        return singleton;
    }
}
