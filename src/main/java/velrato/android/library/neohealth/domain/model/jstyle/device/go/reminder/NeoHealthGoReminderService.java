/*
 * Forwards a phone notification (a type plus message text) to the paired NeoHealth Go band over
 * Bluetooth LE, and tells the band to stop forwarding. Callers build intents with
 * createStartIntent or createStopIntent. onHandleIntent checks Bluetooth and the stored device,
 * then runs a start or stop task. Each task reuses the open link when isForwarding is true;
 * otherwise it connects to the stored MAC address and sends once the link reports ready. The
 * message goes out in two packets, the second only after the band's first reply, and the band's
 * replies decide when the link closes.
 */
package velrato.android.library.neohealth.domain.model.jstyle.device.go.reminder;

import android.annotation.TargetApi;
import android.app.IntentService;
import android.bluetooth.BluetoothGattCharacteristic;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationCompat;

import com.crashlytics.android.Crashlytics;

import velrato.android.common.structure.di.ComponentHolder;
import velrato.android.library.neohealth.ble.connection.BleDeviceInfo;
import velrato.android.library.neohealth.ble.connection.BleGattManager;
import velrato.android.library.neohealth.ble.connection.BluetoothHelper;
import velrato.android.library.neohealth.domain.model.jstyle.device.go.NeoHealthGoDevice;
import velrato.android.library.neohealth.domain.model.jstyle.core.uuid.JstyleUuids;
import velrato.android.library.neohealth.domain.model.jstyle.protocol.outgoing.command.NotificationCommand;
import velrato.android.library.neohealth.domain.model.jstyle.protocol.outgoing.command.NotificationType;
import velrato.android.library.neohealth.domain.model.jstyle.protocol.request.notification.StopForwardingPacket;
import velrato.android.library.neohealth.domain.model.jstyle.sync.DevicePacket;
import velrato.android.library.neohealth.injection.NeoHealthGoComponentImpl;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
public class NeoHealthGoReminderService extends IntentService {

    /**
     * Action and extra keys are shared by the intent factories and onHandleIntent, so both sides
     * must use the same strings.
     */
    private static final String ACTION_START_FORWARDING = "action_start_forwarding";
    private static final String ACTION_STOP_FORWARDING = "action_stop_forwarding";

    private static final String EXTRA_TYPE = "extra_type";
    private static final String EXTRA_MESSAGE = "extra_message";

    @Inject
    public BleGattManager bluetoothClient;
    @Inject
    public NeoHealthGoDevice neoHealthGo;
    @Inject
    public BluetoothHelper bluetoothHelper;

    /**
     * True while a link opened by one of the tasks is ready; ConnectionCallback sets it, and a
     * task clears it when it closes the link. It is volatile so a write made on one thread is seen
     * by others, such as the worker thread running onHandleIntent.
     */
    private volatile boolean isForwarding;

    public NeoHealthGoReminderService() {
        super(NeoHealthGoReminderService.class.getName());
    }

    public static Intent createStartIntent(Context context, NotificationType type, String message) {
        Intent intent = new Intent(context, NeoHealthGoReminderService.class);
        intent.setAction(ACTION_START_FORWARDING);
        // The type goes in as a Serializable extra, which is how onHandleIntent casts it back; the
        // message is the text that gets split and sent.
        intent.putExtra(EXTRA_TYPE, type);
        intent.putExtra(EXTRA_MESSAGE, message);
        return intent;
    }

