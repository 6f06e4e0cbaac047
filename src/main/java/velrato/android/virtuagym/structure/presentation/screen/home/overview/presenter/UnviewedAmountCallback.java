package velrato.android.virtuagym.structure.presentation.screen.home.overview.presenter;

import rx.functions.Action1;

/**
 * Shows the number of unviewed notifications as the badge of the notifications tab.
 */
public final class UnviewedAmountCallback implements Action1<Integer> {

    private final WifiConnectionPresenter presenter;

    public UnviewedAmountCallback(WifiConnectionPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void call(Integer amount) {
        WifiConnectionPresenter.getView(presenter).setNotificationBadge(amount);
    }
}
