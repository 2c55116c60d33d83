/*
 * Runs on the thread that BasePortConnect starts. Every 100 ms it checks IsHandleOnBase_Api and
 * tries to reopen the registered base ports under the mSynOper lock it shares with Rs232ApiBY. It
 * stops when that call returns 1 or once the ports are reopened. Each reopened device is
 * initialised at the baud rate stored in its PortInform, and its openFlag is set so the port calls
 * accept it again.
 */
package com.melmerio.trans.api;

import com.melmerio.utils.Log.WriteApiLog;

// Reopens the base ports once the handset is back off the base
class Rs232ApiBY$1 implements Runnable {
    Rs232ApiBY$1() {
    }

    @Override
    public void run() {
        while (true) {
            SystemApi.Delay_Api(100);
            // A return of 1 ends the thread without reopening anything.
            if (SystemApi.IsHandleOnBase_Api() == 1) {
                return;
            }
            synchronized (Rs232ApiBY.mSynOper) {
                if (Rs232ApiBY.mPortInformArry[2] != null || Rs232ApiBY.mPortInformArry[3] != null) {
                    if (Rs232ApiBY.mPortInformArry[2] != null) {
                        // Only the stored baud field is passed to init; the other recorded
                        // settings are not applied here.
                        Rs232ApiBY$Rs232Com baudrate = Rs232ApiBY.mPortInformArry[2].getRs232Com();
                        int ret = Rs232ApiBY.mPortInformArry[2].device.open();
                        if (ret < 0) {
                            // continue leaves the synchronized block, releasing the lock, and
                            // retries the whole pass after another 100 ms. A later failure on port
                            // 3 therefore also repeats the port 2 open on the next pass.
                            continue;
                        } else {
                            WriteApiLog.i("rs232api", "BasePortConnect,comport = 2 open");
                            Rs232ApiBY.mPortInformArry[2].device.init(baudrate.baud);
                            Rs232ApiBY.mPortInformArry[2].openFlag = 1;
                            if (Rs232ApiBY.mPortInformArry[3] != null) {
                                Rs232ApiBY$Rs232Com baudrate2 = Rs232ApiBY.mPortInformArry[3].getRs232Com();
                                int ret2 = Rs232ApiBY.mPortInformArry[3].device.open();
                                if (ret2 < 0) {
                                    continue;
                                } else {
                                    WriteApiLog.i("rs232api", "BasePortConnect,comport = 3 open");
                                    Rs232ApiBY.mPortInformArry[3].device.init(baudrate2.baud);
                                    Rs232ApiBY.mPortInformArry[3].openFlag = 1;
                                }
                            }
                        }
                    } else if (Rs232ApiBY.mPortInformArry[3] != null) {
                        Rs232ApiBY$Rs232Com baudrate3 = Rs232ApiBY.mPortInformArry[3].getRs232Com();
                        int ret3 = Rs232ApiBY.mPortInformArry[3].device.open();
                        if (ret3 < 0) {
                            continue;
                        } else {
                            WriteApiLog.i("rs232api", "BasePortConnect,comport = 3 open");
                            Rs232ApiBY.mPortInformArry[3].device.init(baudrate3.baud);
                            Rs232ApiBY.mPortInformArry[3].openFlag = 1;
                        }
                    }
                }
            }
            // Reached after a pass in which every registered port opened, or in which none was
            // registered.
            return;
        }
    }
}
