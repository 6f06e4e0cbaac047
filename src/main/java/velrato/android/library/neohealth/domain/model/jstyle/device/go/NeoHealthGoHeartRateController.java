/*
 * Drives live heart rate measuring on the Go band over BLE. connect enables Bluetooth and hands a
 * device description and the inner HeartRateListener to commandSender. The listener's callbacks
 * then move the connecting, activating and connectionReady flags, send the heart rate mode command
 * and, after its ack, the start measuring command, and report each stage and each reading to view.
 * A one-second reconnect timer, restarted by onReady, onDeviceNotFound and onConnectionLost, runs
 * HeartRateReconnectCallback, which reads those flags and calls connect or cancelReconnectTimer.
 */
package velrato.android.library.neohealth.domain.model.jstyle.device.go;

import android.annotation.TargetApi;
import android.bluetooth.BluetoothGattCharacteristic;
import android.os.Build;

import com.crashlytics.android.Crashlytics;

import velrato.android.common.structure.data.rx.ErrorLoggingAction;
import velrato.android.library.neohealth.ble.connection.BleDeviceInfo;
import velrato.android.library.neohealth.ble.connection.BleGattManager;
import velrato.android.library.neohealth.ble.connection.BluetoothHelper;
import velrato.android.library.neohealth.domain.model.jstyle.core.command.item.HeartRateMeasuringItem;
import velrato.android.library.neohealth.domain.model.jstyle.core.command.item.HeartRateModeItem;
import velrato.android.library.neohealth.domain.model.jstyle.sync.DevicePacket;
import velrato.android.library.neohealth.domain.model.jstyle.core.uuid.JstyleUuids;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.internal.util.ScalarSynchronousSingle;
import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

/**
 * device, commandSender, connection and view must be set before connect; measuringCommand only
 * matters while startMeasuringEnabled is true.
 */
@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
public final class NeoHealthGoHeartRateController {
    public NeoHealthGoDevice device;
    public BleGattManager commandSender;
    public BluetoothHelper connection;

    public DevicePacket measuringCommand;
    /**
     * One listener serves every connect call, so callbacks from a new attempt update the same
     * flags as those from the old one.
     */
    HeartRateListener listener = new HeartRateListener();
    public HeartRateView view;

    /**
     * Receives the Bluetooth-enable subscription of each connect; reconnectTimer is never added
     * here, so unsubscribing this leaves the timer running.
     */
    public CompositeSubscription subscriptions = new CompositeSubscription();

    /**
     * Set by onConnecting and cleared by connect, onReady and onConnectionLost;
     * HeartRateReconnectCallback waits up to 6 ticks while it is true.
     */
    boolean connecting;

    /**
     * Set in onReady just before the heart rate mode command, and cleared by connect,
     * onDeviceNotFound and the first heart rate reading.
     */
    boolean activating;

    /**
     * Set only by the first heart rate reading and cleared by connect and onDeviceNotFound;
     * HeartRateReconnectCallback cancels the timer when it finds this true and no wait is due.
     */
    boolean connectionReady;

    /**
     * At most one timer exists, because every place that starts one calls cancelReconnectTimer
     * first.
     */
    private Subscription reconnectTimer;

    /**
     * When true, the ack of the start measuring command (ack.data[0] of 25) makes the listener
     * send measuringCommand.
     */
    public boolean startMeasuringEnabled;

    /**
     * Use to connect this device .
     */
    public final void connect() {

        // Connects only when Bluetooth is enabled; otherwise the view is told it is unavailable.
        Action1<Boolean> onBluetoothEnabled = new Action1<Boolean>() {

            @Override
            public void call(Boolean enabled) {

                // Flags are cleared before the new connection so that a timer tick cannot see the
                // connectionReady of an earlier link.
                if (enabled) {
                    connecting = false;
                    activating = false;
                    connectionReady = false;
                    // device.getMacAddress() reads the stored "device.neo_health_go.mac_address"
                    // preference, which is null if none was saved.
                    BleDeviceInfo deviceInfo = new BleDeviceInfo(device.getMacAddress(), JstyleUuids.serviceUuid, JstyleUuids.writeCharacteristicUuid, JstyleUuids.notifyCharacteristicUuid, JstyleUuids.descriptorUuid);
                    commandSender.connect(deviceInfo, listener);
                } else {
                    view.onBluetoothUnavailable();
                }
            }
        };

        // The enable result is observed on the main thread; an error only reaches
        // ErrorLoggingAction, so view hears nothing and commandSender.connect is not called.
        Subscription connectSubscription = connection.enableBluetooth()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(onBluetoothEnabled, new ErrorLoggingAction());
        subscriptions.add(connectSubscription);
    }

