/*
 * Serial port layer with two paths: port 0 uses a UartPort from PosManager, while ports 2 and 3
 * each get a lazily created PortInform wrapping a tty device. checkPortIsRight gates the open,
 * close, reset, baud, send and receive calls on the current IsHandleOnBase_Api result, so which
 * ports work depends on that state at call time. A port must be opened with PortOpen_Api before
 * the other calls accept it. BasePortDisConnect closes ports 2 and 3 but keeps their entries, and
 * BasePortConnect starts Rs232ApiBY$1 to reopen them.
 */
package com.melmerio.trans.api;

import android.hardware.usb.UsbDevice;

import cn.com.lornelix.PosManager;
import cn.com.lornelix.TtyDevice;
import cn.com.lornelix.UartPort;

import com.example.vanstoneapilibsa90.UartApplication;
import com.melmerio.utils.ByteUtils;
import com.melmerio.utils.Log;
import com.melmerio.utils.Log.WriteApiLog;

class Rs232ApiBY {
    private static final String TAG = "rs232api";
    private static final String TTY_DEV = "/dev/ttyUSB0";
    private static final String TTY_DEV_0 = "/dev/ttyUSB0";
    private static final String TTY_DEV_2 = "/dev/ttyUSB0";
    private static final String TTY_DEV_3 = "/dev/ttyUSB1";
    private static Rs232ApiBY$Rs232Com rs232 = null;
    private static int[] gPortSty = new int[10];
    private static UartPort mPort = PosManager.create().uartPort();
    private static UsbDevice usbDevice;
    /**
     * Open state of port 0 only; ports 2 and 3 keep their own openFlag in PortInform.
     */
    private static int openFlag = 0;
    /**
     * Lock shared with Rs232ApiBY$1 for changes to mPortInformArry; the send, receive, reset and
     * baud calls read the array without it.
     */
    static Object mSynOper = new Object();
    private static int isHandleOnBase = 1;
    /**
     * Indexed directly by port number; only slots 2 and 3 are filled, since port 0 never reaches
     * the array.
     */
    static Rs232ApiBY$PortInform[] mPortInformArry = new Rs232ApiBY$PortInform[4];

    public static native int VosDownLoad_Api();

    // On the base only ports 2 and 3 are valid; off the base only port 0
    static boolean checkPortIsRight(int nComport) {
        boolean isRight = false;
        isHandleOnBase = SystemApi.IsHandleOnBase_Api();
        if (isHandleOnBase == 0) {
            if (nComport != 2 && nComport != 3) {
                Log.WriteApiLog.e("rs232api",
                        "rs232api,checkPortIsRight  comport = " + nComport + ",isHandleOnBase = " + isHandleOnBase);
            } else {
                isRight = true;
            }
        } else if (nComport == 0) {
            isRight = true;
        } else {
            Log.WriteApiLog.e("rs232api",
                    "rs232api,checkPortIsRight  comport = " + nComport + ",isHandleOnBase = " + isHandleOnBase);
        }
        return isRight;
    }

    /**
     * Maps 0 to 0, 1 to 3, 2 to 1 and 4 to 11; port 3 and every unlisted number, such as 7, fall
     * to the default and give 4.
     */
    private static int ChangCom(int nComport) {
        switch (nComport) {
            case 0:
                return 0;
            case 1:
                return 3;
            case 2:
                return 1;
            case 3:
            default:
                return 4;
            case 4:
                return 11;
        }
    }

    public static int PortOpen_Api(int nComport) {
        if (!checkPortIsRight(nComport)) {
            return -1;
        }
        if (nComport == 0) {
            int Open = mPort.open();
            Log.writeApiLog("comport=" + nComport + "  open=" + Open);
            // -112 is accepted along with non-negative results, and openFlag is then set as for a
            // normal open.
            if (Open < 0 && Open != -112) {
                return -1;
            }
            openFlag = 1;
            return 0;
        }
        synchronized (mSynOper) {
            // An entry is created on first open and reused afterwards, including an entry that
            // BasePortDisConnect left behind.
            if (mPortInformArry[nComport] == null) {
                mPortInformArry[nComport] = new Rs232ApiBY$PortInform(new Rs232ApiBY(), nComport);
            }
            int Open2 = mPortInformArry[nComport].device.open();
            Log.WriteApiLog.i("rs232api", "comport=" + nComport + "  open=" + Open2);
            // -3 from open also counts as success.
            if (Open2 < 0 && Open2 != -3) {
                return -1;
            }
            // The flag must be set before the baud call, because PortSetBaud_Api rejects a port
            // whose flag is 0. The open then returns the baud call's result, so a failed init
            // leaves the port marked open but returns -1.
            mPortInformArry[nComport].openFlag = 1;
            return PortSetBaud_Api(nComport, 115200, 8, 0, 1);
        }
    }