    public static Intent createStopIntent(Context context) {
        Intent intent = new Intent(context, NeoHealthGoReminderService.class);
        intent.setAction(ACTION_STOP_FORWARDING);
        return intent;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Fields are injected here, which runs before any onHandleIntent call that uses them.
        NeoHealthGoComponentImpl
            .builder()
            .setAppComponent(ComponentHolder.component)
            .build()
            .injectReminderService(this);
        // From Android 8.0 the service shows a bare foreground notification on the named channel;
        // startForeground needs a nonzero id, hence 1.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            startForeground(1,
                new NotificationCompat.Builder(getApplicationContext(), "fitness_app_neo_health_go_reminders").build());
        }
    }

    @Override
    protected void onHandleIntent(@Nullable Intent intent) {
        // Nothing is sent unless Bluetooth is on and a valid device with an address is stored; that
        // address is the connection target below.
        if (!bluetoothHelper.isEnabled()
            || !neoHealthGo.isValid()
            || !neoHealthGo.hasMacAddress()) {
            stopSelf();
            return;
        }

        // Any other non-null action matches no case, so the intent does nothing.
        switch (intent.getAction()) {
            case ACTION_START_FORWARDING:
                Bundle extras = intent.getExtras();
                NotificationType type = (NotificationType) extras.getSerializable(EXTRA_TYPE);
                String message = extras.getString(EXTRA_MESSAGE);
                Crashlytics.log("Forward message : " + type.toString());
                // run() is called directly on this worker thread; when a connection is needed it
                // only starts it, and sending continues in the callbacks.
                new StartForwardingTask(type, message).run();
                break;

            case ACTION_STOP_FORWARDING:
                new StopForwardingTask().run();
                break;
        }
    }

    /**
     * Tracks link state in isForwarding for both tasks: ready sets it, while not-found and lost
     * clear it. Subclasses override onReady to send their first packet after calling super, and
     * supply onCharacteristicChanged for the band's replies.
     */
    abstract class ConnectionCallback implements BleGattManager.BleGattListener {

        @Override
        public final void onDeviceNotFound() {
            isForwarding = false;
        }

        @Override
        public void onReady() {
            isForwarding = true;
        }

        @Override
        public final void onConnectionLost() {
            isForwarding = false;
        }

        @Override
        public final void onConnecting() {
        }

    }

    final class StartForwardingTask implements Runnable {

        NotificationType type;
        String message;

        public StartForwardingTask(NotificationType type, String message) {
            this.type = type;
            this.message = message;
        }

        @Override
        public final void run() {
            // An open link is reused and the first part goes out at once; no new listener is set
            // up here.
            if (isForwarding) {
                sendMessage();
            } else {
                BleDeviceInfo deviceInfo =
                    new BleDeviceInfo(neoHealthGo.getMacAddress(),
                        JstyleUuids.serviceUuid,
                        JstyleUuids.writeCharacteristicUuid,
                        JstyleUuids.notifyCharacteristicUuid,
                        JstyleUuids.descriptorUuid);

                bluetoothClient.connect(deviceInfo, new ConnectionCallback() {
                    // Counts the band's replies on this link; the count decides when the second
                    // part is sent and when the link closes.
                    int packetCount = 0;

                    @Override
                    public final void onReady() {
                        super.onReady();
                        sendMessage();
                    }

                    @Override
                    public final void onCharacteristicChanged(BluetoothGattCharacteristic characteristic) {

                        DevicePacket devicePacket = new DevicePacket(characteristic.getValue());
                        Crashlytics.log("onPacket : " + devicePacket.toString());

                        packetCount++;

                        // The first reply triggers the second part: characters 12 to 23 of the
                        // message, or an empty part when the message has 12 characters or fewer.
                        if (packetCount == 1) {
                            String secondPart = "";
                            try {
                                secondPart = splitMessage(message).get(1);
                            } catch (IndexOutOfBoundsException e) {
                                // Nothing to do.
                            }

                            // The full message length is passed even when the message is longer
                            // than 24 characters, of which only the first two parts are ever sent.
                            NotificationCommand secondPacket =
                                new NotificationCommand(type, NotificationCommand.Slot.SECOND, secondPart, message.length());
                            bluetoothClient.sendData(secondPacket.packet);
                        }

                        // The link closes after the second reply if its first byte is 77. Calls
                        // keep the link open, so a later stop request finds isForwarding true and
                        // reuses it; any reply after the call's two parts then closes it.
                        boolean lastPacket = devicePacket.data[0] == 77 && packetCount == 2;
                        boolean notCall = type != NotificationType.CALL;

                        if (lastPacket && notCall || !notCall && packetCount > 2) {
                            isForwarding = false;
                            bluetoothClient.disconnect(null);
                        }
                    }
                });
            }
        }

        /**
         * Sends only the first part; the second waits for the band's first reply in the connect
         * callback. An empty message yields no parts, so an empty first part goes out with length
         * 0.
         */
        final void sendMessage() {

            List<String> messages = splitMessage(message);

            String firstPart = "";
            try {
                firstPart = messages.get(0);
            } catch (IndexOutOfBoundsException e) {
                // Nothing to do.
            }

            NotificationCommand firstPacket = new NotificationCommand(type, NotificationCommand.Slot.FIRST, firstPart, message.length());
            bluetoothClient.sendData(firstPacket.packet);
        }

        /**
         * Cuts the text into 12-character pieces, the last one possibly shorter. Example: 30
         * characters give pieces [0,12), [12,24) and [24,30); a 5-character message gives one
         * piece and an empty one gives none.
         */
        List<String> splitMessage(String message) {
            List<String> messages = new ArrayList<>();

            int start;
            int end;

            int maxSubMessageLength = 12;
            // end is recomputed after start advances, so each pass covers start to start + 12,
            // clipped to the message length.
            for (start = 0, end = start + maxSubMessageLength; start < message.length();
                 start += maxSubMessageLength, end = start + maxSubMessageLength) {
                messages.add(message.substring(start, Math.min(end, message.length())));
            }

            return messages;
        }
    }

    final class StopForwardingTask implements Runnable {

        @Override
        public final void run() {
            // Over an open link the stop packet is sent and the link is left open; only a fresh
            // connection made below is closed by this task.
            if (isForwarding) {
                sendStopCommand();
            } else {
                BleDeviceInfo deviceInfo =
                    new BleDeviceInfo(neoHealthGo.getMacAddress(),
                        JstyleUuids.serviceUuid,
                        JstyleUuids.writeCharacteristicUuid,
                        JstyleUuids.notifyCharacteristicUuid,
                        JstyleUuids.descriptorUuid);

                bluetoothClient.connect(deviceInfo, new ConnectionCallback() {

                    @Override
                    public final void onReady() {
                        super.onReady();
                        sendStopCommand();
                    }

                    @Override
                    public final void onCharacteristicChanged(BluetoothGattCharacteristic characteristic) {
                        DevicePacket devicePacket = new DevicePacket(characteristic.getValue());
                        Crashlytics.log("onPacket : " + devicePacket.toString());

                        // Any reply to the stop packet, whatever its content, closes the fresh
                        // link.
                        isForwarding = false;
                        bluetoothClient.disconnect(null);
                    }
                });
            }
        }

        /**
         * Returns the result of sendData, which both callers ignore.
         */
        final boolean sendStopCommand() {
            StopForwardingPacket packet = new StopForwardingPacket();
            return bluetoothClient.sendData(packet.packet);
        }
    }
}
