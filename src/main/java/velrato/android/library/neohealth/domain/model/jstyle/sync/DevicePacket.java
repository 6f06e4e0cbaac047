package velrato.android.library.neohealth.domain.model.jstyle.sync;

/**
 * One packet as written to or received from a device. The first byte is the command it carries
 * or answers.
 */
public final class DevicePacket {

    public final byte[] data;

    public DevicePacket(byte[] data) {
        this.data = data;
    }

    /**
     * The bytes in hex, e.g. "07 00 17 ...", for the log.
     */
    @Override
    public final String toString() {
        if (data == null) {
            return "DevicePacket: null";
        }
        StringBuilder builder = new StringBuilder("DevicePacket:");
        for (byte value : data) {
            builder.append(String.format(" %02X", value & 0xFF));
        }
        return builder.toString();
    }
}
