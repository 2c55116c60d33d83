package com.pax.api;

import android.util.Log;

import device.rpc.RpcClient;
import device.rpc.RpcNative;

import com.pax.api.model.APDU_RESP;
import com.pax.api.model.APDU_SEND;

import java.io.IOException;

/**
 * This class provides method to operate ICC card in/on reader
 */
public class IccManager {
	
	private RpcClient mRpcClient = null;
	private static final String TAG = "IccManager";
	
    private static IccManager uniqueInstance = null;
    
	private IccManager() throws IccException {
        try {
            this.mRpcClient = RpcClient.getInstance();
        } catch (PosSideException e) {
            e.printStackTrace();
            throw new IccException((byte) 99);
        }
        RpcClient.setModuleEnabled(this, true);
    }

    /**
     * Get the unique instance of IccManager
     * @return the unique instance of IccManager
     * @throws IccException
     */
    public static IccManager getInstance() throws IccException {
        if (uniqueInstance == null) {
            uniqueInstance = new IccManager();
        }
    
        return uniqueInstance;
    }
    
	/**
	 * Ask ICC card to reset
	 * @param chnNo
	 * @return the ATR data received
	 * @throws IccException
	 */
	public byte[] iccInit(byte chnNo) throws IccException {
		byte[] result = null;
		// The buffer is one length byte followed by up to 32 ATR bytes.
		byte[] atrBytes = new byte[33];
		
		synchronized(mRpcClient.lock) {
			try {
				byte status = RpcNative.iccInit(chnNo, atrBytes);
		
				if(status != 0)
				{
					throw new IccException(status);
				}
				// first byte holds the ATR length
				byte atrlen = atrBytes[0];

				// A negative atrlen byte would throw NegativeArraySizeException, because the
				// length is a signed byte.
				result = new byte[atrlen];
				System.arraycopy(atrBytes, 1, result, 0, atrlen);
			} catch (IOException e) {
				Log.e(TAG, e.getMessage());
				throw IccException.getIccException(e.getMessage());
			} catch (UnsatisfiedLinkError e) {
				throw new IccException((byte) 100);
			}
		}
		
		return result;
	}

	/**
	 * Power off
	 * @param chnNo
	 * @throws IccException
	 */
	public void iccClose(byte chnNo) throws IccException {
		synchronized(mRpcClient.lock) {
			try {
				RpcNative.iccClose(chnNo);
			} catch (IOException e) {
				Log.e(TAG, e.getMessage());
				throw IccException.getIccException(e.getMessage());
			} catch (UnsatisfiedLinkError e) {
				throw new IccException((byte) 100);
			}
		}
	}

	/**
	 * Led lights
	 * @param green
	 * @throws IccException
	 */
	public void iccLight(byte green) throws IccException {
		synchronized(mRpcClient.lock) {
			try {
				RpcNative.iccLight(green);
			} catch (IOException e) {
				Log.e(TAG, e.getMessage());
				throw IccException.getIccException(e.getMessage());
			} catch (UnsatisfiedLinkError e) {
				throw new IccException((byte) 100);
			}
		}
	}

	/**
	 * setting ICC card automatic answer mode
	 * @param auto
	 * @param timeMs
	 * @throws IccException
	 */
	public void iccAutoResp(byte auto, byte timeMs) throws IccException {
		synchronized(mRpcClient.lock) {
			try {
				RpcNative.iccAutoResp(auto, timeMs);
			} catch (IOException e) {
				Log.e(TAG, e.getMessage());
				throw IccException.getIccException(e.getMessage());
			} catch (UnsatisfiedLinkError e) {
				throw new IccException((byte) 100);
			}
		}
	}

	/**
	 * Send an APDU command to the ICC card
	 * @param chnNo
	 * @param send struct APDU_SEND
	 * @return struct APDU_RESP
	 * @throws IccException
	 */
	public APDU_RESP iccIsoCommand(byte chnNo, APDU_SEND send) throws IccException {
		APDU_RESP aResp = new APDU_RESP();
		if (send == null) {
			throw new IccException((byte) 98, "APDU_SEND cannot be null.");
		}

		byte[] sendBuf = send.serialToBuffer();

		// The serialised empty response doubles as the output buffer, and it is decoded back into
		// aResp only when the status is 0.
		byte[] respBuf = aResp.serialToBuffer();

		synchronized(mRpcClient.lock) {
			try {
				byte status = RpcNative.iccIsoCommand(chnNo, sendBuf, respBuf);
				if(status != 0)
				{
					throw new IccException(status);
				}
				aResp.serialFromBuffer(respBuf);
			} catch (IOException e) {
				Log.e(TAG, e.getMessage());
				throw IccException.getIccException(e.getMessage());
			} catch (UnsatisfiedLinkError e) {
				throw new IccException((byte) 100);
			}
		}

		return aResp;
	}

	/**
	 * Check for ICC card
	 * @param chnNo
	 * @return true if card in slot, else false
	 * @throws IccException
	 */
	public boolean iccDetect(byte chnNo) throws IccException {
		synchronized(mRpcClient.lock) {
			try {
				byte result = RpcNative.iccDetect(chnNo);
				// A result of 0 means a card is present and -1 means none; any other value is
				// thrown as an IccException code.
				if(result == 0)  {
					return true;
				} else if(result == -1) {
					return false;
				} else {
					throw new IccException(result);
				}
			} catch (IOException e) {
				Log.e(TAG, e.getMessage());
				throw IccException.getIccException(e.getMessage());
			} catch (UnsatisfiedLinkError e) {
				throw new IccException((byte) 100);
			}
		}
	}
	
	@Override
    public void finalize() throws IccException {
        try {
            if (this.mRpcClient != null) {
                System.out.println("IccManager finalize()");
                // The teardown order matches FileOperateManager, and a failure during it is
                // rethrown as code 99.
                RpcClient.setModuleEnabled(this, false);
                this.mRpcClient.finalize();
                this.mRpcClient = null;
                uniqueInstance = null;
                super.finalize();
            }
        } catch (Throwable e) {
            e.printStackTrace();
            throw new IccException((byte) 99);
        }
    }
}
