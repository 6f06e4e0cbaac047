package velrato.android.library.neohealth.domain.model.jstyle.device.go;

import android.content.Intent;
import android.support.annotation.Nullable;

import velrato.android.common.BaseApplication;
import velrato.android.library.neohealth.domain.model.jstyle.sync.DevicePacket;
import velrato.android.library.neohealth.domain.model.jstyle.core.sync.SyncCommands;

/**
 * Every intent is delegated to the intent provider, which must be set before any create method
 * runs.
 */
public final class NeoHealthGoServiceCommands extends SyncCommands {

    public NeoHealthGoServiceIntentProvider service;

    @Override
    @Nullable
    protected final String getMacAddress() {

        // Returns null when no address has been stored under this key.
        return BaseApplication.Preferences.getString("device.neo_health_go.mac_address", (String) null);
    }

    @Override
    protected final Intent createConnectIntent(String macAddress) {

        return service.getConnectIntent(macAddress);
    }

    @Override
    protected final Intent createDisconnectIntent() {

        return service.getDisconnectIntent();
    }

    @Override
    protected final Intent createStartMeasuringIntent() {

        return service.getStartMeasuringIntent();
    }

    @Override
    protected final Intent createCommandIntent(DevicePacket devicePacket) {

        return service.getCommandIntent(devicePacket);
    }
}
