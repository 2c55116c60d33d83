/*
 * Lays out receipts as a list of text and code items and sends the list to PrintUtils.printObject
 * with width 300. printOrder prints merchant and order details, a barcode of the order number, a
 * divider and an optional invoice QR code. printOrderQRcode prints only the QR section, and prints
 * nothing when the string is null or empty.
 */
package com.meltavan.xfb.pay.print;

import android.content.Context;

import com.pax.printerutils.ALIGN;
import com.pax.printerutils.EnumCodeType;
import com.pax.printerutils.PrintCodeObject;
import com.pax.printerutils.PrintTextItem;
import com.pax.printerutils.PrintUtils;

import java.util.ArrayList;

public class OrderPrinter {


    public static void printOrder(Context context,String merCode,String merName,String payType,
                                  String outTime,String orderNo,String totalAmount, String qrCodeStr,String merSnName) {
        ArrayList printObjects = new ArrayList<>();
        // merName passes through formatPrintString first, so a long name wraps under the value
        // column. merName must not be null, or that call throws.
        String str = String.format("商户名称：%s\n商户号  ：%s\n支付方式：%s\n订单日期：%s\n订单号  ：%s\n订单金额：%s\n门店    ：%s"
                , formatPrintString(merName),merCode,payType, outTime, orderNo, totalAmount,merSnName);

        PrintTextItem item = new PrintTextItem(str, 24, ALIGN.LEFT);

        printObjects.add(item);

        // The barcode is skipped for a null or empty order number, but the divider and the final
        // blank line are still printed.
        if (null != orderNo && orderNo.length() > 0) {
            PrintCodeObject codeItem = new PrintCodeObject(EnumCodeType.BAR_CODE, orderNo, 300, 50, ALIGN.CENTER);
            printObjects.add(codeItem);
        }

        printObjects.add(new PrintTextItem("-----------------------------", 24, ALIGN.LEFT));

        if (null != qrCodeStr && qrCodeStr.length() > 0) {
            printObjects.add(new PrintTextItem("扫描二维码可开具电子发票", 24, ALIGN.LEFT));
            printObjects.add(new PrintCodeObject(EnumCodeType.QR_CODE, qrCodeStr, 300, 300, ALIGN.CENTER));
        }

        printObjects.add(new PrintTextItem("\n", 24, ALIGN.LEFT));

        PrintUtils.printObject(context, printObjects, 300, new OrderPrintListener());

    }


    public static void printOrderQRcode(Context context,String qrCodeStr){
        ArrayList printObjects = new ArrayList<>();
        if (null != qrCodeStr && qrCodeStr.length() > 0) {
            printObjects.add(new PrintTextItem("扫描二维码可开具电子发票", 24, ALIGN.LEFT));
            printObjects.add(new PrintCodeObject(EnumCodeType.QR_CODE, qrCodeStr, 300, 300, ALIGN.CENTER));

            printObjects.add(new PrintTextItem("\n", 24, ALIGN.LEFT));

            PrintUtils.printObject(context, printObjects, 300, new QrPrintListener());
        }
    }

    public static String formatPrintString(String merName){
        String orderDate = merName;
        // The name is split after its eleventh character and the rest is indented by ten spaces.
        // For example, a 15-character name prints 11 characters, a line break, ten spaces and then
        // the last 4.
        if(merName.length()>11){
            orderDate = new StringBuffer()
                    .append(merName.substring(0,11))
                    .append("\n          ")
                    .append(merName.substring(11))
                    .toString();
        }
        return orderDate;
    }
}
