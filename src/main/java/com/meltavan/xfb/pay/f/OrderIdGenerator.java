/*
 * Builds an order id from the local clock, to the second, followed by eight random decimal digits.
 */
package com.meltavan.xfb.pay.f;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Random;

public class OrderIdGenerator {

    public static String getOrderId() {
        // The id is a 12-character yyMMddHHmmss stamp plus eight digits, 20 characters in all; two
        // ids made in the same second differ only in the random part.
        return (timestamp() + randomDigits(8));
    }

    public static String randomDigits(int length) {
        String chars = "0123456789";
        Random random = new Random();
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < length; i++) {
            char c = chars.charAt(random.nextInt(chars.length()));
            sb.append(c);
        }
        return sb.toString();
    }

    public static String timestamp() {
        Date date = new Date();
        SimpleDateFormat formatter = new SimpleDateFormat("yyMMddHHmmss");
        return formatter.format(date);
    }
}
