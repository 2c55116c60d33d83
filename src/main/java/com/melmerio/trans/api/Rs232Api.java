package com.melmerio.trans.api;

import com.melmerio.trans.api.constants.PosType;

/**
 * Routes each serial-port call by PosType.model: "A90Z" goes to Rs232ApiBY, "A90S" goes to
 * Rs232ApiSB.
 */
public class Rs232Api {
    /**
     * Log tag
     */
    private static final String TAG = "rs232api";
    
	/**
	 * RS232 open
	 * @param iport port number
	 * @return result of the model-specific implementation, or -1 for an unsupported model
	 */
    public static int PortOpen_Api(int iport) {
    	// Any other model skips both branches and gets -1 without touching hardware.
    	int ret = -1;
    	if(PosType.model.equals("A90Z")){
    		ret = Rs232ApiBY.PortOpen_Api(iport);
    		
    	}
    	else if(PosType.model.equals("A90S")){
    		ret = Rs232ApiSB.PortOpen_Api(iport);
    	}
        return ret;
    }


    /**
     * Close RS232
     * @param iport port number
     * @return result of the model-specific implementation, or -1 for an unsupported model
     */
    public static int PortClose_Api(int iport) {
    	int ret = -1;
    	if(PosType.model.equals("A90Z")){
    		ret = Rs232ApiBY.PortClose_Api(iport);
    		
    	}
    	else if(PosType.model.equals("A90S")){
    		ret = Rs232ApiSB.PortClose_Api(iport);
    	}
        return ret;
    }

    /**
     * RS232 transceive data reset
     * @param iport port number
     * @return result of the model-specific implementation, or -1 for an unsupported model
     */
    public static int PortReset_Api(int iport) {
    	int ret = -1;
    	if(PosType.model.equals("A90Z")){
    		ret = Rs232ApiBY.PortReset_Api(iport);
    		
    	}
    	else if(PosType.model.equals("A90S")){
    		ret = Rs232ApiSB.PortReset_Api(iport);
    	}
        return ret;
    }

    /**
     * Set serial port parameters
     * @param iport       Serial number
     * @param iBaud       Baud rate
     * @param iDatabits   Data bit
     * @param iParity     Parity
     * @param iStopbits   Stop bit
     * @return result of the model-specific implementation, or -1 for an unsupported model
     */
    public static int PortSetBaud_Api(int iport, int iBaud, int iDatabits, int iParity, int iStopbits) {
    	int ret = -1;
    	if(PosType.model.equals("A90Z")){
    		ret = Rs232ApiBY.PortSetBaud_Api(iport, iBaud, iDatabits, iParity, iStopbits);
    		
    	}
    	else if(PosType.model.equals("A90S")){
    		ret = Rs232ApiSB.PortSetBaud_Api(iport, iBaud, iDatabits, iParity, iStopbits);
    	}
        return ret;
    }

    /**
     * Send data
     * @param iport  port number
     * @param data    The data to send
     * @param size    Length of sent data
     * @return result of the model-specific implementation, or -1 for an unsupported model
     */
    public static int PortSends_Api(int iport, byte[] data, int size) {
    	// data and size go to the model-specific implementation without being checked here.
    	int ret = -1;
    	if(PosType.model.equals("A90Z")){
    		ret = Rs232ApiBY.PortSends_Api(iport, data, size);
    		
    	}
    	else if(PosType.model.equals("A90S")){
    		ret = Rs232ApiSB.PortSends_Api(iport, data, size);
    	}
        return ret;
    }

    /**
     * Received data reading
     * @param iport port number
     * @param data  Receive buffer
     * @param size  Receive Max length
     * @param lTimeoutMs Wait timeout
     * @return result of the model-specific implementation, or -1 for an unsupported model
     */
    public static int PortRecv_Api(int iport, byte[] data, int size, int lTimeoutMs) {
    	// The timeout is in milliseconds and is passed on as given.
    	int ret = -1;
    	if(PosType.model.equals("A90Z")){
    		ret = Rs232ApiBY.PortRecv_Api(iport, data,  size,  lTimeoutMs);
    		
    	}
    	else if(PosType.model.equals("A90S")){
    		ret = Rs232ApiSB.PortRecv_Api(iport, data,  size,  lTimeoutMs);
    	}
        return ret;
    }

    /**
     * Check whether the serial port is empty
     * @param iport   serial number
     * @return result of the model-specific implementation, or -1 for an unsupported model
     */
    public static int PortIsEmpty(int iport) {
    	int ret = -1;
    	if(PosType.model.equals("A90Z")){
    		ret = Rs232ApiBY.PortIsEmpty(iport);
    		
    	}
    	else if(PosType.model.equals("A90S")){
    		ret = Rs232ApiSB.PortIsEmpty(iport);
    	}
        return ret;
    }
}
