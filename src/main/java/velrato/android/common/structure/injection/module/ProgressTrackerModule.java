package velrato.android.common.structure.injection.module;

import android.content.Context;

/**
 * Holds the screen that the progress tracker component serves; its dialogs and navigation are
 * bound to it.
 */
public final class ProgressTrackerModule {
    public final Context activity;

    public ProgressTrackerModule(Context activity) {
        this.activity = activity;
    }
}
