/*
 * Exception for base-system calls that carries a byte exceptionCode along with its message. The
 * code-only constructor looks up the message text for that code. The message-only constructor
 * discards the given text and uses the text for 100 or 99 instead, depending on whether
 * BaseException.isNoSupportMessage accepts the message.
 */
package com.pax.api;

public class BaseSystemException extends BaseException {
	public static final byte ERROR_CLOCK_CHIP = -1;
	public static final byte ERROR_YEAR		= 0x01;
	public static final byte ERROR_MONTH	= 0x02;
	public static final byte ERROR_DAY		= 0x03;
	public static final byte ERROR_HOUR		= 0x04;
	public static final byte ERROR_MIN		= 0x05;
	public static final byte ERROR_SECOND	= 0x06;
	public static final byte ERROR_TIME_LENGTH	= 0x07;
	public static final byte ERROR_UNSUPPORTED_ENCODING = 0x61;
	
	private static final long serialVersionUID = 1L;
	
	/**
	 * Defaults to 99, whose text is RPC I/O error; only the String constructor leaves this default
	 * in place.
	 */
	public byte exceptionCode = 99;
	
	public BaseSystemException(byte code) {
		super(searchMessage(code));
		exceptionCode = code;
	}
	
	public BaseSystemException(byte code, String msg) {
		super(msg);
		exceptionCode = code;
	}
	
	public BaseSystemException(String msg) {
		super(searchMessageStr(msg));
		// Only a not-supported message switches the code to 100; every other message keeps 99.
		if(isNoSupportMessage(msg)) {
			exceptionCode = 100;
		}
	}
	
	/**
	 * get error string
	 * @param code [IN]error code
	 * @return error string
	 */
	private static String searchMessage(byte code) {
		// Codes with no case, for example 0x08, return this empty string as the message.
		String str = "";
		switch(code) {
		case 98:
			str = "parameter invalid";
			break;
			
		case ERROR_CLOCK_CHIP:
			str = "failure occured when read/write clock chip";
			break;
		case ERROR_YEAR:
			str = "Invalid year";
			break;
		case ERROR_MONTH:
			str = "Invalid month";
			break;
		case ERROR_DAY:
			str = "Invalid day";
			break;
		case ERROR_HOUR:
			str = "Invalid hour";
			break;
		case ERROR_MIN:
			str = "Invalid minute";
			break;
		case ERROR_SECOND:
			str = "Invalid second";
			break;
		case ERROR_TIME_LENGTH:
			str = "Invalid time length";
			break;
		case 99:
			str = "RPC I/O error";
			break;
		case ERROR_UNSUPPORTED_ENCODING:
			str = "unsupported encoding";
			break;
		case 100:
			str = "Not Support for this device";
		default:
			break;
		}
		return str;
	}
	
	/**
	 * get error string
	 * @param str [IN]exception string
	 * @return error string
	 */
	private static String searchMessageStr(String str) {
		// The incoming string decides only between two codes, so the result is either the
		// not-supported text or RPC I/O error.
		byte code = 99;
		if(isNoSupportMessage(str)) {
			code = 100;
		}
		return searchMessage(code);
	}
}
