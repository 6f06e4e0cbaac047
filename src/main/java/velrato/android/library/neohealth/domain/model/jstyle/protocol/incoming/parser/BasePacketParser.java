/*
 * Byte helpers for decoding device answers: big-endian unsigned reads and packed-decimal bytes.
 * The default parse returns null, so subclasses override it.
 */
package velrato.android.library.neohealth.domain.model.jstyle.protocol.incoming.parser;

import android.support.annotation.Nullable;

public abstract class BasePacketParser<T> {

    protected static int readUint16(byte[] data, int offset) {
        // The first byte is the high one: bytes 0x01 and 0x02 give 258.
        return ((data[offset] & 0xFF) << 8) + (data[offset + 1] & 0xFF);
    }

    protected static int readUint24(byte[] data, int offset) {
        return ((data[offset] & 0xFF) << 16) + ((data[offset + 1] & 0xFF) << 8) + (data[offset + 2] & 0xFF);
    }

    protected static int fromBcd(byte value) {
        int unsignedValue = value & 0xFF;
        // The high nibble is the tens and the low nibble the units: 0x25 gives 25.
        return ((unsignedValue & 0xF0) >> 4) * 10 + (unsignedValue & 0x0F);
    }

    @Nullable
    public T parse(byte[]... data) {
        return null;
    }
}
