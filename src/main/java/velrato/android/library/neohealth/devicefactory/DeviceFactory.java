package velrato.android.library.neohealth.devicefactory;

import velrato.android.library.neohealth.domain.model.NeoHealthDevice.NeoHealthDeviceType;
import velrato.android.library.neohealth.domain.model.jstyle.protocol.incoming.parser.BasePacketParser;
import velrato.android.library.neohealth.domain.model.jstyle.sync.SyncRepository;

/**
 * Provides the device type, protocol and parser of a device.
 * <p/>
 * Subclasses override the provide methods; the base implementation returns null for all of them.
 */
public class DeviceFactory {
    protected NeoHealthDeviceType provideDeviceType() {
        return null;
    }

    protected BasePacketParser providePacketParser() {
        return null;
    }

    protected SyncRepository provideSyncRepository() {
        return null;
    }

    /**
     * The getters are final and delegate to the provide hooks, so subclasses change results only
     * by overriding those. On the base class every getter returns null.
     */
    public final NeoHealthDeviceType getDeviceType() {
        return provideDeviceType();
    }

    public final BasePacketParser getPacketParser() {
        return providePacketParser();
    }

    public final SyncRepository getSyncRepository() {
        return provideSyncRepository();
    }
}
