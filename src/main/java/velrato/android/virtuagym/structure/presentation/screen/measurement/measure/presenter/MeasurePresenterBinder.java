/*
 * Static setters write MeasurePresenter's protected device and profile fields, which this class
 * can reach only because it shares the presenter's package.
 */
package velrato.android.virtuagym.structure.presentation.screen.measurement.measure.presenter;

import velrato.android.common.structure.domain.UserProfile;
import velrato.android.library.neohealth.domain.model.ble.NeoHealthOnyxBleDevice;

/**
 * Sets the presenter's protected fields from within the same package.
 */
public final class MeasurePresenterBinder {

    /**
     * Call this before subscribe or disconnectDevice, because both paths use user without checking
     * it for null.
     */
    public static void setUser(MeasurePresenter presenter, NeoHealthOnyxBleDevice user) {
        presenter.user = user;
    }

    public static void setUserSession(MeasurePresenter presenter, UserProfile user) {
        presenter.userSession = user;
    }
}
