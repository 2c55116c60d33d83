package com.pax.api;

import android.util.Log;

import device.rpc.RpcClient;
import device.rpc.RpcNative;

import com.pax.api.model.APDU_RESP;
import com.pax.api.model.APDU_SEND;
import com.pax.api.model.PICC_PARA;

import java.io.IOException;

public class PiccManager {

	private static PiccManager uniqueInstance = null;// class object

	private RpcClient mRpcClient = null;// Connect to the serve
	private static final String TAG="PiccManager";

	/**
	 * Throws if RpcClient cannot be obtained; the module is registered as enabled only after that
	 * succeeds.
	 */
	private PiccManager() throws PiccException {
		try {
			mRpcClient = RpcClient.getInstance();
		} catch (PosSideException e) {
			e.printStackTrace();
			throw PiccException.getPiccException(e.getMessage());
		}
		RpcClient.setModuleEnabled(this, true);
	}

	/**
	 * get object
	 * @return
	 * @throws PiccException
	 */
	public static PiccManager getInstance() throws PiccException {

			if(uniqueInstance == null) {
				uniqueInstance = new PiccManager();
			}
		return uniqueInstance;
	}

	//------------------public------------------------------------------------------------------------
	/**
	 * This API shall be called before any other PICC API functions.<br>
     * Such as: <br><code>piccSetup, piccDetect, piccIsoCommand....</code>
	 * @throws PiccException
	 */
	public void piccOpen() throws PiccException {
		// Every native call holds the RpcClient lock, so calls from all modules sharing that
		// client are serialized.
		synchronized (mRpcClient.lock) {
			try {
				byte ret = RpcNative.piccOpen();
				if (ret != 0) {
					throw new PiccException(ret);
				}
			} catch (IOException e) {
				Log.e(TAG, e.getMessage());
				throw PiccException.getPiccException(e.getMessage());
			} catch (java.lang.UnsatisfiedLinkError e) {
				// Code 100 means the native library is not present on this device.
				throw new PiccException((byte) 100);
			}
		}
	}

	/**
	 * This API is mainly used to query the contact less chip tyfe or card type, In addition to the protocol parameters obtained earlier<br>
	 * The adjustment of both sides also support both sides to achieve the protocol<br>
	 * Please refer to the central registry for detaits<br>
	 * If the mode is 'w' or 'W', PICC_PARA must not be null<br>
	 * It should be careful to use this method.
	 * @param mode
	 * @param para
	 * @return
	 * @throws PiccException
	 */
	public PICC_PARA piccSetup(byte mode, PICC_PARA para) throws PiccException {
		// 119 and 87 are 'w' and 'W'; write modes need caller-supplied parameters.
		if((mode == 119 || mode == 87) && para== null) {
			throw new PiccException((byte) 98, "PICC_PARA cannot be null.");
		}
		if(para == null) {
			para = new PICC_PARA();
		}

		// The buffer is both sent and filled by the native call, and is read back into para only
		// on success.
		byte[] paraBuffer = para.serialToBuffer();
		synchronized (mRpcClient.lock) {
			try {
				byte ret = RpcNative.piccSetup(mode,paraBuffer);
				if (ret != 0) {
					throw new PiccException(ret);
				}
			} catch (IOException e) {
				Log.e(TAG, e.getMessage());
				throw PiccException.getPiccException(e.getMessage());
			} catch (java.lang.UnsatisfiedLinkError e) {
				throw new PiccException((byte) 100);
			}

			para.serialFromBuffer(paraBuffer);
			return para;
		}
	}

	/**
	 * This API has not been achieved
	 * @param mode
	 * @param type
	 */
	public void piccSetupIdCard(byte mode, int type) {
	}

