/*
 * Plain record of the settings last applied to one Rs232ApiSB port; Rs232ApiSB$1 passes all of
 * them back to ttyInit when reopening port 2.
 */
package com.melmerio.trans.api;

class Rs232ApiSB$Rs232Com {
    public int comport;
    public int baud;
    public int databits;
    public int parity;
    public int stopbits;
    final Rs232ApiSB this$0;

    public Rs232ApiSB$Rs232Com(Rs232ApiSB this$0, int comport, int baudrate, int databits, int parity, int stopbit) {
        this.this$0 = this$0;
        this.comport = comport;
        this.baud = baudrate;
        this.databits = databits;
        this.parity = parity;
        this.stopbits = stopbit;
    }
}
