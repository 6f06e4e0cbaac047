package velrato.android.library.neohealth.domain.model.jstyle.sync;

import android.annotation.TargetApi;
import android.app.Service;
import android.bluetooth.BluetoothGattCharacteristic;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import com.crashlytics.android.a_2;

import velrato.android.common.structure.data.ListSizeOnSubscribe;
import velrato.android.common.structure.data.SendQueue;
import velrato.android.common.structure.data.logging.Logger;
import velrato.android.common.structure.data.rx.ErrorLoggingAction;
import velrato.android.common.structure.data.units.DateTime;
import velrato.android.common.structure.domain.db.bodymetric.BodyMetricDataMapper;
import velrato.android.common.structure.domain.model.bodymetric.BodyMetric;
import velrato.android.library.neohealth.ble.connection.BleDeviceInfo;
import velrato.android.library.neohealth.ble.connection.BleGattManager;
import velrato.android.library.neohealth.domain.model.jstyle.device.config.DeviceConfig;
import velrato.android.library.neohealth.domain.model.jstyle.device.data.model.ActivityForDay;
import velrato.android.library.neohealth.domain.model.jstyle.device.data.model.ActivityMetricsMapper;
import velrato.android.library.neohealth.domain.model.jstyle.device.data.model.DetailedActivityForDay;
import velrato.android.library.neohealth.domain.model.jstyle.device.data.model.SleepMetricsMapper;
import velrato.android.library.neohealth.domain.model.jstyle.device.data.parser.DetailedActivityParser;
import velrato.android.library.neohealth.injection.component.NeoHealthComponent;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.functions.Action1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Syncs a BLE device by sending queued packets one at a time and advancing only when the device
 * answers. It stops itself after a completed sync, a failed connection, a disconnect or a cleared
 * queue.
 */
@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
public abstract class BaseSyncService extends Service implements BleGattManager.BleGattListener {

    private static final String ACTION_CONNECT = "action_connect";
    private static final String ACTION_DISCONNECT = "action_disconnect";
    private static final String ACTION_SCHEDULE_PACKET = "action_schedule_packet";
    private static final String ACTION_CLEAR_QUEUE = "action_clear_queue";
    private static final String EXTRA_PACKET = "extra_packet";
    private static final String EXTRA_MAC_ADDRESS = "extra_mac_address";

    public BleGattManager bleGattManager;

    public SyncRepository syncRepository;

    public ActivityDataBuilder activityDataBuilder;

    public SleepMetricsMapper sleepStatistics;

    public ActivityMetricsMapper statistics;

    public BodyMetricDataMapper bodyMetricDataMapper;

    /**
     * Set by PacketHandlerInjector. From onCreate on, its sendQueue is the same state object the
     * packet loop reads.
     */
    PacketHandler packetHandler;

    private List<DetailedActivityForDay> detailedBuffer = new ArrayList<>();
    private PacketQueue packetQueue;

    CompositeSubscription subscriptions = new CompositeSubscription();

    public abstract void onSyncStopped();

    public abstract NeoHealthComponent getComponent();

    public void injectComponent() {
        getComponent().inject(this);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY lets the system restart the service with a null intent, which carries no
        // action to run.
        if (intent == null) {
            return START_STICKY;
        }
        switch (intent.getAction()) {
            case ACTION_CONNECT:
                String mac = intent.getStringExtra(EXTRA_MAC_ADDRESS);
                BleDeviceInfo info = new BleDeviceInfo(mac, DeviceConfig.NAME, DeviceConfig.READ_CHARACTERISTIC,
                        DeviceConfig.WRITE_CHARACTERISTIC, DeviceConfig.SERVICE_UUID);
                bleGattManager.connect(info, this);
                break;
            case ACTION_DISCONNECT:
                bleGattManager.disconnect(null);
                break;
            case ACTION_SCHEDULE_PACKET:
                byte[] bytes = intent.getByteArrayExtra(EXTRA_PACKET);
                // The packet is only appended here. It goes out once a loop started by onConnected
                // reaches it.
                packetQueue.state.packets.add(new DevicePacket(bytes));
                break;
            case ACTION_CLEAR_QUEUE:
                // Stop the loop first so nothing new is sent while the queue is emptied.
                packetQueue.stop();
                packetQueue.state.packets.clear();
                packetQueue.state.waitingForAck = false;
                disconnectAndStop();
                break;
            default:
                break;
        }

        return START_STICKY;
    }

    /**
     * Filled by the repository subscription until a sync request arrives, then read to build the
     * save observables.
     */
    List<ActivityForDay> activities = new ArrayList<>();

    List<DetailedActivityForDay> detailedActivities = new ArrayList<>();

