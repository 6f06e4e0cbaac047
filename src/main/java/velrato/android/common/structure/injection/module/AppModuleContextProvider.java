/*
 * Provider that returns the AppModule's context field unchanged, read again on every get() call.
 */
package velrato.android.common.structure.injection.module;

import android.content.Context;

import javax.inject.Provider;

/**
 * The context the application module was built with.
 */
public final class AppModuleContextProvider implements Provider<Context> {

    private final AppModule module;

    public AppModuleContextProvider(AppModule module) {
        this.module = module;
    }

    @Override
    public Context get() {
        return module.context;
    }
}
