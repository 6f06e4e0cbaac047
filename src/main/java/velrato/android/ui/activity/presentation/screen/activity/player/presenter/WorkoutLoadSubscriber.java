/*
 * Takes a loaded summary and makes it the presenter's current activity. It then persists the
 * summary's workout through ActivityInstanceWriter.update and, once that emits, refreshes video
 * and metadata on the main thread.
 */
package velrato.android.ui.activity.presentation.screen.activity.player.presenter;

import velrato.android.common.structure.data.rx.ErrorLoggingAction;
import velrato.android.common.structure.domain.db.activityinstance.ActivityInstanceWriter;
import velrato.android.common.structure.domain.model.activitysummary.ActivitySummary;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public final class WorkoutLoadSubscriber implements Action1 {

    private final PlayerPresenter presenter;

    public WorkoutLoadSubscriber(PlayerPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void call(Object param) {
        final ActivitySummary activity = presenter.state.activity = (ActivitySummary) param;
        // observeOn moves the callback to the main thread because it touches the view; a failed
        // update is only logged and the view stays unchanged.
        Subscription subscription = ActivityInstanceWriter.update(activity.workout)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1() {
                    @Override
                    public final void call(Object param) {
                        // Reads state.activity again at callback time, so an activity set in the
                        // meantime is the one shown.
                        presenter.view.prepareVideo(presenter.state.activity);
                        presenter.view.showMetadata(presenter.state.activity);
                    }
                }, new ErrorLoggingAction());
        presenter.subscriptions.add(subscription);
    }
}
