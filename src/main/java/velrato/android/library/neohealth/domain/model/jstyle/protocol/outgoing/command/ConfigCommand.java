package velrato.android.library.neohealth.domain.model.jstyle.protocol.outgoing.command;

import velrato.android.common.structure.data.Gender;
import velrato.android.library.neohealth.domain.model.jstyle.protocol.outgoing.base.BasePacketBuilder;
import velrato.android.library.neohealth.domain.model.jstyle.sync.DevicePacket;

/**
 * Sets the user's details on the device (SET_USER_SETTINGS, 0x02), which it needs to turn steps
 * into distance and calories.
 */
public final class ConfigCommand extends BasePacketBuilder {
    public DevicePacket packet;

    public ConfigCommand(Config config) {
        // Payload: gender (1 male, 0 female), age in years, height in cm, weight in kg, each one
        // unsigned byte.
        byte gender = (byte) (config.gender == Gender.MALE ? 0x01 : 0x00);
        byte[] packetBytes = buildPacket((byte) 0x02, gender, (byte) config.age, (byte) config.heightCm,
                (byte) Math.round(config.weightKg));
        packet = new DevicePacket(packetBytes);
    }

    public static final class Config {
        public final Gender gender;
        public final int age;
        public final float weightKg;
        public final int heightCm;

        public Config(Gender gender, int age, float weightKg, int heightCm) {
            this.gender = gender;
            this.age = age;
            this.weightKg = weightKg;
            this.heightCm = heightCm;
        }
    }
}