    public static int PortClose_Api(int nComport) {
        if (!checkPortIsRight(nComport)) {
            return -1;
        }
        if (nComport != 0) {
            TtyDevice ttyDevice = null;
            // With no entry the port was never opened or was already closed, so -1 is returned.
            if (mPortInformArry[nComport] != null) {
                synchronized (mSynOper) {
                    ttyDevice = mPortInformArry[nComport].getTtyDevice();
                    // An entry with openFlag 0, as BasePortDisConnect leaves it, is neither closed
                    // again nor removed, yet 0 is still returned.
                    if (mPortInformArry[nComport].openFlag == 1) {
                        ttyDevice.close();
                        Log.WriteApiLog.i("rs232api", "comport = " + nComport + " been closed");
                        mPortInformArry[nComport].openFlag = 0;
                        mPortInformArry[nComport] = null;
                    }
                }
                return 0;
            }
            return -1;
        } else if (openFlag == 0) {
            return 0;
        } else {
            int ret = mPort.close();
            Log.WriteApiLog.i("rs232api", "comport = " + nComport + " , Close = " + ret);
            if (ret >= 0) {
                // Only a close result of exactly 1 counts as success; 0 or any other positive
                // value returns -1 and leaves openFlag set.
                if (ret != 1) {
                    return -1;
                }
                openFlag = 0;
                return 0;
            }
            return -1;
        }
    }

    public static int PortReset_Api(int nComport) {
        byte[] tmp;
        if (!checkPortIsRight(nComport)) {
            return -1;
        }
        if (nComport == 0) {
            if (openFlag == 0) {
                return -1;
            }
            // Drains pending input by reading and discarding 4096-byte chunks with a 100 ms
            // timeout until a read returns nothing.
            do {
                tmp = new byte[4096];
            } while (PortRecv_Api(nComport, tmp, 4096, 100) > 0);
            Log.WriteApiLog.i("rs232api", "PortReset_Api,comport = " + nComport);
            return 0;
        } else if (mPortInformArry[nComport] == null || mPortInformArry[nComport].openFlag == 0) {
            return -1;
        } else {
            do {
                tmp = new byte[4096];
            } while (PortRecv_Api(nComport, tmp, 4096, 100) > 0);
            Log.WriteApiLog.i("rs232api", "PortReset_Api,comport = " + nComport);
            return 0;
        }
    }

    public static int PortSetBaud_Api(int nComport, int nBaudrate, int nBitDatabits, int nfParity, int nBitStop) {
        if (!checkPortIsRight(nComport)) {
            return -1;
        }
        if (nComport != 0) {
            if (mPortInformArry[nComport] == null || mPortInformArry[nComport].openFlag == 0) {
                return -1;
            }
            // Only the baud rate reaches the device; the other values are just recorded, and the
            // record is updated even when init fails.
            int ret = mPortInformArry[nComport].device.init(nBaudrate);
            mPortInformArry[nComport].SetRs232Com(nComport, nBaudrate, nBitDatabits, nfParity, nBitStop);
            Log.WriteApiLog.i("rs232api", "PortSetBaud_Api,comport = " + nComport + " ,baud = " + nBaudrate + ",  ret = " + ret);
            if (ret == 0) {
                return 0;
            }
            return -1;
        } else if (openFlag == 0) {
            return -1;
        } else {
            return 0;
        }
    }

    public static int PortSends_Api(int nComport, byte[] pszSendData, int nSend) {
        if (!checkPortIsRight(nComport)) {
            return -1;
        }
        if (pszSendData == null) {
            // A null buffer gives 238 rather than -1. After that, 0 and counts beyond the array
            // length are refused.
            return 238;
        }
        if (nSend == 0 || nSend > pszSendData.length) {
            return -1;
        }
        if (nComport != 0) {
            if (mPortInformArry[nComport] == null || mPortInformArry[nComport].openFlag == 0) {
                return -1;
            }
            // The tty path writes the first nSend bytes of the array. It succeeds only if all
            // nSend bytes are written.
            int ret = mPortInformArry[nComport].device.write(java.util.Arrays.copyOf(pszSendData, nSend));
            Log.WriteApiLog.i("rs232api", "PortSends_Api,comport = " + nComport + ",ret = " + ret);
            if (ret == nSend) {
                return 0;
            }
            return -1;
        } else if (openFlag == 0) {
            return -1;
        } else {
            int ret2 = mPort.writeData(pszSendData, nSend);
            Log.WriteApiLog.i("rs232api", "PortSends_Api,comport = " + nComport + ",ret = " + ret2);
            // Any non-negative writeData result counts as success, whereas the tty path needs
            // exactly nSend bytes written.
            if (ret2 >= 0) {
                return 0;
            }
            return -1;
        }
    }

