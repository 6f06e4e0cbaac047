/*
 * Round-trips float and int lists through PrimitiveArrayCodec's byte encoding, checking that
 * values come back exactly and that a null array decodes to an empty int array.
 */
package velrato.android.common;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.Arrays;

public class PrimitiveArrayCodecTest {

    @Test
    public void valuesSurviveTheByteEncoding() {
        byte[] floats = PrimitiveArrayCodec.toBytesFromFloats(Arrays.asList(1.5f, -0.25f, 72f));
        // Three floats give 12 bytes, four per value.
        assertEquals(12, floats.length);
        assertArrayEquals(new float[]{1.5f, -0.25f, 72f}, PrimitiveArrayCodec.bytesToFloats(floats), 0f);

        byte[] ints = PrimitiveArrayCodec.toBytesFromInts(Arrays.asList(-1, 65536, 255));
        assertArrayEquals(new int[]{-1, 65536, 255}, PrimitiveArrayCodec.bytesToInts(ints));
        assertEquals(0, PrimitiveArrayCodec.bytesToInts(null).length);
    }
}
