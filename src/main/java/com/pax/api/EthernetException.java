package com.pax.api;

/**
 * <code>EthernetException</code> represents a class for all error in
 * <code>EthernetManager</code>, read the <tt>exceptionCode</tt> field to obtain
 * more detail infomration
 * @see EthernetManager
 */
public class EthernetException extends Exception
{
	private static final long serialVersionUID = 1L;
	
	/* error codes */
	/** the ethernet interface not workable */
	public static final byte NET_ERR_ABRT = -3;
	/** the connection is closed when transaction */
	public static final byte NET_ERR_CLSD = -5;
	/** the parameter pass to method is invalid */
	public static final byte NET_ERR_ARG = -8;
	/** other error */
	private static final byte NET_ERR_OTHER = -55;

	/** it is not suporrted on current model */
	public final static byte NO_SUPPORT_ERROR = 100;
	
	/**
	 * The field keeps the -55 default only when the message-only constructor is used.
	 */
	public byte exceptionCode = NET_ERR_OTHER;
	
	/** 
     * constructor of this exception
     * @param code , error code
     */
	public EthernetException(byte code)
	{
    	// A code with no entry in searchMessage, such as 100, produces an empty message but still
    	// sets exceptionCode.
    	super(searchMessage(code));
    	exceptionCode = code;
    }
    
    /** 
     * constructor of this exception
     * @param code , error code
     * @param msg , detail information to describe this error
     */
	public EthernetException(byte code, String msg) {
		super(msg);
        exceptionCode = code;
    }

	/** 
     * constructor of this exception
     * @param msg , detail information to describe this error
     */
	public EthernetException(String msg)
    {
    	super(msg);
    }

	/**
	 * This maps only the four NET_ERR codes; any other value gives an empty string.
	 */
	final private static String searchMessage(byte code)
    {
    	String msg = "";
    	switch (code)
    	{
    	case NET_ERR_ABRT:
    		msg = "Establish connection failed";
			break;

    	case NET_ERR_CLSD:
    		msg = "Connection closed";
			break;

    	case NET_ERR_ARG:
    		msg = "Parameter invalid";
			break;

    	case NET_ERR_OTHER:
    		msg = "other error";
    		break;
    	}
    	return msg;
    }
}
