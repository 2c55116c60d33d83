/*
 * Defines the exception thrown for smart-card reader failures, pairing each byte code with a fixed
 * English message. A code can be given directly, or derived from an error text through
 * getIccException. When a code is given, the message comes from the code-to-text table, except in
 * the two-argument constructor, which keeps the caller's text.
 */
package com.pax.api;

public class IccException extends BaseException {

	private static final long serialVersionUID = 1L;

	// communication timeout
	public static final byte TIMEOUT=0x01;
	// card removed during transaction
	public static final byte PULLOUT_CARD=0x02;
	// parity error
	public static final byte PARITY_ERR=0x03;
	// slot selection error
	public static final byte CHANNEL_ERR=0x04;
	// data sent too long
	public static final byte DATA_LEN_OUT=0x05;
	// card protocol error
	public static final byte PROTOCOL_ERR=0x06;
	// card reset failure
	public static final byte NO_RESET_CARD=0x07;
	
	// cannot establish communication or no power
	public static final byte NOT_CALL=-1;
	
	/**
	 * Stays 99 when a constructor leaves it unset; getIccException overwrites it after building
	 * the exception.
	 */
	public byte exceptionCode=99;
	
	private IccException(String message) {
		super(message);
	}

	public IccException(byte exceptionCode) {
		super(searchMessage(exceptionCode));
		this.exceptionCode = exceptionCode;
	}

	public IccException(byte exceptionCode, String message) {
		super(message);
		this.exceptionCode = exceptionCode;
	}
	
	/**
	 * Turns an error text into a code via searchMessage(String) and narrows it to byte, then
	 * replaces the text with that code's fixed message. For example, a result of 2 gives
	 * PULLOUT_CARD with "Card removed during transaction".
	 */
	public static IccException getIccException(String message){
		byte code = (byte)searchMessage(message);
		String m = searchMessage(code);
		IccException ex = new IccException(m);
		ex.exceptionCode = code;
		return ex;
	}
	
	private static String searchMessage(byte exceptionCode) {
		String message = "";
		switch (exceptionCode) {
		case NOT_CALL:
			message = "Cannot establish communication or no power";
			break;
		case TIMEOUT:
			message = "Communication timeout";
			break;
		case PULLOUT_CARD:
			message = "Card removed during transaction";	
			break;
		case PARITY_ERR:
			message = "Parity error";	
			break;
		case CHANNEL_ERR:
			message = "Slot selection error";	
			break;
		case DATA_LEN_OUT:
			message = "Data sent too long";	
			break;
		case PROTOCOL_ERR:
			message = "Card protocol error";	
			break;
		case NO_RESET_CARD:
			message = "Card reset failure";	
			break;
		// Codes 98 to 101 have no named constants but still carry text.
		case 98:
			message = "parameter invalid";	
			break;
		case 99:
			message = "RPC I/O error";	
			break;
		case 100:
			message = "Not Support for this device";	
			break;
		case 101:
			message = "No Permisson for this device";	
			break;
		// Unknown codes fall through with an empty message, so the exception text is blank.
		default:
			break;
		}
		return message;
	}

}
