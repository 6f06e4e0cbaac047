package velrato.android.library.neohealth.domain.model.ble;

import android.annotation.TargetApi;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattService;
import android.content.Context;
import android.os.Build;

import com.squareup.otto.Bus;
import velrato.android.common.BaseApplication;
import velrato.android.library.neohealth.ble.connection.BluetoothHelper;
import velrato.android.library.neohealth.domain.model.onyx.NeoHealthChecker;
import velrato.android.library.neohealth.domain.model.scalecfg.OnyxProfile;
import velrato.android.library.neohealth.domain.model.scalecfg.OnyxSyncHelper;

import java.util.UUID;

@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
public final class NeoHealthOnyxBleDevice {

    // Main service uuid.
    public static final UUID SERVICE_UUID = toUuid("0000fff0");

    // Write characteristic uuid: for sending packets to the device.
    public static final UUID WRITE_CHARACTERISTIC_UUID = toUuid("0000fff1");

    // Notify characteristic uuid: for enabling receiving of data packets.
    public static final UUID NOTIFY_CHARACTERISTIC_UUID = toUuid("0000fff4");

    // Required for changing the notification state of the notify characteristic.
    public static final UUID DESCRIPTOR_UUID = toUuid("00002902");

    public static void saveDeviceInfo(String name, String address) {
        BaseApplication.prefs.setString("device.neo_health_onyx.name", name);
        BaseApplication.prefs.setString("device.neo_health_onyx.mac_address", address);
    }

    public static void clearDeviceInfo() {
        // Writing null under both keys clears the stored device. Name and address are always saved
        // and cleared together.
        BaseApplication.prefs.setString("device.neo_health_onyx.name", null);
        BaseApplication.prefs.setString("device.neo_health_onyx.mac_address", null);
    }

    public BluetoothHelper mBluetoothHelper;
    public NeoHealthChecker mDevice;
    public Context mContext;
    public Bus mEventBus;
    public BluetoothGatt mGatt;
    public OnyxSyncHelper mSyncHelper;
    public OnyxProfile mProfile;

    /**
     * mGatt must be set before calling. The result is null if the connected device has no such
     * service.
     */
    final BluetoothGattService getService() {
        return mGatt.getService(SERVICE_UUID);
    }

    // Expands a short uuid prefix to a full uuid on the Bluetooth base uuid.
    private static UUID toUuid(String partialUuid) {
        // Example: "0000fff0" becomes 0000fff0-0000-1000-8000-00805f9b34fb. The argument must be
        // the eight-digit first group.
        return UUID.fromString(partialUuid + "-0000-1000-8000-00805f9b34fb");
    }
}
