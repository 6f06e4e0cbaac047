/*
 * Runs a heart rate measurement and turns device callbacks into screen updates. connect picks a
 * device and registers this presenter as its view, so readings come in through showHeartRate or
 * onHeartRateChanged. Both go to onHeartRate, which always updates the zone but stores and
 * publishes a reading only while measuring is true. start and pause toggle that flag and a one
 * second ticker, which drives the time and calorie display from the last reading. onEndClicked
 * pauses and then either closes at once or saves the readings for the picked activity first.
 * disconnect cancels the ticker and any loads, saves or device work.
 */
package velrato.android.virtuagym.structure.presentation.screen.heartrate.measure.presenter;

import velrato.android.common.structure.data.rx.ErrorLoggingAction;
import velrato.android.common.structure.data.units.DateTime;
import velrato.android.common.structure.domain.model.activity.Activity2;
import velrato.android.common.structure.domain.model.activitydefinition.ActivityDefinition;
import velrato.android.common.structure.domain.model.heartrate.HeartRateValue;
import velrato.android.library.neohealth.domain.model.jstyle.device.go.NeoHealthGoHeartRateController;
import velrato.android.library.neohealth.domain.model.pulse.PulseHeartRateController;
import velrato.android.virtuagym.pro.freezlab.R;
import velrato.android.virtuagym.structure.presentation.screen.heartrate.measure.HeartRateMeasureEvents;
import velrato.android.virtuagym.structure.presentation.screen.heartrate.measure.model.HeartRateMeasureModel;
import velrato.android.virtuagym.structure.presentation.screen.heartrate.measure.model.HeartRateZoneCalculator;
import velrato.android.virtuagym.structure.presentation.screen.heartrate.measure.view.HeartRateMeasureActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Single;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.subscriptions.CompositeSubscription;

/**
 * Measures the heart rate with the paired Pulse strap, or else the paired Go: while a measurement
 * runs every reading is kept and published to the pages, the time and the energy burnt count up.
 * Ending stores the readings as the heart rate session of the activity the user picked.
 */
public final class HeartRateMeasurePresenter implements PulseHeartRateController.HeartRateView, NeoHealthGoHeartRateController.HeartRateView {
    /**
     * All five fields are filled from outside before connect or any click.
     */
    public HeartRateMeasureActivity view;
    public HeartRateMeasureModel heartRateMeasureModel;
    public HeartRateZoneCalculator heartRateZoneCalculator;
    public PulseHeartRateController pulseController;
    public NeoHealthGoHeartRateController goController;

    /**
     * Grows over the whole screen session and is never cleared by pause, so readings from several
     * runs are saved together.
     */
    final List<HeartRateValue> values = new ArrayList<>();
    private final CompositeSubscription subscriptions = new CompositeSubscription();
    private Subscription ticker;
    /**
     * measuredSeconds and calories are not reset on pause, so resuming counts on from where it
     * stopped.
     */
    boolean measuring;
    int measuredSeconds;
    float calories;
    /**
     * Stays 0 until the first reading, and the ticker uses it each second.
     */
    private int lastHeartRate;
    /**
     * Stays null until the user picks one, and without it onEndClicked saves nothing.
     */
    Activity2 activity;

    /**
     * Connects to the paired heart rate device.
     */
    public final void connect() {
        // A paired Pulse strap wins over a paired Go; only when neither has an address does the
        // screen show the no device status.
        if (pulseController.scale.hasMacAddress()) {
            pulseController.view = this;
            pulseController.connectIfEnabled();
        } else if (goController.device.hasMacAddress()) {
            goController.view = this;
            // Set before connect so the Go starts measuring once connected.
            goController.startMeasuringEnabled = true;
            goController.connect();
        } else {
            view.showStatus(R.string.heart_rate_no_device);
        }
    }

    public final void disconnect() {
        stopTicker();
        subscriptions.clear();
        pulseController.subscriptions.clear();
        // gattManager can be null if no connection was made, hence the check.
        if (pulseController.gattManager != null) {
            pulseController.gattManager.disconnect(null);
        }
        goController.cancelReconnectTimer();
    }

    public final void onStartPauseClicked() {
        if (measuring) {
            pause();
        } else {
            start();
        }
    }

    public final void onResumeClicked() {
        start();
    }

