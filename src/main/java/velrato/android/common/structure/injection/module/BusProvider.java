/*
 * Provider for the Otto Bus. Each get() returns whatever EventBus.getInstance() gives at that
 * moment; nothing is taken from the app module.
 */
package velrato.android.common.structure.injection.module;

import com.squareup.otto.Bus;

import velrato.android.common.structure.data.EventBus;

import javax.inject.Provider;

/**
 * The app-wide event bus, the same one EventBus.getInstance() gives.
 */
public final class BusProvider implements Provider<Bus> {

    private final AppModule module;

    public BusProvider(AppModule module) {
        this.module = module;
    }

    @Override
    public Bus get() {
        return EventBus.getInstance();
    }
}
