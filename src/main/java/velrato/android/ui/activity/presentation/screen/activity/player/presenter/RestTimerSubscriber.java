/*
 * Handles a playlist item reached after an exercise. It reloads that item's summary by workout id
 * and definition id, then shows the rest dialog announcing it and prepares its video and metadata.
 * The rest length comes from getRestPeriod, which reads the presenter's current activity before
 * the load starts. The load subscription joins presenter.subscriptions; load errors are only
 * logged, so no dialog appears in that case.
 */
package velrato.android.ui.activity.presentation.screen.activity.player.presenter;

import android.text.format.DateUtils;

import velrato.android.common.BaseApplication;
import velrato.android.common.structure.data.rx.ErrorLoggingAction;
import velrato.android.common.structure.domain.model.activitysummary.ActivitySummary;
import velrato.android.library.ui.activity.R;
import velrato.android.ui.activity.playback.DurationItem;
import velrato.android.ui.activity.playback.PlaylistItem;
import velrato.android.ui.activity.playback.SetPlaylistItem;
import velrato.android.ui.activity.presentation.screen.activity.load.ActivityLoader;

import rx.Subscription;
import rx.functions.Action1;

public final class RestTimerSubscriber implements Action1 {

    private final PlayerPresenter presenter;

    public RestTimerSubscriber(PlayerPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void call(Object param) {
        final PlaylistItem item = (PlaylistItem) param;
        ActivitySummary summary = item.activityInfo;
        long activityInstanceId = summary.workout.id;
        long activityDefinitionId = summary.activityDefinition.id;
        ActivityLoader state = presenter.state;
        // Computed now, from the activity being finished rather than from the upcoming item, and
        // captured for the callback.
        final int restPeriod = getRestPeriod(state);
        Subscription subscription = presenter.state
                .load(activityInstanceId, activityDefinitionId).subscribe(new Action1() {
                    @Override
                    public final void call(Object param) {
                        ActivitySummary summary = (ActivitySummary) param;
                        // Stores the fresh summary on the playlist item before reading it back to
                        // build the dialog text.
                        item.setActivityInfo(summary);
                        ActivitySummary activity = item.activityInfo;
                        String title = presenter.resources.getString(R.string.workout_pause_upcoming);
                        String text = activity.activityDefinition.name;
                        // Set items append the formatted set and duration items the elapsed time,
                        // e.g. 90 seconds as "01:30"; any other item shows the name alone.
                        if (item instanceof SetPlaylistItem) {
                            text = text + " " + presenter.formatSet(activity, ((SetPlaylistItem) item).setIndex);
                        } else if (item instanceof DurationItem) {
                            text = text + " " + DateUtils.formatElapsedTime(activity.workout.duration.totalSeconds());
                        }
                        presenter.showDialog(activity, restPeriod, title, text);
                        presenter.view.prepareVideo(summary);
                        presenter.view.showMetadata(summary);
                    }
                }, new ErrorLoggingAction());
        presenter.subscriptions.add(subscription);
    }

    /**
     * Get the defined rest duration between exercises.
     *
     * @param state The instance to get the activity duration from if the rest period not specified.
     */
    private int getRestPeriod(ActivityLoader state) {
        int restPeriod;
        int i = -1;
        // A stored value other than -1 overrides everything; -1 means no user choice and falls
        // through to the activity's own values.
        int intOrInit = BaseApplication.prefs.getIntOrInit("restperiod.afterexercise", -1);
        if (intOrInit != i) {
            restPeriod = intOrInit;
        } else {
            ActivitySummary activity = state.activity;
            // Fallback order: the workout's duration if it is timed, then the definition's
            // duration if that is timed, else a fixed 30.
            if (activity.workout.isTimed()) {
                restPeriod = activity.workout.getDuration();
            } else if (activity.activityDefinition.isTimed()) {
                restPeriod = activity.activityDefinition.getDuration();
            } else {
                restPeriod = 30;
            }
        }
        return restPeriod;
    }
}
