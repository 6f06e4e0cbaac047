/*
 * Runs a device sync as an Android started service. Callers send intents, built by the helper
 * methods, to connect, disconnect, queue a packet or clear the queue. Once the BLE connection is
 * ready, a 500 ms loop sends the head of the shared packet queue and waits, and
 * onCharacteristicChanged handles each answer: it parses day and sleep data, removes the answered
 * packet and releases the loop. Parsed records go to the repository and come back through its
 * subscriptions into in-memory lists. On a sync request they are turned into metrics and
 * activities, after which the service disconnects and stops itself.
 */
package velrato.android.library.neohealth.domain.model.jstyle.sync;

import android.annotation.TargetApi;
import android.app.Service;
import android.bluetooth.BluetoothGattCharacteristic;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import com.crashlytics.android.Crashlytics;

import velrato.android.common.structure.data.ListSizeOnSubscribe;
import velrato.android.common.structure.data.logging.CrashReporter;
import velrato.android.common.structure.data.rx.ErrorLoggingAction;
import velrato.android.common.structure.data.units.DateTime;
import velrato.android.common.structure.domain.db.bodymetric.BodyMetricDataMapper;
import velrato.android.common.structure.domain.model.bodymetric.BodyMetric;
import velrato.android.library.neohealth.ble.connection.BleDeviceInfo;
import velrato.android.library.neohealth.ble.connection.BleGattManager;
import velrato.android.library.neohealth.domain.model.jstyle.core.uuid.JstyleUuids;
import velrato.android.library.neohealth.domain.model.jstyle.protocol.incoming.model.DailyRecord;
import velrato.android.library.neohealth.domain.model.jstyle.device.data.model.ActivityMetricsMapper;
import velrato.android.library.neohealth.domain.model.jstyle.protocol.incoming.model.SleepSummary;
import velrato.android.library.neohealth.domain.model.jstyle.protocol.incoming.parser.SleepSummaryParser;
import velrato.android.library.neohealth.injection.NeoHealthInjector;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.functions.Action1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
public abstract class BaseSyncService extends Service implements BleGattManager.BleGattListener {

    /**
     * The action and extra strings here must equal the constants below, or onStartCommand takes
     * its default branch and ignores the intent.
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

    /**
     * getClass() targets the concrete subclass, so the intents start whichever sync service
     * subclass builds them.
     */
    public Intent createIntent() {
        return new Intent(this, getClass());
    }

    public final Intent scheduleIntent(DevicePacket packet) {
        Intent intent = createIntent();
        // Only the raw bytes travel in the intent; onStartCommand wraps them in a new
        // DevicePacket.
        intent.putExtra("extra_packet", packet.data);
        intent.setAction("action_schedule_packet");
        return intent;
    }

    public final Intent clearQueueIntent() {
        return createIntent().setAction("action_clear_queue");
    }


    private static final String ACTION_CONNECT = "action_connect";
    private static final String ACTION_DISCONNECT = "action_disconnect";
    private static final String ACTION_SCHEDULE_PACKET = "action_schedule_packet";
    private static final String ACTION_CLEAR_QUEUE = "action_clear_queue";
    private static final String EXTRA_PACKET = "extra_packet";
    private static final String EXTRA_MAC_ADDRESS = "extra_mac_address";

    /**
     * Owns the BLE connection; it reports back through the BleGattListener methods of this class
     * and sends each queued packet.
     */
    public BleGattManager bleGattManager;

    public SyncRepository syncRepository;

    public ActivityLoader activityLoader;

    /**
     * Its metric factory creates the hours_sleep metrics from detailed sleep summaries.
     */
    public ActivityMetricsMapper sleepStatistics;

    /**
     * Its metric factory creates the per-day steps, distance, calories, active hours and sleep
     * metrics.
     */
    public ActivityMetricsMapper statistics;

    public BodyMetricDataMapper bodyMetricDataMapper;

    /**
     * Parses answers and keeps the packets of an answer that spans several packets; its sendQueue
     * is set in onCreate.
     */
    PacketHandler packetHandler;

    private List<SleepSummary> detailedBuffer = new ArrayList<>();
    private PacketQueue packetQueue;

    /**
     * Holds the repository subscriptions and the sync work; it is cleared when the service stops
     * after a sync, on disconnectAndStop and in onDestroy.
     */
    CompositeSubscription subscriptions = new CompositeSubscription();

    public abstract void onSyncStopped();

    public abstract NeoHealthInjector getComponent();

