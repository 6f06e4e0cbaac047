package velrato.android.virtuagym.structure.presentation.screen.checkinbarcode.show.interactor;

import velrato.android.common.structure.domain.db.checkinbarcode.CheckInBarcodeDataMapper;

/**
 * Holds the data mapper that the delete confirmation removes a barcode through.
 */
public final class CheckInBarcodeDeleteInteractor {
    public CheckInBarcodeDataMapper mCheckInBarcodeDataMapper;
}
