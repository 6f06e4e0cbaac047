/*
 * Holds the connections model, the navigator and the attached view, but no logic;
 * DevicesConnectionsView fills and reads these fields itself.
 */
package velrato.android.virtuagym.structure.presentation.screen.home.account.view.devices;

import velrato.android.virtuagym.structure.presentation.navigation.Navigator;
import velrato.android.virtuagym.structure.presentation.screen.connectionoverview.base.model.ConnectionItem;
import velrato.android.virtuagym.structure.presentation.screen.connectionoverview.base.model.ConnectionsModel;

import java.util.List;

public final class DevicesConnectionsPresenter {
    public ConnectionsModel model;
    public Navigator navigator;
    /**
     * Package-private; DevicesConnectionsView assigns itself here on every onCardUpdated.
     */
    ConnectionsView view;

    public interface ConnectionsView {
        void setItems(List<? extends ConnectionItem> list);

        void showEmptyState();
    }
}
