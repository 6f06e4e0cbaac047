/*
 * Provider that returns the PackageManager of the AppModule's context, asked for anew on every
 * get() rather than stored.
 */
package velrato.android.common.structure.injection.module;

import android.content.pm.PackageManager;

import javax.inject.Provider;

/**
 * The package manager.
 */
public final class PackageManagerProvider implements Provider<PackageManager> {

    private final AppModule module;

    public PackageManagerProvider(AppModule module) {
        this.module = module;
    }

    @Override
    public PackageManager get() {
        return module.context.getPackageManager();
    }
}
