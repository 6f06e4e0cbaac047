package velrato.android.library.neohealth.domain.model.jstyle.protocol.outgoing.command;

import velrato.android.library.neohealth.domain.model.jstyle.protocol.outgoing.base.BasePacketBuilder;
import velrato.android.library.neohealth.domain.model.jstyle.sync.DevicePacket;

/**
 * Sets the daily step target of the device (SET_TARGET_STEPS, 0x0B; the device answers with 11).
 */
public final class IntervalCommand extends BasePacketBuilder {
    public DevicePacket packet;

    public IntervalCommand(int steps) {
        // Three bytes, most significant first, the way the device sends its step counts.
        byte[] packetBytes = buildPacket((byte) 0x0B, (byte) (steps >> 16), (byte) (steps >> 8), (byte) steps);
        packet = new DevicePacket(packetBytes);
    }
}
