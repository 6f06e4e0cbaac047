/*
 * Three inject overloads cover the One service, the Go service and their shared base class.
 */
package velrato.android.library.neohealth.injection;

import velrato.android.library.neohealth.domain.model.jstyle.device.go.NeoHealthGoService;
import velrato.android.library.neohealth.domain.model.jstyle.device.one.NeoHealthOneService;
import velrato.android.library.neohealth.domain.model.jstyle.sync.BaseSyncService;

/**
 * Fills the fields of a sync service that already exists.
 */
public interface NeoHealthInjector {

    void inject(NeoHealthOneService service);

    void inject(NeoHealthGoService service);

    /**
     * Overloads resolve by the argument's declared type, so a subclass passed as BaseSyncService
     * lands here.
     */
    void inject(BaseSyncService instance);
}
