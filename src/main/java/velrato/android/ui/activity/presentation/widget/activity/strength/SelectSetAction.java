package velrato.android.ui.activity.presentation.widget.activity.strength;

import rx.functions.Action1;

/**
 * Makes the given set the current one and marks it as selected.
 */
public final class SelectSetAction implements Action1<Integer> {
    final ActivityStrengthPresenter presenter;

    public SelectSetAction(ActivityStrengthPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void call(Integer setIndex) {
        // The index is stored before updateMainSet, which reads it. A null index throws on
        // unboxing.
        presenter.currentSetIndex = setIndex;
        presenter.updateMainSet();
        // Only this set is marked as selected.
        presenter.view.mStrengthSets.notifySetClicked(setIndex.intValue());
    }
}
