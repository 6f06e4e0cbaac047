package velrato.android.library.neohealth.domain.model.jstyle.protocol.outgoing.command;

import velrato.android.library.neohealth.domain.model.jstyle.protocol.outgoing.base.BasePacketBuilder;
import velrato.android.library.neohealth.domain.model.jstyle.sync.DevicePacket;

/**
 * Sets after how many minutes without movement the device reminds the user to move (0x26).
 */
public final class IntervalCommand extends BasePacketBuilder {
    public DevicePacket packet;

    public IntervalCommand(int intervalInMinutes) {
        // One unsigned byte, so at most 255 minutes.
        int minutes = Math.max(0, Math.min(intervalInMinutes, 255));
        byte[] packetBytes = buildPacket((byte) 0x26, (byte) minutes);
        packet = new DevicePacket(packetBytes);
    }
}
