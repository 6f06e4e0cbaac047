package velrato.android.common.structure.di.module;

import android.app.Activity;

/**
 * Gives a fragment component the activity its fragment lives in.
 */
public final class ActivityModule {
    public final Activity activity;

    public ActivityModule(Activity activity) {
        this.activity = activity;
    }
}
