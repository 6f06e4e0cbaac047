/*
 * Dagger Factory that returns the ActivityHolder's current activity as a Context, read fresh on
 * each get; a null activity makes get fail instead of returning null.
 */
package velrato.android.virtuagym.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ContextFactory implements Factory<Context> {
    private final ActivityHolder module;

    public ContextFactory(ActivityHolder module) {
        this.module = module;
    }

    @Override
    public final Context get() {
        return Preconditions.checkNotNull(module.activity, "Cannot return null from a non-@Nullable @Provides method");
    }
}