	/**
	 * This API is mainly used to search for the corresponding mode contactless card<br>
	 * When the function appears normal card return, please promptly call Piccremove function to remove the card<br>
	 * @param cardmode
	 * @return
	 * @throws PiccException
	 */
	public PiccCardInfo piccDetect(byte cardmode) throws PiccException {
		byte[] cardType = new byte[1];
		byte[] uid = new byte[32];
		byte[] uidLen = new byte[1];
		byte[] ATS = new byte[300];

		synchronized (mRpcClient.lock) {
			try {
				byte ret = RpcNative.piccDetect(cardmode, cardType, uid, uidLen, ATS);
				// no card found
				if(ret == 3){
					return null;
				}

				if (ret != 0) {
					throw new PiccException(ret);
				}
				int len = 0;
				// uid[0] holds the UID length and the bytes follow it; the length is capped at 32,
				// although the buffer has only 31 bytes after the length. For example, uid[0] = 7
				// copies uid[1..7].
				if(uid[0] > 32)	len = 32;
				else len = uid[0];
				byte[] aUid = new byte[len];
				System.arraycopy(uid, 1, aUid, 0, len);
				return new PiccCardInfo(cardType, aUid, uidLen, ATS);
			} catch (IOException e) {
				Log.e(TAG, e.getMessage());
				throw PiccException.getPiccException(e.getMessage());
			} catch (java.lang.UnsatisfiedLinkError e) {
				throw new PiccException((byte) 100);
			}
		}
	}

	/**
	 * The interface provides the function of contactless card IC directly interactive if you want support more IC card, please use this API
	 * @param type
	 * @param req
	 * @return
	 * @throws PiccException
	 */
	public APDU_RESP piccIsoCommand(byte type, APDU_SEND req) throws PiccException {
		APDU_RESP resp = new APDU_RESP();
		if(req == null) {
			throw new PiccException((byte) 98, "APDU_SEND cannot be null.");
		}
		byte[] sendBuffer = req.serialToBuffer();
		byte[] recvBuffer = resp.serialToBuffer();
		synchronized (mRpcClient.lock) {
			try {
				byte ret = RpcNative.piccIsoCommand(type, sendBuffer, recvBuffer);
				// The response is parsed before the status is checked, but on failure it is not
				// returned.
				resp.serialFromBuffer(recvBuffer);
				if (ret != 0) {
					throw new PiccException(ret);
				}
			} catch (IOException e) {
				Log.e(TAG, e.getMessage());
				throw PiccException.getPiccException(e.getMessage());
			} catch (java.lang.UnsatisfiedLinkError e) {
				throw new PiccException((byte) 100);
			}
			return resp;
		}
	}

	/**
	 * This API is mainly used to remove the card of specified PICC<br>
	 * @param type
	 * @param mode
	 * @throws PiccException
	 */
	public void piccRemove(byte type, byte mode) throws PiccException {
		synchronized (mRpcClient.lock) {
			try {
				byte ret = RpcNative.piccRemove(type, mode);
				// Only the codes listed here throw; any other nonzero status returns normally.
				if(ret == 1) throw new PiccException(ret, "Parameter error.");
				if(ret == 2) throw new PiccException(ret, "Module is not opened.");
				if(ret == 3) throw new PiccException(ret, "Card is not activated.");
				if(ret == 4) throw new PiccException(ret, "Transmission error.");
				if(ret == 5) throw new PiccException(ret, "Protocol error.");
				if(ret == 6) throw new PiccException(ret, "Card is still in inductive area");
				if(ret == 21) throw new PiccException(ret);
			} catch (IOException e) {
				Log.e(TAG, e.getMessage());
				throw PiccException.getPiccException(e.getMessage());
			} catch (java.lang.UnsatisfiedLinkError e) {
				throw new PiccException((byte) 100);
			}
		}
	}

