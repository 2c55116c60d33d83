package cn.com.lornelix;

/**
 * 卡槽参数, passed to the native power-on: card voltage and protocol of the slot.
 */
public class SmartCardSlotInfo {
    public int voltage; //卡电压: 1 = 5V, 2 = 3V, 3 = 1.8V
    public int protocol; //协议: 0 = T0, 1 = T1
    public int baudRate; //波特率

    /**
     * All fields start at 0, which matches none of the listed voltage codes.
     */
    public SmartCardSlotInfo() {
    }
}
