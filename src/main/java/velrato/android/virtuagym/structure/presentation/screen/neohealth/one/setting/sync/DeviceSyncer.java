/*
 * Sends the stored user and device settings to the watch. sync() asks BluetoothHelper to turn
 * Bluetooth on and, once that reports true, hands packets to deviceSettings and then calls
 * connect(). Each sync adds its subscription to subscriptions, so a caller that clears it stops a
 * pending Bluetooth request. Errors from that request are only logged. nameChanged chooses between
 * a name-only sync and the full settings sequence.
 */
package velrato.android.virtuagym.structure.presentation.screen.neohealth.one.setting.sync;

import velrato.android.common.structure.data.rx.ErrorLoggingAction;
import velrato.android.common.structure.data.units.DateTime;
import velrato.android.common.structure.data.units.DistanceUnit;
import velrato.android.common.structure.domain.UserProfile;
import velrato.android.common.structure.presentation.progresstracker.presenter.DateFormatter;
import velrato.android.common.structure.presentation.resource.ResourceProvider;
import velrato.android.library.neohealth.ble.connection.BluetoothHelper;
import velrato.android.library.neohealth.domain.model.jstyle.device.one.NeoHealthOneDevice;
import velrato.android.library.neohealth.domain.model.jstyle.device.one.NeoHealthOneIntentDelegate;
import velrato.android.library.neohealth.domain.model.jstyle.protocol.setting.device.DeviceName;
import velrato.android.library.neohealth.domain.model.jstyle.protocol.outgoing.command.ConfigCommand;
import velrato.android.library.neohealth.domain.model.jstyle.protocol.setting.user.UserDetails;

import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

/**
 * Pushes the user's settings to the watch once Bluetooth is on. The fields are public and set from
 * outside; bluetoothHelper, deviceSettings and device must be set before sync() is called.
 */
public final class DeviceSyncer {
    public CompositeSubscription subscriptions;
    public BluetoothHelper bluetoothHelper;
    public NeoHealthOneDevice device;
    public NeoHealthOneIntentDelegate deviceSettings;
    public DateFormatter dateFormatter;
    public UserProfile user;
    public ResourceProvider resources;
    public DistanceUnit distanceUnit;
    /**
     * Written by the settings activity when the device name is edited. sync() reads it but never
     * resets it, so it keeps its value until the activity writes it again.
     */
    public boolean nameChanged;

    public DeviceSyncer() {
        this.subscriptions = new CompositeSubscription();
        this.nameChanged = false;
    }

    public final void sync() {
        this.subscriptions.add(this.bluetoothHelper.enableBluetooth().subscribe(new Action1<Boolean>() {
            @Override
            public final void call(final Boolean enabled) {
                // When Bluetooth does not come on, nothing is sent and connect() is not called.
                if (enabled) {
                    // After a rename only the new name is sent, otherwise the full settings are
                    if (DeviceSyncer.this.nameChanged) {
                        DeviceSyncer.this.deviceSettings.sendPacket(new DeviceName(NeoHealthOneDevice.getDeviceName()).packet);
                    }
                    else {
                        // The watch clock follows the user's 12 or 24 hour preference.
                        final ConfigCommand.Config timeFormat = UserProfile.is24HourFormat() ? ConfigCommand.Config._24_HOUR : ConfigCommand.Config._12_HOUR;
                        DeviceSyncer.this.deviceSettings.sendConfig(timeFormat);
                        DeviceSyncer.this.deviceSettings.sendStatusRequest();
                        DeviceSyncer.this.deviceSettings.sendInterval(NeoHealthOneDevice.getDailyTarget());
                        // distanceUnit is also set by the units observer on the settings screen;
                        // the constructor leaves it unset.
                        DeviceSyncer.this.deviceSettings.sendDistanceUnit(DeviceSyncer.this.distanceUnit);
                        // Gender, age, weight in kg and height in cm go to the watch together in
                        // one packet.
                        DeviceSyncer.this.deviceSettings.sendPacket(new UserDetails(UserProfile.getGender(), UserProfile.getAge(), UserProfile.getWeightInKg(), UserProfile.getLengthCm()).packet);
                        final DateTime lastSync = DeviceSyncer.this.device.getLastSync();
                        // The device's last sync time is passed along with the sleep request.
                        DeviceSyncer.this.deviceSettings.sendSleepPackets(lastSync);
                    }
                    // Runs in both branches, after every packet for this sync has been handed to
                    // deviceSettings; the activity clears that queue when a sync is cancelled or
                    // fails.
                    DeviceSyncer.this.deviceSettings.connect();
                }
            }
        }, new ErrorLoggingAction()));
    }
}
