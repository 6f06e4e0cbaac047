/*
 * Gives the NEO One sync its stored MAC address and its service intents, passing every intent
 * request to the injected NeoHealthOneIntentFactory. The event streams come from
 * NeoHealthOneEvents. The factory must be injected before any intent method is called.
 */
package velrato.android.library.neohealth.domain.model.jstyle.device.one;

import android.content.Intent;
import android.support.annotation.Nullable;

import javax.inject.Inject;

import velrato.android.common.BaseApplication;
import velrato.android.library.neohealth.domain.model.jstyle.sync.DevicePacket;

public final class NeoHealthOneIntentDelegate extends NeoHealthOneEvents {

    @Inject public NeoHealthOneIntentFactory factory;

    /**
     * Null means no device is stored; the key matches NeoHealthOneDevice.getMacAddress.
     */
    @Nullable @Override public final String getSavedMacAddress() {
        return BaseApplication.prefs.getString("device.neo_health_one.mac_address", null);
    }

    @Override public final Intent connectIntent(String macAddress) {
        return factory.connectIntent(macAddress);
    }

    @Override public final Intent createIntent() {
        return factory.createIntent();
    }

    @Override public final Intent clearQueueIntent() {
        return factory.clearQueueIntent();
    }

    @Override public final Intent scheduleIntent(DevicePacket packet) {
        return factory.scheduleIntent(packet);
    }
}