    /**
     * Stops the measurement; with readings and a picked activity they are stored first, and the
     * screen closes.
     */
    public final void onEndClicked() {
        // Pausing first stops the ticker, so no more readings are stored while saving.
        pause();
        HeartRateMeasureEvents.finish();
        if (activity == null || values.isEmpty()) {
            view.finish();
            return;
        }
        // The readings list is copied, so readings added later do not change what is saved. If
        // saving fails, the error goes to ErrorLoggingAction and the screen stays open.
        subscriptions.add(heartRateMeasureModel.saveSession(activity, new ArrayList<>(values))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Integer>() {
                    @Override
                    public void call(Integer stored) {
                        view.finishWithResult();
                    }
                }, new ErrorLoggingAction()));
    }

    /**
     * Lets the user pick which of today's activities the measurement belongs to.
     */
    public final void onActivityClicked() {
        subscriptions.add(heartRateMeasureModel.loadTodaysActivities()
                .flatMap(new Func1<List<Activity2>, Single<List<ActivityDefinition>>>() {
                    @Override
                    public Single<List<ActivityDefinition>> call(final List<Activity2> activities) {
                        List<Single<ActivityDefinition>> definitions = new ArrayList<>();
                        for (Activity2 todaysActivity : activities) {
                            definitions.add(heartRateMeasureModel.loadDefinition(todaysActivity));
                        }
                        // concat keeps the definitions in the same order as the activities, so
                        // position i in both lists refers to the same activity.
                        return Observable.concat(Observable.from(toObservables(definitions))).toList().toSingle()
                                .doOnSuccess(new Action1<List<ActivityDefinition>>() {
                                    @Override
                                    public void call(List<ActivityDefinition> loaded) {
                                        // Set only once all definitions have loaded, so the two
                                        // lists change together.
                                        pickableActivities = activities;
                                    }
                                });
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<ActivityDefinition>>() {
                    @Override
                    public void call(List<ActivityDefinition> definitions) {
                        pickableDefinitions = definitions;
                        List<String> names = new ArrayList<>();
                        for (ActivityDefinition definition : definitions) {
                            // An activity without a definition is shown as "-", which keeps the
                            // names aligned with the positions.
                            names.add(definition != null ? definition.name : "-");
                        }
                        view.showActivityPicker(names);
                    }
                }, new ErrorLoggingAction()));
    }

    List<Activity2> pickableActivities = new ArrayList<>();
    List<ActivityDefinition> pickableDefinitions = new ArrayList<>();

    /**
     * position must come from the picker shown by onActivityClicked; before a load both lists are
     * empty and get throws.
     */
    public final void onActivityPicked(int position) {
        activity = pickableActivities.get(position);
        ActivityDefinition definition = pickableDefinitions.get(position);
        view.showActivity(definition != null ? definition.name : "-", activity.date);
    }

    private static List<Observable<ActivityDefinition>> toObservables(List<Single<ActivityDefinition>> singles) {
        List<Observable<ActivityDefinition>> observables = new ArrayList<>();
        for (Single<ActivityDefinition> single : singles) {
            observables.add(single.toObservable());
        }
        return observables;
    }

    public final int measuredSecondsSoFar() {
        return measuredSeconds;
    }

    final void start() {
        if (measuring) {
            return;
        }
        measuring = true;
        HeartRateMeasureEvents.start();
        view.showMeasuring();
        // Guarded by measuring above, so repeated start calls never create a second ticker; the
        // first tick comes after one second.
        ticker = Observable.interval(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long tick) {
                        onSecondMeasured();
                    }
                }, new ErrorLoggingAction());
    }

    final void pause() {
        if (!measuring) {
            return;
        }
        measuring = false;
        stopTicker();
        HeartRateMeasureEvents.pause();
        view.showPaused();
    }

    /**
     * Used by both pause and disconnect; nulling the field makes a second call do nothing.
     */
    private void stopTicker() {
        if (ticker != null) {
            ticker.unsubscribe();
            ticker = null;
        }
    }

    final void onSecondMeasured() {
        measuredSeconds++;
        // Each tick adds one sixtieth of the per minute rate, so a steady 9 kcal per minute adds 9
        // over 60 ticks.
        calories += heartRateZoneCalculator.getCaloriesPerMinute(lastHeartRate) / 60f;
        // For 3725 seconds: 3725 / 3600 = 1, 3725 / 60 % 60 = 2, 3725 % 60 = 5, shown as 01:02:05.
        view.showTime(String.format(Locale.ENGLISH, "%02d:%02d:%02d", measuredSeconds / 3600, measuredSeconds / 60 % 60, measuredSeconds % 60));
        view.showCalories(Math.round(calories));
    }

    final void onHeartRate(int heartRate) {
        lastHeartRate = heartRate;
        // The zone updates even while paused, so the user sees the live rate before starting.
        view.showZone(heartRateZoneCalculator.getZone(heartRate));
        if (measuring) {
            HeartRateValue value = new HeartRateValue(heartRate, DateTime.now());
            values.add(value);
            HeartRateMeasureEvents.publishMeasurement(value);
        }
    }

    /**
     * Callback from the Pulse controller; it uses the same path as the Go's onHeartRateChanged.
     */
    @Override
    public final void showHeartRate(int bpm) {
        onHeartRate(bpm);
    }

    @Override
    public final void onHeartRateChanged(int heartRate) {
        onHeartRate(heartRate);
    }

    @Override
    public final void onBluetoothDisabled() {
        view.showStatus(R.string.heart_rate_bluetooth_off);
    }

    @Override
    public final void showConnecting() {
        view.showStatus(R.string.heart_rate_connecting);
    }

    @Override
    public final void showDeviceNotFound() {
        view.showStatus(R.string.heart_rate_not_found);
    }

    @Override
    public final void onActivatingMeasuring() {
        view.showStatus(R.string.heart_rate_connected);
    }

    @Override
    public final void onBluetoothUnavailable() {
        view.showStatus(R.string.heart_rate_connecting);
    }

    @Override
    public final void onConnecting() {
        view.showStatus(R.string.heart_rate_connected);
    }

    @Override
    public final void onMeasuringActivated() {
        view.showStatus(R.string.heart_rate_connected);
    }
}
