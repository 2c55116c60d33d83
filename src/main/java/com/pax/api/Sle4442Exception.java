/*
 * Carries an int code alongside the message for SLE4442 card failures. The int constructor looks
 * the message up from the code, and the two-argument constructor takes both values as given. The
 * String constructor drops the text it receives and picks either the no-support message or the RPC
 * I/O message, depending on BaseException.isNoSupportMessage.
 */
package com.pax.api;

public class Sle4442Exception extends Exception {
    private static final long serialVersionUID = 1L;
    // 异常软件错误码
    public int exceptionCode = CONN_ERROR;
    /**
     * Thrown by the manager for null, wrongly sized or out-of-range arguments.
     */
    public static final int ERR_INVALID_ARGUMENT = 98;// error type parameter


    /**
     * Also the code left in exceptionCode when the String constructor gets a message that is not
     * recognised as a no-support one.
     */
    public static final int CONN_ERROR = 99;//RPC 断开
    /**
     * Declared as a byte but matched in an int switch; its value of 100 widens unchanged.
     */
    public final static byte NO_SUPPORT_ERROR = 100;

    public static final int SLE4442_NOT_OPEN = -1;// Sle4442 not opened
    public static final int SLE4442_SLOT_ERR = -2;// Invalid Slot
    public static final int SLE4442_CARD_NOEXIST = -3;// Card not exist error
    public static final int SLE4442_CARD_NOT_RESET = -4;// Card not Reset error
    public static final int SLE4442_SIZE_EXCEED = -5;// Size Exceed error
    public static final int SLE4442_ATR_ERR = -10;// Atr error
    public static final int SLE4442_VER_SC_ERR = -11;// Verify Security error
    public static final int SLE4442_RdWr_ERR = -12;//Read or Write Data error
    public static final int SLE4442_CARD_LOCK = -13;//Card Lock error
    public static final int SLE4442_UP_SC_ERR = -14;//Update Security error

    /**
     * For example, new Sle4442Exception(-3) gets the message "Card not exist error" and
     * exceptionCode -3.
     */
    public Sle4442Exception(int exceptionCode) {
        super(searchMessage(exceptionCode));
        this.exceptionCode = exceptionCode;
    }

    public Sle4442Exception(int exceptionCode, String message) {
        super(message);
        this.exceptionCode = exceptionCode;
    }

    /**
     * exceptionCode keeps its field default of CONN_ERROR and changes to NO_SUPPORT_ERROR only
     * when the text is recognised, matching the choice made in searchMessage(String).
     */
    public Sle4442Exception(String message) {
        super(searchMessage(message));
        if (BaseException.isNoSupportMessage(message)) {
            exceptionCode = NO_SUPPORT_ERROR;
        }
    }

    /**
     * Codes with no case fall through to default and return the initial value unchanged.
     */
    private static String searchMessage(int code) {

        String message = "";

        switch (code) {
            case SLE4442_NOT_OPEN:
                message = " Sle4442 not opened";
                break;
            case SLE4442_SLOT_ERR:
                message = "Invalid Slot";
                break;
            case SLE4442_CARD_NOEXIST:
                message = "Card not exist error";
                break;
            case SLE4442_CARD_NOT_RESET:
                message = "Card not Reset error";
                break;
            case SLE4442_SIZE_EXCEED:
                message = "Size Exceed error";
                break;
            case SLE4442_ATR_ERR:
                message = "Atr error";
                break;
            case SLE4442_VER_SC_ERR:
                message = "Verify Security error";
                break;
            case SLE4442_RdWr_ERR:
                message = "Read or Write Data error";
                break;
            case SLE4442_CARD_LOCK:
                message = "Card Lock error";
                break;
            case SLE4442_UP_SC_ERR:
                message = "Update Security error";
                break;
            case ERR_INVALID_ARGUMENT:
                message = "parameter cannot be null";
                break;
            case CONN_ERROR:
                message = "RPC I/O error";
                break;
            case NO_SUPPORT_ERROR:
                message = "Not Support for this device";
                break;
            default:
                break;
        } // end switch

        return message;

    }

    /**
     * Maps the raw message to one of two codes and reuses the int lookup, so the result is either
     * "Not Support for this device" or "RPC I/O error".
     */
    private static String searchMessage(String message) {
        int exceptionCode;
        if (BaseException.isNoSupportMessage(message)) {
            exceptionCode = NO_SUPPORT_ERROR;
        } else {
            exceptionCode = CONN_ERROR;
        }
        return searchMessage(exceptionCode);
    }
}
