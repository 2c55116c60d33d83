/*
 * Wraps AT88SC102 card failures as a code plus message. Negative codes -1 to -9 mirror native
 * return values, while 98 to 100 cover bad arguments, RPC I/O failure and unsupported devices. The
 * int constructor looks the message up from the code, the two-argument constructor keeps both as
 * given, and the String constructor only inspects its text to choose between the not-supported and
 * RPC I/O messages.
 */
package com.pax.api;

public class AT88SC102Exception extends Exception{
	private static final long serialVersionUID = 1;

	public final static int AT88SC102_CARD_NOEXIST   =    -1;
	public final static int AT88SC102_NO_POWER       =    -2;
	public final static int AT88SC102_ADDR_ERR       =    -3;
	public final static int AT88SC102_PGM_ERR        =    -4;
	public final static int AT88SC102_LEN_ERR        =    -5;
	public final static int AT88SC102_SCV_ERR        =    -6;
	public final static int AT88SC102_EZ1V_ERR       =    -7;
	public final static int AT88SC102_EZ2V_ERR       =    -8;
	public final static int AT88SC102_NO_ALLOW       =    -9;
	
	public static final int ERR_INVALID_ARGUMENT = 98;
	public final static int CONN_ERROR  = 99;
	public final static byte NO_SUPPORT_ERROR = 100;
	/**
	 * Left at CONN_ERROR by the String constructor unless the message is recognised as a
	 * not-supported one.
	 */
	public int exceptionCode = CONN_ERROR;

	public AT88SC102Exception(int exceptionCode) {
		super(searchMessage(exceptionCode));
		this.exceptionCode = exceptionCode;
	}

	public AT88SC102Exception(int exceptionCode, String exceptionMessage) {
		super(exceptionMessage);
		this.exceptionCode = exceptionCode;
	}

	public AT88SC102Exception(String exceptionMessage) {
		super(searchMessage(exceptionMessage));
		if (BaseException.isNoSupportMessage(exceptionMessage)) {
			this.exceptionCode = NO_SUPPORT_ERROR;
		}
	}
	/**
	 * Returns an empty message for 0 and for any code without a case, e.g. a positive native code
	 * like 5.
	 */
	private static String searchMessage(int exceptionCode) {
		String message = "";
		switch (exceptionCode) {
		case AT88SC102_CARD_NOEXIST:
			message = "Card not exist";
			break;
		case ERR_INVALID_ARGUMENT:
			message = "Invalid params";
			break;
		case AT88SC102_NO_POWER:
			message = "AT88SC102 no power";
			break;
		case AT88SC102_ADDR_ERR:
			message = "AT88SC102 address error";
			break;
		case AT88SC102_PGM_ERR:
			message = "AT88SC102 write card error";
			break;
		case AT88SC102_LEN_ERR:
			message = "AT88SC102 data length error";
			break;
		case AT88SC102_SCV_ERR:
			message = "AT88SC102 password verify error";
			break;
		case AT88SC102_EZ1V_ERR:
			message = "AT88SC102 application area 1 erase error";
			break;
		case AT88SC102_EZ2V_ERR:
			message = "AT88SC102 application area 2 erase error";
			break;
	   	case AT88SC102_NO_ALLOW:
	   		message = "AT88SC102 not security level 1";
	   		break;

		case CONN_ERROR:
			message = "RPC I/O error";
			break;
		case NO_SUPPORT_ERROR:
			message = "Not Support for this device";
			break;
		case 0:
			break;
		}

		return message;
	}

	/**
	 * The caller's text never survives: it only selects NO_SUPPORT_ERROR's message or CONN_ERROR's
	 * message.
	 */
	private static String searchMessage(String exceptionMessage) {
		if (BaseException.isNoSupportMessage(exceptionMessage)) {
			return searchMessage(NO_SUPPORT_ERROR);
		}
		return searchMessage(CONN_ERROR);
	}

}
