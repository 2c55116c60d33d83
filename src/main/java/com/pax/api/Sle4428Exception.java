/*
 * Pairs a numeric result code from SLE4428 card operations with a fixed English message chosen by
 * that code. Codes 1 to 8 and 10 describe card and slot results, while 98, 99 and 100 stand for an
 * invalid argument, an RPC failure and an unsupported device. The String constructor uses its text
 * only to choose between the no-support and RPC I/O messages. The two-argument constructor keeps
 * the caller's code and text unchanged.
 */
package com.pax.api;

public class Sle4428Exception extends Exception {

    private static final long serialVersionUID = 1L;

	public static final int ERR_INVALID_ARGUMENT = 98;
	public static final int CONN_ERROR = 99;
	public static final byte NO_SUPPORT_ERROR = 100;
	
    public static final int SLE4428_CARD_TYPE_ERR = 1;
    public static final int SLE4428_CARD_LOCKED_ERR = 2;
    public static final int SLE4428_VCC_ERR = 3;
    public static final int SLE4428_CARD_OUT_ERR = 4;
    public static final int SLE4428_PSC_ERR = 5;
    public static final int SLE4428_RDWR_ERR = 6;
    public static final int SLE4428_ADDR_RDWR_ERR = 7;
    public static final int SLE4428_LEN_RDWR_ERR = 8;
    public static final int SLE4428_SLOT_ERR = 10;

    /**
     * Defaults to CONN_ERROR (99). Only the String constructor relies on this default, switching
     * to 100 when the text is a no-support message.
     */
    public int exceptionCode = CONN_ERROR;

    public Sle4428Exception(int code) {
        super(Sle4428Exception.searchMessage(code));
        this.exceptionCode = code;
    }

    public Sle4428Exception(String message) {
        super(Sle4428Exception.searchMessage(message));

        if (BaseException.isNoSupportMessage(message)) {
            this.exceptionCode = NO_SUPPORT_ERROR;
        }

    }

    public Sle4428Exception(int code, String message) {
        super(message);
        this.exceptionCode = code;

    }

    /**
     * Codes without a case, such as 0 or any negative value, produce an empty message rather than
     * an error.
     */
    private static String searchMessage(int code) {
        String message = "";

        switch (code) {
        case CONN_ERROR:
            message = "RPC I/O error";
            break;

        case ERR_INVALID_ARGUMENT:
            message = "Invalid parameter";
            break;

        case SLE4428_CARD_TYPE_ERR:
            message = "Card type error";
            break;

        case SLE4428_CARD_LOCKED_ERR:
            message = "Card locked";
            break;

        case SLE4428_VCC_ERR:
            message = "No power";
            break;

        case SLE4428_CARD_OUT_ERR:
            message = "Card not exist";
            break;

        case SLE4428_PSC_ERR:
            message = "Card password verify error";
            break;

        case SLE4428_RDWR_ERR:
            message = "Card read/write error";
            break;

        case SLE4428_ADDR_RDWR_ERR:
            message = "Read/write address error";
            break;

        case SLE4428_LEN_RDWR_ERR:
            message = "Read/write length error";
            break;

        case SLE4428_SLOT_ERR:
            message = "Card slot error";
            break;

        case NO_SUPPORT_ERROR:
            message = "Not Support for this device";
            break;

        default:
            message = "";
            break;
        }

        return message;
    }

    /**
     * The incoming text only decides between codes 100 and 99, and the returned message is the
     * fixed text for that code.
     */
    private static String searchMessage(String message) {
        int code = (BaseException.isNoSupportMessage(message)) ? NO_SUPPORT_ERROR : CONN_ERROR;
        message = Sle4428Exception.searchMessage(code);
        return message;
    }
}
