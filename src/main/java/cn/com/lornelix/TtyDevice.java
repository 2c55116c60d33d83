package cn.com.lornelix;

/**
 * Wraps the PosManager usbSerial calls for a single device path.
 */
public class TtyDevice{

    private String mDevName;
    private PosManager manager;

    /**
     * ttydevice construction
     * @param devName like"/dev/ttyUSBD"
     */
    public TtyDevice(String devName){
        // A null name throws NullPointerException here, and a name longer than 128 characters is
        // rejected.
        if (devName.length() > 128) throw new RuntimeException("pls keep devName.length() < 128");
        mDevName = devName;
        manager = PosManager.create();
    }

    /**
     * open the ttydevice
     * @return result of the open
     */
    public int open(){
        int flag = manager.usbSerialOpen(mDevName);
        return flag;
    }

    /**
     * close the device
     */
    public void close(){
        // close takes no device name, so it works on whatever the manager has open.
        manager.usbSerialClose();
    }

    /**
     * config the ttydevice
     * @param bRate the serial port setting
     **/
    public int init(int bRate){
        int flag = manager.usbSerialInit(bRate);
        return flag;
    }

    /**
     * read data from devName
     * @param data put data into it
     * @return read data length
     */
    public int read(byte[] data){
        if (data == null) throw new NullPointerException("buffer should not be null");
        // The whole buffer length is requested, so the buffer size sets the maximum read.
        int flag = manager.usbSerialRead(data, data.length);
        return flag;
    }

    /**
     * write data to devName
     * @param data data will be write to serial port
     * @return the length of data
     */
    public int write(byte[] data){
        if (data == null) throw new NullPointerException("data should not be null");
        // The whole array is always written; there is no offset or length argument.
        int flag = manager.usbSerialWrite(data, data.length);
        return flag;
    }

}
