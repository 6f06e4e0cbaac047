/*
 * Contract the barcode presenter drives: it pushes barcode lists in and reads which page is
 * showing.
 */
package velrato.android.virtuagym.structure.presentation.screen.checkinbarcode.show.view;

import java.util.List;

import velrato.android.common.structure.domain.model.barcode.Barcode;

public interface CheckInBarcodesView {
    int getCurrentPage();

    void showBarcodes(List<? extends Barcode> list);
}