    /**
     * Only cancels the reconnect timer held in reconnectTimer; the GATT connection is left alone. A
     * second call does nothing.
     */
    public final void cancelReconnectTimer() {

        if (reconnectTimer != null && !reconnectTimer.isUnsubscribed()) {

            reconnectTimer.unsubscribe();
            reconnectTimer = null;
        }
    }

    /**
     * The view can observe the event from here.
     */
    public interface HeartRateView {

        void onActivatingMeasuring(); // The command that turns on heart rate mode was sent.

        void onHeartRateChanged(int heartRate);

        void onBluetoothUnavailable();

        void onConnecting();

        /**
         * Called when the first heart rate value arrives while measuring is being activated.
         */
        void onMeasuringActivated();
    }

    /**
     * Flags, view calls and timers in these callbacks all go through scheduleAction or the main
     * thread scheduler, except the connecting flag of onConnecting, which runs on the main thread
     * inside connect.
     */
    final class HeartRateListener implements BleGattManager.BleGattListener { // This listener will be called by commandSender.

        @Override
        public final void onConnecting() {
            connecting = true;

            scheduleAction(new Action1<Integer>() {

                @Override
                public void call(Integer tr) {

                    view.onConnecting();
                }
            });
        }

        @Override
        public final void onReady() {

            scheduleAction(new Action1<Integer>() {
                @Override
                public void call(Integer tr) {

                    connecting = false;

                    Crashlytics.log("NeoHealthGoHeartRateController : activate measuring");

                    Crashlytics.log("NeoHealthGoHeartRateController : send turn on heart rate mode command");

                    // The earlier timer is cancelled first; otherwise overwriting reconnectTimer
                    // would leave it running alongside the new one.
                    getController().cancelReconnectTimer();
                    HeartRateReconnectCallback heartRateReconnectCallback = new HeartRateReconnectCallback(getController());
                    // The new callback starts with zero attempt counts and is kept in reconnectTimer
                    // so cancelReconnectTimer can cancel it.
                    reconnectTimer = Observable.interval(1, TimeUnit.SECONDS)
                            .subscribeOn(AndroidSchedulers.mainThread())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(
                                    heartRateReconnectCallback,
                                    new ErrorLoggingAction()
                            );

                    // activating is set before the mode command goes out, so that its ack, handled
                    // in onCharacteristicChanged, finds it true and sends the start measuring
                    // command.
                    getController().activating = true;
                    getController().commandSender.sendData(new HeartRateModeItem().packet);// The ack is handled in onCharacteristicChanged.
                    getController().view.onActivatingMeasuring();
                }
            });
        }

        /**
         * Called when an error happens while activating the device.
         */
        @Override
        public final void onDeviceNotFound() {

            scheduleAction(new Action1<Integer>() {
                @Override
                public void call(Integer tr) {

                    // Example: with connecting false, the first tick, one second later, calls
                    // connect; with connecting still true, ticks 1 to 6 only count and tick 7
                    // calls connect.
                    activating = false;
                    connectionReady = false;

                    getController().cancelReconnectTimer();
                    HeartRateReconnectCallback heartRateReconnectCallback = new HeartRateReconnectCallback(getController());
                    reconnectTimer = Observable.interval(1, TimeUnit.SECONDS)
                            .subscribeOn(AndroidSchedulers.mainThread())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(
                                    heartRateReconnectCallback,
                                    new ErrorLoggingAction()
                            );
                }
            });
        }

