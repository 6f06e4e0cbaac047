package velrato.android.common.structure.domain.cipher;

import android.util.Base64;

/**
 * Turns the encrypted preference values into text and back, with the default Base64 alphabet.
 */
public final class Base64Codec {

    private Base64Codec() {
    }

    public static String encode(byte[] bytes) {
        return Base64.encodeToString(bytes, Base64.DEFAULT);
    }

    public static byte[] decode(String text) {
        return Base64.decode(text, Base64.DEFAULT);
    }
}
