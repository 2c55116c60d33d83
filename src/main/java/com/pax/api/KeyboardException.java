/*
 * Carries a keyboard error byte code with a short message; only codes 98, 99 and 100 have text. A
 * constructor given only a message reduces it to code 99 or 100, depending on whether
 * BaseException reports it as an unsupported-device message.
 */
package com.pax.api;

public class KeyboardException extends BaseException {

	private static final long serialVersionUID = 1L;

	public byte exceptionCode=99;
	
	public KeyboardException(byte exceptionCode) {
		super(searchMessage(exceptionCode));
		this.exceptionCode = exceptionCode;
	}
	
	public KeyboardException(byte exceptionCode, String message) {
		super(message);
		this.exceptionCode = exceptionCode;
	}
	
	/**
	 * The caller's text is discarded. A message flagged as unsupported gives code 100 and "Not
	 * Support for this device"; any other keeps the default 99 and "RPC I/O error".
	 */
	public KeyboardException(String message) {
		super(searchMessageStr(message));
		if(BaseException.isNoSupportMessage(message))
			exceptionCode = 100;
	}
	
	
	private static String searchMessage(byte exceptionCode) {
		String message = "";
		switch (exceptionCode) {
		case 98:
			message = "parameter cannot be null";
			break;
		case 99:
			message = "RPC I/O error";	
			break;
		case 100:
			message = "Not Support for this device";
			break;
		default:
			break;
		}
		return message;
	}
	
	private static String searchMessageStr(String message) {
		byte exceptionCode = 99;
		if(BaseException.isNoSupportMessage(message))
			exceptionCode = 100;
		return KeyboardException.searchMessage(exceptionCode);
	}
}
