/*
 * Builds the Neo Health rows and runs the pairing flow. getItems makes one row per available
 * device. LocationPermissionCallback checks the permission result and the location providers, then
 * opens a scanner dialog filtered by the device's name pattern. DeviceFoundListener closes that
 * dialog on a pick and calls pair, which stores name and address for the device's kind. A denial,
 * either button of the location dialog and a finished pairing all publish
 * NeoHealthConnectionEvents. context is used for system services, for starting the settings screen
 * and for building the scanner, so it must be set along with the other public fields.
 */
package velrato.android.virtuagym.structure.presentation.screen.connectionoverview.neohealth.presenter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.provider.Settings;

import velrato.android.common.BaseApplication;
import velrato.android.common.structure.presentation.permission.PermissionRequester;
import velrato.android.common.structure.presentation.permission.PermissionResult;
import velrato.android.common.structure.presentation.resource.ResourceProvider;
import velrato.android.common.ui.dialog.base.OkCancelDialog;
import velrato.android.library.neohealth.domain.model.NeoHealthDevice;
import velrato.android.library.neohealth.domain.model.ble.NeoHealthOnyxBleDevice;
import velrato.android.virtuagym.pro.freezlab.R;
import velrato.android.virtuagym.structure.presentation.navigation.Navigator;
import velrato.android.virtuagym.structure.presentation.screen.connectionoverview.base.model.ConnectionListItem;
import velrato.android.virtuagym.structure.presentation.screen.connectionoverview.base.view.ConnectionOverviewView;
import velrato.android.virtuagym.structure.presentation.screen.connectionoverview.neohealth.NeoHealthConnectionEvents;
import velrato.android.virtuagym.structure.presentation.screen.connectionoverview.neohealth.model.NeoHealthConnectionListItem;
import velrato.android.virtuagym.structure.presentation.screen.connectionoverview.neohealth.model.NeoHealthDeviceManager;
import velrato.android.virtuagym.structure.presentation.widget.dialog.bleScanner.BLEDeviceScannerDialog;
import velrato.android.virtuagym.structure.presentation.widget.dialog.bleScanner.BLEDeviceScannerResultsAdapter;
import velrato.android.virtuagym.structure.presentation.widget.dialog.bleScanner.ScannedDevice;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

/**
 * The Neo Health rows of the connection overview. Switching a device on asks for the location
 * (Bluetooth scans need it), searches for the device and pairs the one the user picks.
 */
public final class NeoHealthConnectionPresenter {
    public ConnectionOverviewView view;
    public NeoHealthDeviceManager deviceManager;
    public PermissionRequester permissionRequester;
    public Navigator navigator;
    public ResourceProvider resources;
    public Context context;

    public final List<ConnectionListItem> getItems() {
        List<ConnectionListItem> items = new ArrayList<>();
        // Only devices the manager reports as valid get a row, in the manager's order; the two
        // button texts are looked up again for each device.
        for (NeoHealthDevice device : deviceManager.getAvailableDevices()) {
            items.add(new NeoHealthConnectionListItem(device, resources.getString(R.string.connection_shop),
                    resources.getString(R.string.device_settings)));
        }
        return items;
    }

    /**
     * Opens the settings of a paired device.
     */
    public final void onDeviceSelected(NeoHealthDevice device) {
        navigator.openNeoHealthSettings(device);
    }

