/*
 * Scans for nearby Bluetooth Low Energy devices for up to 20 seconds and lists the named ones,
 * optionally only those whose name matches a pattern. When attached, it either asks for location
 * to be turned on (Android 6.0+ with location off) or enables Bluetooth through the injected
 * helper and starts the scan. Each result is handled on the main thread, deduplicated by address
 * and added to the shared devices list, after which a fresh adapter is set on the list view.
 * Detaching stops the scan and drops subscriptions, and dismissing also switches Bluetooth off
 * three seconds later.
 */
package velrato.android.virtuagym.structure.presentation.widget.dialog.bleScanner;

import android.annotation.TargetApi;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.crashlytics.android.Crashlytics;

import velrato.android.common.structure.data.EventBus;
import velrato.android.common.structure.data.rx.ErrorLoggingAction;
import velrato.android.common.ui.dialog.base.CancelButtonDialog;
import velrato.android.library.neohealth.ble.connection.BluetoothHelper;
import velrato.android.virtuagym.injection.ComponentFactory;
import velrato.android.virtuagym.pro.freezlab.R;
import velrato.android.virtuagym.structure.presentation.widget.dialog.LocationPermissionDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A dialog that scans for Bluetooth Low Energy devices and lists the ones found.
 */
public class BLEDeviceScannerDialog extends CancelButtonDialog {
    /**
     * Injected in initViews; every scan start, stop and the Bluetooth disable go through it.
     */
    public BluetoothHelper scanner;

    @BindView(R.id.progress) ProgressBar mLoadingIndicator;
    @BindView(R.id.device_scanner_list) ListView mDeviceList;

    private rx.subscriptions.CompositeSubscription subscriptions = new rx.subscriptions.CompositeSubscription();

    /**
     * Grows for the dialog's lifetime and is not cleared anywhere here; each adapter built by
     * updateDeviceList wraps this same list.
     */
    private List<ScannedDevice> devices = new ArrayList<>();
    private BLEDeviceScannerResultsAdapter.OnDeviceClickListener itemListener;

    private String deviceNameFilter;
    BluetoothAdapter.LeScanCallback scanCallback;

    /**
     * True from a successful enable until stopScan; dismiss uses it to skip a stop when no scan is
     * marked running.
     */
    boolean scanning;

    public BLEDeviceScannerDialog(Context context, String deviceNameFilter, BLEDeviceScannerResultsAdapter.OnDeviceClickListener itemListener) {
        super(context);
        setTitle(R.string.device_scanning_title);
        this.itemListener = itemListener;
        this.deviceNameFilter = deviceNameFilter;
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.dialog_devices_scanner;
    }

    @Override
    protected final void initViews() {
        ButterKnife.bind(this);
        ComponentFactory.createViewComponent(contentView).inject(this);
        EventBus.getInstance().register(this);
    }

