/*
 * Runs on the thread BasePortConnect starts, polling every 100 ms until IsHandleOnBase_Api returns
 * 1 or port 2 is reopened. The reopen happens under the mSynOper lock shared with Rs232ApiSB.
 */
package com.melmerio.trans.api;

import com.odm.tty.TtyDevice;

// Reopens the base port once the handset is back off the base
class Rs232ApiSB$1 implements Runnable {
    @Override
    public void run() {
        while (true) {
            SystemApi.Delay_Api(100);
            if (SystemApi.IsHandleOnBase_Api() == 1) {
                return;
            }
            synchronized (Rs232ApiSB.mSynOper) {
                if (Rs232ApiSB.mPortInformArry[2] != null) {
                    Rs232ApiSB$Rs232Com baudrate = Rs232ApiSB.mPortInformArry[2].getRs232Com();
                    TtyDevice ttyDevice = Rs232ApiSB.mPortInformArry[2].getTtyDevice();
                    // A device still open is left as is, but openFlag is set either way.
                    if (!ttyDevice.isOpened()) {
                        int ret = ttyDevice.ttyOpen();
                        if (ret < 0) {
                            continue;
                        } else {
                            // Reapplies every stored setting; ttyInit takes stop bits before
                            // parity, as in PortSetBaud_Api.
                            ttyDevice.ttyInit(baudrate.baud, baudrate.databits, baudrate.stopbits, baudrate.parity);
                        }
                    }
                    Rs232ApiSB.mPortInformArry[2].openFlag = 1;
                }
            }
            return;
        }
    }
}