    /**
     * Stores the picked device as the paired device of its kind, under the keys the library reads.
     */
    final void pair(NeoHealthDevice device, String name, String address) {
        // Each kind stores under its own keys: One and Go save name and address, Pulse saves only
        // the address, and Onyx goes through the library's saveDeviceInfo. Any other type stores
        // nothing but still publishes below.
        switch (device.getDeviceType()) {
            case ONE:
                BaseApplication.prefs.setString("device.neo_health_one.name", name);
                BaseApplication.prefs.setString("device.neo_health_one.mac_address", address);
                break;
            case GO:
                BaseApplication.prefs.setString("device.neo_health_go.name", name);
                BaseApplication.prefs.setString("device.neo_health_go.mac_address", address);
                break;
            case ONYX:
                NeoHealthOnyxBleDevice.saveDeviceInfo(name, address);
                break;
            case PULSE:
                BaseApplication.prefs.setString("device.neo_health_pulse.mac_address", address);
                break;
            default:
                break;
        }
        // Published after the values are written, so a listener that reads the stored values on
        // this event finds the new pairing.
        NeoHealthConnectionEvents.publish();
    }

    /**
     * With the location granted and switched on, the scanner looks for devices whose name fits the
     * device kind; otherwise the list goes back to how it was.
     */
    public static final class LocationPermissionCallback implements Action1<PermissionResult> {
        final NeoHealthConnectionPresenter presenter;
        final NeoHealthDevice device;

        public LocationPermissionCallback(NeoHealthConnectionPresenter presenter, NeoHealthDevice device) {
            this.presenter = presenter;
            this.device = device;
        }

        @Override
        public final void call(PermissionResult result) {
            // A partial grant counts as a denial: anything short of all permissions granted
            // publishes and stops before any scan.
            if (!result.isAllGranted()) {
                NeoHealthConnectionEvents.publish();
                return;
            }
            LocationManager locationManager = (LocationManager) presenter.context.getSystemService(Context.LOCATION_SERVICE);
            // Scanning goes ahead if either the network or the GPS provider is on. Only with both
            // off does the location dialog appear, and then no scan starts from this call.
            if (!locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
                    && !locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                presenter.view.showLocationDialog(new LocationSettingsListener(presenter));
                return;
            }
            // Order matters: the dialog needs the listener when it is built, and the listener
            // needs the dialog to dismiss it on a pick. So the listener is created first, then the
            // dialog, and the field is set before the dialog is shown.
            DeviceFoundListener listener = new DeviceFoundListener(presenter, device);
            listener.scanner = new BLEDeviceScannerDialog(presenter.context, device.getNamePattern(), listener);
            presenter.view.showScannerDialog(listener.scanner);
        }
    }

    /**
     * Pairs the device the user picked in the scanner, which closes (ending the scan).
     */
    static final class DeviceFoundListener implements BLEDeviceScannerResultsAdapter.OnDeviceClickListener {
        final NeoHealthConnectionPresenter presenter;
        final NeoHealthDevice device;
        BLEDeviceScannerDialog scanner;

        DeviceFoundListener(NeoHealthConnectionPresenter presenter, NeoHealthDevice device) {
            this.presenter = presenter;
            this.device = device;
        }

        @Override
        public final void onDeviceClick(ScannedDevice scannedDevice) {
            // After closing the dialog, pair stores the scanned name and address for the device
            // kind fixed when the scan began. Nothing the scanned device reports decides which
            // kind it is stored under.
            scanner.dismiss();
            presenter.pair(device, scannedDevice.name, scannedDevice.address);
        }
    }

    /**
     * OK opens the system's location settings; either way the list goes back to how it was.
     */
    static final class LocationSettingsListener implements OkCancelDialog.OkCancelListener {
        final NeoHealthConnectionPresenter presenter;

        LocationSettingsListener(NeoHealthConnectionPresenter presenter) {
            this.presenter = presenter;
        }

        @Override
        public final void onOkClick(Dialog dialog) {
            dialog.dismiss();
            // Publishes right away, without waiting for the user to come back from the settings
            // screen.
            presenter.context.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
            NeoHealthConnectionEvents.publish();
        }

        @Override
        public final void onCancelClick(Dialog dialog) {
            // cancel rather than dismiss, so any cancel listener set on the dialog also runs
            // before it closes.
            dialog.cancel();
            NeoHealthConnectionEvents.publish();
        }
    }
}
