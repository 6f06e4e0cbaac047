package velrato.android.library.neohealth.domain.model.jstyle.protocol.outgoing.command;

import velrato.android.library.neohealth.domain.model.jstyle.protocol.outgoing.base.BasePacketBuilder;
import velrato.android.library.neohealth.domain.model.jstyle.sync.DevicePacket;

/**
 * For handling different app notifications, shown in the first or the second slot.
 */
public final class NotificationCommand extends BasePacketBuilder {
    public DevicePacket packet;

    /**
     * clientName must not be null.
     */
    public NotificationCommand(NotificationType type, int notificationSlot, String clientName, int duration) {
        // Twelve characters match the twelve name bytes after the id and duration bytes.
        if(clientName.length() > 12) {
            clientName = clientName.substring(0, 12);
        }

        // Only the upper bound is capped; a negative duration is sent as its low byte.
        if(duration > 24) {
            duration = 24;
        }

        // Creates the payload.
        byte[] payload = new byte[14];
        // The 14-byte payload fills packet bytes 1 to 14, which leaves byte 15 for the checksum.
        // Any other slot value leaves the id byte at zero.
        if(notificationSlot == Slot.FIRST) {
            payload[0] = type.getFirstId();
        } else if(notificationSlot == Slot.SECOND) {
            payload[0] = type.getSecondId();
        }
        payload[1] = (byte) duration;

        byte[] clientNameData = toBytes(clientName);
        // A name may take more bytes than characters; only the room left in the payload is used
        System.arraycopy(clientNameData, 0, payload, 2, Math.min(clientNameData.length, payload.length - 2));

        // Build the packet
        byte[] packetBytes = buildPacket((byte) 0x4D, payload);
        packet = new DevicePacket(packetBytes);
    }

    public static final class Slot {
        public static final int FIRST = 1;
        public static final int SECOND = 2;
        private static final int[] VALUES = {FIRST, SECOND};

        protected Slot() {
        }
    }
}
