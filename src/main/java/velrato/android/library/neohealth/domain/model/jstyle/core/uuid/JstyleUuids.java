package velrato.android.library.neohealth.domain.model.jstyle.core.uuid;

import java.util.UUID;

/**
 * GATT ids of the One and Go bands: one service with a characteristic that takes the commands
 * and one that notifies the answers, switched on through the client configuration descriptor.
 */
public final class JstyleUuids {

    public static final UUID serviceUuid = UUID.fromString("0000fff0-0000-1000-8000-00805f9b34fb");

    public static final UUID writeCharacteristicUuid = UUID.fromString("0000fff6-0000-1000-8000-00805f9b34fb");

    public static final UUID notifyCharacteristicUuid = UUID.fromString("0000fff7-0000-1000-8000-00805f9b34fb");

    public static final UUID descriptorUuid = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    private JstyleUuids() {
    }
}
