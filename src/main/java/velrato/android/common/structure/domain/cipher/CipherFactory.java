/*
 * Builds a javax.crypto Cipher for password based encryption: the password is turned into a
 * PBEWithMD5AndDES key, and a cipher for that key's algorithm is initialised in the caller's mode,
 * such as Cipher.ENCRYPT_MODE or Cipher.DECRYPT_MODE.
 */
package velrato.android.common.structure.domain.cipher;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.PBEParameterSpec;

/**
 * Creates password based ciphers (PBEWithMD5AndDES) with a fixed salt.
 */
public abstract class CipherFactory {

    public static Cipher createCipher(String password, int mode) throws
            InvalidAlgorithmParameterException, InvalidKeyException,
            NoSuchAlgorithmException, InvalidKeySpecException,
            NoSuchPaddingException {

        byte[] salt = {
                (byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00,
                (byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00
        };
        int iterationCount = 19;
        PBEKeySpec keySpec = new PBEKeySpec(password.toCharArray(), salt, iterationCount);
        SecretKey key = SecretKeyFactory.getInstance("PBEWithMD5AndDES").generateSecret(keySpec);
        // The parameter spec must carry the same salt and iteration count as the key spec; both
        // are fixed here, so two calls with the same password give matching encrypt and decrypt
        // ciphers.
        PBEParameterSpec paramSpec = new PBEParameterSpec(salt, iterationCount);

        // The cipher is looked up by the key's own algorithm name, so the cipher and the key
        // cannot name different algorithms.
        Cipher cipher = Cipher.getInstance(key.getAlgorithm());
        cipher.init(mode, key, paramSpec);
        return cipher;
    }
}
