package velrato.android.library.neohealth.domain.model.jstyle.protocol.outgoing.command;

import velrato.android.library.neohealth.domain.model.jstyle.protocol.outgoing.base.BasePacketBuilder;
import velrato.android.library.neohealth.domain.model.jstyle.sync.DevicePacket;

/**
 * Sets how the device shows the time (SET_TIME_FORMAT, 0x37; the device answers with 55).
 */
public final class ConfigCommand extends BasePacketBuilder {
    public DevicePacket packet;

    public ConfigCommand(Config config) {
        // 24-hour is sent as 0x00 and 12-hour as 0x01.
        byte formatByte = (byte) (config == Config._24_HOUR ? 0x00 : 0x01);
        byte[] packetBytes = buildPacket((byte) 0x37, formatByte);
        packet = new DevicePacket(packetBytes);
    }

    public enum Config {
        _12_HOUR, _24_HOUR
    }
}