    @Override
    public void onCreate() {
        super.onCreate();
        // Must run before the fields below are used, because it sets packetHandler and
        // syncRepository.
        injectComponent();
        PacketQueueState state = new PacketQueueState();
        packetQueue = new PacketQueue();
        packetQueue.state = state;
        // Loop and response handler share one state: the loop sets waitingForAck after sending,
        // and the handler clears it on the answer.
        packetHandler.sendQueue = state;

        subscriptions.add(syncRepository.subscribeToActivities(new Action1<ActivityForDay>() {
            @Override
            public void call(ActivityForDay activity) {
                activities.add(activity);
            }
        }));

        subscriptions.add(syncRepository.subscribeToDetailedActivities(new Action1<DetailedActivityForDay>() {
            @Override
            public void call(DetailedActivityForDay detailedActivity) {
                detailedActivities.add(detailedActivity);
            }
        }));

        subscriptions.add(syncRepository.subscribeToSyncRequest(new Action1<Object>() {
            @Override
            public void call(Object o) {
                // Both lists are read as they stand when the request arrives; entries that come
                // later are not part of this sync.
                subscriptions.add(rx.i.a(new ListSizeOnSubscribe(
                                new ArrayList<rx.i>() {
                                    {
                                        add(buildActivityObservable(activities));
                                        add(buildDetailedObservable(detailedActivities));
                                    }
                                })
                        )
                                .b(Schedulers.io())
                                .a(Schedulers.io())
                                .a(new Action1<Void>() {
                                    @Override
                                    public void call(Void result) {
                                        bleGattManager.disconnect(new BleGattManager.DisconnectListener() {
                                            @Override
                                            public void onDisconnect() {
                                                // Runs only after the device is disconnected.
                                                // Clearing the subscriptions also ends collection of
                                                // activities.
                                                onSyncStopped();
                                                syncRepository.resetSync();
                                                subscriptions.clear();
                                                stopSelf();
                                            }
                                        });
                                    }
                                }, new ErrorLoggingAction())
                );
            }
        }));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        subscriptions.clear();
    }

    @Override
    public final void onConnected() {
        // Any earlier loop is stopped before a new one starts, so only one loop sends packets per
        // connection.
        packetQueue.listener = new ServiceQueueCallback();
        packetQueue.stop();
        packetQueue.unsubscribe();
        packetQueue.subscription = rx.e_2.a(500L, TimeUnit.MILLISECONDS).a(new Action1<Long>() {
            private int retryCount = 0;

            @Override
            public void call(Long count) {
                // The head packet stays in the queue until its answer arrives, so only one command
                // is ever outstanding.
                if (!packetQueue.state.waitingForAck) {
                    SendQueue queue = packetQueue.state;
                    DevicePacket nextPacket = (DevicePacket) (!queue.packets.isEmpty() ? queue.packets.get(0) : null);
                    if (nextPacket != null) {
                        if (packetQueue.listener.sendPacket(nextPacket)) {
                            packetQueue.state.waitingForAck = true;
                            a_2.a("Next packet in line send");
                            retryCount = 0;
                        } else {
                            a_2.a("Package unsuccessfully send");
                            retryCount++;
                            a_2.a("------------------------------------------------");
                        }
                    }
                } else {
                    a_2.a("Queue closed");
                    // Waiting for an answer counts as a retry, so a missing answer also ends at
                    // the limit.
                    retryCount++;
                }

                // An empty queue ends the loop; only the next onConnected starts it again.
                if (packetQueue.state.isEmpty()) {
                    a_2.a("Nothing in queue");
                    packetQueue.stop();
                } else if (retryCount > 60) {
                    a_2.a("Retry count reached");
                    retryCount = 0;
                    packetQueue.stop();
                    packetQueue.listener.onRetryLimitReached();
                }
            }
        }, new ErrorLoggingAction());

        a_2.a("Started");
    }

    @Override
    public final void onManualDisconnected() {

    }

    @Override
    public final void onConnectionFailed() {
        // Cancel before disconnecting so the repository sees the failed sync.
        syncRepository.cancelSync();
        disconnectAndStop();
    }

    @Override
    public final void onDisconnected() {
        disconnectAndStop();
    }

    private final class ServiceQueueCallback implements PacketQueue.Listener {

        @Override
        public void onRetryLimitReached() {
            bleGattManager.disconnect(null);
        }

        @Override
        public boolean sendPacket(DevicePacket packet) {
            return bleGattManager.sendData(packet);
        }
    }

