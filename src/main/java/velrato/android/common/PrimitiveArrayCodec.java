/*
 * Packs lists of ints or floats into byte arrays of four big-endian bytes per value and unpacks
 * them again. Floats travel as their IEEE 754 bit patterns, so both directions share the int
 * encoding in intsToBytes and bytesToInts.
 */
package velrato.android.common;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.util.List;

public final class PrimitiveArrayCodec {

  @Nullable public static byte[] toBytesFromFloats(List<Float> input) {
    float[] inputPrimitive = new float[input.size()];
    for (int i = 0; i < input.size(); i++) {
      inputPrimitive[i] = input.get(i);
    }

    int[] intRepresentation = new int[inputPrimitive.length];
    for (int i = 0; i < inputPrimitive.length; i++) {
      // floatToIntBits folds every NaN into one canonical pattern, so a round trip keeps values
      // but not NaN payloads.
      intRepresentation[i] = Float.floatToIntBits(inputPrimitive[i]);
    }

    return intsToBytes(intRepresentation);
  }

  @Nullable public static byte[] toBytesFromInts(List<Integer> input) {
    // A null list gives null, while the decoders turn null into an empty array.
    if (input == null) {
      return null;
    }
    int[] inputPrimitive = new int[input.size()];
    for (int i = 0; i < inputPrimitive.length; i++) {
      inputPrimitive[i] = input.get(i);
    }

    return intsToBytes(inputPrimitive);
  }

  @Nullable private static byte[] intsToBytes(int[] inputPrimitive) {
    byte[] outputArray = new byte[inputPrimitive.length * 4];
    for (int i = 0; i < inputPrimitive.length; i++) {
      int offset = i * 4;
      // Most significant byte first: 0x01020304 becomes 01 02 03 04.
      outputArray[offset] = (byte) (inputPrimitive[i] >>> 24);
      outputArray[offset+1] = (byte) (inputPrimitive[i] >>> 16);
      outputArray[offset+2] = (byte) (inputPrimitive[i] >>> 8);
      outputArray[offset+3] = (byte) inputPrimitive[i];
    }

    return outputArray;
  }

  @NonNull public static float[] bytesToFloats(byte[] b) {
    if (b == null) return new float[0];

    int[] intRepresentation = bytesToInts(b);
    float[] outputArray = new float[intRepresentation.length];
    for (int i = 0; i < intRepresentation.length; i++) {
      outputArray[i] = Float.intBitsToFloat(intRepresentation[i]);
    }

    return outputArray;
  }

  @NonNull public static int[] bytesToInts(byte[] b) {
    if (b == null) return new int[0];

    // Trailing bytes beyond a multiple of four are dropped: 10 bytes decode to 2 ints.
    int[] outputArray = new int[b.length/4];
    for (int i = 0; i < outputArray.length; i++) {
      int offset = i * 4;
      // Only the first byte keeps its sign; masking the others with 0xFF stops sign extension, so
      // bytes FF FF FF FE give -2.
      outputArray[i] = b[offset] << 24 | (b[offset+1] & 0xFF) << 16 | (b[offset+2] & 0xFF) << 8 | (b[offset+3] & 0xFF);
    }

    return outputArray;
  }
}
