package velrato.android.library.neohealth.domain.model.jstyle.protocol.outgoing.command;

import velrato.android.library.neohealth.domain.model.jstyle.protocol.outgoing.base.BasePacketBuilder;
import velrato.android.library.neohealth.domain.model.jstyle.sync.DevicePacket;

/**
 * Sets the hours and week days in which the device reminds the user to move (0x25). Times are
 * sent as BCD, like the dates the device sends back.
 */
public final class ScheduleCommand extends BasePacketBuilder {
    public DevicePacket packet;

    /**
     * @param weekDays one bit a day, bit 0 Sunday to bit 6 Saturday
     */
    public ScheduleCommand(int startHour, int startMinute, int endHour, int endMinute, int weekDays) {
        byte[] packetBytes = buildPacket((byte) 0x25, toBcd(startHour), toBcd(startMinute), toBcd(endHour),
                toBcd(endMinute), (byte) (weekDays & 0x7F));
        packet = new DevicePacket(packetBytes);
    }
}
