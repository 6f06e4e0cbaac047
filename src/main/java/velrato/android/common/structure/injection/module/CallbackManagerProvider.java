package velrato.android.common.structure.injection.module;

import com.facebook.CallbackManager;

import javax.inject.Provider;

/**
 * A new Facebook callback manager for the screen of an activity module; a screen's component keeps
 * one, so the login launcher and the screen's activity results share it.
 */
public final class CallbackManagerProvider implements Provider<CallbackManager> {
    private final ActivityModule module;

    public CallbackManagerProvider(ActivityModule module) {
        this.module = module;
    }

    @Override
    public CallbackManager get() {
        return CallbackManager.Factory.create();
    }
}
