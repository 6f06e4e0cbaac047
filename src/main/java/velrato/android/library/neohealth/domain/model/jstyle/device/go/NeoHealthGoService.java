package velrato.android.library.neohealth.domain.model.jstyle.device.go;

import velrato.android.common.structure.data.units.DateTime;
import velrato.android.common.structure.di.ComponentHolder;
import velrato.android.library.neohealth.domain.model.jstyle.sync.BaseSyncService;
import velrato.android.library.neohealth.injection.NeoHealthComponent;
import velrato.android.library.neohealth.injection.component.NeoHealthGraph;
import velrato.android.library.neohealth.devicefactory.GoDeviceFactory;

/**
 * Service for the Go device; injection and last-sync bookkeeping are tied to the base service's
 * start and stop hooks.
 */
public class NeoHealthGoService extends BaseSyncService {

    public NeoHealthGoDevice device;
    private NeoHealthGraph component;

    @Override
    protected final NeoHealthGraph createComponent() {

        // The graph is built once and cached, so repeated calls share one component.
        if (component == null) {
            component = NeoHealthComponent.builder()
                    .applicationComponent(ComponentHolder.applicationComponent)
                    .goDeviceFactory(new GoDeviceFactory())
                    .build();
        }
        return component;
    }

    @Override
    protected final void onStartService() {

        super.onStartService();
        // Injection runs after the base start hook, so injected fields are unset until then.
        createComponent().inject(this);
    }

    @Override
    protected final void onStopService() {

        // Every stop records the current time as the last sync, which getClub reads back.
        NeoHealthGoDevice.setLastSync(DateTime.now());
    }
}
