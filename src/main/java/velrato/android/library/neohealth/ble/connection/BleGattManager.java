/*
 * Drives one GATT connection to the BLE device described by a BleDeviceInfo; context,
 * bluetoothHelper and manager must be set from outside before use. connect starts a direct
 * attempt, and GattCallback then discovers services, stores the discovered gatt, writes the
 * notification descriptor and reports onReady when that write succeeds. sendData works only while
 * gatt is set and the system reports it connected. isManualDisconnect and whether gatt was ever
 * set decide how a disconnect is reported, and each disconnect branch ends in cleanUp, which
 * closes the GATT and lets BluetoothHelper turn Bluetooth off.
 */
package velrato.android.library.neohealth.ble.connection;

import android.annotation.TargetApi;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import java.lang.reflect.Method;

import velrato.android.library.neohealth.domain.model.jstyle.sync.DevicePacket;

/**
 * Manages the bluetooth connection to a Bluetooth LE Gatt server.
 * Encapsulates the whole connection process.
 * <p>
 * Needs the device services and characteristic UUIDs for the specific BLE device.
 * After connecting to the device, the service containing the characteristics is discovered.
 * Two-way communication is enabled.
 */
@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
public final class BleGattManager {

    public interface BleGattListener {

        void onDeviceNotFound();

        void onConnecting();

        void onReady();

        void onConnectionLost();

        void onCharacteristicChanged(BluetoothGattCharacteristic characteristic);

    }

    /**
     * connect dereferences bluetoothHelper and isConnected dereferences manager, so these public
     * and package fields must be filled before any call.
     */
    public Context context;
    public BluetoothHelper bluetoothHelper;

    /**
     * Non-null only from a successful onServicesDiscovered until closeGatt; a null here is how a
     * setup still in progress is told apart from a finished one.
     */
    BluetoothGatt gatt;
    private BluetoothGatt connectingGatt;
    BluetoothManager manager;
    BleGattListener listener;
    BleDeviceInfo deviceInfo;
    /**
     * Set by disconnect on a live connection so the next STATE_DISCONNECTED takes the manual
     * branch; cleared again in onManualDisconnected.
     */
    boolean isManualDisconnect = false;

    private DisconnectListener disconnectListener;
    private GattCallback gattCallback = new GattCallback();

    /**
     * Connects to a BLE device
     *
     * @param device   the device information
     * @param listener the listener is called when connected or disconnected
     */
    public void connect(@NonNull BleDeviceInfo device, @NonNull BleGattListener listener) {
        deviceInfo = device;
        this.listener = listener;

        String address = device.macAddress;
        // An empty or null MAC returns without calling the listener, although deviceInfo and
        // listener have already been replaced.
        if (TextUtils.isEmpty(address)) {
            log("Invalid MAC : " + address);
            return;
        }

        // Releases any earlier attempt or connection first, so a new connect never leaves the
        // previous BluetoothGatt open.
        closeGatt();

        // Null when the helper has no adapter; that case falls through to onDeviceNotFound below.
        BluetoothDevice remoteDevice = bluetoothHelper.getRemoteDevice(address);
        if (remoteDevice != null) {

            // A bonded device has its bond removed through the removeBond method found by
            // reflection; any failure is ignored and the connection still proceeds.
            if (remoteDevice.getBondState() == BluetoothDevice.BOND_BONDED) {
                try {
                    Method method = remoteDevice.getClass().getMethod("removeBond");
                    method.invoke(remoteDevice);
                } catch (Exception e) {
                    // failed to remove bond. yolo
                }
            }

            log("Connecting...");

            listener.onConnecting();
            // autoConnect is false, so this is a direct attempt. The returned BluetoothGatt is kept
            // apart so closeGatt can release it; gatt is only set in onServicesDiscovered.
            connectingGatt = remoteDevice.connectGatt(context, false, gattCallback);
            return;
        }

        log("Device not found. Unable to connect.");

        listener.onDeviceNotFound();

    }

    /**
     * Disconnects from a BLE device
     *
     * @param listener The listener is called when disconnected (can be null)
     */
    @SuppressWarnings("unused")
    public void disconnect(@Nullable DisconnectListener listener) {
        log("manual disconnect");

        disconnectListener = listener;

        // Without a connected gatt there is nothing to wait for, so the listener and cleanUp run
        // at once on the caller's thread.
        if (!isConnected()) {
            onManualDisconnected();
            return;
        }

        // The flag must be set before gatt.disconnect so the resulting STATE_DISCONNECTED is
        // handled by onManualDisconnected rather than reported as a lost connection.
        isManualDisconnect = true;
        gatt.disconnect();
    }

    private boolean isConnected() {

        if (gatt == null) {
            log("No GATT connection");
            return false;
        }

        BluetoothDevice device = gatt.getDevice();
        return manager.getConnectionState(device, BluetoothProfile.GATT) == BluetoothProfile.STATE_CONNECTED;
    }

