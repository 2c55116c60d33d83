package com.meltavan.xfb.pay.baifu;

import android.content.Context;

import com.meltavan.xfb.pay.print.OrderPrinter;

/**
 * 百富 A920 终端的小票打印入口；打印由 print.OrderPrinter 经 PAX 打印机完成。
 */
public class BaifuPrinter {

    /**
     * Every argument passes unchanged to print.OrderPrinter in the same order, so the two
     * parameter lists must stay aligned.
     */
    public static void printOrder(Context context, String merCode, String merName, String payType,
                                  String orderTime, String orderId, String amount, String qrCode,
                                  String storeName) {
        OrderPrinter.printOrder(context, merCode, merName, payType, orderTime, orderId, amount, qrCode, storeName);
    }

    /**
     * Hands the QR string straight to print.OrderPrinter.
     */
    public static void printOrderQRcode(Context context, String qrCodeStr) {
        OrderPrinter.printOrderQRcode(context, qrCodeStr);
    }
}
