package velrato.android.library.neohealth.domain.model.jstyle.core.sync;

import android.content.Intent;

import velrato.android.library.neohealth.domain.model.jstyle.sync.DevicePacket;

/**
 * Builds the intents a device's sync service takes. Subclasses say which service they address;
 * the action and extra names are the ones BaseSyncService reads.
 */
public abstract class SyncIntentProvider {

    protected abstract Intent createIntent();

    public final Intent connectIntent(String macAddress) {
        Intent intent = createIntent();
        intent.putExtra("extra_mac_address", macAddress);
        intent.setAction("action_connect");
        return intent;
    }

    public final Intent scheduleIntent(DevicePacket packet) {
        Intent intent = createIntent();
        intent.putExtra("extra_packet", packet.data);
        intent.setAction("action_schedule_packet");
        return intent;
    }

    public final Intent clearQueueIntent() {
        return createIntent().setAction("action_clear_queue");
    }
}