	/**
	 * This API is mainly be used to release resources in piccopen<br>
	 * When it is necessary to search for card, this method could be called<br>
	 * @throws PiccException
	 */
	public void piccClose() throws PiccException {
		synchronized (mRpcClient.lock) {
			try {
				// RpcNative.piccClose returns nothing, so only I/O and link failures are reported.
				RpcNative.piccClose();
			} catch (IOException e) {
				Log.e(TAG, e.getMessage());
				throw PiccException.getPiccException(e.getMessage());
			} catch (java.lang.UnsatisfiedLinkError e) {
				throw new PiccException((byte) 100);
			}
		}
	}

	/**
	 * This API is mainly used to authenticate<br>
	 * every time when read or write M! card<br>
	 * KEY_TYPE_A, KEY_TYPE_B, they are the first word addresses<br>
	 * They are not the same with the key A or B that are used to read and write
	 * @param sector
	 * @param keyMode
	 * @param key
	 * @param cardNo
	 * @throws PiccException
	 */
	public void m1Authority(byte sector, byte keyMode, byte[] key, byte[] cardNo) throws PiccException {
		synchronized (mRpcClient.lock) {

			try {
				byte ret = RpcNative.m1Authority( sector, keyMode,  key,  cardNo);
				if (ret != 0) {
					throw new PiccException(ret);
				}
			} catch (IOException e) {
				Log.e(TAG, e.getMessage());
				throw PiccException.getPiccException(e.getMessage());
			} catch (java.lang.UnsatisfiedLinkError e) {
				throw new PiccException((byte) 100);
			}
		}
	}

	/**
	 * This API is mainly used to read M1 card block.
	 * @param blockNo
	 * @return
	 * @throws PiccException
	 */
	public byte[] m1ReadBlock(byte blockNo) throws PiccException {
		// An M1 block is 16 bytes.
		byte[] pData = new byte[16];

		synchronized (mRpcClient.lock) {
			try {
				byte ret = RpcNative.m1ReadBlock(blockNo, pData);
				if (ret != 0) {
					throw new PiccException(ret);
				}
				return pData;
			} catch (IOException e) {
				Log.e(TAG, e.getMessage());
				throw PiccException.getPiccException(e.getMessage());
			} catch (java.lang.UnsatisfiedLinkError e) {
				throw new PiccException((byte) 100);
			}
		}
	}

	/**
	 * This API is mainly used to write sectors.<br>
	 * M1 1K 16 Sectors<br>
	 * M1 4K 32 Sectors<br>
	 * Their blockno are different<br>
	 * Obtain the relationship by calculating<br>
	 * The writing card information first upper from the lower<br>
	 * @param blockNo
	 * @param dataIn
	 * @throws PiccException
	 */
	public void m1WriteBlock(byte blockNo, byte[] dataIn) throws PiccException {
		synchronized (mRpcClient.lock) {
			try {
				byte ret = RpcNative.m1WriteBlock(blockNo, dataIn);
				if (ret != 0) {
					throw new PiccException(ret);
				}
			} catch (IOException e) {
				Log.e(TAG, e.getMessage());
				throw PiccException.getPiccException(e.getMessage());
			} catch (java.lang.UnsatisfiedLinkError e) {
				throw new PiccException((byte) 100);
			}
		}
	}

	/**
	 * This API is mainly used to increase or decrease the sector<br>
	 * The corresponding sector must to be the value types
	 * @param type
	 * @param blockNo
	 * @param pData
	 * @param loadBlockNo
	 * @throws PiccException
	 */
	public void m1Operate(byte type, byte blockNo, byte[] pData, byte loadBlockNo) throws PiccException {

		synchronized (mRpcClient.lock) {
			try {
				byte ret = RpcNative.m1Operate(type, blockNo, pData, loadBlockNo);
				if (ret != 0) {
					throw new PiccException(ret);
				}
			} catch (IOException e) {
				Log.e(TAG, e.getMessage());
				throw PiccException.getPiccException(e.getMessage());
			} catch (java.lang.UnsatisfiedLinkError e) {
				throw new PiccException((byte) 100);
			}
		}
	}

