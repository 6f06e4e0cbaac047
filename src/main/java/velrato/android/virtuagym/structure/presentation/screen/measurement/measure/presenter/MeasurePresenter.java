/*
 * Connects to a scale over Bluetooth. subscribe asks neoHealthApi to enable Bluetooth and, on a
 * non-null result, calls connectDevice. connectDevice builds an OnyxProfile from gender, height,
 * rounded weight, activity level and unit system, then stores it on the device held in user. It
 * then opens a GATT connection to that device's MAC address. disconnectDevice cancels pending
 * subscriptions, closes any GATT connection and disables Bluetooth. The user field must be set
 * before subscribe or disconnectDevice, since both dereference it.
 */
package velrato.android.virtuagym.structure.presentation.screen.measurement.measure.presenter;

import android.bluetooth.BluetoothDevice;
import android.text.TextUtils;

import com.crashlytics.android.Crashlytics;

import velrato.android.common.structure.data.Gender;
import velrato.android.common.structure.data.rx.ErrorLoggingAction;
import velrato.android.common.structure.domain.UserProfile;
import velrato.android.common.structure.domain.units.MeasurementSystem;
import velrato.android.library.neohealth.ble.connection.BluetoothHelper;
import velrato.android.library.neohealth.domain.model.ble.NeoHealthOnyxGattCallback;
import velrato.android.library.neohealth.domain.model.ble.NeoHealthOnyxBleDevice;
import velrato.android.library.neohealth.domain.model.onyx.ActivityLevel;
import velrato.android.library.neohealth.domain.model.onyx.NeoHealthChecker;
import velrato.android.library.neohealth.domain.model.scalecfg.OnyxProfile;
import velrato.android.library.neohealth.domain.model.scalecfg.OnyxSyncHelper;

import kotlin.jvm.internal.Intrinsics;

import rx.subscriptions.CompositeSubscription;

public final class MeasurePresenter {
    protected CompositeSubscription subscriptions = new CompositeSubscription();
    protected NeoHealthOnyxBleDevice user;
    protected UserProfile userSession;
    public BluetoothHelper neoHealthApi;

    public final void disconnectDevice() {
        // Clearing first means a late enableBluetooth result can no longer trigger connectDevice.
        this.subscriptions.clear();
        NeoHealthOnyxBleDevice neoHealthOnyxBleDevice = this.user;
        // Disconnects, then closes and drops the handle, so a later connect starts from null.
        if (neoHealthOnyxBleDevice.mGatt != null) {
            neoHealthOnyxBleDevice.mGatt.disconnect();
            neoHealthOnyxBleDevice.mGatt.close();
            neoHealthOnyxBleDevice.mGatt = null;
        }
        neoHealthOnyxBleDevice.mBluetoothHelper.disableBluetooth();
    }

    public final void subscribe() {
        this.subscriptions.add(this.neoHealthApi.enableBluetooth()
                .subscribe(result -> {
                    if (result != null) {
                        MeasurePresenter.this.connectDevice();
                    }
                }, new ErrorLoggingAction())
        );

    }

    protected final void connectDevice() {
        Gender gender;
        NeoHealthOnyxBleDevice optJSON = this.user;
        gender = UserProfile.getGender();
        int height = UserProfile.getLengthCm();
        // Rounded to whole kilograms: 72.5 becomes 73 and 72.4 becomes 72.
        int weight = Math.round(UserProfile.getWeightInKg());
        String macAddress = optJSON.mDevice.getMacAddress();
        OnyxSyncHelper onyxSyncHelper = optJSON.mSyncHelper;
        Intrinsics.checkParameterIsNotNull(gender, "gender");
        if (onyxSyncHelper.device == null) {
            // Throws if the sync helper has no device set.
            Intrinsics.throwUninitializedPropertyAccessException("neoHealthOnyx");
        }
        ActivityLevel mActivityLevel = NeoHealthChecker.getDailyActivityLevel();
        int mLivingStyle;
        MeasurementSystem weightUnitSystem;
        weightUnitSystem = onyxSyncHelper.unitSystem;
        // Throws if the sync helper's unit system was never set.
        if (weightUnitSystem == null) Intrinsics.throwUninitializedPropertyAccessException("weightUnitSystem");
        // IMPERIAL maps to 2; every other system maps to 1.
        int unit = weightUnitSystem == MeasurementSystem.IMPERIAL ? 2 : 1;
        Intrinsics.checkExpressionValueIsNotNull(mActivityLevel, "activityLevel");
        // Only LEVEL_TWO gives living style 1; every other level gives 0.
        switch (mActivityLevel) {
            case LEVEL_TWO:
                mLivingStyle = 1;
                break;
            default:
                mLivingStyle = 0;
        }
        int mGender;
        // MALE maps to 1 and every other gender to 2; a null gender has already thrown above.
        switch (gender) {
            case MALE:
                mGender = 1;
                break;
            default:
                mGender = 2;
        }
        // The profile is stored even when the MAC check below ends the method without connecting.
        optJSON.mProfile = new OnyxProfile(mGender, mLivingStyle, weight, height, unit);
        if (TextUtils.isEmpty(macAddress)) {
            Crashlytics.log("Invalid MAC");
            return;
        }
        // An empty MAC returns early above, so this lookup runs only for a non-empty address.
        BluetoothDevice device = optJSON.mBluetoothHelper.getRemoteDevice(macAddress);
        if (device != null) {
            // Any earlier connection is closed first, so at most one GATT handle is kept.
            if (optJSON.mGatt != null) {
                optJSON.mGatt.close();
                optJSON.mGatt = null;
            }
            Crashlytics.log("Connect GATT");
            // With autoConnect false, Android tries a direct connection now instead of waiting for
            // the device to appear; results arrive in NeoHealthOnyxGattCallback.
            optJSON.mGatt = device.connectGatt(optJSON.mContext, false, new NeoHealthOnyxGattCallback(optJSON));
            return;
        }
        // When no device is found, the failure is only logged and no connection or callback
        // follows.
        Crashlytics.log("Device not found.  Unable to connect.");
    }
}
