package velrato.android.library.neohealth.domain.model.jstyle.protocol.outgoing.sleep;

import velrato.android.library.neohealth.domain.model.jstyle.protocol.outgoing.base.BasePacketBuilder;
import velrato.android.library.neohealth.domain.model.jstyle.sync.DevicePacket;

/**
 * Asks for the detailed activity of one day (GET_DETAILED_ACTIVITY_FOR_DAY, 0x43), which the
 * device sends as 96 packets of 15 minutes each. SleepSummaryParser reads them.
 */
public final class SleepDataRequest extends BasePacketBuilder {
    public DevicePacket packet;

    /**
     * @param daysAgo 0 for today; the device keeps 30 days (0 to 29)
     */
    public SleepDataRequest(int daysAgo) {
        byte[] packetBytes = buildPacket((byte) 0x43, (byte) daysAgo);
        packet = new DevicePacket(packetBytes);
    }
}
