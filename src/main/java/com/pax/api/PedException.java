package com.pax.api;

/**
 * Carries a PED or TRSYS return code together with any output the failing call had already
 * produced.
 */
public class PedException extends BaseException {
	private static final long serialVersionUID = 1L;

	/*******************PED  error code************/
	public static final int PED_RET_ERROR = -321; //PED general error
	public static final int PED_RET_ERR_START = -300; //Start value of error code
	public static final int PED_RET_ERR_NOMORE_BUF = -322; //no free buffer
	public static final int PED_RET_ERR_NEED_ADMIN = -323; //Not administration
	public static final int PED_RET_ERR_DUKPT_OVERFLOW = -324; //DUKPT overflow
	public static final int PED_RET_ERR_KCV_CHECK_FAIL = -325; //Kcv check error
	public static final int PED_RET_ERR_SRCKEY_TYPE_ERR = -326; //When key is written, 
	//the ID of source key does not match the type of source key.
	public static final int PED_RET_ERR_UNSPT_CMD = -327; //command not support
	public static final int PED_RET_ERR_COMM_ERR = -328; //Communication error
	public static final int PED_RET_ERR_NO_UAPUK = -329; //No user authentication public key
	public static final int PED_RET_ERR_ADMIN_ERR = -330; //Administration error
	public static final int PED_RET_ERR_DOWNLOAD_INACTIVE = -331; //PED download inactive
	public static final int PED_RET_ERR_KCV_ODD_CHECK_FAIL = -332; //KCV parity check fail
	public static final int PED_RET_ERR_PED_DATA_RW_FAIL = -333; //Read PED data error
	public static final int PED_RET_ERR_ICC_CMD_ERR = -334; //ICC operation fail
	public static final int PED_RET_ERR_INPUT_CLEAR = -339; //Pressing CLEAR to exit input
	public static final int PED_RET_ERR_NO_FREE_FLASH = -343; //PED No enough space
	public static final int PED_RET_ERR_DUKPT_NEED_INC_KSN = -344; //DUKPT need inc ksn
	public static final int PED_RET_ERR_KCV_MODE_ERR = -345; //KCV MODE error
	public static final int PED_RET_ERR_NO_KCV = -346; //NO KCV
	public static final int PED_RET_ERR_PIN_BYPASS_BYFUNKEY = -347; //press FN/ATM4 KEY for PIN input
	public static final int PED_RET_ERR_MAC_ERR = -348; //verify MAC error
	public static final int PED_RET_ERR_CRC_ERR = -349; //verify CRC error
	public static final int PED_RET_ERR_PARAM_INVALID = -350; //parameter invalid


	public static final int PED_RET_ERR_KEYIDX_ERR = -302; //key index error, parameter index is not in the range
	public static final int PED_RET_ERR_NO_KEY = -301; //key does not exist
	public static final int PED_RET_ERR_DERIVE_ERR = -303; //When key is written, the source key level is lower than the destination level.
	public static final int PED_RET_ERR_CHECK_KEY_FAIL = -304; //key verification failed
	public static final int PED_RET_ERR_NO_PIN_INPUT = -305; //no PIN input
	public static final int PED_RET_ERR_INPUT_CANCEL = -306; //cancel to enter PIN
	public static final int PED_RET_ERR_WAIT_INTERVAL = -307; //Calling function interval is less than minimum interval time.
	public static final int PED_RET_ERR_CHECK_MODE_ERR = -308; //check mode error
	public static final int PED_RET_ERR_NO_RIGHT_USE = -309; //no right use
	public static final int PED_RET_ERR_KEY_TYPE_ERR = -310; //key type error
	public static final int PED_RET_ERR_EXPLEN_ERR = -311; //Expected PIN length string error
	public static final int PED_RET_ERR_DSTKEY_IDX_ERR = -312; //Destination key index error
	public static final int PED_RET_ERR_SRCKEY_IDX_ERR = -313; //Source key index error
	public static final int PED_RET_ERR_KEY_LEN_ERR = -314; //Key length error
	public static final int PED_RET_ERR_INPUT_TIMEOUT = -315; //PIN input timeout
	public static final int PED_RET_ERR_NO_ICC = -316; //no ICC
	public static final int PED_RET_ERR_ICC_NO_INIT = -317; //ICC are not initialized
	public static final int PED_RET_ERR_GROUP_IDX_ERR = -318; //DUKPT index error
	public static final int PED_RET_ERR_PARAM_PTR_NULL = -319; //parameter pointer is NULL
	public static final int PED_RET_ERR_LOCKED = -320; //PED locked
	public static final int PED_RET_ERR_END = -500; //end

	/****************TRSYS  error code********************/
	public static final int TRSYS_RET_BUF_TOO_SMALL = -412; //BUF is too small

	public static final int TRSYS_RET_KCV_CHECK_FAIL = -411; //KCV Check Fail

	public static final int TRSYS_RET_KCV_MODE_ERR = -410; //KCV mode error

