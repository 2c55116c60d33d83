/*
 * Serial port layer for ports 0, 1, 2 and 4, each backed by a lazily created PortInform indexed by
 * port number in mPortInformArry. PortOpen_Api creates the entry and relies on PortSetBaud_Api to
 * validate the settings and to open and initialise the device; the send, receive and select calls
 * then use that device. PortClose_Api and BasePortDisConnect clear openFlag to stop a receive
 * loop. BasePortConnect starts Rs232ApiSB$1 to reopen port 2.
 */
package com.melmerio.trans.api;

import com.odm.tty.TtyDevice;
import com.melmerio.utils.ByteUtils;
import com.melmerio.utils.Log;

class Rs232ApiSB {
    private static final String TTY_DEV_0 = "/dev/ttyGS0";
    private static final String TTY_DEV_1 = "/dev/ttyUSB0";
    private static final String TTY_DEV_2 = "/dev/ttyUSB1";
    private static final String TTY_DEV_4 = "/dev/ttyUSB20";
    private static Rs232ApiSB$Rs232Com rs232 = null;
    static Rs232ApiSB$PortInform[] mPortInformArry = new Rs232ApiSB$PortInform[5];
    static Object mSynOper = new Object();

    static boolean checkPortIsRight(int nComport) {
        return nComport == 0 || nComport == 1 || nComport == 2 || nComport == 4;
    }

    public static int PortOpen_Api(int nComport) {
        int ret;
        if (!checkPortIsRight(nComport)) {
            return -1;
        }
        synchronized (mSynOper) {
            if (mPortInformArry[nComport] == null) {
                Log.writeApiLog("PortOpen_Api 2");
                mPortInformArry[nComport] = new Rs232ApiSB$PortInform(new Rs232ApiSB(), nComport);
            }
            // The device is actually opened inside PortSetBaud_Api. On failure the entry stays in
            // the array with openFlag unset, and the error is returned.
            ret = PortSetBaud_Api(nComport, 38400, 8, 0, 1);
            if (ret == 0) {
                mPortInformArry[nComport].openFlag = 1;
            }
        }
        return ret;
    }

    public static int PortClose_Api(int nComport) {
        int ret = 0;
        if (!checkPortIsRight(nComport)) {
            return -1;
        }
        if (mPortInformArry[nComport] != null) {
            synchronized (mSynOper) {
                // Clearing the flag first stops a PortRecv_Api loop on another thread; 0 is
                // returned even when there was no entry.
                mPortInformArry[nComport].openFlag = 0;
                TtyDevice ttyDevice = mPortInformArry[nComport].getTtyDevice();
                if (ttyDevice.isOpened()) {
                    ttyDevice.ttyClose();
                }
                mPortInformArry[nComport] = null;
            }
        }
        return ret;
    }

    public static int PortReset_Api(int nComport) {
        if (!checkPortIsRight(nComport)) {
            return -1;
        }
        byte[] tmp = new byte[1024];
        // Discards input in 1024-byte reads with a 50 ms timeout until a read returns 0 or less,
        // including the -1 of an unopened port, so 0 is returned either way.
        do {
        } while (PortRecv_Api(nComport, tmp, tmp.length, 50) > 0);
        return 0;
    }

    public static int PortSetBaud_Api(int nComport, int nBaudrate, int nBitDatabits, int nfParity, int nBitStop) {
        if (!checkPortIsRight(nComport)) {
            return -1;
        }
        if (mPortInformArry[nComport] == null) {
            return -1;
        }
        // Every value is checked before the device is touched: a listed baud rate, 7 or 8 data
        // bits, parity 0 to 2, and 1 or 2 stop bits. Anything else gives -1.
        switch (nBaudrate) {
            case 4800:
            case 9600:
            case 19200:
            case 38400:
            case 57600:
            case 115200:
            case 230400:
                break;
            default:
                return -1;
        }
        switch (nBitDatabits) {
            case 7:
            case 8:
                break;
            default:
                return -1;
        }
        switch (nfParity) {
            case 0:
            case 1:
            case 2:
                break;
            default:
                return -1;
        }
        switch (nBitStop) {
            case 1:
            case 2:
                break;
            default:
                return -1;
        }
        TtyDevice ttyDevice = mPortInformArry[nComport].getTtyDevice();
        // Opens the device only if it is closed, then initialises it with stop bits passed before
        // parity.
        if ((!ttyDevice.isOpened() && ttyDevice.ttyOpen() < 0)
                || ttyDevice.ttyInit(nBaudrate, nBitDatabits, nBitStop, nfParity) != 0) {
            return -1;
        }
        mPortInformArry[nComport].getRs232Com();
        // Settings are recorded only after a successful init, so Rs232ApiSB$1 reopens with the
        // last working values.
        mPortInformArry[nComport].SetRs232Com(nComport, nBaudrate, nBitDatabits, nfParity, nBitStop);
        return 0;
    }

