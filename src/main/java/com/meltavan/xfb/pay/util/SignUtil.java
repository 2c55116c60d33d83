package com.meltavan.xfb.pay.util;

import android.app.Activity;
import android.content.Intent;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class SignUtil {

    /**
     * 字符串的 MD5 签名（大写十六进制）
     */
    public static String sign(String content) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            // UTF-8 is fixed, so the same text always gives the same signature, unlike
            // Digest.digest with an empty charset.
            byte[] bytes = md.digest(content.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : bytes) {
                // Two upper-case digits per byte. The 0xff mask stops negative bytes from
                // producing extra digits.
                sb.append(String.format("%02X", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            // Both failures are rethrown as unchecked exceptions, so sign never returns null.
            throw new IllegalStateException(e);
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * 汇付终端签到：打开汇付收单应用，没有安装时提示
     */
    public static void signIn(Activity activity) {
        Intent intent = activity.getPackageManager()
                .getLaunchIntentForPackage("com.chinapnr.android.aznpos");
        // Null when the package is not installed or has no launch activity. The user then gets a
        // message instead.
        if (intent == null) {
            ToastUtil.showMessage("请使用汇管家进行签到");
            return;
        }
        activity.startActivity(intent);
    }
}
