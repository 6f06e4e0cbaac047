package velrato.android.virtuagym.structure.presentation.screen.checkinbarcode.show.view;

import android.graphics.Bitmap;

import velrato.android.common.structure.domain.model.barcode.Barcode;

/**
 * One barcode page: the barcode it shows, its width and the drawn image.
 */
public interface CheckinBarcodeView {
    Barcode getBarcode();

    int getViewWidth();

    void showBarcodeImage(Bitmap bitmap);
}
