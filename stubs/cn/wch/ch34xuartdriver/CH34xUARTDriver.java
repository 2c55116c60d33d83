// Stand-in for the WCH CH34x USB-UART driver library cn.wch.ch34xuartdriver (vendor jar, not on any registry).
package cn.wch.ch34xuartdriver;

import android.content.Context;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;

/**
 * USB-UART adapter (WCH vendor id 0x1a86). The stand-in finds the adapter among the attached USB
 * devices; data goes nowhere (no adapter can be attached on the host), so reads return 0 bytes.
 */
public class CH34xUARTDriver {
    private static final int WCH_VENDOR_ID = 0x1a86;
    private final UsbManager manager;
    private UsbDevice device;
    private boolean configured;

    public CH34xUARTDriver(UsbManager manager, Context context, String permissionAction) {
        this.manager = manager;
    }

    /** true when a CH34x adapter is attached */
    public boolean ResumeUsbList() {
        device = null;
        if (manager == null || manager.getDeviceList() == null) {
            return false;
        }
        for (UsbDevice d : manager.getDeviceList().values()) {
            if (d.getVendorId() == WCH_VENDOR_ID) {
                device = d;
                return true;
            }
        }
        return false;
    }

    public boolean UartInit() {
        return device != null;
    }

    public boolean SetConfig(int baudRate, byte dataBit, byte stopBit, byte parity, byte flowControl) {
        configured = device != null;
        return configured;
    }

    public int WriteData(byte[] data, int len) {
        return configured ? len : -1;
    }

    public int ReadData(byte[] buf, int len) {
        return configured ? 0 : -1;
    }

    public void CloseDevice() {
        device = null;
        configured = false;
    }
}
