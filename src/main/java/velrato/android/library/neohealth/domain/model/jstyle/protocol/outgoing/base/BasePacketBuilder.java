package velrato.android.library.neohealth.domain.model.jstyle.protocol.outgoing.base;

import java.nio.charset.Charset;

public abstract class BasePacketBuilder {

    /**
     * Creates a 16 byte packet from the command, the payload and a checksum in the last byte.
     *
     * @param command The command. Contains the action to execute.
     * @param payload The payload of the packet.
     * @return A byte array for the purpose of sending to a device.
     */
    protected static byte[] buildPacket(byte command, byte... payload) {
        // Unused bytes stay zero. A payload over 15 bytes throws from arraycopy, and a 15th
        // payload byte is overwritten by the checksum.
        byte[] packet = new byte[16];

        packet[0] = command;
        addChecksum(packet);

        packet[0] = command;
        if(payload != null) {
            System.arraycopy(payload, 0, packet, 1, payload.length);
        }
        addChecksum(packet);

        return packet;
    }

    protected static byte[] toBytes(String input) {
        return input.getBytes(Charset.forName("UTF-8"));
    }

    protected static byte toBcd(int value) {
        // Packs two decimal digits into one byte, e.g. 42 becomes 0x42. This holds only for 0 to
        // 99.
        return (byte) (((int) (value / 10.0) << 4) + value % 10 & 0xFF);
    }

    /**
     * Stores the sum of the first 15 bytes at index 15 (the 16th byte).
     * @param packet A packet to add the checksum to. Every packet is 15 bytes long + 1 checksum.
     */
    private static void addChecksum(byte[] packet) {
        int sum = 0;
        for(int i = 0; i < 15; i++) {
            sum += packet[i];
        }
        // Only the low eight bits are kept, so signed and unsigned sums give the same byte. For
        // example, 0x0F plus 0x01 stores 0x10.
        packet[15] = (byte) (sum & 0xFF);
    }
}
