package velrato.android.library.neohealth.domain.model.jstyle.protocol.setting.user;

import velrato.android.common.structure.data.Gender;
import velrato.android.library.neohealth.domain.model.jstyle.protocol.outgoing.base.BasePacketBuilder;
import velrato.android.library.neohealth.domain.model.jstyle.sync.DevicePacket;

/**
 * Sets the user's details on the device (SET_USER_SETTINGS, 0x02; the device answers with 2), which
 * it needs to turn steps into distance and calories.
 */
public final class UserDetails extends BasePacketBuilder {
    public DevicePacket packet;

    public UserDetails(Gender gender, int age, float weightKg, int heightCm) {
        // Gender (1 male, 0 female), age in years, height in cm, weight in kg, one unsigned byte
        // each.
        byte genderByte = (byte) (gender == Gender.MALE ? 0x01 : 0x00);
        byte[] packetBytes = buildPacket((byte) 0x02, genderByte, (byte) age, (byte) heightCm,
                (byte) Math.round(weightKg));
        packet = new DevicePacket(packetBytes);
    }
}
