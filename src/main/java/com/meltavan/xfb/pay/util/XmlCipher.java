package com.meltavan.xfb.pay.util;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * 报文加解密：AES/CBC/PKCS5Padding，密文以 Base64 文本传输
 */
public class XmlCipher {

    private static String defaultKey = "AES_KEY_16_BYTES";
    private static String defaultIv = "AES_IV__16_BYTES";

    /**
     * 加密报文，失败时返回 null
     */
    public static String encrypt(String cleartext) {
        String ciphertext = null;
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            // Key and IV must each be 16 ASCII bytes (AES-128). Another length makes init throw
            // and the method return null. Both sides must use the same pair.
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(defaultKey.getBytes("ASCII"), "AES"),
                    new IvParameterSpec(defaultIv.getBytes("ASCII")));
            // A null input throws inside the try and gives null.
            byte[] encrypted = cipher.doFinal(cleartext.getBytes("UTF-8"));
            ciphertext = Base64.encodeToString(encrypted, Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ciphertext;
    }

    /**
     * 解密报文，失败时返回 null
     */
    public static String decrypt(String ciphertext) {
        String cleartext = null;
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(defaultKey.getBytes("ASCII"), "AES"),
                    new IvParameterSpec(defaultIv.getBytes("ASCII")));
            // Surrounding whitespace is trimmed before decoding. A wrong key or damaged text
            // usually fails the padding check and gives null.
            byte[] decrypted = cipher.doFinal(Base64.decode(ciphertext.trim(), Base64.NO_WRAP));
            cleartext = new String(decrypted, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cleartext;
    }
}
