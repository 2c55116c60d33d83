package cn.com.lornelix;

/**
 * Wraps the diagnostic UART calls in PosManager.
 */
public final class UartPort {

    private PosManager mPosManager;

    protected UartPort() {
        mPosManager = PosManager.create();
    }

    /**
     * 打开串口
     *
     * @return 0：成功,负值：失败
     */
    public int open() {
        return mPosManager.diagUartOpen();
    }

    /**
     * 关闭串口
     *
     * @return 0：成功,负值：失败
     */
    public int close() {
        return mPosManager.diagUartClose();
    }

    /**
     * 向串口写入数据
     *
     * @param data 写入内容,长度最大为10*1024
     * @param len 写入数据长度
     * @return >=0：写入长度,负值：失败
     */
    public int writeData(byte[] data, int len) {
        if (data == null) {
            return -101;
        }

        // The limit is on the array length, not on len; len is passed through unchecked.
        if (data.length > 10 * 1024) {
            return -101;
        }

        return mPosManager.diagUartWrite(data, len);
    }

    /**
     * 从串口读入数据
     *
     * @param data 读入内容,长度最大为10*1024
     * @param len 欲读取数据长度
     * @return >=0：读取长度,负值：失败
     */
    public int readData(byte[] data, int len) {
        if (data == null) {
            return -101;
        }

        // A buffer larger than 10240 bytes is rejected even when len is small.
        if (data.length > 10 * 1024) {
            return -101;
        }

        return mPosManager.diagUartRead(data, len);
    }
}
