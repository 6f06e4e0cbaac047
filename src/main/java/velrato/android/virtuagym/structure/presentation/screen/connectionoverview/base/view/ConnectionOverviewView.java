/*
 * Screen operations a connection presenter calls through its view field. The presenter hands over
 * the rows to list and the dialogs to show, and passes in the listeners, so the presenter rather
 * than the screen decides what each button does.
 */
package velrato.android.virtuagym.structure.presentation.screen.connectionoverview.base.view;

import velrato.android.common.ui.dialog.base.OkButtonDialog;
import velrato.android.common.ui.dialog.base.OkCancelDialog;
import velrato.android.virtuagym.structure.presentation.screen.connectionoverview.base.model.ConnectionListItem;
import velrato.android.virtuagym.structure.presentation.widget.dialog.bleScanner.BLEDeviceScannerDialog;

import java.util.List;

/**
 * What the connection overview presenters show; ConnectionOverviewActivity implements it.
 */
public interface ConnectionOverviewView {
    void showConnections(List<ConnectionListItem> items);

    void showScannerDialog(BLEDeviceScannerDialog dialog);

    void showPermissionDialog(int title, int description, OkButtonDialog.OkButtonClickListener dismiss);

    /**
     * The listener's OK and cancel handlers decide what follows; the Neo Health presenter passes
     * one that opens the system location settings.
     */
    void showLocationDialog(OkCancelDialog.OkCancelListener okCancelListener);

    /**
     * Opens the given web page (the device shop).
     */
    void openWebsite(String url);
}
