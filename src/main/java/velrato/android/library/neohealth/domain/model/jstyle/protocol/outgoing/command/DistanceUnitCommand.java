/*
 * Builds the 16-byte packet with command 0x0F that sets the device's distance unit. The service
 * logs the answer to command 15 as SET_DISTANCE_UNIT.
 */
package velrato.android.library.neohealth.domain.model.jstyle.protocol.outgoing.command;

import velrato.android.common.structure.data.units.DistanceUnit;
import velrato.android.library.neohealth.domain.model.jstyle.protocol.outgoing.base.BasePacketBuilder;
import velrato.android.library.neohealth.domain.model.jstyle.sync.DevicePacket;

public final class DistanceUnitCommand extends BasePacketBuilder {
    public DevicePacket packet;

    public DistanceUnitCommand(DistanceUnit unit) {
        // KM sends 0, and every other unit sends 1.
        byte unitByte = (byte) (unit == DistanceUnit.KM ? 0x00 : 0x01);
        byte[] packetBytes = buildPacket((byte) 0x0F, unitByte);
        packet = new DevicePacket(packetBytes);
    }
}
