package velrato.android.virtuagym.structure.presentation.screen.connectionoverview.base.presenter;

import velrato.android.virtuagym.structure.presentation.screen.connectionoverview.base.model.ConnectionListItem;
import velrato.android.virtuagym.structure.presentation.screen.connectionoverview.base.view.ConnectionOverviewView;
import velrato.android.virtuagym.structure.presentation.screen.connectionoverview.googlefit.presenter.GoogleFitConnectionPresenter;
import velrato.android.virtuagym.structure.presentation.screen.connectionoverview.neohealth.presenter.NeoHealthConnectionPresenter;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

/**
 * Lists the connections of the overview: the Neo Health devices first, then Google Fit. The two
 * sub-presenters handle what is done with a row.
 */
public final class ConnectionOverviewPresenter {
    public ConnectionOverviewView view;
    public NeoHealthConnectionPresenter neoHealthPresenter;
    public GoogleFitConnectionPresenter googleFitPresenter;
    public CompositeSubscription subscriptions = new CompositeSubscription();

    public final void refresh() {
        List<ConnectionListItem> items = new ArrayList<>();
        items.addAll(neoHealthPresenter.getItems());
        items.addAll(googleFitPresenter.getItems());
        view.showConnections(items);
    }

    /**
     * Refreshes the list on any event it is subscribed to.
     */
    public final class RefreshAction implements Action1<Object> {
        @Override
        public final void call(Object event) {
            refresh();
        }
    }

    /**
     * Refreshes the list once a device has been forgotten.
     */
    public static final class NeoHealthRefreshRunnable implements Runnable {
        final ConnectionOverviewPresenter presenter;

        public NeoHealthRefreshRunnable(ConnectionOverviewPresenter presenter) {
            this.presenter = presenter;
        }

        @Override
        public final void run() {
            presenter.refresh();
        }
    }

    /**
     * Refreshes the list once Google Fit has been switched.
     */
    public static final class GoogleFitRefreshRunnable implements Runnable {
        final ConnectionOverviewPresenter presenter;

        public GoogleFitRefreshRunnable(ConnectionOverviewPresenter presenter) {
            this.presenter = presenter;
        }

        @Override
        public final void run() {
            presenter.refresh();
        }
    }
}
