/*
 * Turns each WifiConnector state callback into a snackbar on the presenter's home view, using one
 * string resource per state: connecting, connected, connection error and login unavailable. Each
 * method fetches the view and the string when it is called, so it follows the presenter's current
 * fields.
 */
package velrato.android.virtuagym.structure.presentation.screen.home.overview.presenter;

import velrato.android.virtuagym.pro.freezlab.R;
import velrato.android.virtuagym.structure.domain.wifi.WifiConnector;
import velrato.android.virtuagym.structure.presentation.screen.home.overview.view.HomeView;

public final class WifiStateListener
    implements WifiConnector.WifiStateCallback
{
    /**
     * Package-private; ConnectAction creates a new instance on each call.
     */
    WifiStateListener(WifiConnectionPresenter presenter)
    {
        this.presenter = presenter;
    }

    @Override
    public final void onStart()
    {
        HomeView view = WifiConnectionPresenter.getView(presenter);
        String s = presenter.getResourceRetriever().getString(R.string.wifi_connecting);
        view.showSnackbar(s);
    }

    @Override
    public final void onSuccess()
    {
        HomeView view = WifiConnectionPresenter.getView(presenter);
        String s = presenter.getResourceRetriever().getString(R.string.wifi_connected);
        view.showSnackbar(s);
    }

    @Override
    public final void onFailure()
    {
        HomeView view = WifiConnectionPresenter.getView(presenter);
        String s = presenter.getResourceRetriever().getString(R.string.wifi_connection_error);
        view.showSnackbar(s);
    }

    @Override
    public final void onCancel()
    {
        HomeView view = WifiConnectionPresenter.getView(presenter);
        // ConnectAction also calls this directly when the platform is below its version check, so
        // this message covers that case too.
        String s = presenter.getResourceRetriever().getString(R.string.wifi_login_unavailable);
        view.showSnackbar(s);
    }

    /**
     * Never reassigned; all four callbacks read the view and the strings through this reference.
     */
    private final WifiConnectionPresenter presenter;
}
