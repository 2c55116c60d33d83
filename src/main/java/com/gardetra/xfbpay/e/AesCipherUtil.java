/*
 * Encrypts and decrypts text with AES in CBC mode with PKCS5 padding, carrying ciphertext as
 * Base64; both directions share one fixed IV, so a string from encryptWithDefaultKey decrypts with
 * decryptWithDefaultKey. Any failure yields null instead of an exception.
 */
package com.gardetra.xfbpay.e;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesCipherUtil {

    private static String defaultKey = "AES_KEY_16_BYTES";
    private static String defaultIv = "AES_IV__16_BYTES";

    public static String encryptWithDefaultKey(String cleartext) {
        String ciphertext = encrypt(cleartext, defaultKey);

        return ciphertext;
    }

    public static String encrypt(String cleartext, String key) {
        String ciphertext = null;

        try {
            Cipher cipher = null;
            cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            // The key string's bytes are the raw key, so it must encode to 16, 24 or 32 bytes or
            // init throws and null is returned.
            byte[] raw = key.getBytes();

            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(raw, "AES"), new IvParameterSpec(defaultIv.getBytes()));

            byte[] encrypted = cipher.doFinal(cleartext.getBytes("utf-8"));

            // Base64.DEFAULT wraps the output with line breaks, which the matching decode in
            // decrypt accepts.
            ciphertext = android.util.Base64.encodeToString(encrypted, android.util.Base64.DEFAULT);
        } catch (Exception ex) {
        }

        return ciphertext;
    }

    public static String decryptWithDefaultKey(String ciphertext) {
        String cleartext = decrypt(ciphertext, defaultKey);

        return cleartext;
    }

    public static String decrypt(String ciphertext, String key) {
        String cleartext = null;

        try {
            // Key bytes come from ASCII here but from the platform default charset in encrypt; for
            // an ASCII key both give the same bytes.
            final byte[] keyBytes = key.getBytes("ASCII");

            SecretKey theKey = new SecretKeySpec(keyBytes, "AES");
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");

            cipher.init(Cipher.DECRYPT_MODE, theKey, new IvParameterSpec(defaultIv.getBytes()));

            // A null ciphertext, bad Base64, a wrong key or bad padding all throw here and leave
            // cleartext null.
            byte[] decoded = cipher.doFinal(android.util.Base64.decode(ciphertext, android.util.Base64.DEFAULT));
            cleartext = new String(decoded, "utf-8");
        } catch (Exception e) {
        }

        return cleartext;
    }
}
