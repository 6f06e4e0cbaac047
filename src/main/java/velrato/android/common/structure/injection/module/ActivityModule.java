package velrato.android.common.structure.injection.module;

import android.app.Activity;

/**
 * The activity module of the screen components: the activity the screen's objects belong to.
 */
public class ActivityModule {

    public final Activity activity;

    public ActivityModule(Activity activity) {
        this.activity = activity;
    }
}
