package velrato.android.library.neohealth.devicefactory;

import velrato.android.library.neohealth.domain.model.NeoHealthDevice.NeoHealthDeviceType;
import velrato.android.library.neohealth.domain.model.jstyle.protocol.incoming.parser.BasePacketParser;
import velrato.android.library.neohealth.domain.model.jstyle.sync.SyncRepository;
import velrato.android.library.neohealth.domain.model.jstyle.device.one.NeoHealthOneDataParser;
import velrato.android.library.neohealth.domain.model.jstyle.device.one.NeoHealthOneIntentDelegate;

/**
 * One device variant. Each getProtocol and getParser call returns a new instance. The protocol is
 * the data parser, and the parser is the events object.
 */
public final class OneDeviceFactory extends DeviceFactory {
    @Override
    protected final NeoHealthDeviceType provideDeviceType() {
        return NeoHealthDeviceType.ONE;
    }

    @Override
    protected final BasePacketParser provideProtocol() {
        return new NeoHealthOneDataParser();
    }

    @Override
    protected final SyncRepository provideParser() {
        return new NeoHealthOneIntentDelegate();
    }
}
