/*
 * Prints payment receipts on the device's built-in printer through the remote printer interface
 * returned by DeviceHelper. Both print methods follow the same order. They return silently if the
 * device service or the printer is missing, initialise the printer, set the ASCII and Chinese font
 * scale and size, add text, codes and a paper feed, and finally call startPrint with a listener
 * that only logs the outcome. formatPrintString wraps a long merchant name onto a second, indented
 * line.
 */
package com.meltavan.xfb.pay.liandipay;

import android.content.Context;
import android.os.RemoteException;
import android.util.Log;

import cn.raldato.national.deviceservice.aidl.printer.IPrinter;
import cn.raldato.national.deviceservice.aidl.printer.OnPrintListener;

public class AposPrinterUtil {

    /**
     * 小票打印
     * @param context
     * @param merid
     * @param sxt_merName
     * @param remark
     * @param datetime
     * @param outorderno
     * @param sxt_amount
     * @param barcode
     * @param sxt_storeName
     */
    public static void printOrder(Context context, String merid, String sxt_merName,
                                  String remark, String datetime, String outorderno,
                                  String sxt_amount, String barcode, String sxt_storeName) {
        // Without a device service there is nothing to print on, so the receipt is skipped, and
        // the caller gets no signal either way.
        if (DeviceHelper.me().getDeviceService()
                == null) {
            return;
        }
        IPrinter printer = DeviceHelper.me().getPrinter();
        if (null == printer) {
            return;
        }
        // Every printer call goes through a remote interface and may throw RemoteException. The
        // catch only prints the stack trace, so a failure before startPrint means startPrint is
        // never called and the caller is not told.
        try {
            // The printer is initialised before any setting or content call, and the font settings
            // then apply to the text added after them.
            printer.init();
            //设置ASC码缩放倍数
            printer.setAscScale(1);
            //设置ASC字体样式
            printer.setAscSize(4);
            //设置汉字缩放倍数
            printer.setHzScale(1);
            //设置汉字字体样式
            printer.setHzSize(2);
            //打印文字
            String orderInfo = String.format("商户名称：%s\n商户号  ：%s\n支付方式：%s\n订单日期：%s\n订单号  ：%s\n订单金额：%s\n门店    ：%s\n",
                    formatPrintString(sxt_merName), merid, remark, datetime, outorderno,
                    sxt_amount, sxt_storeName);
            // Only the merchant name goes through formatPrintString; the other values are inserted
            // as given, and String.format prints a null one as the text null.
            printer.printText(0, orderInfo);

            //打印一维条码
            if(outorderno != null && outorderno.length() > 0) {
                // The barcode encodes the order number, so it is left out when that number is null
                // or empty.
                printer.printBarCode(1, 2, 60, outorderno);
            }
            printer.printText(1, "------------------------------\n");
            //打印二维码
            if(barcode != null && barcode.length() > 0) {
                // The invoice hint and QR code appear only when a non-empty barcode string is
                // passed; printOrderQRcode repeats this same block.
                printer.printText(0, "扫描二维码可开具电子发票");
                printer.printQrCode(1, 300, 3, barcode);
            }
            //走纸4个单位
            printer.feedLine(4);
            // startPrint comes last, after all content and the paper feed. Both callbacks of the
            // anonymous Stub only log under the tag apos, so a print error never reaches the
            // caller.
            printer.startPrint(new OnPrintListener.Stub() {
                @Override
                public void onFinish() {
                    Log.i("apos", "onPrintFinish: ");
                }

                @Override
                public void onError(int error) {
                    Log.i("apos", "onPrintError: " + error);
                }
            });
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }


    /**
     * 打印小票二维码
     * @param context
     * @param barcode
     */
    public static void printOrderQRcode(Context context, String barcode) {
        if (DeviceHelper.me().getDeviceService()
                == null) {
            return;
        }
        IPrinter printer = DeviceHelper.me().getPrinter();
        if (null == printer) {
            return;
        }
        try {
            // The setup matches printOrder, but only the invoice QR block follows, so with a null
            // or empty barcode the job is just the four-line feed.
            printer.init();
            //设置ASC码缩放倍数
            printer.setAscScale(1);
            //设置ASC字体样式
            printer.setAscSize(4);
            //设置汉字缩放倍数
            printer.setHzScale(1);
            //设置汉字字体样式
            printer.setHzSize(2);

            if(barcode != null && barcode.length() > 0) {
                printer.printText(0, "扫描二维码可开具电子发票");
                printer.printQrCode(1, 300, 3, barcode);
            }
            //走纸4个单位
            printer.feedLine(4);
            printer.startPrint(new OnPrintListener.Stub() {
                @Override
                public void onFinish() {
                    Log.i("apos", "onPrintFinish: ");
                }

                @Override
                public void onError(int error) {
                    Log.i("apos", "onPrintError: " + error);
                }
            });
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }


    /**
     * 格式化小票打印
     * @param strTemp
     * @return
     */
    public static String formatPrintString(String strTemp) {
        // Names of up to 11 characters pass through unchanged. A 15-character name becomes its
        // first 11 characters, a newline, ten spaces and the remaining 4. strTemp must not be
        // null, or length() throws.
        if (strTemp.length() > 11) {
            StringBuffer sb = new StringBuffer();
            sb.append(strTemp.substring(0, 11)).append("\n").append("          ").append(strTemp.substring(11));
            return sb.toString();
        }
        return strTemp;
    }

}
