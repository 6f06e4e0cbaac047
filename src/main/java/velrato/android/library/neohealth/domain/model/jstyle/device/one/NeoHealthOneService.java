/*
 * Sync service for the NEO One. It builds its injector once, with a OneDeviceFactory, and injects
 * itself after the base class has done its own injection. When a sync stops, it stores the current
 * time under the key that NeoHealthOneDevice.getLastSync reads.
 */
package velrato.android.library.neohealth.domain.model.jstyle.device.one;

import javax.inject.Inject;

import velrato.android.common.BaseApplication;
import velrato.android.common.structure.data.units.DateTime;
import velrato.android.common.structure.di.ComponentHolder;
import velrato.android.library.neohealth.domain.model.jstyle.sync.BaseSyncService;
import velrato.android.library.neohealth.injection.NeoHealthComponent;
import velrato.android.library.neohealth.injection.NeoHealthInjector;
import velrato.android.library.neohealth.devicefactory.OneDeviceFactory;

public class NeoHealthOneService extends BaseSyncService {

    @Inject public NeoHealthOneDevice device;

    private NeoHealthInjector component;

    @Override public final NeoHealthInjector getComponent() {
        // Cached, so every call after the first reuses one component.
        if (component == null) {
            component = NeoHealthComponent.builder()
                    .appComponent(ComponentHolder.component)
                    .deviceFactory(new OneDeviceFactory())
                    .build();
        }
        return component;
    }

    @Override public final void injectComponent() {
        // The base class's injection runs before this class injects its own device field.
        super.injectComponent();
        getComponent().inject(this);
    }

    @Override public final void onSyncStopped() {
        // Written on every stop, failed or not, so the last-sync time marks the most recent
        // attempt.
        BaseApplication.prefs.setLong(
                "device.neo_health_one.last_sync",
                DateTime.now().getMillis()
        );
    }
}
