package velrato.android.common.structure.domain.cipher;

import android.util.Base64;

/**
 * Turns the encrypted preference bytes into text that SharedPreferences can store, and back.
 */
public abstract class Base64Codec {

    public static String encode(byte[] bytes) {
        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }

    public static byte[] decode(String text) {
        return Base64.decode(text, Base64.DEFAULT);
    }
}
