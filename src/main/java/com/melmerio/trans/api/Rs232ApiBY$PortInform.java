/*
 * Holds one base port's tty device and an open flag checked by the Rs232ApiBY port calls. It also
 * keeps the serial settings last recorded for the port, which Rs232ApiBY$1 reads back when
 * reopening.
 */
package com.melmerio.trans.api;

import cn.com.lornelix.TtyDevice;

class Rs232ApiBY$PortInform {
    TtyDevice device = null;
    public int openFlag;
    Rs232ApiBY$Rs232Com baud;
    final Rs232ApiBY this$0;

    public Rs232ApiBY$PortInform(Rs232ApiBY this$0, int nCom) {
        this.this$0 = this$0;
        String ttyFileName = null;
        // Port 2 maps to ttyUSB0 and port 3 to ttyUSB1; any other number leaves the name null.
        switch (nCom) {
            case 2:
                ttyFileName = "/dev/ttyUSB0";
                break;
            case 3:
                ttyFileName = "/dev/ttyUSB1";
                break;
        }
        this.device = new TtyDevice(ttyFileName);
        this.baud = new Rs232ApiBY$Rs232Com(this$0, nCom, 115200, 8, 0, 1);
    }

    public TtyDevice getTtyDevice() {
        return this.device;
    }

    public Rs232ApiBY$Rs232Com getRs232Com() {
        return this.baud;
    }

    public void SetRs232Com(int nCom, int nBaud, int bits, int parity, int stopbits) {
        // Replaces only the settings record; the device is not reconfigured here.
        this.baud = new Rs232ApiBY$Rs232Com(this.this$0, nCom, nBaud, bits, parity, stopbits);
    }
}
