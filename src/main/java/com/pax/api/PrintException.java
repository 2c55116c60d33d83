package com.pax.api;

/**
 * Carries a one-byte printer status code from the native layer.
 */
public class PrintException extends BaseException {

	private static final long serialVersionUID = 1L;
	public static final byte PRINTER_BUSY = 1;
	public static final byte OUT_OF_PAPER = 2;
	public static final byte DATA_PACKET_ERR = 3;
	public static final byte PRINTER_FAULT = 4;
	public static final byte OVER_HEAT = 8;
	/**
	 * (byte) 0xF0 is -16, so codes compare as signed bytes in searchMessage.
	 */
	public static final byte UNFINISHED = (byte) 0xF0;
	public static final byte NO_FONT_LIB = (byte) 0xFC;
	public static final byte BUFFER_OVERFLOW = (byte) 0xFE;

	// Exception code
	public byte exceptionCode = 99;

	/**
	 * The message is looked up from the code, so an unlisted code gives an empty message.
	 */
	public PrintException(byte code) {
		super(searchMessage(code));
		exceptionCode = code;
	}

	public PrintException(byte code, String message) {
		super(message);
		exceptionCode = code;
	}

	private PrintException(String message) {
		super(message);
	}

	/*
	* parse RPC String from Error Message to PrintException
	*/
	public static PrintException getPrintException(String s) {
		byte code = (byte)searchMessage(s);
		// The text comes from the code table, not from s.
		PrintException e = new PrintException(searchMessage(code));
		e.exceptionCode = code;
		return e;
	}

	/**
	 * Besides the printer codes, 97 is an encoding error, 98 a local parameter error, 99 an RPC
	 * I/O error and 100 a missing native library. Unlisted codes return an empty string.
	 */
	private static String searchMessage(byte code) {
		// All case values fit in a signed byte, which lets them share one switch with the byte
		// constants.
		String msg = "";
		switch(code) {
			case PRINTER_BUSY:msg="Printer is busy";break;
			case OUT_OF_PAPER:msg="Out of paper";break;
			case DATA_PACKET_ERR:msg="The format of print data packet error";break;
			case PRINTER_FAULT:msg="Printer malfunctions";break;
			case OVER_HEAT:msg="Printer over heats";break;
			case UNFINISHED:msg="Print unfinished";break;
			case NO_FONT_LIB:msg="Printer has not installed font library";break;
			case BUFFER_OVERFLOW:msg="Data package is too long";break;
			case 97:msg="Unsupported encoding";break;
			case 98:msg="parameter invalid";break;
			case 99:msg="RPC I/O error";break;
			case 100:msg="Not Support for this device";break;
		}
		return msg;
	}
}
