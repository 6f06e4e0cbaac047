package velrato.android.library.neohealth.domain.model.pulse;

import android.annotation.TargetApi;
import android.bluetooth.BluetoothGattCharacteristic;
import android.os.Build;

import velrato.android.common.structure.data.rx.ErrorLoggingAction;
import velrato.android.library.neohealth.ble.connection.BleDeviceInfo;
import velrato.android.library.neohealth.ble.connection.BleGattManager;
import velrato.android.library.neohealth.ble.connection.BluetoothHelper;

import java.util.UUID;
import java.util.concurrent.TimeUnit;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.internal.util.ScalarSynchronousSingle;
import rx.functions.Action1;

/**
 * Connects to the Pulse device over Bluetooth LE and passes its heart rate to a HeartRateView.
 * connectIfEnabled asks bluetoothHelper to turn Bluetooth on, then hands the scale's MAC address
 * and the standard heart-rate UUIDs to gattManager, and the inner ConnectionListener receives the
 * connection callbacks. Each callback moves to the main thread before it touches the view or
 * reconnectSubscription, and the shared isConnecting flag tells ReconnectAction whether an attempt
 * is already running. The scale, bluetoothHelper, view and gattManager fields are assigned from
 * outside and must be set before connectIfEnabled runs.
 */
@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
public final class PulseHeartRateController {

    public interface HeartRateView {
        void onBluetoothDisabled();

        void showHeartRate(int bpm);

        void showConnecting();

        void showDeviceNotFound();
    }

    /**
     * Volatile, so a write on one thread is seen by reads on another. Listener callbacks set it
     * before they switch to the main thread, and ReconnectAction reads it there.
     */
    volatile boolean isConnecting;
    public rx.subscriptions.CompositeSubscription subscriptions = new rx.subscriptions.CompositeSubscription();
    /**
     * Holds at most one pending reconnect timer, and each new one cancels the previous one through
     * cancelReconnect.
     */
    private Subscription reconnectSubscription;

    public PulseScale scale;
    public BluetoothHelper bluetoothHelper;
    public HeartRateView view;
    public BleGattManager.DisconnectListener disconnectListener;
    ConnectionListener listener = new ConnectionListener();
    public BleGattManager gattManager;

    public final void connectIfEnabled() {
        Action1<Boolean> onEnabled = new Action1<Boolean>() {
            @Override
            public void call(Boolean enabled) {
                if (enabled) {
                    // Cleared before each new attempt so that a true left over from an earlier
                    // onConnecting does not make ReconnectAction skip its reconnect.
                    isConnecting = false;

                    // Heart Rate service
                    UUID serviceUuid = UUID.fromString("0000180d-0000-1000-8000-00805f9b34fb");
                    // Heart Rate Measurement characteristic
                    UUID writeCharacteristicUuid = UUID.fromString("00002a37-0000-1000-8000-00805f9b34fb");
                    UUID notifyCharacteristicUuid = UUID.fromString("00002a37-0000-1000-8000-00805f9b34fb");
                    // Client Characteristic Configuration descriptor
                    UUID descriptorUuid = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

                    BleDeviceInfo deviceInfo = new BleDeviceInfo(scale.getMacAddress(), serviceUuid, writeCharacteristicUuid, notifyCharacteristicUuid, descriptorUuid);
                    gattManager.connect(deviceInfo, listener);
                } else {
                    view.onBluetoothDisabled();
                }
            }
        };

        // The result arrives on the main thread. Failures are only logged, so the view hears
        // nothing on error.
        Subscription connectionSubscription = bluetoothHelper.enableBluetooth()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(onEnabled, new ErrorLoggingAction());

        // Kept in subscriptions, so a single unsubscribe there stops a pending enable request.
        subscriptions.add(connectionSubscription);
    }

    final class ConnectionListener implements BleGattManager.BleGattListener {

        @Override
        public final void onConnecting() {
            isConnecting = true;
            runOnMainThread(new Action1<Integer>() {
                @Override
                public void call(Integer ignored) {
                    view.showConnecting();
                }
            });
        }

        @Override
        public final void onReady() {
            runOnMainThread(new Action1<Integer>() {
                @Override
                public void call(Integer ignored) {
                    // If onConnecting ran first, isConnecting is still true, so the
                    // ReconnectAction fired one second later, with an attempt count of 0, only
                    // logs and counts instead of reconnecting.
                    cancelReconnect();
                    reconnectSubscription =
                            rx.Observable.timer(1, TimeUnit.SECONDS)
                                    .subscribeOn(AndroidSchedulers.mainThread())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new ReconnectAction(PulseHeartRateController.this), new ErrorLoggingAction());
                }
            });
        }

        @Override
        public final void onConnectionLost() {
            isConnecting = false;
            runOnMainThread(new Action1<Integer>() {
                @Override
                public void call(Integer ignored) {
                    // isConnecting was cleared above, so the ReconnectAction fired one second
                    // later calls connectIfEnabled again.
                    cancelReconnect();
                    reconnectSubscription =
                            rx.Observable.timer(1, TimeUnit.SECONDS)
                                    .subscribeOn(AndroidSchedulers.mainThread())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new ReconnectAction(PulseHeartRateController.this), new ErrorLoggingAction());
                }
            });
        }

        @Override
        public final void onDeviceNotFound() {
            isConnecting = false;
            runOnMainThread(new Action1<Integer>() {
                @Override
                public void call(Integer ignored) {
                    // Any pending reconnect is dropped, so no new attempt follows the not-found
                    // state shown here.
                    cancelReconnect();
                    view.showDeviceNotFound();
                }
            });
        }

        @Override
        public final void onCharacteristicChanged(BluetoothGattCharacteristic characteristic) {
            ScalarSynchronousSingle.create(characteristic)
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<BluetoothGattCharacteristic>() {
                        @Override
                        public void call(BluetoothGattCharacteristic characteristic) {
                            // Example: the value 00 48 has flag 0x00, so UINT8 at offset 1 gives
                            // 72 bpm. The value 01 2C 01 has flag 0x01, so a little-endian UINT16
                            // at offset 1 gives 300.
                            int flag = characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 0);
                            int format;
                            // Bit 0 of the flags byte picks 16-bit over 8-bit. Either way, the
                            // reading starts at offset 1.
                            if ((flag & 0x01) != 0) {
                                format = BluetoothGattCharacteristic.FORMAT_UINT16;
                            } else {
                                format = BluetoothGattCharacteristic.FORMAT_UINT8;
                            }
                            final int heartRate = characteristic.getIntValue(format, 1);

                            com.crashlytics.android.Crashlytics.log("NeoHealthPulseHeartRateController : BPM : " + heartRate);
                            view.showHeartRate(heartRate);
                        }
                    }, new ErrorLoggingAction());
        }

        // Runs the action on the main thread.
        private void runOnMainThread(Action1<Integer> action) {
            // A single value 0 is emitted, so the action runs once on the main thread and any
            // exception it throws goes to ErrorLoggingAction.
            ScalarSynchronousSingle.create(0)
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(action, new ErrorLoggingAction());
        }
    }

    void cancelReconnect() {
        // Only a subscription that is still active is stopped and dropped. One that is already
        // unsubscribed stays referenced until the next assignment replaces it.
        if (reconnectSubscription != null) {
            if (!reconnectSubscription.isUnsubscribed()) {
                reconnectSubscription.unsubscribe();
                reconnectSubscription = null;
            }
        }
    }
}
