package velrato.android.virtuagym.structure.presentation.screen.checkinbarcode.show.item.presenter;

import velrato.android.common.structure.domain.units.PixelConverter;
import velrato.android.virtuagym.structure.barcode.BarcodeBitmapGenerator;
import velrato.android.virtuagym.structure.presentation.screen.checkinbarcode.show.view.CheckinBarcodeView;

/**
 * Holds what one barcode page draws with: its view, the image generator and the dp converter.
 */
public final class BarcodeShowPresenter {
    public CheckinBarcodeView mView;
    public BarcodeBitmapGenerator mBarcodeImageGenerator;
    public PixelConverter mDimensionConverter;
}
