/*
 * Carries a numeric error code from AT24Cxx card operations together with a readable message
 * picked from that code. The int constructor stores the code and looks up its text. The String
 * constructor uses the given text only to test it with BaseException.isNoSupportMessage, then
 * picks either the not-supported message or the RPC I/O message. The small positive codes match
 * native return values, while 98 to 100 mark argument, connection and unsupported-device failures
 * raised in Java.
 */
package com.pax.api;

public class AT24CxxException extends Exception{


	private static final long serialVersionID = 1;


	public final static int AT24Cxx_NO_CARD_ERROR    = 1;
	public final static int AT24Cxx_DEVICE_OCCUPY    = 2;
	public final static int AT24Cxx_RESET_ERROR      = 3;
	public final static int AT24Cxx_PARA_NUM_ERR     = 4;
	public final static int AT24Cxx_PARA_ADDR_ERR    = 5;
	public final static int AT24Cxx_DEVICE_CLOSE     = 7;
	public final static int AT24Cxx_DEVICE_NOVALID   = 8;
	public final static int AT24Cxx_TWI_WB_ERR       = 9;
	public final static int AT24Cxx_CTYPE_ERR        = 10;
	public final static int AT24Cxx_DEVADDR_ERR      = 11;
	public static final int AT24Cxx_CHIP_WTIMEOUT    = 12;

	public static final int ERR_INVALID_ARGUMENT = 98;
	public final static int CONN_ERROR  = 99;
	public final static byte NOT_SUPPORT_ERROR = 100;
	/**
	 * Stays CONN_ERROR when the String constructor sees an ordinary message; only the int
	 * constructor and the not-supported case overwrite it.
	 */
	public int exceptionCode = CONN_ERROR;

	public AT24CxxException(int exceptionCode) {
		super(searchMessage(exceptionCode));
		this.exceptionCode = exceptionCode;
	}

	public AT24CxxException(String message) {
		super(searchMessage(message));
		if (BaseException.isNoSupportMessage(message)) {
			this.exceptionCode = NOT_SUPPORT_ERROR;
		}
	}
	/**
	 * Unlisted codes, such as 6 or a negative value, and code 0 all yield an empty message rather
	 * than an error.
	 */
	private static String searchMessage(int exceptionCode) {
		String message = "";
		switch (exceptionCode) {
		case AT24Cxx_NO_CARD_ERROR:
			message = "No card inserted";
			break;

		case ERR_INVALID_ARGUMENT:
			message = "Invalid params";
			break;

		case AT24Cxx_DEVICE_OCCUPY:
			message = "The device is occupied";
			break;
		case AT24Cxx_RESET_ERROR:
			message = "Reset failed";
			break;
	   	case AT24Cxx_PARA_NUM_ERR:
	   		message = "Param nums error";
	   		break;
	   	case AT24Cxx_PARA_ADDR_ERR:
	   		message = "Param \"addr\" is invalid";
	   		break;	
	   	case AT24Cxx_DEVICE_CLOSE:
	   		message = "Card interface is not registered";
			break;
	   	case AT24Cxx_DEVICE_NOVALID:
	   		message = "Invalid card type which is not part of AT24Cxx series";
			break;
	   	case AT24Cxx_TWI_WB_ERR:
	   		message = "TWI WB error";
			break;
	   	case AT24Cxx_CTYPE_ERR:
	   		message = "Parameter\"cardType\" is incorrect";
			break;
	   	case AT24Cxx_DEVADDR_ERR:
	   		message = "Parameter\"devAddr\" is incorrect";
			break;
	   	case AT24Cxx_CHIP_WTIMEOUT:
	   		message = "Timeout error";
			break;
		case CONN_ERROR:
			message = "RPC I/O error";
			break;
		case NOT_SUPPORT_ERROR:
			message = "Not Support for this device";
			break;
		case 0: 
			break;
		}

		return message;
	}

	/**
	 * Any message that BaseException.isNoSupportMessage rejects maps to the "RPC I/O error" text,
	 * so the caller's own wording is never kept.
	 */
	private static String searchMessage(String exceptionMessage) {
		if (BaseException.isNoSupportMessage(exceptionMessage)) {
			return searchMessage(NOT_SUPPORT_ERROR);
		}
		return searchMessage(CONN_ERROR);
	}

}
