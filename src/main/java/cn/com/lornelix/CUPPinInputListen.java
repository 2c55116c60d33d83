package cn.com.lornelix;

/**
 * Callback for PIN entry: keys for each key press, then cancel, confirm or exit.
 */
public interface CUPPinInputListen {
    /**
     * @description ：Input keys
     * @param content
     * @return None
     */
     void keys(int content);

    /**
     * @description ：Cancel input
     * @param exit_code
     * <br>-102: 输入宽度不对(小于最小长度或大于最大长度)<br>
     * @return None
     */
    void cancel(int exit_code);

    /**
     * @description ：Confirm input
     * @param len
     * @param pin_block
     * @return None
     */
    void confirm(int len, byte[] pin_block);

    /**
     * Called with no arguments, with no error code or PIN data.
     */
    void exit();
}