    @Override
    public void onAttachedToWindow() {

        // Shows the current list, empty on first attach, before any scan result arrives.
        updateDeviceList();


        scanCallback = new DeviceScanCallback(deviceNameFilter);


        // from Android 6.0 on, scanning only starts when location is enabled
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !isLocationEnabled()) {
            // Both choices close the scanner without scanning; ok first opens the system location
            // settings.
            final LocationPermissionDialog.LocationChoiceListener listener = new LocationPermissionDialog.LocationChoiceListener() {

                @Override
                public void onOkClick() {
                    Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    getContext().startActivity(intent);
                    dismiss();
                }

                @Override
                public void onCancelClick() {
                    dismiss();
                }
            };

            LocationPermissionDialog dialog = new LocationPermissionDialog(getContext());
            dialog.setListener(listener);
            dialog.show();
        } else {
            // The enable result arrives asynchronously and is kept in subscriptions so detaching
            // cancels it; errors are only logged.
            subscriptions.add(scanner.enableBluetooth()
                    .subscribe(new rx.functions.Action1() {
                        @Override
                        public final void call(Object success) {
                            if ((Boolean) success) {
                                scanning = true;
                                // The scan starts only if the adapter reports enabled, while the
                                // spinner and the timeout below are set up either way.
                                if (scanner.isEnabled()) {
                                    scanner.adapter.startLeScan(scanCallback);
                                }

                                mLoadingIndicator.setVisibility(View.VISIBLE);
                                // Posted to the handler of the current thread's looper; the scan
                                // stops and the spinner hides 20 seconds later.
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        stopScan();
                                        mLoadingIndicator.setVisibility(View.GONE);
                                    }
                                }, 20000);
                            }
                        }
                    }, new ErrorLoggingAction()));
        }

        super.onAttachedToWindow();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        stopScan();

        EventBus.getInstance().unregister(this);

        // clear cancels pending subscriptions but leaves the composite usable, so a later
        // re-attach can add new ones.
        subscriptions.clear();
    }

    @Override
    public final void applyColors() {
        super.applyColors();
        mLoadingIndicator.getIndeterminateDrawable().setColorFilter(getThemeColor(), PorterDuff.Mode.SRC_IN);
    }

    /**
     * Called by the timeout, detach and dismiss; it stops only when the adapter is enabled, using
     * the same callback instance that started the scan.
     */
    final void stopScan() {
        scanning = false;
        if (scanner.isEnabled()) {
            scanner.adapter.stopLeScan(scanCallback);
        }
    }

    @TargetApi(23)
    private boolean isLocationEnabled() {
        // check, if the location settings are enabled
        int locationMode = 0;

        try {
            // If the setting is missing, the exception is printed and locationMode stays 0, which
            // equals LOCATION_MODE_OFF, so location counts as disabled.
            locationMode = Settings.Secure.getInt(getContext().getContentResolver(), Settings.Secure.LOCATION_MODE);

        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }

        return locationMode != Settings.Secure.LOCATION_MODE_OFF;
    }

    private void updateDeviceList() {
        // A new adapter over the same list is set on each update, so the list view redraws from
        // scratch rather than being notified of changes.
        BLEDeviceScannerResultsAdapter adapter = new BLEDeviceScannerResultsAdapter(getContext(), devices, itemListener);
        mDeviceList.setAdapter(adapter);
    }

    /**
     * Stops scanning and disables Bluetooth after a delay.
     */
    @Override
    public void dismiss() {
        if (scanning) {
            stopScan();
        }

        // Bluetooth is switched off 3 seconds after every dismiss, whether or not a scan ever ran.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                scanner.disableBluetooth();
            }
        }, 3000);

        super.dismiss();
    }

    final class DeviceScanCallback implements BluetoothAdapter.LeScanCallback {
        private String nameFilter;

        public DeviceScanCallback(String nameFilter) {
            this.nameFilter = nameFilter;
        }

        @Override
        public final void onLeScan(final BluetoothDevice device, int rssi, byte[] scanRecord) {

            // Scan results may arrive off the main thread, so all list and view work is posted to
            // the main looper.
            Handler mainHandler = new Handler(Looper.getMainLooper());
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    Crashlytics.log("name :" + device.getName());
                    Crashlytics.log("address :" + device.getAddress());
                    Crashlytics.log("bluetoothClass :" + device.getBluetoothClass());
                    Crashlytics.log("bondState :" + device.getBondState());
                    Crashlytics.log("type :" + device.getType());
                    Crashlytics.log("uuids :" + Arrays.toString(device.getUuids()));
                    Crashlytics.log("----------------");

                    // Devices with an empty name or the literal text "null" are skipped before any
                    // filtering.
                    boolean filterByName = !TextUtils.isEmpty(nameFilter);
                    boolean isNamed = !TextUtils.isEmpty(device.getName()) && !(device.getName().equals("null"));

                    if (!isNamed) {
                        return;
                    }

                    if (filterByName) {
                        // The filter is a regular expression that must match the whole name:
                        // "HR.*" accepts "HR-12", but plain "HR" does not.
                        if (!device.getName().matches(nameFilter)) {
                            return;
                        }
                    }


                    // A linear check by address ensures that repeated advertisements from one
                    // device add only one row.
                    for (int i = 0; i < devices.size(); i++) {
                        if (devices.get(i).address.equals(device.getAddress())) {
                            // only add new devices
                            return;
                        }
                    }

                    ScannedDevice dev = new ScannedDevice(device.getName(), device.getAddress());
                    devices.add(dev);

                    updateDeviceList();
                }
            });


        }
    }

}
