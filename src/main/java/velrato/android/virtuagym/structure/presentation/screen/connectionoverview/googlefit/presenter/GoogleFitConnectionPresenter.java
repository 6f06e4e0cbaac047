/*
 * Produces the Google Fit row for the overview and holds its dialog listeners. getItems gives no
 * row while GoogleFitManager reports itself invalid, and otherwise one row whose on state is the
 * connector's connection at that moment. The location listener asks for coarse location and then
 * either starts the connector or publishes a Google Fit event, the same signal the connector sends
 * on a failed connection. All collaborators are public fields and must be filled before any method
 * runs.
 */
package velrato.android.virtuagym.structure.presentation.screen.connectionoverview.googlefit.presenter;

import android.app.Dialog;

import velrato.android.common.structure.presentation.permission.PermissionChecker;
import velrato.android.common.structure.presentation.permission.PermissionRequester;
import velrato.android.common.structure.presentation.permission.PermissionResult;
import velrato.android.common.structure.presentation.resource.ResourceProvider;
import velrato.android.common.ui.dialog.base.OkButtonDialog;
import velrato.android.virtuagym.pro.freezlab.R;
import velrato.android.virtuagym.structure.domain.googlefit.GoogleFitManager;
import velrato.android.virtuagym.structure.presentation.screen.connectionoverview.base.model.ConnectionListItem;
import velrato.android.virtuagym.structure.presentation.screen.connectionoverview.base.view.ConnectionOverviewView;
import velrato.android.virtuagym.structure.presentation.screen.connectionoverview.googlefit.model.GoogleFitConnectionEvents;
import velrato.android.virtuagym.structure.presentation.screen.connectionoverview.googlefit.model.GoogleFitConnectionListItem;
import velrato.android.virtuagym.structure.presentation.screen.connectionoverview.googlefit.model.GoogleFitConnector;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.functions.Action1;

/**
 * The Google Fit row of the connection overview, shown where the club offers Google Fit.
 */
public final class GoogleFitConnectionPresenter {
    public ConnectionOverviewView view;
    public GoogleFitConnector connector;
    public GoogleFitManager googleFitManager;
    public PermissionChecker permissionChecker;
    public PermissionRequester permissionRequester;
    public ResourceProvider resources;

    public final List<ConnectionListItem> getItems() {
        // An invalid manager yields the shared empty list, which is immutable, so callers must
        // copy it before adding rows.
        if (!googleFitManager.isValid()) {
            return Collections.emptyList();
        }
        List<ConnectionListItem> items = new ArrayList<>();
        // Built anew on each call, so enabled reflects isConnected right now; before the first
        // connect it is false.
        items.add(new GoogleFitConnectionListItem(connector.isConnected(), googleFitManager.getLastSync(),
                resources.getString(R.string.connection_info)));
        return items;
    }

    /**
     * Closes the dialog that explains Google Fit.
     */
    public static final class InfoDialogListener implements OkButtonDialog.OkButtonClickListener {
        final GoogleFitConnectionPresenter presenter;

        public InfoDialogListener(GoogleFitConnectionPresenter presenter) {
            this.presenter = presenter;
        }

        @Override
        public final void onButtonClick(Dialog dialog) {
            dialog.dismiss();
        }
    }

    /**
     * The user read why the location is needed: it is asked for, and Google Fit connects once it
     * is granted.
     */
    public static final class LocationPermissionDialogListener implements OkButtonDialog.OkButtonClickListener {
        final GoogleFitConnectionPresenter presenter;

        public LocationPermissionDialogListener(GoogleFitConnectionPresenter presenter) {
            this.presenter = presenter;
        }

        @Override
        public final void onButtonClick(Dialog dialog) {
            dialog.dismiss();
            // The result arrives later in call, so the connection starts only after the user
            // answers the system prompt; the dialog is already closed by then.
            presenter.permissionRequester.request("android.permission.ACCESS_COARSE_LOCATION", new Action1<PermissionResult>() {
                @Override
                public void call(PermissionResult result) {
                    // isAllGranted covers the single permission asked for here. A denial publishes
                    // instead of connecting, which lets listeners read the still unconnected state
                    // again.
                    if (result.isAllGranted()) {
                        presenter.connector.connect();
                    } else {
                        GoogleFitConnectionEvents.publish();
                    }
                }
            });
        }
    }
}
