/*
 * Holds the home overview's collaborators in public mutable fields that are assigned from outside,
 * plus one CompositeSubscription created with the presenter. ConnectAction, WifiStateListener and
 * ProgressHandler all depend on this class. They reach the view through the static getView and the
 * strings through getResourceRetriever, so those fields must be assigned before any of them runs.
 * Neither accessor checks for null.
 */
package velrato.android.virtuagym.structure.presentation.screen.home.overview.presenter;

import velrato.android.virtuagym.structure.presentation.screen.connectionoverview.googlefit.model.ConnectionOverviewRouter;
import velrato.android.virtuagym.structure.domain.googlefit.GoogleFitManager;
import velrato.android.virtuagym.structure.domain.wifi.WifiConnector;
import velrato.android.virtuagym.structure.domain.wifi.WifiTileClickRelay;
import velrato.android.virtuagym.structure.domain.notification.NotificationQuery;
import velrato.android.virtuagym.structure.presentation.screen.scanner.QrScanResultHandler;
import velrato.android.virtuagym.structure.presentation.screen.home.overview.view.HomeView;
import velrato.android.library.neohealth.ble.connection.BluetoothHelper;
import velrato.android.library.neohealth.domain.model.jstyle.device.go.NeoHealthGoDevice;
import velrato.android.library.neohealth.domain.model.jstyle.device.go.NeoHealthGoServiceCommands;
import velrato.android.library.neohealth.domain.model.jstyle.device.one.NeoHealthOneDevice;
import velrato.android.library.neohealth.domain.model.jstyle.device.one.NeoHealthOneIntentDelegate;
import velrato.android.common.structure.presentation.resource.ResourceProvider;

import rx.subscriptions.CompositeSubscription;

public final class WifiConnectionPresenter
{
    public GoogleFitManager googleFitManager;
    public ConnectionOverviewRouter connectionOverviewRouter;
    public NeoHealthGoDevice goDevice;
    public NeoHealthOneDevice oneDevice;
    public NeoHealthGoServiceCommands goServiceCommands;
    public NeoHealthOneIntentDelegate oneIntentDelegate;
    public BluetoothHelper bluetoothHelper;
    public NotificationQuery notificationQuery;
    public QrScanResultHandler qrScanResultHandler;
    /**
     * ConnectAction sets its listener on this connector and calls connect on it.
     */
    public WifiConnector picoPointInteractor;
    public WifiTileClickRelay picoPointRepository;
    public ResourceProvider resourceRetriever;
    /**
     * The helper classes read this field on each call rather than keeping a copy, so reassigning
     * it redirects later snackbars and badge updates.
     */
    public HomeView view;
    /**
     * Only this field is set at construction; every other field stays null until it is assigned.
     */
    public final CompositeSubscription subscriptions = new CompositeSubscription();

    // Accessor used by the listener and callback classes of this presenter
    public static final HomeView getView(WifiConnectionPresenter presenter)
    {
        HomeView view = presenter.view;
        return view;
    }

    public final ResourceProvider getResourceRetriever() {
        // WifiStateListener looks up every snackbar message through this provider.
        ResourceProvider resourceRetriever = this.resourceRetriever;
        return resourceRetriever;
    }
}
