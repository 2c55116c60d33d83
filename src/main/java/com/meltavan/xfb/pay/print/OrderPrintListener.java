/*
 * Printer callback for order slips that ignores every result.
 */
package com.meltavan.xfb.pay.print;

import com.pax.printerutils.PrinterListener;

final class OrderPrintListener implements PrinterListener {
    @Override
    public void onResult(int i, String s) {

    }
}
