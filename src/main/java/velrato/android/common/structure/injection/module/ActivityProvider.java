/*
 * Dagger factory that returns the Activity held by an ActivityModule, reading the module's field
 * on each get().
 */
package velrato.android.common.structure.injection.module;

import android.app.Activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * The activity of an activity module.
 */
public final class ActivityProvider implements Factory<Activity> {
    private final ActivityModule module;

    public ActivityProvider(ActivityModule module) {
        this.module = module;
    }

    public static ActivityProvider create(ActivityModule module) {
        return new ActivityProvider(module);
    }

    @Override
    public Activity get() {
        // If the module was built with a null activity, get() throws a NullPointerException with
        // this message instead of returning null.
        return Preconditions.checkNotNull(module.activity, "Cannot return null from a non-@Nullable @Provides method");
    }
}
