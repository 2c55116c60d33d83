package com.pax.api;

/**
 * Exception info
 */
public class ModemException extends Exception{
	
	private static final long serialVersionUID = 1L;
	/**
	 * A message-only exception keeps 0x63 unless the message is a no-support message.
	 */
	public byte exceptionCode = 0x63;		/** 0x63 : RPC I/O error */
	public static final byte MODEM_SEND_BUF_FULL = 1;		/** 发送模块里的缓冲区满	Sending buffer full */
	public static final byte MODEM_TELEPHONE_OCCUPIED = 2;		/** 电话机用户占线	Side telephone has been occupied */
	public static final byte MODEM_NOT_PROPERLY_CONNECTED = 3;		/** 电话接口板不连接、或在另一分机上通话	Telephone line is not properly connected, or paralleled line is occupied */
	public static final byte MODEM_CARRIER_WAVE_LOST = 4;		/** 电话通话中载波丢失	Carrier wave of telephone lost */
	public static final byte MODEM_NO_RESPONSE = 5;		/** No response for dialing */
	public static final byte MODEM_HAVE_START_DIALING = 6;		/** 已经开始拨号 */
	public static final byte MODEM_DIAL = 10;		/** Dialing */
	public static final byte MDOEM_HANGUP_AND_FREE = 11;		/** Normal hangup and idle */
	public static final byte MODEM_DATA_REQUEST_DECLINED = 12;		/** 请求接收数据被拒绝 */
	public static final byte MODEM_LINE_BUSY = 13;		/** 线路忙 */
	public static final byte ERR_NULL_POINT = 0x62;
	public static final byte CONN_ERROR = 0x63;		/** RPC I/O error, please check the state of RPC. */
	/**
	 * Negative codes rely on byte sign; for example, -125 is 0x83 as an unsigned byte.
	 */
	public static final byte MDOEM_INVALID_DATA_LENGTH = -2;		/** 发送数据块无效 */
	public static final byte MODEM_CANCEL_KEY_PRESSED = -3;		/** Press CANCEL key */
	public static final byte MODEM_NO_PORT = -16;		/** 取Modem通讯口失败,再没有可使用的通讯口 */
	public static final byte MODEM_UNCONNECTED = 51;		/** 电话线没有连接 */
	
	public static final byte NO_SUPPORT_ERROR = 100;				
	public static final byte MODEM_BYPASS = -125;		/** Both side telephone and paralleled telephone are not busy */

		/**
	 * 异常数据构造函数
	 * @param  exceptionCode - 异常码
	 */
    public	ModemException(byte exceptionCode){
	    super(searchMessage(exceptionCode));
	    this.exceptionCode = exceptionCode;
	}
	public ModemException(byte exceptionCode, String message){
		super(message);
		this.exceptionCode = exceptionCode;
	}
	/**
	 * The message text is replaced by the standard text, either no-support or "RPC I/O error".
	 */
	public ModemException(String message){
		super(searchMessage(message));
		if (BaseException.isNoSupportMessage(message))
			exceptionCode = NO_SUPPORT_ERROR;
	}
	/**
	 * Public so callers can turn any returned modem status byte into text; unknown codes give an
	 * empty string.
	 */
	public static String searchMessage(byte exceptionCode){
		String message = "";
        switch(exceptionCode){
	    case MODEM_SEND_BUF_FULL: message = "Sending buffer full";
				break;
	    case MODEM_TELEPHONE_OCCUPIED: message = "Side telephone has been occupied";
				break;
	    case MODEM_NOT_PROPERLY_CONNECTED: message = "Telephone line is not properly connected, or paralleled line is occupied";
				break;
	    case MODEM_CARRIER_WAVE_LOST: message = "Carrier wave of telephone lost";
    			break;
	    case MODEM_NO_RESPONSE: message = "No response for dialing";
	    			break;
	    case MODEM_HAVE_START_DIALING: message = "Start to send numbers";
	    			break;
        case MODEM_BYPASS: message = "Both side telephone and paralleled telephone are not busy";
                	break;	    			
	    case MODEM_DIAL: message = "Dialing";
				break;
	    case MDOEM_HANGUP_AND_FREE: message = "Normal hangup and idle";
				break;
	    case MODEM_DATA_REQUEST_DECLINED: message = "Request of receiving data is denied";
				break;
	    case MODEM_LINE_BUSY: message = "Line busy";
				break;
	    case CONN_ERROR: message = "RPC I/O error";
				break;
	    case ERR_NULL_POINT: message = "parameter cannot be null";
				break;
	    case MDOEM_INVALID_DATA_LENGTH: message = "Invalid data length(len=0 or len>2048) do not send data";
				break;
	    case MODEM_CANCEL_KEY_PRESSED: message = "Press CANCEL key";
				break;
	    case MODEM_NO_PORT: message = "There is no more communication prot available";
				break;
        case MODEM_UNCONNECTED: message = "Telephone line is not connected";
				break;		    
	    case NO_SUPPORT_ERROR: message = "Not Support for this device";
	    	break;		    
	   	}
		return message;
	}
	
	/**
	 * Maps a free-form message to one of two fixed codes and then to that code's text.
	 */
	private static String searchMessage(String message) {
		return searchMessage(BaseException.isNoSupportMessage(message) ? 
				(byte)NO_SUPPORT_ERROR : (byte)CONN_ERROR);
	}
}