	public static final int TRSYS_RET_CERT_FORMAT_ERR = -409; //Cert format error

	public static final int TRSYS_RET_VERIFY_KEY_FAIL = -408; //Verify key fail

	public static final int TRSYS_RET_RSA_PADDING_ERROR = -407; //Rsa padding error

	public static final int TRSYS_RET_NO_RSA_CERT = -406; //No rsa cert

	public static final int TRSYS_RET_NO_RSA_KEY = -405; //No rsa key

	public static final int TRSYS_RET_TAMPERED = -404; //TRSYS Tamptered

	public static final int TRSYS_RET_ERROR = -403; //common error

	public static final int TRSYS_RET_KEY_PRESENT = -402; //Key already exists.

	public static final int TRSYS_RET_PARAM_INVALID = -401; // parameter invalid

	// Exception code
	public int exceptionCode = 99;
	
	// return structure of API
	public PedManager.PinDukptOutput eOutput_GetPinDukpt = null;
	public byte[] eOutput_GetPinBlock = null;
	public byte[] eOutput_ReGenPinBlock = null;
	public byte[] eOutput_VerifyPlainPin = null;
	public byte[] eOutput_VerifyCipherPin = null;

	/**
	 * The message comes from searchMessage; a code with no case there gives an empty message,
	 * while exceptionCode still holds the code.
	 */
	public PedException(int code) {
		super(searchMessage(code));
		exceptionCode = code;
	}
	public PedException(int code, String message) {
		super(message);
		exceptionCode = code;
	}
	/**
	 * Leaves exceptionCode at its default of 99.
	 */
	public PedException(String message) {
		super(message);
	}
	
