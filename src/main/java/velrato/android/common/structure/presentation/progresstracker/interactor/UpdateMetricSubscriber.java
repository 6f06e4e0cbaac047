package velrato.android.common.structure.presentation.progresstracker.interactor;

import rx.functions.Action1;
import velrato.android.common.structure.presentation.progresstracker.ProgressTrackerEvents;

/**
 * After an entry was changed, the screen and everything showing entries load them again.
 */
public final class UpdateMetricSubscriber implements Action1<Integer> {
    private final ProgressTrackerInteractor interactor;

    public UpdateMetricSubscriber(ProgressTrackerInteractor interactor) {
        this.interactor = interactor;
    }

    @Override
    public void call(Integer savedCount) {
        if (interactor.listener != null) {
            interactor.listener.onChanged();
        }
        ProgressTrackerEvents.publishMetricEdited();
    }
}
