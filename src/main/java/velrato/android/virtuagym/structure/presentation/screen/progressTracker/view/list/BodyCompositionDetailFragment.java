/*
 * Detail list fragment for body composition. Its presenter and summary view are injected through
 * the ProgressTrackerFragment component in onCreate, and the overridden getters hand them back.
 */
package velrato.android.virtuagym.structure.presentation.screen.progressTracker.view.list;

import android.os.Bundle;
import android.support.annotation.Nullable;

import velrato.android.common.structure.presentation.progresstracker.presenter.list.ListPresenter;
import velrato.android.common.structure.presentation.progresstracker.view.list.ProgressDetailFragment;
import velrato.android.common.structure.presentation.progresstracker.view.list.ProgressSummaryView;
import velrato.android.virtuagym.structure.presentation.screen.progressTracker.view.ProgressTrackerFragment;

public final class BodyCompositionDetailFragment extends ProgressDetailFragment {

    public ListPresenter presenter;
    public ProgressSummaryView summaryView;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets the public presenter and summaryView fields; until this runs both getters return
        // null.
        ProgressTrackerFragment.getComponent(getActivity()).inject(this);
    }

    @Override
    public ListPresenter getPresenter() {
        return presenter;
    }

    @Override
    public ProgressSummaryView getSummaryView() {
        return summaryView;
    }
}
