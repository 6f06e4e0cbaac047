package velrato.android.library.neohealth.domain.model.jstyle.sync;

import android.content.Intent;

public abstract class BaseSyncService {

    /**
     * The action and extra names must match the strings the receiving service reads.
     */
    public final Intent connectIntent(String macAddress) {
        Intent intent = createIntent();
        intent.putExtra("extra_mac_address", macAddress);
        intent.setAction("action_connect");
        return intent;
    }

    public final Intent disconnectIntent() {
        return createIntent().setAction("action_disconnect");
    }

    public abstract Intent createIntent();

    public final Intent scheduleIntent(DevicePacket packet) {
        Intent intent = createIntent();
        // Only the raw packet bytes travel in the intent.
        intent.putExtra("extra_packet", packet.data);
        intent.setAction("action_schedule_packet");
        return intent;
    }

    public final Intent clearQueueIntent() {
        return createIntent().setAction("action_clear_queue");
    }

}