    public static int PortRecv_Api(int nComport, byte[] psRecvData, int nExpectLen, int nTimeOutMs) {
        if (!checkPortIsRight(nComport)) {
            // A rejected port, a null buffer and a non-positive length all return 0, the same as a
            // receive that got no data; only an unopened port 0 gives -1.
            return 0;
        }
        if (psRecvData == null) {
            return 0;
        }
        if (nExpectLen <= 0) {
            return 0;
        }
        // One timer bounds the whole receive, not each read.
        int timerid = SystemApi.TimerSet_Api();
        byte[] tmpData = new byte[1024];
        int recv = 0;
        if (nComport == 0) {
            if (openFlag == 0) {
                return -1;
            }
            while (SystemApi.TimerCheck_Api(timerid, nTimeOutMs) == 0) {
                // Reads are capped so recv never passes nExpectLen. For example, with nExpectLen
                // 1500, a first read of 1024 bytes leaves recv at 1024, and the next buffer is 476
                // bytes.
                if (recv + 1024 > nExpectLen) {
                    tmpData = new byte[nExpectLen - recv];
                }
                int readData = mPort.readData(tmpData, tmpData.length);
                // An empty or failed read returns the partial count once any data has arrived;
                // before that, polling continues until the timeout.
                if (readData <= 0) {
                    if (recv > 0) {
                        return recv;
                    }
                } else {
                    // psRecvData needs room for nExpectLen bytes, since each chunk is copied in at
                    // offset recv.
                    ByteUtils.memcpy(psRecvData, recv, tmpData, 0, readData);
                    recv += readData;
                }
            }
            return recv;
        }
        if (mPortInformArry[nComport] != null && mPortInformArry[nComport].openFlag != 0) {
            // The entry and its flag are rechecked on every pass without mSynOper, so a close or
            // BasePortDisConnect on another thread ends the wait and returns what has arrived so
            // far.
            while (mPortInformArry[nComport] != null && mPortInformArry[nComport].openFlag != 0 && SystemApi.TimerCheck_Api(timerid, nTimeOutMs) == 0) {
                if (recv + 1024 > nExpectLen) {
                    tmpData = new byte[nExpectLen - recv];
                }
                // The entry is copied once so it cannot turn null between the check and the read.
                Rs232ApiBY$PortInform inform = mPortInformArry[nComport];
                if (inform == null) {
                    break;
                }
                int readData2 = inform.device.read(tmpData);
                if (readData2 <= 0) {
                    if (recv > 0) {
                        return recv;
                    }
                } else {
                    ByteUtils.memcpy(psRecvData, recv, tmpData, 0, readData2);
                    recv += readData2;
                }
            }
            return recv;
        }
        return 0;
    }

    public static int PortIsEmpty(int nComport) {
        // The port number is ignored and the result is always 0; the ResumeUsbList result is
        // discarded.
        if (UartApplication.driver != null) {
            boolean beforeListCount = UartApplication.driver.ResumeUsbList();
        }
        return 0;
    }

    public static void BasePortDisConnect() {
        synchronized (mSynOper) {
            if (mPortInformArry[2] != null || mPortInformArry[3] != null) {
                if (mPortInformArry[2] != null) {
                    TtyDevice device = mPortInformArry[2].getTtyDevice();
                    device.close();
                    Log.WriteApiLog.i("rs232api", "BasePortDisConnect,comport = 2 closed");
                    // The entries stay in the array with openFlag 0, so the port calls reject them
                    // while BasePortConnect still finds the stored settings.
                    mPortInformArry[2].openFlag = 0;
                }
                if (mPortInformArry[3] != null) {
                    TtyDevice device2 = mPortInformArry[3].getTtyDevice();
                    device2.close();
                    Log.WriteApiLog.i("rs232api", "BasePortDisConnect,comport = 3 closed");
                    mPortInformArry[3].openFlag = 0;
                }
            }
        }
    }

    public static void BasePortConnect() {
        synchronized (mSynOper) {
            if (mPortInformArry[2] == null && mPortInformArry[3] == null) {
                return;
            }
        }
        // The thread starts after the lock is released so Rs232ApiBY$1 can take mSynOper itself;
        // nothing starts when neither base port has an entry.
        new Thread(new Rs232ApiBY$1()).start();
    }
}
