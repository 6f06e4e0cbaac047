package velrato.android.common.structure.injection.module;

import android.content.Context;

/**
 * The module of the progress tracker component: the activity that shows it, given as its context.
 */
public final class ProgressTrackerModule {

    public final Context activity;

    public ProgressTrackerModule(Context context) {
        this.activity = context;
    }
}
