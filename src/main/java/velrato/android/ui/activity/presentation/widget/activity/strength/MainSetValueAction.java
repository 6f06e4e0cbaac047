package velrato.android.ui.activity.presentation.widget.activity.strength;

import rx.functions.Action1;

/**
 * Shows a changed amount as the value of the main set.
 */
public final class MainSetValueAction implements Action1<Integer> {
    final ActivityStrengthPresenter presenter;

    public MainSetValueAction(ActivityStrengthPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Only the value changes. The title and unit keep what updateMainSet last set.
     */
    @Override
    public final void call(Integer amount) {
        presenter.view.setMainSetValue(amount);
    }
}
