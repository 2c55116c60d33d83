package com.meltavan.xfb.pay.util;

import android.content.Context;

import com.meltavan.xfb.pay.print.OrderPrinter;

/**
 * 汇付版本的打印入口，交给终端打印机（print.OrderPrinter）打印
 */
public class SdkHelper {

    /**
     * 参数顺序与其它打印类相同：商户号、收银员、描述、日期、订单号、金额、二维码内容、门店名
     */
    public static void printOrder(Context context, String merchantId, String cashierName,
                                  String description, String date, String orderId,
                                  String amount, String qrCode, String storeName) {
        // Pure pass-through. Every argument is a String, so the compiler cannot catch a swapped
        // order.
        OrderPrinter.printOrder(context, merchantId, cashierName, description, date, orderId,
                amount, qrCode, storeName);
    }

    public static void printOrderQRcode(Context context, String qrCode) {
        // Prints only the code, without the order details.
        OrderPrinter.printOrderQRcode(context, qrCode);
    }
}
