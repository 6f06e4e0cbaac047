/*
 * An RxJava action that, on each call, builds a new WifiStateListener, installs it as the callback
 * of the presenter's WifiConnector and then either starts a connection or reports that login is
 * unavailable. The callback is set before the version check, so the connector holds the current
 * listener in both branches.
 */
package velrato.android.virtuagym.structure.presentation.screen.home.overview.presenter;

import velrato.android.common.structure.data.logging.CrashReporter;
import velrato.android.virtuagym.structure.domain.wifi.WifiConnector;

import rx.functions.Action1;

public final class ConnectAction<T>
    implements Action1
{
    @Override
    public final void call(Object it)
    {
        WifiConnector interactor =
            presenter.picoPointInteractor;
        WifiConnector.WifiStateCallback listener =
            new WifiStateListener(presenter);
        interactor.setCallback(listener);
        // Wifi login is only offered from API level 21 on
        if(android.os.Build.VERSION.SDK_INT >= 21)
        {
            CrashReporter.logSanitized("Wifi : connecting");
            // Shows the connecting message before connect() is invoked.
            listener.onStart();
            interactor.connect();
        } else
        {
            // No connection is attempted here; the listener only shows the unavailable message.
            listener.onCancel();
        }
    }

    public ConnectAction(WifiConnectionPresenter presenter)
    {
        this.presenter = presenter;
    }

    private final WifiConnectionPresenter presenter;
}
