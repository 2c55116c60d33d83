/*
 * Error codes as int constants; the base codes are small values with gaps, declared out of numeric
 * order, so none can be derived from another.
 */
package cn.raldato.national.deviceservice.aidl.pinpad;

public interface ErrorCode {
    //键盘错误码
    int ERROR_NO_SUCH_PINPAD = 32;
    int ERROR_INVALID_ARGUMENT = 33;
    int ERROR_COMM_ERR = 36;
    int ERROR_TIME_OUT = 35;
    int ERROR_UNSUPPORTED_FUNC = 37;
    int ERROR_NO_SUCH_KEY = 39;
    int ERROR_NO_SUCH_KAP = 50;
    int ERROR_ABOLISH = 27;
    int ERROR_KAP_ALREADY_EXIST = 51;
    int ERROR_WRONG_KAP_MODE = 64;
    int ERROR_BAD_STATUS = 46;
    /**
     * Extended input errors use 0xFF01 to 0xFF03, far above every base code, so they never collide
     * with them.
     */
    int EXTEND_ERR_INPUT_TIMEOUT = 0xFF01;
    int EXTEND_ERR_INPUT_COMM_ERR = 0xFF02;
    int EXTEND_ERR_INPUT_UNKNOWN = 0xFF03;
}
