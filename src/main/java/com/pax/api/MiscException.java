/*
 * Describes errors by a byte code and its table text. A message string is reduced to one of two
 * codes, no-support or service-not-available.
 */
package com.pax.api;

public class MiscException extends Exception {
	private static final long serialVersionUID = 1L;
	/**
	 * Defaults to NO_SUPPORT_ERROR; the String constructor sets it to SERVICE_NOT_AVAILABLE
	 * for messages that are not no-support messages.
	 */
	public byte exceptionCode = NO_SUPPORT_ERROR;
	public static final byte SERVICE_NOT_AVAILABLE = 0x01;
	public static final byte ERR_INVALID_ARGUMENT = 0x62;
	public static final byte NO_SUPPORT_ERROR = 100;	
	
		/**
	 * 异常数据构造函数
	 * @param  exceptionCode - 异常码
	 */	    	
	public MiscException(byte exceptionCode){
	    // Any code other than 0x01, 0x62 and 100 leaves the message empty.
	    super(searchMessage(exceptionCode));
	    this.exceptionCode = exceptionCode;
	}
	
	public MiscException(String message){
		// The given message is not kept: any message that isNoSupportMessage rejects becomes
		// "Service not available" with code 0x01.
		super(searchMessage(message));
		exceptionCode = BaseException.isNoSupportMessage(message) ? NO_SUPPORT_ERROR : SERVICE_NOT_AVAILABLE;
	}
	   
    private static String searchMessage(byte exceptionCode){
		String message = "";
        switch(exceptionCode){
		case SERVICE_NOT_AVAILABLE: message = "Service not available";
				break;
		case ERR_INVALID_ARGUMENT: message = "Parameter invalid";
				break;
		case 100: message = "Not Support for this device";
				break;		    
		}
		return message;
    }
    
    private static String searchMessage(String message) {		
	    return searchMessage(BaseException.isNoSupportMessage(message) ? 
				(byte)NO_SUPPORT_ERROR : (byte)SERVICE_NOT_AVAILABLE);
	}
}
