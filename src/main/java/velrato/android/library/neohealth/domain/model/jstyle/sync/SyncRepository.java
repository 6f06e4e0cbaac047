/*
 * Client side of the sync service. It starts the service with a saved MAC address, turns settings
 * and requests into command packets, and queues each packet by starting the service with a
 * schedule intent. It also declares the streams and callbacks that the service subscribes to and
 * reports into. The intents come from subclass methods, so they must target the sync service whose
 * onStartCommand reads them.
 */
package velrato.android.library.neohealth.domain.model.jstyle.sync;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import velrato.android.common.structure.data.units.DateTime;
import velrato.android.common.structure.data.units.DistanceUnit;
import velrato.android.common.structure.di.ComponentHolder;
import velrato.android.common.structure.presentation.progresstracker.util.date.ProgressTrackerCalculator;
import velrato.android.library.neohealth.domain.model.jstyle.protocol.outgoing.command.ConfigCommand;
import velrato.android.library.neohealth.domain.model.jstyle.protocol.outgoing.command.DistanceUnitCommand;
import velrato.android.library.neohealth.domain.model.jstyle.protocol.outgoing.command.IntervalCommand;
import velrato.android.library.neohealth.domain.model.jstyle.protocol.outgoing.command.ScheduleCommand;
import velrato.android.library.neohealth.domain.model.jstyle.protocol.outgoing.command.StatusRequestCommand;
import velrato.android.library.neohealth.domain.model.jstyle.protocol.outgoing.settings.ScheduleSettings;
import velrato.android.library.neohealth.domain.model.jstyle.protocol.outgoing.sleep.SleepDataRequest;

import velrato.android.common.structure.data.ObservableHelper;
import velrato.android.library.neohealth.domain.model.jstyle.protocol.incoming.model.DailyRecord;
import velrato.android.library.neohealth.domain.model.jstyle.protocol.incoming.model.SleepSummary;
import rx.Subscription;
import rx.functions.Action1;

/**
 * Source of the day data and sync requests the service subscribes to. It also receives what the
 * service reports while syncing, and queues the commands for the device through the intents that
 * start the device's sync service.
 */
public abstract class SyncRepository extends ObservableHelper {

    /**
     * The application context starts the service, whatever object calls these methods.
     */
    private Context context = ComponentHolder.AppContextHolder.getApplicationContext();

    /**
     * Returns false and starts nothing when the saved MAC address is null or empty. Otherwise it
     * returns true as soon as the connect intent is sent, before any connection exists.
     */
    public final boolean connect() {
        String macAddress = getSavedMacAddress();

        if (!TextUtils.isEmpty(macAddress)) {
            Intent intent = connectIntent(macAddress);

            startService(intent);

            return true;
        } else {
            return false;
        }
    }

    @Nullable
    public abstract String getSavedMacAddress();

    public abstract Intent connectIntent(String macAddress);

    public abstract Intent clearQueueIntent();

    /**
     * The service then stops its send loop, drops all queued packets, disconnects and stops
     * itself.
     */
    public final void clearQueue(){
        startService(clearQueueIntent());
    }

    /**
     * Starts the service with a plain intent from createIntent that carries none of the service's
     * actions.
     */
    public final void start() {
        Intent intent = createIntent();
        startService(intent);
    }

    public abstract Intent createIntent();

    private void startService(Intent intent) {
        context.startService(intent);
    }

    public final void sendConfig(ConfigCommand.Config config) {

        ConfigCommand command = new ConfigCommand(config);

        sendPacket(command.packet);
    }

    public final void sendSchedule(ScheduleSettings settings) {

        ScheduleCommand command = new ScheduleCommand(settings.startHour, settings.startMinute, settings.endHour,
                settings.endMinute, settings.weekDays);

        sendPacket(command.packet);
    }

    public final void sendInterval(int intervalInMinutes){
        IntervalCommand command = new IntervalCommand(intervalInMinutes);

        sendPacket(command.packet);
    }

    public final void sendDistanceUnit(DistanceUnit unit) {

        DistanceUnitCommand command = new DistanceUnitCommand(unit);

        sendPacket(command.packet);
    }

    public final void sendStatusRequest() {
        StatusRequestCommand requestCommand = new StatusRequestCommand();

        sendPacket(requestCommand.packet);
    }

    /**
     * Each packet travels in its own intent. The service appends packets in arrival order and
     * sends them one at a time, waiting for each answer.
     */
    public final void sendPacket(DevicePacket packet) {
        Intent intent = scheduleIntent(packet);
        startService(intent);
    }

    /**
     * Queues one sleep data request per day index, starting at index 0.
     */
    public final void sendSleepPackets(DateTime startingFrom) {
        ProgressTrackerCalculator calculator = new ProgressTrackerCalculator();

        DateTime firstDate = startingFrom;
        DateTime lastDate = DateTime.now();

        // If daysBetween gives 3, totalDays is 4 and the loop sends indices 0 to 4, five requests
        // in all. The cap of 29 limits a sync to 30 requests, indices 0 to 29.
        int totalDays = calculator.daysBetween(firstDate, lastDate) + 1;
        totalDays = totalDays > 29 ? 29 : totalDays;

        for (int i = 0; i <= totalDays; i++) {
            SleepDataRequest request = new SleepDataRequest(i);
            sendPacket(request.packet);
        }
    }

    public abstract Intent scheduleIntent(DevicePacket packet);

    /**
     * The service collects every DailyRecord emitted here until a sync request arrives.
     */
    public abstract Subscription subscribeToActivities(Action1<DailyRecord> callback);

    public abstract Subscription subscribeToDetailedActivities(Action1<SleepSummary> callback);

    /**
     * Each emission makes the service save the collected data, disconnect and stop.
     */
    public abstract Subscription subscribeToSyncRequest(Action1 callback);

    /**
     * Called by the service after each fully answered packet, with the number of packets still
     * queued.
     */
    public abstract void showProgress(Integer progress);

    /**
     * Receives each day parsed from a two-packet answer to command 7.
     */
    public abstract void saveActivity(DailyRecord activity);

    /**
     * Receives each summary built from 96 detailed packets that carried a valid date.
     */
    public abstract void saveDetailedActivity(SleepSummary detailedActivity);

    /**
     * Called when the device is not found, before the service disconnects and stops.
     */
    public abstract void notifySyncFailed();

    /**
     * Called after the sync request's data was written and the device disconnected.
     */
    public abstract void notifySyncFinished();

    /**
     * Called when an answer leaves the send queue empty.
     */
    public abstract void notifyPacketsSent();

    /**
     * Called only when that last answer was to SET_NAME, right after notifyPacketsSent.
     */
    public abstract void notifyDeviceDone();
}
