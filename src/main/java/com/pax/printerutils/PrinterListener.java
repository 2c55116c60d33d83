/*
 * Receives one outcome per printObject call: a status code or -1, with its message.
 */
package com.pax.printerutils;

public interface PrinterListener {
    void onResult(int state,String result);
}
