/*
 * Supplies the sync base with the stored MAC address and with intents, each intent request going
 * straight to service, which must be set before any of them is called; the event methods come from
 * NeoHealthGoEvents.
 */
package velrato.android.library.neohealth.domain.model.jstyle.device.go;

import android.content.Intent;
import android.support.annotation.Nullable;

import velrato.android.common.BaseApplication;
import velrato.android.library.neohealth.domain.model.jstyle.sync.DevicePacket;

public final class NeoHealthGoServiceCommands extends NeoHealthGoEvents {

    public NeoHealthGoServiceIntentProvider service;

    @Override
    @Nullable
    public final String getSavedMacAddress() {

        // Null when no address was stored; NeoHealthGoDevice.getMacAddress reads the same key.
        return BaseApplication.prefs.getString("device.neo_health_go.mac_address", null);
    }

    @Override
    public final Intent connectIntent(String macAddress) {

        return service.connectIntent(macAddress);
    }

    @Override
    public final Intent clearQueueIntent() {

        return service.clearQueueIntent();
    }

    @Override
    public final Intent createIntent() {

        return service.createIntent();
    }

    @Override
    public final Intent scheduleIntent(DevicePacket devicePacket) {

        return service.scheduleIntent(devicePacket);
    }
}