	/**
	 * Light on/off
	 * @param mode
	 * @param color
	 * @throws PiccException
	 */
	public void piccLight(byte mode, byte color) throws PiccException {

		synchronized (mRpcClient.lock) {

			try {
				// RpcNative.piccLight returns no status; only I/O and link failures throw.
				RpcNative.piccLight(mode, color);
			} catch (IOException e) {
				Log.e(TAG, e.getMessage());
				throw PiccException.getPiccException(e.getMessage());
			} catch (java.lang.UnsatisfiedLinkError e) {
				throw new PiccException((byte) 100);
			}
		}
	}

	/**
	 * Initialize Felica System Code
	 * @param uidLen
	 * @param src
	 * @throws PiccException
	 */
	public void piccInitFelica(byte uidLen, byte src) throws PiccException {

		synchronized (mRpcClient.lock) {
			try {
				byte ret = RpcNative.piccInitFelica(uidLen, src);
				if (ret != 0) {
					throw new PiccException(ret);
				}
			} catch (IOException e) {
				Log.e(TAG, e.getMessage());
				throw PiccException.getPiccException(e.getMessage());
			} catch (java.lang.UnsatisfiedLinkError e) {
				throw new PiccException((byte) 100);
			}
		}
	}

	/**
	 * This api is use to send APDU instrument in special situation
	 * @param req
	 * @param rspMaxLen
	 * @return response data
	 * @throws PiccException
	 */
	public byte[] piccCmdExchange(byte[] req, int rspMaxLen) throws PiccException {
		int[] rspLenBuff = new int[1];
		rspLenBuff[0] = rspMaxLen;
		// rspMaxLen is passed in as the buffer capacity, and the native call overwrites
		// rspLenBuff[0] with the actual length. A negative rspMaxLen throws
		// NegativeArraySizeException before the null check runs.
		byte[] rsp = new byte[rspMaxLen];
		if(req == null || req.length == 0){
			throw new PiccException(PiccException.PARAMETER_ERR, "Parameter error.");
		}
		byte[] rspData = null;
		synchronized (mRpcClient.lock) {
			try {
				byte ret = RpcNative.piccCmdExchange(req.length, req, rspLenBuff, rsp);
				if(ret != 0){
					if(ret == 1) throw new PiccException(ret, "Parameter error.");
					else if(ret == 2) throw new PiccException(ret, "Module not opened.");
					else if(ret == 3) throw new PiccException(ret, "Card is not activated.");
					else if(ret == 4) throw new PiccException(ret, "Transmission error.");
					else if(ret == 5) throw new PiccException(ret, "Protocol error.");
					else if(ret == 21) throw new PiccException(ret, "Command timeout.");
					else throw new PiccException(ret, "Unknown error.");
				}
				// Trims the response to the returned length; a length above rspMaxLen makes
				// arraycopy throw.
				rspData = new byte[rspLenBuff[0]];
				System.arraycopy(rsp, 0, rspData, 0, rspLenBuff[0]);
			} catch (IOException e) {
				Log.e(TAG, e.getMessage());
				throw PiccException.getPiccException(e.getMessage());
			} catch (java.lang.UnsatisfiedLinkError e) {
				throw new PiccException((byte) 100);
			}
		}
		return rspData;
	}

	/**
	 * call the super method.
	 */
	@Override
    public void finalize() throws PiccException{
		try{
	    	if(mRpcClient != null){
	    		System.out.println("PiccManager finalize()");
	    		RpcClient.setModuleEnabled(this, false);
	    		mRpcClient.finalize();
	    		mRpcClient = null;
	        	uniqueInstance = null;
	    		super.finalize();
	    	}
		}
		catch(Throwable e){
			e.printStackTrace();
			// Any failure here, including one in super.finalize, is reported as RPC I/O error 99.
			throw new PiccException((byte) 99);
		}
	}
}
