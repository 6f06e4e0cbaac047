package velrato.android.library.neohealth.domain.model.jstyle.protocol.outgoing.command;

import velrato.android.library.neohealth.domain.model.jstyle.protocol.outgoing.base.BasePacketBuilder;
import velrato.android.library.neohealth.domain.model.jstyle.sync.DevicePacket;

/**
 * Asks for today's totals (GET_ACTIVITY_FOR_DAY, 0x07, day index 0). The device answers with the
 * two packets of the day.
 */
public final class StatusRequestCommand extends BasePacketBuilder {
    public DevicePacket packet;

    public StatusRequestCommand() {
        byte[] packetBytes = buildPacket((byte) 0x07, (byte) 0x00);
        packet = new DevicePacket(packetBytes);
    }
}
