package velrato.android.library.neohealth.domain.model.jstyle.device.one;

import android.content.Intent;
import android.support.annotation.Nullable;

import javax.inject.Inject;

import velrato.android.common.BaseApplication;
import velrato.android.library.neohealth.domain.model.jstyle.core.sync.BaseIntentDelegate;
import velrato.android.library.neohealth.domain.model.jstyle.sync.DevicePacket;

/**
 * Each intent hook passes straight through to the injected NeoHealthOneIntentFactory.
 */
public final class NeoHealthOneIntentDelegate extends BaseIntentDelegate {

    @Inject public NeoHealthOneIntentFactory factory;

    /**
     * Null means no device is stored; the key matches NeoHealthOneDevice.getName.
     */
    @Nullable @Override protected final String getMacAddress() {
        return BaseApplication.prefs.getString("device.neo_health_one.mac_address", null);
    }

    @Override protected final Intent createConnectIntent(String macAddress) {
        return factory.createConnectIntent(macAddress);
    }

    @Override protected final Intent createStartIntent() {
        return factory.createStartIntent();
    }

    @Override protected final Intent createStopIntent() {
        return factory.createStopIntent();
    }

    @Override protected final Intent createPacketIntent(DevicePacket packet) {
        return factory.createPacketIntent(packet);
    }
}