        @Override
        public final void onConnectionLost() {

            scheduleAction(new Action1<Integer>() {
                @Override
                public void call(Integer tr) {

                    // Only connecting is cleared; activating and connectionReady keep their
                    // values, and the new timer's ticks act on them as HeartRateReconnectCallback
                    // decides.
                    connecting = false;

                    getController().cancelReconnectTimer();
                    HeartRateReconnectCallback heartRateReconnectCallback = new HeartRateReconnectCallback(getController());
                    reconnectTimer = Observable.interval(1, TimeUnit.SECONDS)
                            .subscribeOn(AndroidSchedulers.mainThread())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(
                                    heartRateReconnectCallback,
                                    new ErrorLoggingAction()
                            );
                }
            });
        }

        @Override
        public final void onCharacteristicChanged(BluetoothGattCharacteristic bluetoothGattCharacteristic) {

            // The characteristic is handled on the main thread, the same thread as the flag
            // updates made through scheduleAction.
            ScalarSynchronousSingle.create(bluetoothGattCharacteristic)
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(
                    new Action1<BluetoothGattCharacteristic>() {

                        @Override
                        public void call(BluetoothGattCharacteristic characteristic) {

                            DevicePacket ack = new DevicePacket(characteristic.getValue());
                            Crashlytics.log(("HeartRateController : " + ack.toString()));

                            // An ack.data[0] of 44 marks heart rate mode packets: a second byte of
                            // 0 is the ack of the mode command, and any other value is handled as
                            // a heart rate reading.
                            if (ack.data[0] == 44) {

                                if (ack.data[1] == 0) {

                                    Crashlytics.log("NeoHealthGoHeartRateController : OK : TURN_ON_OFF_REAL_TIME_HEART_RATE_MODE");

                                    if (activating) {

                                        Crashlytics.log("NeoHealthGoHeartRateController : send start heart rate measuring command");
                                        // Sent only during activation, so mode acks that arrive
                                        // later do not restart measuring.
                                        commandSender.sendData(new HeartRateMeasuringItem(true).packet);
                                    }

                                    // Returning here keeps the ack from being decoded as a heart
                                    // rate.
                                    return;
                                } else {

                                    // The first heart rate value ends the activation.
                                    if (activating) {
                                        Crashlytics.log("NeoHealthGoHeartRateController : measuring activated");
                                        // The first reading ends activation: the timer is
                                        // cancelled, and connectionReady makes any later tick
                                        // cancel the timer instead of reconnecting.
                                        getController().cancelReconnectTimer();
                                        getController().activating = false;
                                        getController().connectionReady = true;
                                        getController().view.onMeasuringActivated();
                                    }
                                }

                                // Bit 0 of the first value byte picks the width: when set, a
                                // 16-bit little-endian value is read at offset 1, so bytes 0x48
                                // 0x00 give 72; when clear, one byte is read, so 0x48 gives 72.
                                int flag = characteristic.getValue()[0];
                                int format = -1;
                                if ((flag & 0x01) != 0) {
                                    format = BluetoothGattCharacteristic.FORMAT_UINT16;
                                } else {
                                    format = BluetoothGattCharacteristic.FORMAT_UINT8;
                                }
                                final int heartRate = characteristic.getIntValue(format, 1);
                                view.onHeartRateChanged(heartRate);
                            } else if (ack.data[0] == 25) {

                                Crashlytics.log("NeoHealthGoHeartRateController : OK : START_STOP_HEART_RATE_MEASURING");
                                if (startMeasuringEnabled) {

                                    commandSender.sendData(measuringCommand);
                                }
                            }
                        }
                    }, new ErrorLoggingAction()
            );
        }

        /**
         * Runs action1 once on the main thread; the Integer it receives is always 0, and every
         * action passed here ignores it.
         */
        private void scheduleAction(Action1<Integer> action1) {

            ScalarSynchronousSingle.create(0).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(action1,
                    new ErrorLoggingAction() //This will be called on main thread.
            );
        }

        /**
         * Returns the outer controller; the callbacks use it and direct field access
         * interchangeably.
         */
        final NeoHealthGoHeartRateController getController() {

            return NeoHealthGoHeartRateController.this;
        }
    }
}
