package com.meltavan.xfb.pay.util;

public class StringUtils {

    public static boolean isEmpty(String str) {
        return StringUtil.isEmpty(str);
    }

    public static String getOrderid() {
        return StringUtil.getOrderid();
    }

    public static String formatAmount(String amount) {
        return StringUtil.formatAmount(amount);
    }

    /**
     * 全部是数字
     */
    public static boolean isNumeric(String str) {
        // Digits only, with no sign or decimal point; empty and null give false.
        return StringUtil.isDigits(str);
    }
}
