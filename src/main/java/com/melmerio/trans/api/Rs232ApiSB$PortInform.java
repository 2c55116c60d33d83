/*
 * Holds one Rs232ApiSB port's tty device, the openFlag that PortRecv_Api polls to stop waiting,
 * and the settings last applied. Rs232ApiSB$1 reuses those settings to reopen port 2.
 */
package com.melmerio.trans.api;

import com.odm.tty.TtyDevice;

class Rs232ApiSB$PortInform {
    TtyDevice device = null;
    public int openFlag;
    Rs232ApiSB$Rs232Com baud;
    final Rs232ApiSB this$0;

    public Rs232ApiSB$PortInform(Rs232ApiSB this$0, int nCom) {
        this.this$0 = this$0;
        String ttyFileName = null;
        // Ports 0, 1, 2 and 4 map to ttyGS0, ttyUSB0, ttyUSB1 and ttyUSB20; any other number
        // leaves the name null. Rs232ApiSB constructs this only after checkPortIsRight, which
        // excludes 3.
        switch (nCom) {
            case 0:
                ttyFileName = "/dev/ttyGS0";
                break;
            case 1:
                ttyFileName = "/dev/ttyUSB0";
                break;
            case 2:
                ttyFileName = "/dev/ttyUSB1";
                break;
            case 4:
                ttyFileName = "/dev/ttyUSB20";
                break;
        }
        this.device = new TtyDevice(ttyFileName);
        this.baud = new Rs232ApiSB$Rs232Com(this$0, nCom, 38400, 8, 0, 1);
    }

    public TtyDevice getTtyDevice() {
        return this.device;
    }

    public Rs232ApiSB$Rs232Com getRs232Com() {
        return this.baud;
    }

    public void SetRs232Com(int nCom, int nBaud, int bits, int parity, int stopbits) {
        this.baud = new Rs232ApiSB$Rs232Com(this.this$0, nCom, nBaud, bits, parity, stopbits);
    }
}
