/*
 * Stand-in for io.fabric.sdk.android.Kit (Fabric SDK, not served by any registry).
 * A kit is a part that Fabric.with starts once with the application context.
 */
package io.fabric.sdk.android;

import android.content.Context;

public abstract class Kit {

    void start(Context context) {
        onStart(context);
    }

    protected abstract void onStart(Context context);
}
