/*
 * Handles a move to another set of the current activity. It refreshes the metadata and shows the
 * rest dialog, titled with the set's ordinal and described by formatSet.
 */
package velrato.android.ui.activity.presentation.screen.activity.player.presenter;

import velrato.android.common.BaseApplication;
import velrato.android.common.structure.domain.model.activitysummary.ActivitySummary;
import velrato.android.library.ui.activity.R;
import velrato.android.ui.activity.presentation.screen.activity.load.ActivityLoader;

import rx.functions.Action1;

public final class SetIndexSubscriber implements Action1 {

    private final PlayerPresenter presenter;

    public SetIndexSubscriber(PlayerPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void call(Object param) {
        int setIndex = (Integer) param;
        ActivitySummary activity = presenter.state.activity;
        presenter.view.showMetadata(activity);
        ActivityLoader state = presenter.state;
        int restPeriod;
        int i = -1;
        // The "restperiod.betweensets" preference wins unless it is -1; otherwise the set's own
        // rest value is used.
        int intOrInit = BaseApplication.prefs.getIntOrInit("restperiod.betweensets", -1);
        if (intOrInit != i) {
            restPeriod = intOrInit;
        } else {
            restPeriod = state.activity.getSet(setIndex).rest;
        }
        // setIndex must lie within the ordinals array, e.g. 2 picks its third entry; an index
        // outside it throws here, which formatSet would have caught.
        String setName = presenter.resources.getResources().getStringArray(R.array.ordinals)[setIndex];
        presenter.showDialog(activity, restPeriod, presenter.resources.getFormattedString(R.string.next_exercise_next_set, setName), presenter.formatSet(activity, setIndex));
    }
}
