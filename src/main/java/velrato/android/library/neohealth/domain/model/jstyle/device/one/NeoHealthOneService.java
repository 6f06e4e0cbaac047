package velrato.android.library.neohealth.domain.model.jstyle.device.one;

import javax.inject.Inject;

import velrato.android.common.BaseApplication;
import velrato.android.common.structure.data.units.DateTime;
import velrato.android.common.structure.di.ComponentHolder;
import velrato.android.library.neohealth.domain.model.jstyle.sync.BaseSyncService;
import velrato.android.library.neohealth.injection.NeoHealthComponent;
import velrato.android.library.neohealth.injection.component.NeoHealthOneComponent;
import velrato.android.library.neohealth.devicefactory.OneDeviceFactory;

public class NeoHealthOneService extends BaseSyncService {

    @Inject public NeoHealthOneDevice device;

    private NeoHealthOneComponent component;

    @Override protected final NeoHealthOneComponent getComponent() {
        // Built once and cached, so every later call reuses the same component.
        if (component == null) {
            component = NeoHealthComponent.builder()
                    .appComponent(ComponentHolder.appComponent)
                    .oneDeviceFactory(new OneDeviceFactory())
                    .build();
        }
        return component;
    }

    @Override protected final void injectMembers() {
        // The base members are injected before this service's own fields.
        super.injectMembers();
        getComponent().injectService(this);
    }

    @Override protected final void saveLastSync() {
        // NeoHealthOneDevice.getClub reads this key back, so the two keys must stay identical.
        BaseApplication.prefs.setLong(
                "device.neo_health_one.last_sync",
                DateTime.now().getMillis()
        );
    }
}