    @Override
    public final void onCharacteristicChanged(BluetoothGattCharacteristic characteristic) {
        byte[] value = characteristic.getValue();
        PacketHandler handler = packetHandler;
        DevicePacket packet = new DevicePacket(value);
        a_2.a(packet.toString());
        // The first byte of a response holds the command it answers.
        switch (packet.bytes[0]) {
            case 1:
                a_2.a("OK : SET_TIME");
                break;
            case 2:
                a_2.a("OK : SET_USER_SETTINGS");
                break;
            case 4:
                a_2.a("OK : DELETE_ACTIVITY_FOR_DAY");
                break;
            case 7:
                // A second byte of -1 marks a day without activity data.
                if (packet.bytes[1] != -1) {
                    handler.receivedPackets.add(packet);
                    a_2.a("OK : GET_ACTIVITY_FOR_DAY : " + handler.receivedPackets.size());
                    // The activity of a day arrives in two packets.
                    handler.awaitingPackets = handler.receivedPackets.size() < 2;
                    if (!handler.awaitingPackets) {
                        ActivityForDay activity = handler.activityParser.parse(handler.receivedPackets.get(0).bytes,
                                handler.receivedPackets.get(1).bytes);
                        // The queue still advances below when the parser returns null.
                        if (activity == null) {
                            a_2.a("NO ACTIVITY DATA FOR DAY");
                        } else {
                            a_2.a(String.format("ACTIVITY DATA SAVED FOR DAY : %s",
                                    activity.date.toDate().toString()));
                            handler.syncRepository.saveActivity(activity);
                        }
                    }
                } else {
                    a_2.a("OK : GET_ACTIVITY_FOR_DAY : NO DATA");
                }
                break;
            case 11:
                a_2.a("OK : SET_TARGET_STEPS");
                break;
            case 15:
                a_2.a("OK : SET_DISTANCE_UNIT");
                break;
            case 55:
                a_2.a("OK : SET_TIME_FORMAT");
                break;
            case 61:
                a_2.a("OK : SET_NAME");
                break;
            case 67:
                // Only answers with -16 as second byte count as a piece; any other value means no
                // data.
                if (packet.bytes[1] == -16) {
                    handler.receivedPackets.add(packet);
                    a_2.a("OK : GET_DETAILED_ACTIVITY_FOR_DAY : " + handler.receivedPackets.size());
                    // The detailed activity of a day arrives in 96 packets.
                    handler.awaitingPackets = handler.receivedPackets.size() < 96;
                    if (!handler.awaitingPackets) {
                        try {
                            DetailedActivityForDay detailedActivity = DetailedActivityParser.parse(handler.receivedPackets);
                            a_2.a(String.format("FULLY RECEIVED ACTIVITY DATA SAVED FOR DAY : %s",
                                    detailedActivity.date.toDate().toString()));
                            handler.syncRepository.saveDetailedActivity(detailedActivity);
                        } catch (IllegalArgumentException e) {
                            Logger.logError("INCORRECT ACTIVITY DATA : Packet 0 : "
                                    + handler.receivedPackets.get(0).toString());
                        }
                    }
                } else {
                    a_2.a("OK : GET_DETAILED_ACTIVITY_FOR_DAY : NO DATA");
                }
                break;
            default:
                a_2.a("ERROR : " + packet.toString());
                break;
        }
        // Runs once a command is fully answered: drop its pieces, remove the head packet and allow
        // the next send.
        if (!handler.awaitingPackets) {
            handler.receivedPackets.clear();
            SendQueue queue = handler.sendQueue;
            if (queue.packets.size() > 0) {
                queue.packets.remove(0);
            }
            handler.sendQueue.waitingForAck = false;
            if (handler.sendQueue.isEmpty()) {
                handler.syncRepository.notifyPacketsSent();
                // 61 is the SET_NAME answer. Only when it is the final answer is the device
                // reported as done.
                if (packet.bytes[0] == 61) {
                    handler.syncRepository.notifyDeviceDone();
                }
                a_2.a("All packets send!");
                a_2.a("----------------END-DEVICE-SYNC-----------------");
                return;
            }
            // Reports the number of packets still queued, not a percentage.
            handler.syncRepository.showProgress(Integer.valueOf(handler.sendQueue.packets.size()));
            a_2.a("------------------------------------------------");
        }
    }

