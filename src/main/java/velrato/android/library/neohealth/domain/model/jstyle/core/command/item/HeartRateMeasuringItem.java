package velrato.android.library.neohealth.domain.model.jstyle.core.command.item;

import velrato.android.library.neohealth.domain.model.jstyle.protocol.outgoing.base.BasePacketBuilder;
import velrato.android.library.neohealth.domain.model.jstyle.sync.DevicePacket;

/**
 * Starts or stops heart rate measuring on the Go band (START_STOP_HEART_RATE_MEASURING, 0x19).
 * Its answer starts with 25.
 */
public final class HeartRateMeasuringItem extends BasePacketBuilder {
    public DevicePacket packet;

    public HeartRateMeasuringItem(boolean start) {
        byte[] packetBytes = buildPacket((byte) 0x19, (byte) (start ? 0x01 : 0x00));
        packet = new DevicePacket(packetBytes);
    }
}
