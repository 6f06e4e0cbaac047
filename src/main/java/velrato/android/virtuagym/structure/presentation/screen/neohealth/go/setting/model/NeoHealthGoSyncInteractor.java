package velrato.android.virtuagym.structure.presentation.screen.neohealth.go.setting.model;

import velrato.android.common.structure.domain.UserProfile;
import velrato.android.library.neohealth.ble.connection.BluetoothHelper;
import velrato.android.library.neohealth.domain.model.jstyle.device.go.NeoHealthGoDevice;
import velrato.android.library.neohealth.domain.model.jstyle.device.go.NeoHealthGoServiceCommands;
import velrato.android.library.neohealth.domain.model.jstyle.protocol.outgoing.command.ConfigCommand;
import velrato.android.library.neohealth.domain.model.jstyle.protocol.setting.user.UserDetails;

import rx.Single;
import rx.functions.Func1;

/**
 * Starts a sync of the paired NeoHealth Go: once Bluetooth is on, the user's settings and the
 * sleep requests since the last sync are queued for the device service, which then connects. The
 * service reports the progress and the end through NeoHealthGoEvents.
 */
public final class NeoHealthGoSyncInteractor {
    public BluetoothHelper connection;
    public NeoHealthGoServiceCommands deviceSettings;
    public NeoHealthGoDevice device;

    /**
     * Emits whether the sync started: false when Bluetooth could not be turned on or no Go is
     * paired.
     */
    public final Single<Boolean> sync() {
        return connection.enableBluetooth().map(new Func1<Boolean, Boolean>() {
            @Override
            public Boolean call(Boolean enabled) {
                if (!enabled) {
                    return false;
                }
                deviceSettings.sendConfig(UserProfile.is24HourFormat() ? ConfigCommand.Config._24_HOUR : ConfigCommand.Config._12_HOUR);
                deviceSettings.sendStatusRequest();
                deviceSettings.sendInterval(NeoHealthGoDevice.getDailyTarget());
                deviceSettings.sendDistanceUnit(UserProfile.getDistanceUnit());
                deviceSettings.sendPacket(new UserDetails(UserProfile.getGender(), UserProfile.getAge(),
                        UserProfile.getWeightInKg(), UserProfile.getLengthCm()).packet);
                deviceSettings.sendSleepPackets(device.getLastSync());
                return deviceSettings.connect();
            }
        });
    }
}
