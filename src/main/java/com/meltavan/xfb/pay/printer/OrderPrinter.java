/*
 * Turns order data into a list of PrintItem entries and hands it to a new PrinterImp, which prints
 * it on a background thread and reports back through a callback. printOrder builds a text block,
 * an optional barcode of the order number, a dashed separator and an optional QR code.
 * printOrderQRcode builds a caption followed by a QR code of the given content. formatPrintString
 * breaks a long merchant name onto a second, indented line so that it lines up under the value
 * column of the receipt.
 */
package com.meltavan.xfb.pay.printer;

import android.content.Context;

import com.meltavan.xfb.pay.printer.impl.PrintItem;
import com.meltavan.xfb.pay.printer.impl.PrinterImp;

import java.util.ArrayList;
import java.util.List;

/**
 *         订单打印
 */
public class OrderPrinter {

    /**
     * 打印订单
     * @param merchantCode  商户号
     * @param merchantName    商户名
     * @param paymentMode    支付方式
     * @param orderTime      订单时间
     * @param orderId      订单号
     * @param orderPrice     订单金额
     * @param isOpenQRcode    非空时打印二维码
     * @param storeCode       门店
     */
    public static void printOrder(final Context context, String merchantCode, String merchantName, String paymentMode, String orderTime, String orderId, String orderPrice, String isOpenQRcode, String storeCode) {

        // merchantName must not be null, because formatPrintString calls length() on it.
        merchantName=formatPrintString(merchantName);

        // String.format prints "null" for any null argument, so missing fields still appear with
        // their label.
        String str=String.format("商户名称：%s\n商户号  ：%s\n支付方式：%s\n订单日期：%s\n订单号  ：%s\n订单金额：%s\n门店    ：%s\n",
                merchantName, merchantCode, paymentMode, orderTime, orderId, orderPrice, storeCode);
        List<PrintItem> mItems = new ArrayList<>();


        PrintItem longItem = new PrintItem();
        longItem.setType(PrintItem.TEXT);
        longItem.setText(str);
        longItem.setCenter(false);
        // With wrapping off, printText sends the whole block to println unchanged, so the embedded
        // \n characters are the only line breaks.
        longItem.setTextWrap(false);
        // Size 30 selects 24x12 ASCII and 24x24 Chinese glyphs in buildFormat, so each Chinese
        // character is as wide as two ASCII characters.
        longItem.setTextSize(30);
        longItem.setGray(5);
        mItems.add(longItem);

        /*订单号条形码*/
        if(orderId != null && orderId.length() > 0){
            // The barcode is added only for a non-null, non-empty order number.
            PrintItem item2 = new PrintItem();
            item2.setType(PrintItem.BARCODE);
            item2.setBarContent(orderId);
            item2.setCenter(true);//是否居中
            item2.setTextWrap(true);   //文字是否换行
            // Bar size 2 is within the 1..3 range that printBarCode accepts. No bar height is set,
            // so it stays 0 and printBarCode prints the code 70 dots high.
            item2.setBarSize(2);
            item2.setGray(5);
            mItems.add(item2);
        }


        PrintItem item4 = new PrintItem();
        String temp= "---------------------------------------------";
        item4.setType(PrintItem.TEXT);
        item4.setText(temp);
        item4.setTextSize(30);
        mItems.add(item4);
//二维码
        if (isOpenQRcode!=null && isOpenQRcode.length() > 0) {

            // Added only when isOpenQRcode is non-empty. The QR content is the fixed text below
            // and does not depend on the order.
            PrintItem item3 = new PrintItem();
            item3.setType(PrintItem.QRCODE);
            item3.setQrContent("http://www.baidu.com");
            item3.setCenter(true);
            item3.setTextWrap(true);
            // Size 6 gives a code 120 + 24 * 6 = 264 dots wide, centred at offset (384 - 264) / 2
            // = 60.
            item3.setQrSize(6);
            item3.setGray(5);
            mItems.add(item3);
        }


        //开始打印
        new PrinterImp(context, new OrderPrintCallback()).print(mItems);
    }




    /**
     * A null qrcode makes printQrCode throw a NullPointerException when it calls getBytes.
     */
    public static void printOrderQRcode(final Context context, String qrcode) {
        List<PrintItem> mItems = new ArrayList<>();

        PrintItem qrBMULLine = new PrintItem();
        qrBMULLine.setType(PrintItem.TEXT);
        qrBMULLine.setText( "扫描二维码可开具电子发票\n");
        qrBMULLine.setCenter(false);
        qrBMULLine.setTextWrap(true);
        qrBMULLine.setTextSize(30);
        qrBMULLine.setGray(5);
        mItems.add(qrBMULLine);

        PrintItem item3 = new PrintItem();
        item3.setType(PrintItem.QRCODE);
        item3.setQrContent(qrcode);
        item3.setCenter(true);//是否居中
        item3.setTextWrap(true);//自动换行
        item3.setQrSize(6);
        item3.setGray(5);
        mItems.add(item3);


        //开始打印
        new PrinterImp(context, new QrPrintCallback()).print(mItems);

    }


    //超过11个字符时换行并缩进
    public static String formatPrintString(String merchantName) {
        StringBuffer buffer=new StringBuffer();
        int numberOfChinese=11;   //以此位数截取
        // The length counts Java chars, so the cut falls after 11 characters. For a 15-character
        // name the result is the first 11 characters, a newline, ten spaces and the last 4. Ten
        // spaces match the width of the five full-width characters in the label, so the rest sits
        // under the value. Names of 11 characters or fewer are returned unchanged.
        if (merchantName.length()>numberOfChinese){
            String str1=merchantName.substring(0,numberOfChinese);
            String str2=merchantName.substring(numberOfChinese);
            buffer.append(str1).append("\n          ").append(str2);
            return buffer.toString();
        }else {
            return merchantName;
        }

    }


}
