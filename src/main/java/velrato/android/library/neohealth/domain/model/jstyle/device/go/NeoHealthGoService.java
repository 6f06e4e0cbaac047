/*
 * Sync service for the Go device: it builds its injection component on first use with a
 * GoDeviceFactory, injects itself after the base class, and stores the stop time as the last sync.
 */
package velrato.android.library.neohealth.domain.model.jstyle.device.go;

import velrato.android.common.structure.data.units.DateTime;
import velrato.android.common.structure.di.ComponentHolder;
import velrato.android.library.neohealth.domain.model.jstyle.sync.BaseSyncService;
import velrato.android.library.neohealth.injection.NeoHealthComponent;
import velrato.android.library.neohealth.injection.NeoHealthInjector;
import velrato.android.library.neohealth.devicefactory.GoDeviceFactory;

public class NeoHealthGoService extends BaseSyncService {

    public NeoHealthGoDevice device;
    private NeoHealthInjector component;

    @Override
    public final NeoHealthInjector getComponent() {

        // Built once and cached, so later calls and injections reuse the same component.
        if (component == null) {
            component = NeoHealthComponent.builder()
                    .appComponent(ComponentHolder.component)
                    .deviceFactory(new GoDeviceFactory())
                    .build();
        }
        return component;
    }

    @Override
    public final void injectComponent() {

        super.injectComponent();
        getComponent().inject(this);
    }

    @Override
    public final void onSyncStopped() {

        // NeoHealthGoDevice.getLastSync reads this time back.
        NeoHealthGoDevice.setLastSync(DateTime.now());
    }
}
