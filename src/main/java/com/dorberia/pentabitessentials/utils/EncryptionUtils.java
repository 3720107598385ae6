/*
 * Encrypts and decrypts text with AES, using a key derived by PBKDF2 from a password and a salt.
 * Ciphertext is handled as Base64 text. The constructor builds a default key, and setSecretKey can
 * replace it. Every encrypt and decrypt call re-initializes the one shared Cipher with the current
 * key, so a text decrypts only with the password and salt that encrypted it. Failures are printed
 * and become null from encrypt and "" from decrypt. The last two helpers only Base64-encode and
 * decode, with no key or cipher.
 */
package com.dorberia.pentabitessentials.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.spec.KeySpec;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

public class EncryptionUtils {

    /**
     * Used by every encrypt and decrypt call and replaced by setSecretKey.
     */
    SecretKey secretKey;
    private Cipher cypher;


    private static EncryptionUtils instance;

    private EncryptionUtils() {
        try {
            // If this throws, both fields stay null, and each later encrypt or decrypt call ends
            // in its catch block and returns null or "".
            secretKey = generateSecretKey(PASSWORD, SALT, DEFAULT_ALGORITHM);
            cypher = Cipher.getInstance(TRANSFORMATION);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static EncryptionUtils getInstance() {
        if (instance == null) {
            instance = new EncryptionUtils();
        }
        return instance;
    }

    /**
     * The same password and salt always give the same key; if derivation fails, the previous key
     * stays in use.
     */
    public void setSecretKey(String password, String salt) {
        try {
            this.secretKey = generateSecretKey(password, salt, DEFAULT_ALGORITHM);
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    public String encrypt(String plainText) {
        try {
            // Calling init before each doFinal sets the mode for this call and picks up any key
            // set since the last call.
            cypher.init(Cipher.ENCRYPT_MODE, secretKey);
            // Base64.DEFAULT adds line breaks in long output and a trailing newline, and decrypt's
            // decode accepts them.
            return Base64.encodeToString(cypher.doFinal(plainText.getBytes(StandardCharsets.UTF_8)), Base64.DEFAULT);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public String decrypt(String encryptedText) {
        try {
            cypher.init(Cipher.DECRYPT_MODE, secretKey);
            return new String(cypher.doFinal(Base64.decode(encryptedText, Base64.DEFAULT)), "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // An empty string comes back for bad Base64, a wrong key or a padding error, so a failure
        // looks the same as an encrypted empty string.
        return "";
    }

    private SecretKey generateSecretKey(String password, String salt, String algorithm) throws Exception {
        SecretKeyFactory factory = SecretKeyFactory.getInstance(algorithm);
        // 65536 iterations and 256 output bits; the salt is used as its UTF-8 bytes.
        KeySpec spec = new PBEKeySpec(password.toCharArray(), salt.getBytes("UTF-8"), 65536, 256);
        // The 32 derived bytes are used directly as an AES-256 key.
        return new SecretKeySpec(factory.generateSecret(spec)
                .getEncoded(), "AES");
    }

    /**
     * Plain Base64 encoding of the UTF-8 bytes, which decryptFromBase64 reverses without any key.
     */
    public String encryptToBase64(String stringToEncrypt) {
        try {
            byte[] data = stringToEncrypt.getBytes(StandardCharsets.UTF_8);
            byte[] base64 = android.util.Base64.encode(data, Base64.DEFAULT);
            return new String(base64, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Invalid Base64 input is caught, and the method returns null.
     */
    public String decryptFromBase64(String stringToEncrypt) {
        try {
            byte[] data = android.util.Base64.decode(stringToEncrypt, Base64.DEFAULT);
            return new String(data, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * ECB uses no IV, so the same plaintext and key always give the same ciphertext.
     */
    private static final String TRANSFORMATION = "AES/ECB/PKCS5Padding";
    private static final String PASSWORD = "StrongPassword";
    private static final String SALT = "TestSalt";
    private static final String DEFAULT_ALGORITHM = "PBKDF2WithHmacSHA1";
}
