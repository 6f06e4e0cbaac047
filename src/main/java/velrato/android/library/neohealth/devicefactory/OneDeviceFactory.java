/*
 * Binds the One device type to its data parser and intent delegate by overriding the three
 * DeviceFactory hooks, reached through the base class's final getters. Both the class and its
 * overrides are final, so further subclassing can't change this mapping.
 */
package velrato.android.library.neohealth.devicefactory;

import velrato.android.library.neohealth.domain.model.NeoHealthDevice.NeoHealthDeviceType;
import velrato.android.library.neohealth.domain.model.jstyle.protocol.incoming.parser.BasePacketParser;
import velrato.android.library.neohealth.domain.model.jstyle.sync.SyncRepository;
import velrato.android.library.neohealth.domain.model.jstyle.device.one.NeoHealthOneDataParser;
import velrato.android.library.neohealth.domain.model.jstyle.device.one.NeoHealthOneIntentDelegate;

/**
 * One device variant. Each getPacketParser and getSyncRepository call returns a new instance: the
 * data parser and the intent delegate.
 */
public final class OneDeviceFactory extends DeviceFactory {
    @Override
    protected final NeoHealthDeviceType provideDeviceType() {
        return NeoHealthDeviceType.ONE;
    }

    @Override
    protected final BasePacketParser providePacketParser() {
        return new NeoHealthOneDataParser();
    }

    @Override
    protected final SyncRepository provideSyncRepository() {
        // For this device type the intent delegate is what serves as the SyncRepository.
        return new NeoHealthOneIntentDelegate();
    }
}
