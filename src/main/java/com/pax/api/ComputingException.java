/*
 * Exception carrying a byte exceptionCode whose negative codes -1 to -7 have texts about key
 * parameters, data and random generation, encryption, decryption and verification. The code-only
 * constructor looks up the text. The message-only constructor discards the given text and uses the
 * text for 100 or 99 instead.
 */
package com.pax.api;

public class ComputingException extends BaseException {
	public static final byte RSA_KEY_RET_ERR_BIT = -1;
	public static final byte RSA_KEY_RET_ERR_PUKE = -2;
	public static final byte RSA_KEY_RET_ERR_DATA = -3;
	public static final byte RSA_KEY_RET_ERR_RANDOM = -4;
	public static final byte RSA_KEY_RET_ERR_ENCRY = -5;
	public static final byte RSA_KEY_RET_ERR_DECRY = -6;
	public static final byte RSA_KEY_RET_ERR_VERIF = -7;
	
	private static final long serialVersionUID = 1L;
	
	/**
	 * Defaults to 99; only the String constructor can change it, and then only to 100.
	 */
	public byte exceptionCode = 99;
	
	/**
	 * @hide
	 * @param code
	 */
	public ComputingException(byte code) {
		super(searchMessage(code));
		exceptionCode = code;
	}
	
	public ComputingException(byte code, String msg) {
		super(msg);
		exceptionCode = code;
	}
	
	public ComputingException(String msg) {
		super(searchMessageStr(msg));
		if(isNoSupportMessage(msg)) {
			exceptionCode = 100;
		}
	}
	
	private static String searchMessage(byte code) {
		// Codes without a case, including 100, give an empty message.
		String str = "";
		switch(code) {
		case 98:
			str = "parameter cannot be null";
			break;
		case 99:
			str = "RPC I/O error";
			break;
		case RSA_KEY_RET_ERR_BIT:
			str = "Parameter iProtoKeyBit error";
			break;
		case RSA_KEY_RET_ERR_PUKE:
			str = "Parameter iPubEType error";
			break;
		case RSA_KEY_RET_ERR_DATA:
			str = "Generate data failed";
			break;
		case RSA_KEY_RET_ERR_RANDOM:
			str = "Random data failed";
			break;
		case RSA_KEY_RET_ERR_ENCRY:
			str = "Encryption operation failed";
			break;
		case RSA_KEY_RET_ERR_DECRY:
			str = "Decryption operation failed";
			break;
		case RSA_KEY_RET_ERR_VERIF:
			str = "Encryption and decryption authentication failed";
			break;
		default:
			break;
		}
		return str;
	}
	
	private static String searchMessageStr(String str) {
		// A not-supported message selects 100, which has no text here, so the message becomes
		// empty. Any other message becomes RPC I/O error.
		byte code = 99;
		if(isNoSupportMessage(str)) {
			code = 100;
		}
		return searchMessage(code);
	}
}
