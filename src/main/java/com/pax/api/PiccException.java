/*
 * Maps byte status codes from the contactless card reader to exception messages. A code given to
 * the one-argument constructor, or parsed from an RPC error string by getPiccException, is looked
 * up in searchMessage, and the code is kept in exceptionCode for callers to test.
 */
package com.pax.api;

public class PiccException extends BaseException {

	private static final long serialVersionUID = 1L;
	public static final byte PARAMETER_ERR = 1;
	public static final byte NOT_OPEN = 0X02;
	public static final byte NOT_SEARCH_CARD = 0X03;
	public static final byte CARD_TOO_MANY = 4;//communication conflict
	public static final byte PROTOCOL_ERR = 6;//The data reeponse from card breaches the agreement
	public static final byte CARD_NO_ACTIVATION = 0X13;
	public static final byte MUTI_CARD_ERR = 20;
	public static final byte TIMEOUT = 21;
	public static final byte PROTOCOL_ERR2 = 22;
	public static final byte IO_ERR = 0X17;
	public static final byte M1_CARD_VERIFY_ERR = 0X18;
	public static final byte FAN_NOT_VERIFY = 0X19;//Sector is not certified.
	public static final byte DATA_BLOCK_ERR = 0X1A;//The data format of value block is incorrect.
	public static final byte CARD_SENSE_ERR = 0X1B;
	
	//If A/B card call M1 card interface, 
	//or if M1 card call PiccIsoCommand interface, return this error code.
	public static final byte CARD_STATUS_ERR = 0X1C;
	/**
	 * 0xFF cast to byte is -1, so this case matches a status of -1 returned as a byte.
	 */
	public static final byte NOT_CALL = (byte)0XFF;

	// Exception code
	public byte exceptionCode = 99;

	/**
	 * The message comes from searchMessage; a code it does not list gives an empty message, while
	 * exceptionCode still keeps the code.
	 */
	public PiccException(byte code) {
		super(searchMessage(code));
		exceptionCode = code;
	}

	public PiccException(byte code, String message) {
		super(message);
		exceptionCode = code;
	}
	
	/**
	 * Private, so only getPiccException builds an instance without a code; exceptionCode stays at
	 * its default 99 until set there.
	 */
	private PiccException(String message) {
		super(message);
	}

	/*
	* parse RPC String from Error Message to PiccException
	*/
	public static PiccException getPiccException(String s) {
		// The number found for the string is narrowed to a byte, keeping only its low eight bits;
		// for example 255 becomes -1, which is NOT_CALL.
		byte code = (byte)searchMessage(s);
		String s2 = searchMessage(code);
		PiccException e = new PiccException(s2);
		e.exceptionCode = code;
		return e;
	}

	private static String searchMessage(byte code) {
		String msg = "";
		// Codes 98, 99 and 100 have no named constants; PiccManager throws them for null
		// parameters, a failed finalize and a missing native library.
		switch(code) {
			case NOT_CALL:msg="Interface chip does not exist or abnormal.";break;
			case PARAMETER_ERR:msg="Parameter error";break;
			case NOT_OPEN:msg="RF module close";break;
			case NOT_SEARCH_CARD:msg="No specific card in sensing area";break;
			case CARD_TOO_MANY:msg="Too much card in sensing area(communication conflict)";break;
			case PROTOCOL_ERR:msg="Protocol error(The data reeponse from card breaches the agreement)";break;
			case CARD_NO_ACTIVATION:msg="Card not activated";break;
			case MUTI_CARD_ERR:msg="Multi-card conflict";break;
			case TIMEOUT:msg="No response timeout";break;
			case PROTOCOL_ERR2:msg="Protocol error";break;
			case IO_ERR:msg="Communication transmission error";break;
			case M1_CARD_VERIFY_ERR:msg="M1 Card authentication failure.";break;
			case FAN_NOT_VERIFY:msg="Sector is not certified";break;
			case DATA_BLOCK_ERR:msg="The data format of value block is incorrect.";break;
			case CARD_SENSE_ERR:msg="Card is still in sensing area.";break;
			case CARD_STATUS_ERR:msg="Card status error(If A/B card call M1 card interface, or M1 card call PiccIsoCommand interface)";break;
			case 98:msg="parameter invalid";break;
			case 99:msg="RPC I/O error";break;
			case 100:msg="Not Support for this device";break;
		}
		return msg;
	}
}
