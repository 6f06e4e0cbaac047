/*
 * Drives an Onyx scale connection through its GATT events. A connect starts service discovery, and
 * a successful discovery turns on notifications and starts a main-thread loop that resends the
 * profile packet. The first write confirmation stops that loop, and each notification records the
 * sync time and posts the raw bytes on the event bus. The callback shares mGatt, mProfile and
 * mEventBus with the device object, and it keeps the loop's handler and runnable in its own fields
 * so that later callbacks can cancel the loop.
 */
package velrato.android.library.neohealth.domain.model.ble;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothProfile;
import android.os.Handler;
import android.os.Looper;

import com.crashlytics.android.Crashlytics;
import velrato.android.common.BaseApplication;
import velrato.android.common.structure.data.units.DateTime;

public final class NeoHealthOnyxGattCallback extends BluetoothGattCallback {

    private final NeoHealthOnyxBleDevice device;
    private Runnable pendingWrite;
    public Handler mainHandler;

    public NeoHealthOnyxGattCallback(NeoHealthOnyxBleDevice device) {
        this.device = device;
    }

    @Override
    public void onConnectionStateChange(final BluetoothGatt gatt, final int status, final int newState) {
        switch (newState) {
            case BluetoothProfile.STATE_CONNECTED:
                Crashlytics.log("Connected to GATT server.");
                // Service discovery must run first; its result arrives in onServicesDiscovered,
                // where all of the setup happens.
                device.mGatt.discoverServices();
                break;

            case BluetoothProfile.STATE_DISCONNECTED:
                Crashlytics.log("Disconnected from GATT server.");
                if (mainHandler != null) {
                    mainHandler.removeCallbacks(pendingWrite);
                }
                break;
        }
    }

    @Override
    public void onServicesDiscovered(BluetoothGatt gatt, int status) {
        if (status == BluetoothGatt.GATT_SUCCESS) {
            Crashlytics.log("onServicesDiscovered status: success");

            BluetoothGattCharacteristic characteristic = device.getService().getCharacteristic(NeoHealthOnyxBleDevice.NOTIFY_CHARACTERISTIC_UUID);
            BluetoothGattDescriptor descriptor = characteristic.getDescriptor(NeoHealthOnyxBleDevice.DESCRIPTOR_UUID);
            // Writing this descriptor asks the device to send notifications, and
            // setCharacteristicNotification lets them reach onCharacteristicChanged locally; both
            // are needed.
            descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
            device.mGatt.writeDescriptor(descriptor);
            device.mGatt.setCharacteristicNotification(characteristic, true);

            // Keeps sending the profile packet every 500 ms until a write is confirmed or the device disconnects.
            if (mainHandler != null) {
                // Cancels a loop left over from an earlier discovery, so a repeated discovery
                // doesn't start a second loop beside the first.
                mainHandler.removeCallbacks(pendingWrite);
            }
            mainHandler = new Handler(Looper.getMainLooper());
            pendingWrite = new Runnable() {
                @Override
                public void run() {

                    // Until the profile is set, each tick sends nothing and only reschedules
                    // itself.
                    if (device.mGatt != null && device.mProfile != null) {
                        Crashlytics.log("Profile packet send");

                        BluetoothGattCharacteristic characteristic = device.getService().getCharacteristic(NeoHealthOnyxBleDevice.WRITE_CHARACTERISTIC_UUID);
                        characteristic.setValue(device.mProfile.packet);
                        device.mGatt.writeCharacteristic(characteristic);
                    }

                    // Reposts every 500 ms whether or not a packet was sent. The loop ends
                    // when onCharacteristicWrite or a disconnect removes the callback.
                    mainHandler.postDelayed(this, 500);
                }
            };
            // The first attempt runs as soon as the main thread is free, and later attempts follow
            // every 500 ms.
            mainHandler.post(pendingWrite);

        } else {
            Crashlytics.log("onServicesDiscovered status: failed");
        }
    }

    @Override
    public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
        // The write status isn't checked, so any write confirmation stops the resend loop.
        mainHandler.removeCallbacks(pendingWrite);
        super.onCharacteristicWrite(gatt, characteristic, status);
    }

    @Override
    public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        byte[] value = characteristic.getValue();
        DateTime now = DateTime.now();
        // Stored as epoch milliseconds on every notification, before the event is posted.
        BaseApplication.prefs.setLong("device.neo_health_onyx.last_sync", now.getMillis());

        device.mEventBus.post(new OnyxDataEvent(value));
    }

}
