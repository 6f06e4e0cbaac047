/*
 * Provider that returns the AssetManager of the AppModule's context, asked for anew on every get()
 * call.
 */
package velrato.android.common.structure.injection.module;

import android.content.res.AssetManager;

import javax.inject.Provider;

/**
 * The app's assets.
 */
public final class AssetManagerProvider implements Provider<AssetManager> {

    private final AppModule module;

    public AssetManagerProvider(AppModule module) {
        this.module = module;
    }

    @Override
    public AssetManager get() {
        return module.context.getAssets();
    }
}
