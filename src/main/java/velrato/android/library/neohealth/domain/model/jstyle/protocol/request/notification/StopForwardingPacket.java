package velrato.android.library.neohealth.domain.model.jstyle.protocol.request.notification;

import velrato.android.library.neohealth.domain.model.jstyle.protocol.outgoing.base.BasePacketBuilder;
import velrato.android.library.neohealth.domain.model.jstyle.sync.DevicePacket;

/**
 * Tells the device to stop showing a forwarded notification, e.g. when a ringing call is answered
 * or ends. Same command as NotificationCommand (0x4D), with the id 0xFF that no notification type
 * uses.
 */
public final class StopForwardingPacket extends BasePacketBuilder {
    public DevicePacket packet;

    public StopForwardingPacket() {
        byte[] packetBytes = buildPacket((byte) 0x4D, (byte) 0xFF);
        packet = new DevicePacket(packetBytes);
    }
}
