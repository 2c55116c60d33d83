/*
 * Carries a numeric result code from the public key calls together with a fixed English message
 * looked up from that code. The int constructor derives the message from the code. The String
 * constructor does not keep the given text: it uses it only to pick the no-support message or the
 * RPC I/O message. The two-argument constructor keeps both the code and the text as given. 99 and
 * 100 are set on this side for connection failures and missing support, while the negative
 * constants name results of the key operations.
 */
package com.pax.api;

public class PukException extends Exception {

    private static final long serialVersionUID = 1L;

	public static final int CONN_ERROR = 99;
	public static final byte NO_SUPPORT_ERROR = 100;

    public static final int PUK_RET_PARAM_ERR = -1;
    public static final int PUK_RET_NULL_ERR = -2;
    public static final int PUK_RET_SIG_ERR = -3;
    public static final int PUK_RET_WRITE_ERR = -4;
    public static final int PUK_RET_LEVEL_ERR = -5;
    public static final int PUK_RET_NO_SUPPORT_ERR = -6;
    public static final int PUK_RET_SIG_EXPIRATION_ERR = -7;
    public static final int PUK_RET_PUK1_EXPIRATION_ERR = -8;
    public static final int PUK_RET_PUK2_EXPIRATION_ERR = -9;
    public static final int PUK_RET_PUK3_EXPIRATION_ERR = -10;
    public static final int PUK_RET_SIG_TYPE_ERR = -11;

    /**
     * Defaults to CONN_ERROR, so the String constructor leaves 99 unless the text is recognised as
     * a no-support message.
     */
    public int exceptionCode = CONN_ERROR;

    public PukException(int code) {
        super(PukException.searchMessage(code));
        this.exceptionCode = code;
    }

    public PukException(String message) {
        super(PukException.searchMessage(message));

        if (BaseException.isNoSupportMessage(message)) {
            this.exceptionCode = NO_SUPPORT_ERROR;
        }

    }

    public PukException(int code, String message) {
        super(message);
        this.exceptionCode = code;

    }

    /**
     * Codes without a case, such as 0 or any positive value other than 99 and 100, give an empty
     * message.
     */
    private static String searchMessage(int code) {
        String message = "";

        switch (code) {
        case CONN_ERROR:
            message = "RPC I/O error";
            break;

        case PUK_RET_PARAM_ERR:
            message = "Invalid param";
            break;

        case PUK_RET_NULL_ERR:
            message = "PUK is invalid";
            break;

        case PUK_RET_SIG_ERR:
            message = "PUK signature error";
            break;

        case PUK_RET_WRITE_ERR:
            message = "PUK write error";
            break;

        case PUK_RET_LEVEL_ERR:
            message = "PUK level error";
            break;

        case PUK_RET_NO_SUPPORT_ERR:
            message = "PUK not support error";
            break;

        case PUK_RET_SIG_EXPIRATION_ERR:
            message = "PUK signature expiration error";
            break;

        case PUK_RET_PUK1_EXPIRATION_ERR:
            message = "PUK1 expiration error";
            break;

        case PUK_RET_PUK2_EXPIRATION_ERR:
            message = "PUK2 expiration error";
            break;

        case PUK_RET_PUK3_EXPIRATION_ERR:    
            message = "PUK3 expiration error";
            break;

        case PUK_RET_SIG_TYPE_ERR:    
            message = "PUK signature type error";
            break;

        // NO_SUPPORT_ERROR is a byte constant, widened to int for this case label.
        case NO_SUPPORT_ERROR:
            message = "Not Support for this device";
            break;

        default:
            message = "";
            break;
        }

        return message;
    }

    private static String searchMessage(String message) {
        // Only two outcomes exist: the no-support message or the RPC I/O error message.
        int code = (BaseException.isNoSupportMessage(message)) ? NO_SUPPORT_ERROR : CONN_ERROR;
        message = PukException.searchMessage(code);
        return message;
    }
}
