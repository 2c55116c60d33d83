/*
 * Computes an HMAC-MD5 over a text payload and returns it as Base64: signString encodes the
 * payload and secret as UTF-8, hmacMd5 runs the Mac over the bytes, and toBase64 turns the raw
 * digest into text.
 */
package com.meltavan.xfb.pay.f;

import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Mac;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

public class HmacSigner {

    public static byte[] hmacMd5(byte[] payloadBytes, byte[] secretKeyByte)
            throws InvalidKeyException, NoSuchAlgorithmException {
        SecretKey secretKey = new SecretKeySpec(secretKeyByte, "HmacMD5");
        // A new Mac is built for each call, so the static methods share no state; doFinal returns
        // the 16-byte MD5-based HMAC.
        Mac mac = Mac.getInstance(secretKey.getAlgorithm());
        mac.init(secretKey);
        return mac.doFinal(payloadBytes);
    }

    public static String signString(String payload, String secret)
            throws UnsupportedEncodingException, InvalidKeyException, NoSuchAlgorithmException {
        byte[] payloadBytes = payload.getBytes("UTF-8");
        byte[] secretBytes = secret.getBytes("UTF-8");
        return toBase64(hmacMd5(payloadBytes, secretBytes));
    }

    public static String toBase64(byte[] bytes) {
        // 直接调用ANDROID提供的API
        return android.util.Base64.encodeToString(bytes, android.util.Base64.NO_WRAP);
    }
}
