/*
 * Dagger factory that supplies the Context a ProgressTrackerModule keeps in its activity field,
 * read on each get().
 */
package velrato.android.common.structure.injection.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * The context of the progress tracker module.
 */
public final class ProgressTrackerContextProvider implements Factory<Context> {
    private final ProgressTrackerModule module;

    public ProgressTrackerContextProvider(ProgressTrackerModule module) {
        this.module = module;
    }

    @Override
    public Context get() {
        // A null context in the module makes get() throw a NullPointerException with this message
        // instead of returning null.
        return Preconditions.checkNotNull(module.activity, "Cannot return null from a non-@Nullable @Provides method");
    }
}
