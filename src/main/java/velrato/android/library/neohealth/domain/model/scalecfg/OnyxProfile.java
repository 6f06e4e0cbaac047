package velrato.android.library.neohealth.domain.model.scalecfg;

/**
 * The user profile the Onyx scale needs before it measures body composition. The scale takes it
 * as one frame: header 0xFE, the five values one byte each in the order of the constructor, and
 * the XOR of those five bytes.
 */
public final class OnyxProfile {

    public final byte[] packet;

    /**
     * @param gender      1 male, 2 female
     * @param livingStyle 1 for an active life, 0 otherwise
     * @param weight      in the unit given by unit
     * @param height      in cm
     * @param unit        1 kg, 2 lb
     */
    public OnyxProfile(int gender, int livingStyle, int weight, int height, int unit) {
        packet = new byte[]{(byte) 0xFE, (byte) gender, (byte) livingStyle, (byte) weight, (byte) height, (byte) unit, 0};
        byte checksum = 0;
        for (int i = 1; i < packet.length - 1; i++) {
            checksum ^= packet[i];
        }
        packet[packet.length - 1] = checksum;
    }
}
