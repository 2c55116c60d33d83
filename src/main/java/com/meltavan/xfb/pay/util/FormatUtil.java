package com.meltavan.xfb.pay.util;

public class FormatUtil {

    public static String formatMoney(String money) {
        return StringUtil.formatMoney(money);
    }

    /**
     * 用户名部分隐藏：手机号隐藏中间四位，其它只显示第一个字
     */
    public static String formatUserName(String name) {
        if (StringUtil.isEmpty(name)) {
            return "";
        }
        if (StringUtil.isValidPhone(name)) {
            return StringUtil.formatMobile(name);
        }
        // A non-phone name keeps its first character plus two asterisks, whatever its length, e.g.
        // "abcd" becomes "a**". A single character is shown unmasked.
        return name.length() == 1 ? name : name.charAt(0) + "**";
    }
}
