/*
 * Holds the injected collaborators and the bound view for the barcode create screen. The activity
 * and its click listener reach into these fields directly, and a single subscription group is
 * cleared when the screen pauses.
 */
package velrato.android.virtuagym.structure.presentation.screen.checkinbarcode.create.presenter;

import velrato.android.virtuagym.structure.presentation.navigation.Navigator;
import velrato.android.virtuagym.structure.presentation.screen.checkinbarcode.create.interactor.CheckInBarcodeCreateInteractor;
import velrato.android.virtuagym.structure.presentation.screen.checkinbarcode.create.view.CheckInBarcodeCreateView;

import rx.subscriptions.CompositeSubscription;

public final class CheckInBarcodeCreatePresenter {
    public CheckInBarcodeCreateInteractor mCheckInBarcodeCreateInteractor;
    public Navigator mNavigator;
    public CheckInBarcodeCreateView mView;

    /**
     * Each save subscription is added here, and the activity's onPause clears them all.
     */
    public final CompositeSubscription subscriptions = new CompositeSubscription();
}