    public void injectComponent() {
        getComponent().inject(this);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported; the service is driven only through startService intents.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The system may restart a sticky service with a null intent, which is ignored here.
        if (intent == null) {
            return START_STICKY;
        }
        switch (intent.getAction()) {
            case ACTION_CONNECT:
                String mac = intent.getStringExtra(EXTRA_MAC_ADDRESS);
                // The JstyleUuids service, write, notify and descriptor ids describe the device.
                // Progress comes back through onReady, onDeviceNotFound and onConnectionLost.
                BleDeviceInfo info = new BleDeviceInfo(mac, JstyleUuids.serviceUuid, JstyleUuids.writeCharacteristicUuid,
                        JstyleUuids.notifyCharacteristicUuid, JstyleUuids.descriptorUuid);
                bleGattManager.connect(info, this);
                break;
            case ACTION_DISCONNECT:
                bleGattManager.disconnect(null);
                break;
            case ACTION_SCHEDULE_PACKET:
                byte[] bytes = intent.getByteArrayExtra(EXTRA_PACKET);
                // Packets are only appended here, in the order the intents arrive; the loop
                // started in onReady sends them.
                packetQueue.state.packets.add(new DevicePacket(bytes));
                break;
            case ACTION_CLEAR_QUEUE:
                // The loop stops first so that nothing is sent while the list is emptied. The ack
                // flag is then reset so that a later loop does not wait for an answer to a dropped
                // packet.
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
     * Days emitted by the repository, collected until a sync request turns them into metrics and
     * activities.
     */
    List<DailyRecord> activities = new ArrayList<>();

    /**
     * Sleep summaries emitted by the repository, kept for buildDetailedObservable.
     */
    List<SleepSummary> detailedActivities = new ArrayList<>();

    @Override
    public void onCreate() {
        super.onCreate();
        injectComponent();
        PacketQueueState state = new PacketQueueState();
        packetQueue = new PacketQueue();
        packetQueue.state = state;
        // Loop and response handler share one state: the loop sets waitingForAck before sending,
        // and the handler clears it on the answer.
        packetHandler.sendQueue = state;

        // Each DailyRecord the repository emits is collected for the next sync request.
        subscriptions.add(syncRepository.subscribeToActivities(new Action1<DailyRecord>() {
            @Override
            public void call(DailyRecord activity) {
                activities.add(activity);
            }
        }));

        subscriptions.add(syncRepository.subscribeToDetailedActivities(new Action1<SleepSummary>() {
            @Override
            public void call(SleepSummary detailedActivity) {
                detailedActivities.add(detailedActivity);
            }
        }));

        subscriptions.add(syncRepository.subscribeToSyncRequest(new Action1<Object>() {
            @Override
            public void call(Object o) {
                // Both lists become one combined Single on the IO scheduler. When it emits, the
                // device is disconnected, and only after disconnection is the subclass told, the
                // repository notified, the subscriptions cleared and the service stopped. An error
                // goes to ErrorLoggingAction and skips that path.
                subscriptions.add(rx.Single.create(new ListSizeOnSubscribe(
                                new ArrayList<rx.Single>() {
                                    {
                                        add(buildActivityObservable(activities));
                                        add(buildDetailedObservable(detailedActivities));
                                    }
                                })
                        )
                                .subscribeOn(Schedulers.io())
                                .observeOn(Schedulers.io())
                                .subscribe(new Action1<Integer>() {
                                    @Override
                                    public void call(Integer savedCount) {
                                        bleGattManager.disconnect(new BleGattManager.DisconnectListener() {
                                            @Override
                                            public void onDisconnected() {
                                                onSyncStopped();
                                                syncRepository.notifySyncFinished();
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
    public final void onReady() {
        // Runs when the BLE connection is ready. Any earlier loop is stopped and unsubscribed
        // before a new one starts, so a reconnect does not leave two loops sending from one queue.
        packetQueue.listener = new ServiceQueueCallback();
        packetQueue.stop();
        packetQueue.unsubscribe();
        // Every 500 ms the loop sends at most one packet and checks whether to stop. retryCount
        // lives in this subscriber, so each new loop starts counting from 0.
        packetQueue.subscription = rx.Observable.interval(500L, TimeUnit.MILLISECONDS).subscribe(new Action1<Long>() {
            private int retryCount = 0;

            @Override
            public void call(Long count) {
                if (!packetQueue.state.waitingForAck) {
                    PacketQueueState queue = packetQueue.state;
                    // The head packet stays in the list while it is sent; it is removed only when
                    // its answer arrives in onCharacteristicChanged.
                    DevicePacket nextPacket = (DevicePacket) (!queue.packets.isEmpty() ? queue.packets.get(0) : null);
                    if (nextPacket != null) {
                        // The flag is raised before sendData, so an answer that arrives right
                        // after the write clears it and is not followed by a stale true.
                        packetQueue.state.waitingForAck = true;
                        if (packetQueue.listener.sendPacket(nextPacket)) {
                            Crashlytics.log("Next packet in line send");
                            retryCount = 0;
                        } else {
                            // A failed write lowers the flag again, so the same head packet is
                            // tried on the next tick.
                            packetQueue.state.waitingForAck = false;
                            Crashlytics.log("Package unsuccessfully send");
                            retryCount++;
                            Crashlytics.log("------------------------------------------------");
                        }
                    }
                } else {
                    Crashlytics.log("Queue closed");
                    // Each tick spent waiting for an answer also counts toward the retry limit.
                    retryCount++;
                }

                if (packetQueue.state.isEmpty()) {
                    Crashlytics.log("Nothing in queue");
                    packetQueue.stop();
                } else if (retryCount > 60) {
                    Crashlytics.log("Retry count reached");
                    retryCount = 0;
                    packetQueue.stop();
                    packetQueue.listener.onRetryLimitReached();
                }
            }
        }, new ErrorLoggingAction());

        Crashlytics.log("Started");
    }

    @Override
    public final void onConnecting() {

    }

    @Override
    public final void onDeviceNotFound() {
        // A device that is not found is reported as a failed sync before stopping, while a lost
        // connection stops without telling the repository.
        syncRepository.notifySyncFailed();
        disconnectAndStop();
    }

    @Override
    public final void onConnectionLost() {
        disconnectAndStop();
    }

    /**
     * Bridges the queue loop to the BLE manager: hitting the retry limit disconnects, and sending
     * writes through the manager.
     */
    private final class ServiceQueueCallback implements PacketQueue.Listener {

        @Override
        public void onRetryLimitReached() {
            bleGattManager.disconnect(null);
        }

        @Override
        public boolean sendPacket(DevicePacket packet) {
            // The boolean from sendData decides whether the loop keeps waiting for an answer or
            // counts a retry.
            return bleGattManager.sendData(packet);
        }
    }

    @Override
    public final void onCharacteristicChanged(BluetoothGattCharacteristic characteristic) {
        byte[] value = characteristic.getValue();
        PacketHandler handler = packetHandler;
        DevicePacket packet = new DevicePacket(value);
        Crashlytics.log(packet.toString());
        // The first byte of a response holds the command it answers.
        switch (packet.data[0]) {
            case 1:
                Crashlytics.log("OK : SET_TIME");
                break;
            case 2:
                Crashlytics.log("OK : SET_USER_SETTINGS");
                break;
            case 4:
                Crashlytics.log("OK : DELETE_ACTIVITY_FOR_DAY");
                break;
            case 7:
                // A second byte of 0xFF (-1) marks a day without data; any other value is one of
                // the day's two packets.
                if (packet.data[1] != -1) {
                    handler.receivedPackets.add(packet);
                    Crashlytics.log("OK : GET_ACTIVITY_FOR_DAY : " + handler.receivedPackets.size());
                    // The activity of a day arrives in two packets.
                    handler.awaitingPackets = handler.receivedPackets.size() < 2;
                    if (!handler.awaitingPackets) {
                        // Both packets are parsed together once the second one arrives. A null
                        // result is only logged, and nothing is saved.
                        DailyRecord activity = handler.activityParser.parse(handler.receivedPackets.get(0).data,
                                handler.receivedPackets.get(1).data);
                        if (activity == null) {
                            Crashlytics.log("NO ACTIVITY DATA FOR DAY");
                        } else {
                            Crashlytics.log(String.format("ACTIVITY DATA SAVED FOR DAY : %s",
                                    activity.date.toDate().toString()));
                            handler.syncRepository.saveActivity(activity);
                        }
                    }
                } else {
                    Crashlytics.log("OK : GET_ACTIVITY_FOR_DAY : NO DATA");
                }
                break;
            case 11:
                Crashlytics.log("OK : SET_TARGET_STEPS");
                break;
            case 15:
                Crashlytics.log("OK : SET_DISTANCE_UNIT");
                break;
            case 55:
                Crashlytics.log("OK : SET_TIME_FORMAT");
                break;
            case 61:
                Crashlytics.log("OK : SET_NAME");
                break;
            case 67:
                // Only answers whose second byte is 0xF0 (-16) carry detailed data. Each of the 96
                // packets is counted by SleepSummaryParser as 15 minutes when flagged, 1440
                // minutes in all.
                if (packet.data[1] == -16) {
                    handler.receivedPackets.add(packet);
                    Crashlytics.log("OK : GET_DETAILED_ACTIVITY_FOR_DAY : " + handler.receivedPackets.size());
                    // The detailed activity of a day arrives in 96 packets.
                    handler.awaitingPackets = handler.receivedPackets.size() < 96;
                    if (!handler.awaitingPackets) {
                        try {
                            // When no packet carried a valid date, the SleepSummary constructor
                            // throws. The day is then logged with its first packet and dropped.
                            SleepSummary detailedActivity = SleepSummaryParser.parse(handler.receivedPackets);
                            Crashlytics.log(String.format("FULLY RECEIVED ACTIVITY DATA SAVED FOR DAY : %s",
                                    detailedActivity.date.toDate().toString()));
                            handler.syncRepository.saveDetailedActivity(detailedActivity);
                        } catch (IllegalArgumentException e) {
                            CrashReporter.logError("INCORRECT ACTIVITY DATA : Packet 0 : "
                                    + handler.receivedPackets.get(0).toString());
                        }
                    }
                } else {
                    Crashlytics.log("OK : GET_DETAILED_ACTIVITY_FOR_DAY : NO DATA");
                }
                break;
            default:
                Crashlytics.log("ERROR : " + packet.toString());
                break;
        }
        // awaitingPackets changes only in the data branches of commands 7 and 67, and other
        // answers keep its last value. While a multi-packet answer is incomplete, nothing is
        // removed from the queue and the loop keeps waiting.
        if (!handler.awaitingPackets) {
            handler.receivedPackets.clear();
            PacketQueueState queue = handler.sendQueue;
            if (queue.packets.size() > 0) {
                // The answered packet is the head the loop sent, so removing index 0 lets the next
                // tick send the following one.
                queue.packets.remove(0);
            }
            handler.sendQueue.waitingForAck = false;
            if (handler.sendQueue.isEmpty()) {
                handler.syncRepository.notifyPacketsSent();
                // When the queue empties on an answer to SET_NAME (61), the repository is also
                // told that the device is done.
                if (packet.data[0] == 61) {
                    handler.syncRepository.notifyDeviceDone();
                }
                Crashlytics.log("All packets send!");
                Crashlytics.log("----------------END-DEVICE-SYNC-----------------");
                return;
            }
            // Otherwise the progress reported is the number of packets still queued.
            handler.syncRepository.showProgress(Integer.valueOf(handler.sendQueue.packets.size()));
            Crashlytics.log("------------------------------------------------");
        }
    }

    /**
     * Sorts the days, then for each day builds body metrics, a sleep sync and, if it has steps, a
     * steps sync. All of them are combined into one Single on the IO scheduler.
     */
    private rx.Single<Void> buildActivityObservable(List<DailyRecord> activities) {
        final List<rx.Single> observables = new ArrayList<>();
        List<BodyMetric> metrics = new ArrayList<>();

        // Sorting by date lets the next element be checked as the following day.
        Collections.sort(activities);
        for (int i = 0; i < activities.size(); i++) {
            final DailyRecord activityForDay = activities.get(i);
            Crashlytics.log("ActivityForDay : " + activityForDay.toString());
            try {
                // Each metric is created in its own try, so a failing one is logged and only that
                // metric is dropped.
                metrics.add(statistics.bodyMetricFactory.create("steps", activityForDay.totalSteps, activityForDay.date));
            } catch (Exception e) { CrashReporter.logError("Metric steps not created : " + e); }
            try {
                metrics.add(statistics.bodyMetricFactory.create("steps_distance", activityForDay.distanceKm, activityForDay.date));
            } catch (Exception e) { CrashReporter.logError("Metric steps_distance not created : " + e); }
            try {
                metrics.add(statistics.bodyMetricFactory.create("steps_kcal", activityForDay.calories, activityForDay.date));
            } catch (Exception e) { CrashReporter.logError("Metric steps_kcal not created : " + e); }
            try {
                // Minutes become hours, so 90 minutes give 1.5.
                metrics.add(statistics.bodyMetricFactory.create("hours_active", ((float) activityForDay.durationMinutes) / 60, activityForDay.date));
            } catch (Exception e) { CrashReporter.logError("Metric hours_active not created : " + e); }
            // The sleep of a night continues in the entry of the following day.
            DailyRecord next = null;
            // The next element counts only when it is exactly one calendar day later. With Monday
            // followed by Wednesday, Monday's sleep is just its PM minutes.
            if (i + 1 < activities.size()) {
                DailyRecord candidate = activities.get(i + 1);
                Calendar calendar = DateTime.asCalendar(activityForDay.date);
                calendar.add(Calendar.DAY_OF_YEAR, 1);
                if (DateTime.ofMillis(calendar.getTimeInMillis()).isSameDay(candidate.date)) {
                    next = candidate;
                }
            }
            try {
                int totalSleepMinutes = 0;
                totalSleepMinutes = activityForDay.sleepMinutesPm;
                if (next != null) {
                    totalSleepMinutes += next.sleepMinutesAm;
                }
                // For example, 120 PM minutes plus 300 AM minutes of the next day make 420
                // minutes, or 7.0 hours; zero minutes give 0.
                float hour = totalSleepMinutes > 0 ? ((float) totalSleepMinutes) / 60F : 0;
                metrics.add(statistics.bodyMetricFactory.create("hours_sleep", hour, activityForDay.date));
            } catch (Exception e) { }
            // The total is recomputed outside the try, so the sleep activity is still synced when
            // the metric could not be created.
            int totalSleepMinutes = 0;
            totalSleepMinutes = activityForDay.sleepMinutesPm;
            if (next != null) {
                totalSleepMinutes += next.sleepMinutesAm;
            }
            // syncSleep emits 0 without a lookup when the total is zero.
            observables.add(activityLoader.syncSleep(totalSleepMinutes, activityForDay.date));
            // A steps activity is looked up and written only for days with steps, under definition
            // 517.
            if (activityForDay.totalSteps > 0) {
                observables.add(
                        activityLoader.getLatestActivity(
                                517L,
                                activityForDay.date
                        ).flatMap(activityLoader.new StepsPipeline(activityForDay))
                );
            }
        }
        // The metrics of all days are inserted in one call after the loop.
        observables.add(BodyMetricDataMapper.insert(metrics));
        return rx.Single.create(new ListSizeOnSubscribe(observables))
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io());
    }

    /**
     * Builds sleep metrics and sleep activities from detailed summaries. A night is a day's
     * minutes from 6 PM plus the next day's minutes until 6 PM, paired only when the next summary
     * is exactly one calendar day later.
     */
    final rx.Single<Void> buildDetailedObservable(List<SleepSummary> detailedActivities) {
        final List<rx.Single> observables = new ArrayList<>();

        Collections.sort(detailedActivities);

        for (int i = 0; i < detailedActivities.size(); i++) {
            final SleepSummary day = detailedActivities.get(i);
            Crashlytics.log("DetailedActivityForDay : " + day.toString());

            // The sleep of a night continues in the entry of the following day.
            SleepSummary nextDay = null;
            if (i + 1 < detailedActivities.size()) {
                SleepSummary candidate = detailedActivities.get(i + 1);
                Calendar calendar = DateTime.asCalendar(day.date);
                calendar.add(Calendar.DAY_OF_YEAR, 1);
                if (DateTime.ofMillis(calendar.getTimeInMillis()).isSameDay(candidate.date)) {
                    nextDay = candidate;
                }
            }

            try {
                int totalSleepMinutes = 0;
                totalSleepMinutes = day.sleepFrom6Pm;
                if (nextDay != null) {
                    totalSleepMinutes += nextDay.sleepTill6Pm;
                }
                float hour = totalSleepMinutes > 0 ? ((float) totalSleepMinutes) / 60F : 0;

                // Each day's metric is inserted on its own, using sleepStatistics' factory, and a
                // failure only logs and skips it.
                observables.add(BodyMetricDataMapper.insert(Collections.singletonList(
                        sleepStatistics.bodyMetricFactory.create("hours_sleep", hour, day.date))));
            } catch (Exception e) { CrashReporter.logError("Metric hours_sleep not stored : " + e); }

            int totalSleepMinutes = 0;
            totalSleepMinutes = day.sleepFrom6Pm;
            if (nextDay != null) {
                totalSleepMinutes += nextDay.sleepTill6Pm;
            }
            // Both build methods can sync sleep for the same date. Because SleepPipeline updates
            // only for a longer duration, the larger of the two totals stays stored.
            observables.add(activityLoader.syncSleep(totalSleepMinutes, day.date));
        }

        return rx.Single.create(new ListSizeOnSubscribe(observables))
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io());
    }

    /**
     * Disconnects, and only after disconnection clears the subscriptions and stops the service.
     * The repository is not notified here.
     */
    private void disconnectAndStop() {
        bleGattManager.disconnect(new BleGattManager.DisconnectListener() {
            @Override
            public void onDisconnected() {
                subscriptions.clear();
                stopSelf();
            }
        });
    }
}
