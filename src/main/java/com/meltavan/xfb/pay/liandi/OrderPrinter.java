package com.meltavan.xfb.pay.liandi;

import android.content.Context;

/**
 * 联迪 A8（汇付）终端的小票打印入口；打印由 printer.OrderPrinter 经联迪打印机完成。
 */
public class OrderPrinter {

    /**
     * The target has the same simple name in another package, hence the fully qualified calls.
     * Arguments pass through unchanged and in order.
     */
    public static void printOrder(Context context, String merchantCode, String merchantName, String paymentMode,
                                  String orderTime, String orderId, String orderPrice, String isOpenQRcode,
                                  String storeCode) {
        com.meltavan.xfb.pay.printer.OrderPrinter.printOrder(context, merchantCode, merchantName, paymentMode,
                orderTime, orderId, orderPrice, isOpenQRcode, storeCode);
    }

    public static void printOrderQRcode(Context context, String qrcode) {
        com.meltavan.xfb.pay.printer.OrderPrinter.printOrderQRcode(context, qrcode);
    }
}