    private void closeGatt() {
        // Cleared before disconnect, whose callback may come back here through cleanUp.
        BluetoothGatt attempt = connectingGatt;
        connectingGatt = null;
        // After onServicesDiscovered the attempt and gatt are the same object, so it is left to
        // the gatt branch below instead of being closed twice.
        if (attempt != null && attempt != gatt) {
            attempt.disconnect();
            attempt.close();
        }
        if (gatt != null) {
            log("close existing GATT connection");
            // gatt is cleared whether or not close throws, so a later connect always starts from
            // null.
            try {
                gatt.close();
                gatt = null;
            } catch (Exception ignored) {
                // Fail silently
                gatt = null;
            }
        }
    }

    @Nullable
    private BluetoothGattService getDeviceService() {
        BluetoothGattService service = gatt.getService(deviceInfo.serviceUuid);

        if (service == null) {
            log("No device service.");
        }

        return service;
    }

    @Nullable
    BluetoothGattCharacteristic getNotificationCharacteristic() {
        BluetoothGattService service = getDeviceService();

        if (service != null) {
            return service.getCharacteristic(deviceInfo.notifyCharacteristicUuid);
        }

        return null;
    }

    /**
     * Sends data to BLE device
     *
     * @return true when characteristic is available and value is set
     */
    public boolean sendData(DevicePacket packet) {
        // Returns false without writing when not connected or when the service or write
        // characteristic is missing; true only means writeCharacteristic accepted the write, whose
        // completion is not awaited.
        if (!isConnected()) return false;

        BluetoothGattService service = getDeviceService();
        BluetoothGattCharacteristic characteristic = null;
        if (service != null) {
            characteristic = service.getCharacteristic(deviceInfo.writeCharacteristicUuid);
        }

        if (characteristic != null) {
            log(packet.toString());
            characteristic.setValue(packet.data);

            return gatt.writeCharacteristic(characteristic);
        }

        return false;
    }

    final class GattCallback extends BluetoothGattCallback {

        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            switch (newState) {
                case BluetoothProfile.STATE_CONNECTED:
                    log("connected");

                    // A manual disconnect is pending: disconnect(null) replaces any stored
                    // DisconnectListener with null, then either disconnects gatt again or, if gatt
                    // is not connected, runs onManualDisconnected at once.
                    if (isManualDisconnect) {
                        disconnect(null);
                        return;
                    }

                    boolean discovering = gatt.discoverServices();
                    log("services discovery " + (discovering ? "started" : "failed"));

                    break;
                case BluetoothProfile.STATE_DISCONNECTED:
                    if (isManualDisconnect) {
                        onManualDisconnected();
                    } else if (BleGattManager.this.gatt == null) {
                        log("Device not found. Unable to connect.");
                        listener.onDeviceNotFound();
                        cleanUp();
                    } else {
                        log("connection lost");
                        listener.onConnectionLost();
                        cleanUp();
                    }
                    break;
                default:
                    // NOP
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            if (status == BluetoothGatt.GATT_SUCCESS) {
                log("services discovered");

                // From here isConnected can return true and sendData can write.
                BleGattManager.this.gatt = gatt;

                boolean success = false;
                BluetoothGattDescriptor descriptor = null;
                BluetoothGattCharacteristic notificationCharacteristic = getNotificationCharacteristic();
                if (notificationCharacteristic != null) {
                    descriptor = notificationCharacteristic.getDescriptor(deviceInfo.descriptorUuid);
                }
                if (descriptor != null) {
                    descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                    success = BleGattManager.this.gatt.writeDescriptor(descriptor);
                }

                // success only means the descriptor write was started; onReady waits for
                // onDescriptorWrite.
                if (success) {
                    log("two way communication enabled");
                } else {
                    log("failed to enable two way communication");
                }

                // Local notification delivery is turned on whenever the characteristic exists,
                // even when the descriptor write could not be started.
                if (notificationCharacteristic != null) {
                    BleGattManager.this.gatt.setCharacteristicNotification(notificationCharacteristic, true);
                }
            } else {
                // gatt stays null, so a later disconnect of this attempt is reported as
                // onDeviceNotFound.
                log("services not discovered");
            }
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            // Runs for any descriptor write, and is the only place onReady is signalled; an
            // unsuccessful write does not signal it.
            if (status != BluetoothGatt.GATT_SUCCESS) {
                log("failed to enable two way communication");
                return;
            }
            log("ble connection ready");

            listener.onReady();
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            listener.onCharacteristicChanged(characteristic);
        }

    }

    /**
     * Adds a breadcrumb to the Crashlytics log prefixed with the simple class name, e.g.
     * "BleGattManager : connected".
     */
    final void log(String text) {
        com.crashlytics.android.Crashlytics.log(getClass().getSimpleName() + " : " + text);
    }

    /**
     * Shared end of both manual paths; the DisconnectListener is cleared after it is called, so it
     * fires at most once per disconnect request.
     */
    final void onManualDisconnected() {
        log("manual disconnected");

        isManualDisconnect = false;
        if (disconnectListener != null) {
            disconnectListener.onDisconnected();
            disconnectListener = null;
        }

        cleanUp();
    }

    /**
     * disableBluetooth turns the adapter off only when BluetoothHelper recorded that it enabled it
     * itself.
     */
    final void cleanUp() {
        log("clean up");

        closeGatt();
        bluetoothHelper.disableBluetooth();
    }

    public interface DisconnectListener {

        void onDisconnected();

    }

}
