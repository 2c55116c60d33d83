/*
 * Static wrapper over a CH34x USB-serial driver. initUartDriver has to run first because it
 * creates the shared driver that every other method dereferences. OpenUartPort then reopens and
 * configures the device, SendDatas and RecvDatas move bytes through it, and CloseUartPort closes
 * it and resets baude to 38400.
 */
package com.melmerio.trans.api;

import android.app.Application;
import android.content.Context;
import android.hardware.usb.UsbManager;
import android.util.Log;

import cn.wch.ch34xuartdriver.CH34xUARTDriver;

public class UartOper extends Application {
    private static final String ACTION_USB_PERMISSION = "cn.wch.wchusbdriver.USB_PERMISSION";
    public static CH34xUARTDriver driver;

    private static final String TAG = "UartOper";

    private static boolean isOpen = false;
    public static int baude = 38400;
    private static Context context;

    /**
     * 初始化驱动
     *
     * @param context
     */
    public static void initUartDriver(Context context) {
        UartOper.context = context;
        driver = new CH34xUARTDriver(
                (UsbManager) UartOper.context.getSystemService(Context.USB_SERVICE),
                UartOper.context, ACTION_USB_PERMISSION);
    }

    /**
     * OpenUartPort用于打开设备并设置串口参数
     *
     * @param baudRateyi baud rate
     * @param baudRateer data bits
     * @param baudRatesan stop bits
     * @param baudRatesi parity
     * @param baudRatewu flow control
     * @return 0 - success, 1 - device not connected, 2 - init failed
     */
    public static int OpenUartPort(int baudRateyi, int baudRateer, int baudRatesan, int baudRatesi, int baudRatewu) {

            // Any open device is closed first, so a repeated call starts from a closed state
            // instead of stacking opens.
            driver.CloseDevice();
            if (!driver.ResumeUsbList()) {
                Log.i(TAG, "设备未连接");
                return 1;
            } else {
                if (!driver.UartInit()) {
                    Log.i(TAG, "设备初始化失败");
                    return 2;
                }

                // The data-bits, stop-bits, parity and flow-control values are narrowed to byte,
                // while the baud rate stays an int.
                driver.SetConfig(baudRateyi,(byte) baudRateer, (byte) baudRatesan, (byte) baudRatesi, (byte) baudRatewu);
                isOpen = true;
                Log.i(TAG,"OpenUartPort");
                return 0;
            }

    }

    /**
     * 关闭串口
     *
     * @return 0
     */
    public static int CloseUartPort() {
        Log.i(TAG,"CloseUartPort");
        driver.CloseDevice();
        isOpen = false;
        baude = 38400;
        return 0;
    }

    /**
     * 发送数据
     *
     * @param Senddatas
     * @param length
     * @return 0 - success, -1 - failure
     */
    public static int SendDatas(byte[] Senddatas, int length) {
        // Success requires the driver to report exactly length bytes written; a short write
        // returns -1.
        if (driver.WriteData(Senddatas, length) == length) {
            return 0;
        }
        return -1;
    }

    /**
     * 接收数据，超时返回0
     *
     * @param Recvdatas
     * @param length
     * @param timeOuts
     * @return 收到的数据长度
     */
    public static int RecvDatas(byte[] Recvdatas, int length, int timeOuts) {
        int recvLength = 0;
        // A null buffer or a non-positive length returns 0 at once without touching the driver.
        if (Recvdatas != null && length > 0) {
            int datalength = 0;
            int timer = 0;
            timer = SystemApi.TimerSet_Api();
            // Polls until the timer reports timeout, which returns 0, or until the first read that
            // yields bytes. That first chunk's length is returned even if it is shorter than
            // length.
            do {
                if (SystemApi.TimerCheck_Api(timer, timeOuts) != 0) break;
                datalength = driver.ReadData(Recvdatas, length);
                if (datalength > 0) {
                    recvLength = datalength;
                    break;
                }
            } while (true);
        }
        return recvLength;
    }
}
