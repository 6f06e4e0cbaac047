/*
 * Binds the Go device type to its own packet parser and sync repository by overriding the three
 * DeviceFactory hooks. Callers go through the base class's final getters, which forward straight
 * to these overrides, so nothing is cached between calls.
 */
package velrato.android.library.neohealth.devicefactory;

import velrato.android.library.neohealth.domain.model.NeoHealthDevice.NeoHealthDeviceType;
import velrato.android.library.neohealth.domain.model.jstyle.protocol.incoming.parser.BasePacketParser;
import velrato.android.library.neohealth.domain.model.jstyle.sync.SyncRepository;
import velrato.android.library.neohealth.domain.model.jstyle.device.go.NeoHealthGoDailySummaryParser;
import velrato.android.library.neohealth.domain.model.jstyle.device.go.NeoHealthGoServiceCommands;

/**
 * Go device variant. Each getPacketParser and getSyncRepository call returns a new instance: the
 * daily summary parser and the service commands.
 */
public final class GoDeviceFactory extends DeviceFactory {
    @Override
    protected final NeoHealthDeviceType provideDeviceType() {
        // Returns the same enum constant on every call, unlike the two providers below.
        return NeoHealthDeviceType.GO;
    }

    @Override
    protected final BasePacketParser providePacketParser() {
        return new NeoHealthGoDailySummaryParser();
    }

    @Override
    protected final SyncRepository provideSyncRepository() {
        return new NeoHealthGoServiceCommands();
    }
}
