/*
 * Holds the MAC address and the service, write, notify and descriptor UUIDs that BleGattManager
 * reads directly to connect, write packets and enable notifications on one BLE device.
 */
package velrato.android.library.neohealth.ble.connection;

import java.util.UUID;

@SuppressWarnings("unused")
public final class BleDeviceInfo {

    final String macAddress;

    final UUID serviceUuid;
    final UUID writeCharacteristicUuid;
    final UUID notifyCharacteristicUuid;

    /**
     * Unlike the other fields this one is not final, so code in this package can reassign it after
     * construction.
     */
    UUID descriptorUuid;

    public BleDeviceInfo(String macAddress, UUID serviceUuid, UUID writeCharacteristicUuid,
                         UUID notifyCharacteristicUuid, UUID descriptorUuid) {
        this.macAddress = macAddress;
        this.serviceUuid = serviceUuid;
        this.writeCharacteristicUuid = writeCharacteristicUuid;
        this.notifyCharacteristicUuid = notifyCharacteristicUuid;
        this.descriptorUuid = descriptorUuid;
    }
}
