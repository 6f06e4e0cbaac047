/*
 * Collects the rows for the account tab's devices card. It walks the device manager's available
 * devices and keeps only those that have a MAC address. It then appends one Google Fit row, but
 * only if the manager is valid and the connection switch is on.
 */
package velrato.android.virtuagym.structure.presentation.screen.connectionoverview.base.model;

import velrato.android.library.neohealth.domain.model.NeoHealthDevice;
import velrato.android.virtuagym.structure.domain.googlefit.GoogleFitManager;
import velrato.android.virtuagym.structure.presentation.screen.connectionoverview.device.model.DeviceConnectionItem;
import velrato.android.virtuagym.structure.presentation.screen.connectionoverview.googlefit.model.GoogleFitConnectionListItem;
import velrato.android.virtuagym.structure.presentation.screen.connectionoverview.neohealth.model.NeoHealthDeviceManager;

import java.util.ArrayList;
import java.util.List;

/**
 * The connections that are on: every paired device this user may use, then Google Fit when it was
 * connected.
 */
public final class ConnectionsModel {
    public NeoHealthDeviceManager deviceManager;
    public GoogleFitManager googleFitManager;

    public final List<ConnectionItem> getItems() {
        List<ConnectionItem> items = new ArrayList<>();
        for (NeoHealthDevice device : deviceManager.getAvailableDevices()) {
            // Devices without a MAC address get no row. If no device has one and Google Fit is
            // off, the result is an empty list.
            if (device.hasMacAddress()) {
                items.add(new DeviceConnectionItem(device));
            }
        }
        if (googleFitManager.isValid() && GoogleFitManager.isConnectionEnabled()) {
            // The row is built as enabled, with the manager's last sync time; the third argument
            // is passed as null.
            items.add(new GoogleFitConnectionListItem(true, googleFitManager.getLastSync(), null));
        }
        return items;
    }
}
