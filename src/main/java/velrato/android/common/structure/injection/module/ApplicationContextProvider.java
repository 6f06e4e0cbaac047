/*
 * Provider that asks the AppModule's context for its application context on each get(), so
 * injected code gets the app-wide context.
 */
package velrato.android.common.structure.injection.module;

import android.content.Context;

import javax.inject.Provider;

/**
 * The application context of the module's context.
 */
public final class ApplicationContextProvider implements Provider<Context> {

    private final AppModule module;

    public ApplicationContextProvider(AppModule module) {
        this.module = module;
    }

    @Override
    public Context get() {
        return module.context.getApplicationContext();
    }
}
