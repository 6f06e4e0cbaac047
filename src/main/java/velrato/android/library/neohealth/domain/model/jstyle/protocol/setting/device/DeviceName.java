package velrato.android.library.neohealth.domain.model.jstyle.protocol.setting.device;

import velrato.android.library.neohealth.domain.model.jstyle.protocol.outgoing.base.BasePacketBuilder;
import velrato.android.library.neohealth.domain.model.jstyle.sync.DevicePacket;

/**
 * Renames the device (SET_NAME, 0x3D; the device answers with 61).
 */
public final class DeviceName extends BasePacketBuilder {
    public DevicePacket packet;

    public DeviceName(String name) {
        // At most 14 bytes of the name fit between the command and the checksum.
        byte[] nameBytes = toBytes(name);
        byte[] payload = new byte[Math.min(nameBytes.length, 14)];
        System.arraycopy(nameBytes, 0, payload, 0, payload.length);
        byte[] packetBytes = buildPacket((byte) 0x3D, payload);
        packet = new DevicePacket(packetBytes);
    }
}
