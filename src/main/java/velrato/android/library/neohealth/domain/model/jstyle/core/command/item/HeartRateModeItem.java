package velrato.android.library.neohealth.domain.model.jstyle.core.command.item;

import velrato.android.library.neohealth.domain.model.jstyle.protocol.outgoing.base.BasePacketBuilder;
import velrato.android.library.neohealth.domain.model.jstyle.sync.DevicePacket;

/**
 * Turns the real-time heart rate mode of the Go band on (TURN_ON_OFF_REAL_TIME_HEART_RATE_MODE,
 * 0x2C). Its answer starts with 44 too.
 */
public final class HeartRateModeItem extends BasePacketBuilder {
    public DevicePacket packet;

    public HeartRateModeItem() {
        byte[] packetBytes = buildPacket((byte) 0x2C, (byte) 0x01);
        packet = new DevicePacket(packetBytes);
    }
}
