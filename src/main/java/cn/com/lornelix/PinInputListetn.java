/*
 * Callback contract for PIN entry: key input with its index, confirm with data and a no-PIN flag,
 * cancel, and an error code.
 */
package cn.com.lornelix;

public interface PinInputListetn {


    void onCancel();

    void onConfirm(byte[] data, Boolean isNonePin);

    void onInput(int key, int keyIndex);

    /**
     * 错误
     * @param error
     */
    void onError(int error);
}
