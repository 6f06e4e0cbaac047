/*
 * Rx success callback for saving a new barcode. It ignores the inserted count and closes the
 * create screen with an OK result.
 */
package velrato.android.virtuagym.structure.presentation.screen.checkinbarcode.create.presenter;

import velrato.android.virtuagym.structure.presentation.navigation.Navigator;

import kotlin.jvm.internal.Intrinsics;

import rx.functions.Action1;

public final class CreateSuccessAction implements Action1<Integer> {
    final CheckInBarcodeCreatePresenter presenter;

    @Override
    public final void call(Integer numberInserted) {
        // The navigator must have been injected into the presenter, or this throws instead of
        // finishing.
        Navigator navigator = this.presenter.mNavigator;
        if (navigator == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mNavigator");
        }
        navigator.finishWithResultOk();
    }

    public CreateSuccessAction(CheckInBarcodeCreatePresenter presenter) {
        this.presenter = presenter;
    }
}