    private rx.i<Void> buildActivityObservable(List<ActivityForDay> activities) {
        final List<rx.i> observables = new ArrayList<>();
        List<BodyMetric> metrics = new ArrayList<>();

        // Sorts the shared list in place. The pairing below only looks at the adjacent entry.
        Collections.sort(activities);
        for (int i = 0; i < activities.size(); i++) {
            final ActivityForDay activityForDay = activities.get(i);
            a_2.a("ActivityForDay : " + activityForDay.toString());
            try {
                metrics.add(statistics.bodyMetricFactory.create("steps", activityForDay.steps, activityForDay.date));
            } catch (Exception e) { }
            try {
                metrics.add(statistics.bodyMetricFactory.create("steps_distance", activityForDay.distance, activityForDay.date));
            } catch (Exception e) { }
            try {
                metrics.add(statistics.bodyMetricFactory.create("steps_kcal", activityForDay.kcal, activityForDay.date));
            } catch (Exception e) { }
            try {
                // Active minutes become hours, e.g. 90 minutes → 1.5.
                metrics.add(statistics.bodyMetricFactory.create("hours_active", ((float) activityForDay.activeMinutes) / 60, activityForDay.date));
            } catch (Exception e) { }
            // The sleep of a night continues in the entry of the following day.
            ActivityForDay next = null;
            // Only an entry exactly one calendar day later is paired; otherwise the night has only
            // this day's late sleep.
            if (i + 1 < activities.size()) {
                ActivityForDay candidate = activities.get(i + 1);
                Calendar calendar = DateTime.asCalendar(activityForDay.date);
                calendar.add(Calendar.DAY_OF_YEAR, 1);
                if (DateTime.fromMillis(calendar.getTimeInMillis()).isSameDay(candidate.date)) {
                    next = candidate;
                }
            }
            try {
                int totalSleepMinutes = 0;
                totalSleepMinutes = activityForDay.lateSleepMinutes;
                if (next != null) {
                    totalSleepMinutes += next.earlySleepMinutes;
                }
                // E.g. late 120 + next early 300 = 420 minutes → 7.0 hours, stored on the earlier
                // day's date.
                float hour = totalSleepMinutes > 0 ? ((float) totalSleepMinutes) / 60F : 0;
                metrics.add(statistics.bodyMetricFactory.create("hours_sleep", hour, activityForDay.date));
            } catch (Exception e) { }
            int totalSleepMinutes = 0;
            totalSleepMinutes = activityForDay.lateSleepMinutes;
            if (next != null) {
                totalSleepMinutes += next.earlySleepMinutes;
            }
            observables.add(activityDataBuilder.buildSleepActivity(totalSleepMinutes, activityForDay.date));
            // Days without steps get no step activity.
            if (activityForDay.steps > 0) {
                observables.add(
                        activityDataBuilder.findActivity(
                                517L,
                                activityForDay.date
                        ).a(activityDataBuilder.new StepsActivityUpdater(activityForDay))
                );
            }
        }
        // Metrics of all days go in one insert after the loop.
        observables.add(BodyMetricDataMapper.insert(metrics));
        return rx.i.a(new ListSizeOnSubscribe(observables))
                .b(Schedulers.io())
                .a(Schedulers.io());
    }

    /**
     * Same night pairing as buildActivityObservable, but for the detailed entries.
     */
    final rx.i<Void> buildDetailedObservable(List<DetailedActivityForDay> detailedActivities) {
        final List<rx.i> observables = new ArrayList<>();

        // Sorts the shared list in place so a day's successor can sit next to it.
        Collections.sort(detailedActivities);

        for (int i = 0; i < detailedActivities.size(); i++) {
            final DetailedActivityForDay day = detailedActivities.get(i);
            a_2.a("DetailedActivityForDay : " + day.toString());

            // The sleep of a night continues in the entry of the following day.
            DetailedActivityForDay nextDay = null;
            if (i + 1 < detailedActivities.size()) {
                DetailedActivityForDay candidate = detailedActivities.get(i + 1);
                Calendar calendar = DateTime.asCalendar(day.date);
                calendar.add(Calendar.DAY_OF_YEAR, 1);
                if (DateTime.fromMillis(calendar.getTimeInMillis()).isSameDay(candidate.date)) {
                    nextDay = candidate;
                }
            }

            try {
                int totalSleepMinutes = 0;
                totalSleepMinutes = day.lateSleepMinutes;
                if (nextDay != null) {
                    totalSleepMinutes += nextDay.earlySleepMinutes;
                }
                float hour = totalSleepMinutes > 0 ? ((float) totalSleepMinutes) / 60F : 0;

                observables.add(BodyMetricDataMapper.insert(
                        sleepStatistics.bodyMetricFactory.create("hours_sleep", hour, day.date)));
            } catch (Exception e) { }

            int totalSleepMinutes = 0;
            totalSleepMinutes = day.lateSleepMinutes;
            if (nextDay != null) {
                totalSleepMinutes += nextDay.earlySleepMinutes;
            }
            observables.add(activityDataBuilder.buildSleepActivity(totalSleepMinutes, day.date));
        }

        return rx.i.a(new ListSizeOnSubscribe(observables))
                .b(Schedulers.io())
                .a(Schedulers.io());
    }

    private void disconnectAndStop() {
        // stopSelf only after the disconnect completes, so the service never stops with an open
        // connection.
        bleGattManager.disconnect(new BleGattManager.DisconnectListener() {
            @Override
            public void onDisconnect() {
                subscriptions.clear();
                stopSelf();
            }
        });
    }
}
