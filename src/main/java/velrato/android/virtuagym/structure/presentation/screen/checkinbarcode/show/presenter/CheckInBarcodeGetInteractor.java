package velrato.android.virtuagym.structure.presentation.screen.checkinbarcode.show.presenter;

import velrato.android.common.structure.domain.db.checkinbarcode.CheckInBarcodeRepository;
import velrato.android.common.structure.domain.model.barcode.Barcode;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the barcodes last loaded, so that the one on a page can be found again.
 */
public final class CheckInBarcodeGetInteractor {
    public CheckInBarcodeRepository mCheckInBarcodeRepository;

    public List<Barcode> barcodes = new ArrayList<>();

    public final Barcode getBarcode(int position) {
        return barcodes.get(position);
    }
}
