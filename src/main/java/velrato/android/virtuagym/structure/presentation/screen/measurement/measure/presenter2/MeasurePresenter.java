package velrato.android.virtuagym.structure.presentation.screen.measurement.measure.presenter2;

import android.bluetooth.BluetoothDevice;
import android.text.TextUtils;

import com.crashlytics.android.Crashlytics;

import velrato.android.common.structure.data.Gender;
import velrato.android.common.structure.data.rx.ErrorLoggingAction;
import velrato.android.common.structure.domain.UserProfile;
import velrato.android.common.structure.domain.units2.MeasurementSystem;
import velrato.android.library.neohealth.ble.connection.BluetoothHelper;
import velrato.android.library.neohealth.domain.model.ble.NeoBleGattCallback;
import velrato.android.library.neohealth.domain.model.ble.NeoHealthOnyxBleDevice;
import velrato.android.library.neohealth.domain.model.ble.onyx.ActivityLevel;
import velrato.android.library.neohealth.domain.model.onyx.NeoHealthChecker;
import velrato.android.library.neohealth.domain.model.scalecfg.OnyxProfile;
import velrato.android.library.neohealth.domain.model.scalecfg.OnyxSyncHelper;

import kotlin.d.b.Intrinsics;

import rx.g.CompositeSubscription;

public final class MeasurePresenter {
    protected CompositeSubscription subscriptions = new CompositeSubscription();
    protected NeoHealthOnyxBleDevice user;
    protected UserProfile userSession;
    public BluetoothHelper neoHealthApi;

    /**
     * GATT is disconnected, then closed, then cleared. disableBluetooth runs whether or not a GATT
     * was open.
     */
    public final void disconnectDevice() {
        this.subscriptions.a();
        NeoHealthOnyxBleDevice neoHealthOnyxBleDevice = this.user;
        if (neoHealthOnyxBleDevice.gatt != null) {
            neoHealthOnyxBleDevice.gatt.disconnect();
            neoHealthOnyxBleDevice.gatt.close();
            neoHealthOnyxBleDevice.gatt = null;
        }
        neoHealthOnyxBleDevice.dataModule.disableBluetooth();
    }

    /**
     * connectDevice runs only for a non-null result. Errors go to ErrorLoggingAction.
     */
    public final void subscribe() {
        this.subscriptions.a(this.neoHealthApi.enableBluetooth()
                .a(result -> {
                    if (result != null) {
                        MeasurePresenter.this.connectDevice();
                    }
                }, new ErrorLoggingAction())
        );

    }

    /**
     * Builds the Onyx profile first, then opens a single GATT connection to the device.
     */
    protected final void connectDevice() {
        Gender gender;
        NeoHealthOnyxBleDevice optJSON = this.user;
        gender = UserProfile.getGender();
        int height = UserProfile.getHeight();
        int weight = UserProfile.getWeight();
        String macAddress = optJSON.packetSender.getName();
        OnyxSyncHelper onyxSyncHelper = optJSON.syncHelper;
        Intrinsics.b(gender, "gender");
        if (onyxSyncHelper.device == null) {
            Intrinsics.a("neoHealthOnyx");
        }
        ActivityLevel mActivityLevel = NeoHealthChecker.getDailyActivityLevel();
        int mLivingStyle;
        MeasurementSystem weightUnitSystem;
        weightUnitSystem = onyxSyncHelper.unitSystem;
        if (weightUnitSystem == null) Intrinsics.a("weightUnitSystem");
        // Unit code is 2 for imperial, 1 for any other system.
        int unit = weightUnitSystem == MeasurementSystem.IMPERIAL ? 2 : 1;
        Intrinsics.a(mActivityLevel, "activityLevel");
        // Living style is 1 only for LEVEL_TWO, 0 for every other level.
        switch (mActivityLevel) {
            case LEVEL_TWO:
                mLivingStyle = 1;
                break;
            default:
                mLivingStyle = 0;
        }
        int mGender;
        // Gender code is 1 for MALE and 2 for any other value.
        switch (gender) {
            case MALE:
                mGender = 1;
                break;
            default:
                mGender = 2;
        }
        // The profile is set before the address check, so it is stored even when no connection
        // follows.
        optJSON.profile = new OnyxProfile(mGender, mLivingStyle, weight, height, unit);
        // An empty or null address is logged and stops the connect attempt.
        if (TextUtils.isEmpty(macAddress)) {
            Crashlytics.log("Invalid MAC");
            return;
        }
        BluetoothDevice device = optJSON.dataModule.getRemoteDevice(macAddress);
        if (device != null) {
            // Any earlier GATT is closed first, so at most one connection stays open.
            if (optJSON.gatt != null) {
                optJSON.gatt.close();
                optJSON.gatt = null;
            }
            Crashlytics.log("Connect GATT");
            // autoConnect is false, so a direct connection is attempted.
            optJSON.gatt = device.connectGatt(optJSON.context, false, new NeoBleGattCallback(optJSON));
            return;
        }
        Crashlytics.log("Device not found.  Unable to connect.");
    }
}
