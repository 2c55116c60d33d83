package com.pax.api;

/**
 * <code>FileOperateException</code> represents a class for all error in
 * <code>FileOperation</code>, read the <tt>exceptionCode</tt> field to obtain
 * more detail infomration
 * @see FileOperation
 */
public class FileOperateException extends BaseException
{
	private static final long serialVersionUID = 1L;
	
	/**
	 * The default of 99 stays unless a code is given, or unless a message-only construction
	 * detects an unsupported feature, which sets 100.
	 */
	public byte exceptionCode = 99;
	
	/* error codes */
	
	/** File can't be found */
	final public static byte FILE_NOEXIST = 2; /* File can't be found */
	/** Open file failed because of the file exist while opened as O_CREATE mothod*/
	final public static byte FILE_EXIST = 1; /* Open as O_CREATE method if the file exist */
	/** File access object exceeds maximum */
	final public static byte TOO_MANY_FILES = 4; /* Too many file handles, over 255, Can not create new files. */
	/** No enough space in terminal */
	final public static byte MEM_OVERFLOW = 3; /* No enough space */
	/** There is no file system in terminal */
	final public static byte NO_FILESYS = 7; /* No file system */
	/** FileHandle is invalid */
	final public static byte INVALID_FILEID = 5; /* Invalid file handle. */
	/**  mode invalid, mode is use to decide FS method which file to be operate*/
	final public static byte INVALID_MODE = 6; /* mode is not O_RDWR or O_CREATE */
	/** File can't be operate, file handle has not been opened */
	final public static byte FILE_NOT_OPENED = 8; /* File not opened */
	/** File has been opened */
	final public static byte FILE_OPENED = 9; /* File opened */
	/** Exceeding total length of file in backward moving */
	final public static byte END_OVERFLOW= 10; /* Exceeding total length of file in backward moving  */
	/** Overflow in forward moving */
	final public static byte TOP_OVERFLOW = 11; /* Overflow in forward moving */
	/** File can't be operate when insufficient permission */
	final public static byte NO_PERMISSION = 12; 	/* No permission */
	/** File system corrupt */
	final public static byte FS_CORRUPT = 13;   /* FS corrupt */
	
	/**
	 * These negative codes share the range with the positive file-system codes above, so a single
	 * searchMessage switch can hold both without clashes.
	 */
	public final static byte FTO_RET_APPINFO_ERR  = -1; //获取应用属性错误
	public final static byte FTO_RET_FILE_NO_EXIST = -2; //文件不存在
	public final static byte FTO_RET_SIG_ERR = -3; //文件签名错误
	public final static byte FTO_RET_TOOMANY_APP = -4; //应用过多
	public final static byte FTO_RET_NAME_DEUPT = -5; //应用名重复
	public final static byte FTO_RET_APP_TYPE_ERR = -6;	//文件类型错误
	public final static byte FTO_RET_WRITE_FILE_ERR = -7;
	public final static byte FTO_RET_READ_FILE_ERR = -8;
	public final static byte FTO_RET_WITHOUT_APP_NAME = -9;
	public final static byte FTO_RET_TOOMANY_FILE = -10; //文件系统下文件过多
	public final static byte FTO_RET_NO_APP = -11;				//没有该应用
	public final static byte FTO_RET_PARAM_ERR = -12;				//参数错误
	public final static byte FTO_RET_FONT_ERR = -13;				//字库错误
	public final static byte FTO_RET_FILE_TOOBIG = -14;			//文件太大
    
    /** 
     * constructor of this exception
     * @param code , error code
     */
	public FileOperateException(byte code)
	{		
		super(searchMessage(code));
		exceptionCode = code;
    }
    
    /** 
     * constructor of this exception
     * @param code , error code
     * @param msg , detail information to describe this error
     */
	public FileOperateException(byte code, String msg) {
    	super(msg);
        exceptionCode = code;
    }
    /** 
     * constructor of this exception
     * @param msg , detail information to describe this error
     */
    public FileOperateException(String msg)
    {
    	// The message-only constructor discards msg and stores a fixed text instead: "RPC I/O
    	// error", or the empty text for code 100.
    	super(searchMessageStr(msg));
    	
    	if (isNoSupportMessage(msg))
    		exceptionCode = 100;
    }

	final private static String searchMessage(byte code)
    {
    	String msg = "";
    	switch (code)
    	{
    	case FTO_RET_APPINFO_ERR:
    		msg = "Get application info error";
    		break;

    	case FTO_RET_FILE_NO_EXIST:
    		msg = "File Not exist";
    		break;

    	case FTO_RET_SIG_ERR:
    		msg = "File signature error";
    		break;

    	case FTO_RET_TOOMANY_APP:
    		msg = "Too many application";
    		break;

    	case FTO_RET_NAME_DEUPT:
    		msg = "Sub application has same name with application manager";
    		break;

    	case FTO_RET_APP_TYPE_ERR:
    		msg = "File type error";
    		break;

    	case FTO_RET_WRITE_FILE_ERR:
    		msg = "Write file error";
    		break;

    	case FTO_RET_READ_FILE_ERR:
    		msg = "Read file error";
    		break;

    	case FTO_RET_WITHOUT_APP_NAME:
    		msg = "No application name";
    		break;

    	case FTO_RET_TOOMANY_FILE:
    		msg = "Too many file";
    		break;
    	case FTO_RET_NO_APP:
    		msg = "application not found";
    		break;
    	case FTO_RET_PARAM_ERR:
    		msg = "Param error";
    		break;

    	case FTO_RET_FONT_ERR:
    		msg = "Font error";
    		break;
   		

		case FTO_RET_FILE_TOOBIG:
    		msg = "File too big";
    		break;
    		
	    case FILE_NOEXIST:
	    	msg = "File does not exist.";
	        break;
	        
	    case FILE_EXIST:
	    	msg = "Open as O_CREATE method if the file exist.";
	    	break;
	    	
		case TOO_MANY_FILES:
			msg = "Too many file handles, over 255, Can not create new files.";
	    	break;

	    case MEM_OVERFLOW:
	        msg = "No enough space";
	        break;

	    case NO_FILESYS:
	        msg = "No file system";
	        break;

	    case INVALID_FILEID:
	    	msg = "Invalid file handle.";
	    	break;

	    case INVALID_MODE:
	    	msg = "mode is not O_RDWR or O_CREATE";
	    	break;

	    case FILE_NOT_OPENED:
	        msg = "File not opened";
	        break;

	    case FILE_OPENED:
	        msg = "File opened";
	        break;

	    case END_OVERFLOW:
	        msg = "Exceeding total length of file in backward moving";
	        break;

	    case TOP_OVERFLOW:
	        msg = "Overflow in forward moving";
	        break;

	    case NO_PERMISSION:
	        msg = "No permission";
	        break;

	    case FS_CORRUPT:
	    	msg = "FS corrupt";
	    	break;
			
		// 98 and 99 have no named constants, yet they are mapped here so numeric codes from other
		// callers still get a message. Code 100 has no entry and gives an empty string.
		case 98:
			msg = "parameter cannot be null";
			break;
			
		case 99:
			msg = "RPC I/O error";
			break;

    	}
    	return msg;
    }
	
    final private static String searchMessageStr(String code)
    {
    	// Any message not recognized as an unsupported-feature message is classed as an RPC I/O
    	// error.
    	byte x = 99;
    	if (BaseException.isNoSupportMessage(code))
    		x = 100;
    	
    	return searchMessage(x);
    }
}
