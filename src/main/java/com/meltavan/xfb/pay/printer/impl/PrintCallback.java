/*
 * Gets the result of a print job: success, or an error message.
 */
package com.meltavan.xfb.pay.printer.impl;

public interface PrintCallback {
    void onSuccess();

    void onError(String error);
}