	/*
	* parse RPC String from Error Message to PedException
	*/
	protected static PedException getPedException(String s){
		// The parsed code is narrowed to a byte, so PED codes such as -321 do not survive it; only
		// values in -128..127 keep their meaning in exceptionCode and in the message lookup.
		byte code = (byte)searchMessage(s);
		String s2 = searchMessage(code);
		PedException e = new PedException(s2);
		e.exceptionCode = code;
		return e;
	}
	/**
	 * Codes 98 and 99 are the local parameter and RPC I/O codes; every other case is a PED or
	 * TRSYS constant. Any unlisted code returns an empty string, never null.
	 */
	private static String searchMessage(int code) {
		String msg = "";
		switch(code) {
			case 98:msg="parameter invalid";break;
			case 99:msg="RPC I/O error";break;
			case PED_RET_ERROR:msg="PED general error";break;
			case PED_RET_ERR_START:msg="Start value of error code";break;
			case PED_RET_ERR_NOMORE_BUF:msg="No free buffer";break;
			case PED_RET_ERR_NEED_ADMIN:msg="Not administration";break;
			case PED_RET_ERR_DUKPT_OVERFLOW:msg="DUKPT overflow";break;
			case PED_RET_ERR_KCV_CHECK_FAIL:msg="KCV check error";break;
			case PED_RET_ERR_SRCKEY_TYPE_ERR:msg="When key is written, "
				+ "the ID of source key does not match the type of source key.";break;
			case PED_RET_ERR_UNSPT_CMD:msg="Command not supprt";break;
			case PED_RET_ERR_COMM_ERR:msg="Communication error";break;
			case PED_RET_ERR_NO_UAPUK:msg="No user authentication public key";break;
			case PED_RET_ERR_ADMIN_ERR:msg="Administration error";break;
			case PED_RET_ERR_DOWNLOAD_INACTIVE:msg="PED download inactive";break;
			case PED_RET_ERR_KCV_ODD_CHECK_FAIL:msg="KCV parity check fail";break;
			case PED_RET_ERR_PED_DATA_RW_FAIL:msg="Read PED data fail";break;
			case PED_RET_ERR_ICC_CMD_ERR:msg="ICC operation fail";break;
			case PED_RET_ERR_INPUT_CLEAR:msg="Pressing CLEAR to exit input";break;
			case PED_RET_ERR_NO_FREE_FLASH:msg="PED No enough space";break;
			case PED_RET_ERR_DUKPT_NEED_INC_KSN:msg="DUKPT need inc ksn";break;
			case PED_RET_ERR_KCV_MODE_ERR:msg="KCV MODE error";break;
			case PED_RET_ERR_NO_KCV:msg="NO KCV";break;
			case PED_RET_ERR_PIN_BYPASS_BYFUNKEY:msg="press FN/ATM4 KEY for PIN input";break;
			case PED_RET_ERR_MAC_ERR:msg="verify MAC error";break;
			case PED_RET_ERR_CRC_ERR:msg="verify CRC error";break;
			case PED_RET_ERR_PARAM_INVALID:msg="Invalid param";break;
			case PED_RET_ERR_KEYIDX_ERR:msg="Key index error, parameter index is not in the range.";break;
			case PED_RET_ERR_NO_KEY:msg="Key does not exist.";break;
			case PED_RET_ERR_DERIVE_ERR:msg="When key is written, the source key "
				+ "level is lower than the destination level.";break;
			case PED_RET_ERR_CHECK_KEY_FAIL:msg="Key verification failed.";break;
			case PED_RET_ERR_NO_PIN_INPUT:msg="No PIN input";break;
			case PED_RET_ERR_INPUT_CANCEL:msg="Cancel to enter PIN.";break;
			case PED_RET_ERR_WAIT_INTERVAL:msg="Calling function interval is less "
				+ "than minimum interval time.";break;
			// The text for -308 speaks of KCV mode, not the "check mode error" named in its
			// constant.
			case PED_RET_ERR_CHECK_MODE_ERR:msg="KCV mode error, do not support.";break;
			case PED_RET_ERR_NO_RIGHT_USE:msg="Not allowed to use the key. When key "
				+ "label is not correct or source key type is bigger than destination key "
				+ "type, PED will return this code.";break;
			case PED_RET_ERR_KEY_TYPE_ERR:msg="Key type error";break;
			case PED_RET_ERR_EXPLEN_ERR:msg="Expected PIN length string error";break;
			case PED_RET_ERR_DSTKEY_IDX_ERR:msg="Destination key index error";break;
			case PED_RET_ERR_SRCKEY_IDX_ERR:msg="Source key index error";break;
			case PED_RET_ERR_KEY_LEN_ERR:msg="Key length error";break;
			case PED_RET_ERR_INPUT_TIMEOUT:msg="PIN input timeout";break;
			case PED_RET_ERR_NO_ICC:msg="IC card does not exist";break;
			case PED_RET_ERR_ICC_NO_INIT:msg="IC card is not intilized";break;
			case PED_RET_ERR_GROUP_IDX_ERR:msg="DUKPT index error";break;
			case PED_RET_ERR_PARAM_PTR_NULL:msg="Pointer parameter error";break;
			case PED_RET_ERR_LOCKED:msg="PED locked";break;
			// PED_RET_ERR_END is -500, below every TRSYS code, so the PED range named by START and
			// END also spans the TRSYS values.
			case PED_RET_ERR_END:msg="End value of error code";break;
			case TRSYS_RET_BUF_TOO_SMALL: msg = "TRSYS Buf too small";break;
		  	case TRSYS_RET_KCV_CHECK_FAIL: msg = "TRSYS Kcv check Fail";break;
		  	case TRSYS_RET_KCV_MODE_ERR: msg = "TRSYS Kcv mode error";break;
		  	case TRSYS_RET_CERT_FORMAT_ERR: msg = "TRSYS Cert format error";break;
		  	case TRSYS_RET_VERIFY_KEY_FAIL: msg = "TRSYS Verify key fail";break;
		  	case TRSYS_RET_RSA_PADDING_ERROR: msg = "TRSYS Rsa padding error";break;
		  	case TRSYS_RET_NO_RSA_CERT: msg = "TRSYS No rsa cert";break;
		  	case TRSYS_RET_NO_RSA_KEY: msg = "TRSYS No rsa key";break;
		  	case TRSYS_RET_TAMPERED: msg = "TRSYS Ped Tampered";break;
		  	case TRSYS_RET_ERROR: msg = "TRSYS common error";break;
		  	case TRSYS_RET_KEY_PRESENT: msg = "TRSYS Key already exists";break;
		  	case TRSYS_RET_PARAM_INVALID: msg = " TRSYS Invalid param";break;
		}
		return msg;
	}
	
	
	/**
	 * Keeps the reference as given, so later changes to the caller's object show here.
	 */
	protected void savePinDukptOutput(PedManager.PinDukptOutput e){
		this.eOutput_GetPinDukpt = e;
	}
	/**
	 * Copies the array so the caller may reuse its buffer; a null dest throws
	 * NullPointerException.
	 */
	protected void saveOutput_pedGetPinBlock(byte[] dest){
		this.eOutput_GetPinBlock = new byte[dest.length];
		System.arraycopy(dest, 0, this.eOutput_GetPinBlock, 0, dest.length);
	}
	protected void saveOutput_pedReGenPinBlock(byte[] dest){
		this.eOutput_ReGenPinBlock = new byte[dest.length];
		System.arraycopy(dest, 0, this.eOutput_ReGenPinBlock, 0, dest.length);
	}
	protected void saveOutput_pedVerifyPlainPin(byte[] dest){
		this.eOutput_VerifyPlainPin = new byte[dest.length];
		System.arraycopy(dest, 0, this.eOutput_VerifyPlainPin, 0, dest.length);
	}
	protected void saveOutput_pedVerifyCipherPin(byte[] dest){
		this.eOutput_VerifyCipherPin = new byte[dest.length];
		System.arraycopy(dest, 0, this.eOutput_VerifyCipherPin, 0, dest.length);
	}

}