    public static int PortSends_Api(int nComport, byte[] pszSendData, int nSend) {
        if (!checkPortIsRight(nComport)) {
            return -1;
        }
        if (mPortInformArry[nComport] == null) {
            return -1;
        }
        TtyDevice ttyDevice = mPortInformArry[nComport].getTtyDevice();
        // Checks only the device's open state, not openFlag, and needs exactly nSend bytes
        // written.
        if (ttyDevice.isOpened() && ttyDevice.ttyWrite(pszSendData, nSend) == nSend) {
            return 0;
        }
        return -1;
    }

    public static int PortRecv_Api(int nComport, byte[] psRecvData, int nExpectLen, int nTimeOutMs) {
        if (checkPortIsRight(nComport) && mPortInformArry[nComport] != null) {
            Rs232ApiSB$PortInform portInform = mPortInformArry[nComport];
            TtyDevice ttyDevice = portInform.getTtyDevice();
            if (!ttyDevice.isOpened()) {
                return -1;
            }
            int timerid = SystemApi.TimerSet_Api();
            int recv = 0;
            int readData = 0;
            // Runs only while openFlag is set, so PortClose_Api or BasePortDisConnect on another
            // thread ends it. Each pass uses a fresh 1024-byte buffer, or a smaller one for the
            // remainder.
            while (portInform.openFlag != 0) {
                if (SystemApi.TimerCheck_Api(timerid, nTimeOutMs) != 0) {
                    return recv;
                }
                byte[] tmpData = new byte[1024];
                if (recv + 1024 > nExpectLen) {
                    tmpData = new byte[nExpectLen - recv];
                }
                readData = ttyDevice.ttyRead(tmpData, 0, tmpData.length);
                // After data has arrived, an empty read returns the total; before that, polling
                // continues until the timeout returns recv.
                if (readData <= 0) {
                    if (recv > 0) {
                        return recv;
                    }
                } else {
                    ByteUtils.memcpy(psRecvData, recv, tmpData, 0, readData);
                    recv += readData;
                }
            }
            // Reached only when openFlag is 0 or becomes 0 mid-wait. It returns the last read's
            // count, which is 0 if no read ran, not recv.
            return readData;
        }
        return -1;
    }

    public static int PortIsEmpty(int nComport) {
        int ret = 0;
        if (checkPortIsRight(nComport)) {
            if (mPortInformArry[nComport] == null) {
                return -1;
            }
            TtyDevice ttyDevice = mPortInformArry[nComport].getTtyDevice();
            if (!ttyDevice.isOpened()) {
                return 0;
            }
            // 1 means ttySelect reported the descriptor ready. -1 means a valid port with no
            // entry, and 0 covers a closed device, an invalid port or no readiness.
            if (ttyDevice.ttySelect(ttyDevice.getFd()) > 0) {
                ret = 1;
            }
        }
        return ret;
    }

    public static void BasePortDisConnect() {
        synchronized (mSynOper) {
            if (mPortInformArry[2] != null) {
                // The entry is kept with openFlag 0 so BasePortConnect can reopen it from the
                // stored settings.
                mPortInformArry[2].openFlag = 0;
                TtyDevice ttyDevice = mPortInformArry[2].getTtyDevice();
                if (ttyDevice.isOpened()) {
                    ttyDevice.ttyClose();
                }
            }
        }
    }

    public static void BasePortConnect() {
        synchronized (mSynOper) {
            if (mPortInformArry[2] == null) {
                return;
            }
        }
        // The thread starts outside the lock so Rs232ApiSB$1 can take mSynOper; nothing starts if
        // port 2 has no entry.
        new Thread(new Rs232ApiSB$1()).start();
    }
}
