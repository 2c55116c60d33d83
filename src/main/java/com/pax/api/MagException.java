/*
 * Holds a magnetic-card error code and its text. The byte constructor and getMagException take the
 * text from a small code table, and codes outside that table give an empty message.
 */
package com.pax.api;

/**
 * 异常类型定义                           
 */
public class MagException extends BaseException{
	
	private static final long serialVersionUID = 1L;
	public byte exceptionCode = (byte)0x63;		
	
	/**
	 * 异常数据构造函数
	 * @param  exceptionCode - 异常码
	 */
	public MagException(byte exceptionCode){
		// Only codes 0x63, 0x62 and 100 have text, so a code such as 99 yields an empty message.
		super(searchMessage(exceptionCode));
		this.exceptionCode = exceptionCode;
	}
	
	public MagException(byte exceptionCode, String message){
		super(message);
		this.exceptionCode = exceptionCode;
	}
	public MagException(String message){
		super(message);
	}
		
	/**
	 * The incoming text only picks the code, and the exception keeps the table text for that code
	 * instead.
	 */
	protected static MagException getMagException(String message) {
		byte exceptionCode = (byte) searchMessage(message);
		
		message = searchMessage(exceptionCode);
		MagException magException = new MagException(message);
		magException.exceptionCode = exceptionCode;
		return magException;
	}
	
	private static String searchMessage(byte exceptionCode){
		String message = "";
        switch(exceptionCode){
	    case 0x63: message = "RPC I/O error";
	            break;
	    case 0x62: message = "parameter cannot be null";
				break;
	    case 100: message = "Not Support for this device";
				break;				
						    	
		}
		return message;
	}
	
}
