/*
 * Wraps a native cryptographic key store and PIN device behind one lazily created object. Each
 * public method checks its Java arguments, allocates fixed-size or input-sized output buffers,
 * calls a static RpcNative method and turns the result into a return value or a PedException.
 * Every RpcNative call except the one in pedSetCustomKeyBoardLayout runs inside
 * synchronized(mRpcClient.lock), so calls from different threads reach the native side one at a
 * time. A nonzero native status usually becomes PedException(status), with 98 for a rejected
 * argument, 100 for an UnsatisfiedLinkError and 99 for setup failures. Results made of two or more
 * arrays come back in small inner holder classes.
 */
package com.pax.api;

import android.os.RemoteException;
import android.util.Log;

import device.rpc.RpcClient;
import device.rpc.RpcNative;
import device.rpc.SpDevCharNative;

import com.pax.api.model.RSA_PINKEY;
import com.pax.api.model.ST_AES_KEY_INFO;
import com.pax.api.model.ST_KCV_INFO;
import com.pax.api.model.ST_KEY_INFO;
import com.pax.api.model.ST_RSA_KEY;
import com.brimenix.os.IPaxDeviceManager;

import java.io.IOException;

public class PedManager {
	
	/**
	 * Unlike the byte key-type constants further down, this and PED_TIK are int, so passing either
	 * to a byte parameter needs an explicit cast.
	 */
	public static final int PED_TAESK = 0x20;
	
	public static final int PED_TIK = 7;
	
	/**
	 * Private, so instances come only from getInstance. A PosSideException from
	 * RpcClient.getInstance is printed and turned into PedException(99), leaving no object behind.
	 * On success the instance registers itself with RpcClient.setModuleEnabled(this, true), which
	 * finalize undoes.
	 */
	private PedManager()throws PedException{
		try {
			this.mRpcClient = RpcClient.getInstance();
		} catch (PosSideException e) {
			e.printStackTrace();
			throw new PedException(99);
		}
		RpcClient.setModuleEnabled(this, true);
	}
	
	/*
	 * Singleton mode
	 */
	private static final String TAG = "PedManager";
	
	/**
	 * Shared client whose lock field serialises the native calls below; finalize sets it to null.
	 */
	private RpcClient mRpcClient;

	/**
	 * Cached instance. getInstance fills it on first use and finalize resets it to null, so the
	 * next getInstance builds a fresh one.
	 */
	private static PedManager uniqueInstance = null;
	
	/**
	 * Returns the cached instance, creating it on the first call. A failed construction leaves
	 * uniqueInstance null, so the next call tries again.
	 */
	public static PedManager getInstance() throws PedException{
		if(uniqueInstance == null){
			uniqueInstance = new PedManager();
		}
		return uniqueInstance;
	}
	
	/**
	 * Key-type codes for the key-type byte of calls such as pedDelTwk; pedDelTmk always passes
	 * PED_TMK.
	 */
	public static final byte PED_TLK = 1;
	/** Ped type TMK */
	public static final byte PED_TMK = 2;
	/** Ped type TPK */
	public static final byte PED_TPK = 3;
	/** Ped type TAK */
	public static final byte PED_TAK = 4;
	/** Ped type TDK */
	public static final byte PED_TDK = 5;
	/** Ped type DUKPT */
	public static final byte PED_DUKPT = 6;
	
	/**
	 * Direction flags. In the four cipher-mode values that follow, bit 0 set means encrypt and bit
	 * 1 set means CBC, e.g. 0x03 is CBC encrypt and 0x00 is ECB decrypt.
	 */
	public static final byte ENCRYPT = 1;
    /** Decrypt flag */
    public static final byte DECRYPT = 0;
    
	/**
	 * Cypher function to encrypt using ECB mode
	 */
	public static final byte PED_ECB_ENCRYPT = 0x01;
    /** Cypher function to decrypt using ECB mode */
    public static final byte PED_ECB_DECRYPT = 0x00;
    /** Cypher function to encrypt using CBC mode.  */
    public static final byte PED_CBC_ENCRYPT = 0x03;
    /** Cypher function to decrypt using CBC mode.  */
    public static final byte PED_CBC_DECRYPT = 0x02;
    
    /** Ped type SM4 TMK */
    public static final byte PED_SM4_TMK = 0x32;
    /** Ped type SM4 TPK */
    public static final byte PED_SM4_TPK = 0x33;
    /** Ped type SM4 TAK */
    public static final byte PED_SM4_TAK = 0x34;
    /** Ped type SM4 TDK */
    public static final byte PED_SM4_TDK = 0x35;


    /** Ped type SM2 private key */
    public static final byte PED_SM2_PVT_KEY = (byte) 0x30;
    /** Ped type SM2 public key */
    public static final byte PED_SM2_PUB_KEY = (byte) 0x31;
    
    /**
     * Hands both structures to the native side. A nonzero status becomes PedException(status), an
     * UnsatisfiedLinkError becomes code 100, and an IOException is logged and mapped by its
     * message through PedException.getPedException. The same three-way mapping recurs in most
     * methods below.
     */
    public void pedWriteKey(ST_KEY_INFO pstKeyInfo, ST_KCV_INFO pstKcvInfo)throws PedException{
		synchronized(mRpcClient.lock){
			try {
				int ret = RpcNative.injectKeyInfo(pstKeyInfo, pstKcvInfo);
				if (ret != 0) {
					throw new PedException(ret);
				}
			} catch (UnsatisfiedLinkError e) {
				throw new PedException(100);
			} catch (IOException e) {
				Log.e(TAG, e.getMessage());
				throw PedException.getPedException(e.getMessage());
			}
		}
	}
    
	/**
	 * Same flow as pedWriteKey for AES structures, except that a nonzero status is also logged at
	 * debug level before it is thrown.
	 */
	public void pedWriteAesKey(ST_AES_KEY_INFO pstKeyInfo, ST_KCV_INFO pstKcvInfo)throws PedException{
		synchronized(mRpcClient.lock){
			try {
				int ret = RpcNative.injectAesKeyInfo(pstKeyInfo, pstKcvInfo);
				if (ret != 0) {
					Log.d(TAG, "pedWriteAesKey responseCode:"+ret);
					throw new PedException(ret);
				}
			} catch (UnsatisfiedLinkError e) {
				throw new PedException(100);
			} catch (IOException e) {
				Log.e(TAG, e.getMessage());
				throw PedException.getPedException(e.getMessage());
			}
		}
	}
    
	/**
	 * The MAC buffer is always 8 bytes whatever the input length, e.g. 100 bytes in gives 8 bytes
	 * out. A null input is rejected with 98 before the lock is taken.
	 */
	public byte[] pedGetMac(byte ucMode, byte[] DataIn, byte ucSrcKeyType) throws PedException{
		if (DataIn == null) {
			throw new PedException(98, "DataIn cannot be null.");
		}
		int unLength = DataIn.length;
		byte[] macOut = new byte[8];
		
		synchronized(mRpcClient.lock){
			try {
				int ret = RpcNative.computeMac(ucMode, DataIn, unLength, macOut, ucSrcKeyType);
				if (ret != 0) {
					throw new PedException(ret);
				}else{
					return macOut;
				}
			} catch (UnsatisfiedLinkError e) {
				throw new PedException(100);
			} catch (IOException e) {
				Log.e(TAG, e.getMessage());
				throw PedException.getPedException(e.getMessage());
			}
		}
	}

	/**
	 * Same as pedGetMac, but the key type comes first and an IV type is forwarded; the result is
	 * again a fixed 8 bytes.
	 */
	public byte[] pedGetMacExt(byte ucSrcKeyType, byte[] pucDataIn, byte ucMode,byte ucIvType) throws PedException{
		if (pucDataIn == null) {
			throw new PedException(98, "DataIn cannot be null.");
		}
		int unLength = pucDataIn.length;
		byte[] macOut = new byte[8];
		
		synchronized(mRpcClient.lock){
			try {
				int ret = RpcNative.computeMacExt(ucSrcKeyType, pucDataIn, unLength, macOut, ucMode,ucIvType);
				if (ret != 0) {
					throw new PedException(ret);
				}else{
					return macOut;
				}
			} catch (UnsatisfiedLinkError e) {
				throw new PedException(100);
			} catch (IOException e) {
				Log.e(TAG, e.getMessage());
				throw PedException.getPedException(e.getMessage());
			}
		}
	}

	/**
	 * Output is sized to the input, so 24 bytes in yields 24 bytes out. Any block-size rule is
	 * left to the native call, whose nonzero status is thrown.
	 */
	public byte[] pedCalcDES(byte ucIndex, byte[] pucDataIn, byte ucMode) throws PedException{
		if(pucDataIn == null){
			throw new PedException(98, "DataIn cannot be null.");
		}
		int unLength = pucDataIn.length;
		byte[] pucDataOut = new byte[unLength];
		
		synchronized(mRpcClient.lock){
			try {
				int ret = RpcNative.calcDes(ucIndex, pucDataIn, unLength, pucDataOut, ucMode);
				if (ret != 0) {
					throw new PedException(ret);
				}else{
					return pucDataOut;
				}
			} catch (UnsatisfiedLinkError e) {
				throw new PedException(100);
			} catch (IOException e) {
				Log.e(TAG, e.getMessage());
				throw PedException.getPedException(e.getMessage());
			}
		}
	}

	/**
	 * Form of pedCalcDES that passes a key type and IV type instead of a key index; output length
	 * again equals input length.
	 */
	public byte[] pedCalcDESExt(byte ucSrcKeyType, byte[] pucDataIn, byte ucMode, byte ucIvType) throws PedException{
		if(pucDataIn == null){
			throw new PedException(98, "DataIn cannot be null.");
		}
		int unLength = pucDataIn.length;
		byte[] pucDataOut = new byte[unLength];
		
		synchronized(mRpcClient.lock){
			try {
				int ret = RpcNative.calcDesExt(ucSrcKeyType, pucDataIn, unLength, pucDataOut, ucMode, ucIvType);
				if (ret != 0) {
					throw new PedException(ret);
				}else{
					return pucDataOut;
				}
			} catch (UnsatisfiedLinkError e) {
				throw new PedException(100);
			} catch (IOException e) {
				Log.e(TAG, e.getMessage());
				throw PedException.getPedException(e.getMessage());
			}
		}
	}

	/**
	 * Declares no checked exception, yet the catch-all below passes every PedException to
	 * sneakyThrow, so callers still receive it. The expected-length string gets a trailing zero
	 * char before encoding with the platform default charset, so a 3-character ASCII string
	 * becomes 4 bytes. The 2-byte response buffer is returned on success and attached to the
	 * exception on failure.
	 */
	public byte[] pedVerifyPlainPin(byte ucWaitingTime, String pszExpPinLenIn, byte ucAlgoMode, int nTransNo){
		try {
			byte[] IccRespOut = new byte[2];
			
			if(pszExpPinLenIn == null){
				throw new PedException(98, "ExpPinLenIn cannot be null.");
			}else{
				// Appends a terminator so the native side receives a zero-ended byte string.
				pszExpPinLenIn = pszExpPinLenIn + '\0';
			}
			byte[] Data = pszExpPinLenIn.getBytes();

			synchronized(mRpcClient.lock){
				try {
					int ret = RpcNative.verifyPlainPin(ucWaitingTime, Data, IccRespOut, ucAlgoMode, nTransNo);
					if (ret != 0) {
						PedException e = new PedException(ret);
						// Stores the response bytes in the exception so a caller can still read
						// them after a nonzero status.
						if(IccRespOut != null){
							e.saveOutput_pedVerifyPlainPin(IccRespOut);
						}
						throw e;
					}else{
						return IccRespOut;
					}
				} catch (UnsatisfiedLinkError e) {
					throw new PedException(100);
				} catch (IOException e) {
					Log.e(TAG, e.getMessage());
					throw PedException.getPedException(e.getMessage());
				}
			}
		} catch (Throwable t) {
			throw sneakyThrow(t);
		}
	}

	/**
	 * Serialises pstKcvInfo into a buffer that the native call fills in place. On success the 4
	 * bytes at offsets 4 to 7 become the returned KCV and the whole buffer is parsed back into
	 * pstKcvInfo. A null pstKcvInfo is rejected with 98.
	 */
	public byte[] pedGetKcv(byte ucKekIdx, byte ucKeyIdx, ST_KCV_INFO pstKcvInfo) throws PedException{
		byte[] kcv = null;
		if(pstKcvInfo == null){
			throw new PedException(98, "KcvInfo cannot be null.");
		}
		byte[] bytes = pstKcvInfo.serialToBuffer();
		
		synchronized(mRpcClient.lock){
			try {
				int ret = RpcNative.getKcv(ucKekIdx, ucKeyIdx, bytes);
				if (ret != 0){
					throw new PedException(ret);
				} else {
					if (bytes != null){
						kcv = new byte[4];
						// Copies buffer bytes 4, 5, 6 and 7 into kcv[0..3]; a buffer shorter than
						// 8 bytes would throw ArrayIndexOutOfBoundsException.
						System.arraycopy(bytes, 4, kcv, 0, 4);
						pstKcvInfo.serialFromBuffer(bytes);
					}
				}
				return kcv;
			} catch (UnsatisfiedLinkError e) {
				throw new PedException(100);
			} catch (IOException e) {
				Log.e(TAG, e.getMessage());
				throw PedException.getPedException(e.getMessage());
			}
		}
	}

	/**
	 * Reads into a 16-byte buffer, decodes it with the default charset and trims it. trim removes
	 * every char at or below space, including zero padding, e.g. 10 text bytes plus 6 zero bytes
	 * give a 10-character string.
	 */
	public String pedGetVer()throws PedException{
		byte[] pszVer = new byte[16];
		synchronized(mRpcClient.lock){
			try {
				int ret = RpcNative.getVersion(pszVer);
				if (ret != 0) {
					throw new PedException(ret);
				}
			} catch (UnsatisfiedLinkError e) {
				throw new PedException(100);
			} catch (IOException e) {
				Log.e(TAG, e.getMessage());
				throw PedException.getPedException(e.getMessage());
			}
		}
		return new String(pszVer).trim();
	}

	/**
	 * Calls SpDevCharNative instead of RpcNative and takes no lock, so it does not wait for a
	 * method that is holding mRpcClient.lock. A nonzero char status widens to the int code of the
	 * exception.
	 */
	public void PedInputCancel()throws PedException{
		try {
			
			char ret = SpDevCharNative.cancelPinInput();
			if (ret != 0) {
				throw new PedException(ret);
			}
		} catch (UnsatisfiedLinkError e) {
			throw new PedException(100);
		} catch (IOException e) {
			Log.e(TAG, e.getMessage());
			throw PedException.getPedException(e.getMessage());
		}
	}
	
	
	/**
	 * One native call with no arguments; a nonzero status is thrown.
	 */
	public void pedErase()throws PedException {
		synchronized(mRpcClient.lock){
			try {
				int ret = RpcNative.PedErase();
				if(ret != 0){
					throw new PedException(ret);
				}
			} catch (UnsatisfiedLinkError e) {
				throw new PedException(100);
			} catch (IOException e) {
				Log.e(TAG, e.getMessage());
				throw PedException.getPedException(e.getMessage());
			}
		}
	}
	
	/**
	 * Fixes the key type to PED_TMK, so it behaves as pedDelTwk(PED_TMK, ucKeyIdx).
	 */
	public void pedDelTmk(byte ucKeyIdx)throws PedException{
		synchronized(mRpcClient.lock){
			try {
				int ret = RpcNative.deleteKey(PED_TMK, ucKeyIdx);
				if(ret != 0){
					throw new PedException(ret);
				}
			} catch (UnsatisfiedLinkError e) {
				throw new PedException(100);
			} catch (IOException e) {
				Log.e(TAG, e.getMessage());
				throw PedException.getPedException(e.getMessage());
			}
		}
	}
	/**
	 * Delete a specific TWK from the system.
	 * @param ucKeyType [byte] type of the key
     * @param ucKeyIdx [byte] key number assigned to this key
	 */
	public void pedDelTwk(byte ucKeyType, byte ucKeyIdx)throws PedException{
		synchronized(mRpcClient.lock){
			try {
				int ret = RpcNative.deleteKey(ucKeyType, ucKeyIdx);
				if(ret != 0){
					throw new PedException(ret);
				}
			} catch (UnsatisfiedLinkError e) {
				throw new PedException(100);
			} catch (IOException e) {
				Log.e(TAG, e.getMessage());
				throw PedException.getPedException(e.getMessage());
			}
		}
	}
	
	/**
	 * Both intervals go to the native side unchecked; any range rule shows up only as its status
	 * code.
	 */
	public void pedSetIntervaltime(int ClearKeytime,int UninstallTampertime)throws PedException{
		synchronized(mRpcClient.lock){
			try {
				int ret = RpcNative.setIntervalTime(ClearKeytime, UninstallTampertime);
				if(ret != 0){
					throw new PedException(ret);
				}
			} catch (UnsatisfiedLinkError e) {
				throw new PedException(100);
			} catch (IOException e) {
				Log.e(TAG, e.getMessage());
				throw PedException.getPedException(e.getMessage());
			}
		}
	}
	
	/**
	 * Set key tag for injected keys.
	 * @param keyTag
	 */
	public void pedSetKeyTag(byte[] keyTag)throws PedException{
		// keyTag is passed as-is, with no null or length check on this side.
		synchronized(mRpcClient.lock){
			try {
				int ret = RpcNative.setKeyTag(keyTag);
				if(ret != 0){
					throw new PedException(ret);
				}
			} catch (UnsatisfiedLinkError e) {
				throw new PedException(100);
			} catch (IOException e) {
				Log.e(TAG, e.getMessage());
				throw PedException.getPedException(e.getMessage());
			}
		}
	}
	
	/**
	 * Serialises the key and lets the native call read and possibly rewrite the buffer. The buffer
	 * is then parsed back into stRsakKey before the status check, so the object is refreshed even
	 * when the call fails. A null stRsakKey throws NullPointerException before the lock is taken.
	 */
	public void pedWriteRsaKey(byte ucKeyIdx, ST_RSA_KEY stRsakKey)throws PedException{
		byte[] bytes = stRsakKey.serialToBuffer();
		
		synchronized(mRpcClient.lock){
			try {
				int ret = RpcNative.writeRsaKey(ucKeyIdx, bytes);
				stRsakKey.serialFromBuffer(bytes);
				if(ret != 0){
					throw new PedException(ret);
				}
			} catch (UnsatisfiedLinkError e) {
				throw new PedException(100);
			} catch (IOException e) {
				Log.e(TAG, e.getMessage());
				throw PedException.getPedException(e.getMessage());
			}
		}
	}

	/**
	 * Result holder for pedRsaRecover: pucData matches the input length and pucKeyInfo is a fixed
	 * 128 bytes. As a non-static inner class it needs a PedManager instance to be built.
	 */
	public class RsaRecoverOutput{
		public byte pucData[] = null;
		public byte pucKeyInfo[] = null;
		public RsaRecoverOutput(int dataLength){
			pucData = null;
			pucKeyInfo = null;
			pucData = new byte[dataLength];
			pucKeyInfo = new byte[128];
		}
	}
	
	/**
	 * Rejects null input with 98 and sizes the recovered data to the input length, e.g. a 256-byte
	 * block gives a 256-byte pucData. The holder is returned only on zero status.
	 */
	public RsaRecoverOutput pedRsaRecover(byte ucKeyIdx, byte[] pucDataIn) throws PedException{
		if (pucDataIn == null){
			throw new PedException(98, "pucDataIn cannot be null.");
		}
		int dataInLen = pucDataIn.length;
		RsaRecoverOutput recoverOutput = new RsaRecoverOutput(dataInLen);
		
		synchronized(mRpcClient.lock){
			try {
				int ret = RpcNative.rsaRecover(ucKeyIdx, pucDataIn, recoverOutput.pucData, recoverOutput.pucKeyInfo);
				if(ret != 0){
					throw new PedException(ret);
				}else{
					return recoverOutput;
				}
			} catch (UnsatisfiedLinkError e) {
				throw new PedException(100);
			}catch (IOException e) {
				Log.e(TAG, e.getMessage());
				throw PedException.getPedException(e.getMessage());
			}
		}
	}
	
	/**
	 * Passes one function-key byte to the native side; a nonzero status is thrown.
	 */
	public void pedSetFunctionKey(byte ucFuncKey) throws PedException {
		synchronized(mRpcClient.lock){
			try{
				int ret = RpcNative.setFunctionKey(ucFuncKey);
				if(ret != 0){
					throw new PedException(ret);
				}
			}catch (UnsatisfiedLinkError e) {
				throw new PedException(100);
			}catch (IOException e) {
				Log.e(TAG, e.getMessage());
				throw PedException.getPedException(e.getMessage());
			}
		}
	}
	
	/**
	 * Private pass-through taking a raw request and a caller-allocated reply buffer; only the
	 * status is checked.
	 */
	private void pedCmd(byte[] pstIn, byte[] pstOut) throws PedException {
		synchronized(mRpcClient.lock){
			try {
				int ret = RpcNative.sendCommand(pstIn, pstOut);
				if (ret != 0) {
					throw new PedException(ret);
				}
			}catch (UnsatisfiedLinkError e){
				throw new PedException(100);
			}catch (IOException e) {
				Log.e(TAG, e.getMessage());
				throw PedException.getPedException(e.getMessage());
			}
		}
	}

	/**
	 * Returns a fixed 10-byte KSN buffer filled by the native call; a nonzero status throws before
	 * it is returned.
	 */
	public byte[] pedGetDukptKSN(byte ucKeyIdx) throws PedException {
		byte[] ksnOut = new byte[10];
		synchronized(mRpcClient.lock){
			try {
				int ret = RpcNative.getDukptKsn(ucKeyIdx, ksnOut);
				if (ret != 0) {
					throw new PedException(ret);
				}
			} catch (UnsatisfiedLinkError e) {
				throw new PedException(100);
			}catch (IOException e) {
				Log.e(TAG, e.getMessage());
				throw PedException.getPedException(e.getMessage());
			}
		}
		return ksnOut;
	}
	
	/**
	 * No value comes back from the native call, only a status, which is thrown when nonzero.
	 */
	public void pedDukptIncreaseKsn(byte ucKeyIdx) throws PedException {
		synchronized(mRpcClient.lock){
			try {
				int ret = RpcNative.increaseDukptKsn(ucKeyIdx);
				if (ret != 0) {
					throw new PedException(ret);
				}
			}catch (UnsatisfiedLinkError e) {
				throw new PedException(100);
			}catch (IOException e) {
				Log.e(TAG, e.getMessage());
				throw PedException.getPedException(e.getMessage());
			}
		}
	}

	/**
	 * Sends the key length as a byte, so only lengths up to 127 survive unchanged: 16 stays 16,
	 * 200 arrives as -56 and 256 as 0. KeyValueIn must be non-null (else 98); byLmkEk2Value and
	 * pstKcvInfoIn are passed without checks.
	 */
	public void pedWriteTIK(byte enc_ekType, byte enc_ekIdx, byte[] KeyValueIn, byte[] byLmkEk2Value, ST_KCV_INFO pstKcvInfoIn) throws PedException{
		if(KeyValueIn == null){
			throw new PedException(98, "KeyValueIn cannot be null.");
		}
		byte KeyValueLen = (byte)KeyValueIn.length;
		
		synchronized(mRpcClient.lock){
			try{
				int ret = RpcNative.runWithKcvInfo(enc_ekType, enc_ekIdx, KeyValueLen, KeyValueIn, byLmkEk2Value, pstKcvInfoIn);
				if (ret != 0){
					throw new PedException(ret);
				}
			}catch (UnsatisfiedLinkError e) {
				throw new PedException(100);
			}catch (IOException e) {
				Log.e(TAG, e.getMessage());
				throw PedException.getPedException(e.getMessage());
			}
		}
	}

	/**
	 * Same pattern as pedVerifyPlainPin. The expected-length string gets a zero terminator and an
	 * 8-byte PIN block buffer is filled. The buffer is returned on success and saved in the
	 * exception on failure, which sneakyThrow rethrows without a throws clause.
	 */
	public byte[] pedGetPinBlock(byte ucWaitingTime, String pszExpPinLenIn, byte[] pszAlgoModeIn, byte ucIccSlot, int nTransNo){
		try {
			byte[] pszPinBlockOut = new byte[8];
			if(pszExpPinLenIn == null){
				throw new PedException(98, "ExpPinLenIn cannot be null or an empty string.");
			}else{
				pszExpPinLenIn = pszExpPinLenIn + '\0';
			}
			byte[] Data = pszExpPinLenIn.getBytes();
			
			synchronized(mRpcClient.lock){
				try{
					int ret = RpcNative.getPinBlock(ucWaitingTime, Data, pszAlgoModeIn, pszPinBlockOut, ucIccSlot, nTransNo);
					if (ret != 0){
						PedException e = new PedException(ret);
						if(pszPinBlockOut != null){
							e.saveOutput_pedGetPinBlock(pszPinBlockOut);
						}
						throw e;
					}else{
						return pszPinBlockOut;
					}
				}catch (UnsatisfiedLinkError e) {
					throw new PedException(100);
				}catch (IOException e) {
					Log.e(TAG, e.getMessage());
					throw PedException.getPedException(e.getMessage());
				}
			}
		} catch (Throwable t) {
			throw sneakyThrow(t);
		}
	}

	/**
	 * Holder for DUKPT PIN output: an 8-byte block and a 10-byte KSN.
	 */
	public class PinDukptOutput{
		public byte[] pinBlockOut = null;
		public byte[] ksnOut = null;
		public PinDukptOutput(){
			pinBlockOut = null;
			ksnOut = null;
			pinBlockOut = new byte[8];
			ksnOut = new byte[10];
		}
		
		/**
		 * Copies as many bytes as each argument holds into the fixed arrays. Arguments of 10 and 8
		 * bytes fill them exactly, while longer ones throw ArrayIndexOutOfBoundsException. The KSN
		 * argument comes first.
		 */
		public void setOutput(byte[] ksnOut, byte[] pinBlockOut){
			System.arraycopy(ksnOut, 0, this.ksnOut, 0, ksnOut.length);
			System.arraycopy(pinBlockOut, 0, this.pinBlockOut, 0, pinBlockOut.length);
		}
	}

	/**
	 * Fills local 8- and 10-byte buffers, then copies them into the holder before looking at the
	 * status. Both the returned holder and the one stored through savePinDukptOutput on failure
	 * therefore carry what the native side wrote.
	 */
	public PinDukptOutput pedGetPinDukpt(byte ucKeyIdx, String pszExpPinLenIn, byte[] pszAlgoModeIn, byte ucIccSlot, int nTransNo){
		try {
			PinDukptOutput dukptOutput = new PinDukptOutput();
			byte[] pinBlockOut = new byte[8];
			byte[] ksnOut = new byte[10];
			if(pszExpPinLenIn == null){
				throw new PedException(98, "ExpPinLenIn cannot be null or an empty string.");
			}else{
				pszExpPinLenIn = pszExpPinLenIn + '\0';
			}
			byte[] Data = pszExpPinLenIn.getBytes();
			
			synchronized(mRpcClient.lock){
				try{
					int ret = RpcNative.getPinDukpt(ucKeyIdx, Data, pszAlgoModeIn, ksnOut, pinBlockOut, ucIccSlot, nTransNo);
					if(pinBlockOut != null && ksnOut != null){
						dukptOutput.setOutput(ksnOut, pinBlockOut);
					}
					if (ret != 0){
						PedException e = new PedException(ret);
						e.savePinDukptOutput(dukptOutput);
						throw e;
					}else{
						return dukptOutput;
					}
				}catch(UnsatisfiedLinkError e){
					throw new PedException(100);
				}catch (IOException e) {
					Log.e(TAG, e.getMessage());
					throw PedException.getPedException(e.getMessage());
				}
			}
		} catch (Throwable t) {
			throw sneakyThrow(t);
		}
	}

	/**
	 * Holder for DUKPT MAC output: an 8-byte MAC and a 10-byte KSN, both filled in place by the
	 * native call.
	 */
	public class MacDukptOutput{
		public byte[] macOut = null;
		public byte[] ksnOut = null;
		public MacDukptOutput(){
			macOut = null;
			ksnOut = null;
			macOut = new byte[8];
			ksnOut = new byte[10];
		}
	}

	/**
	 * The data length is cast to short, so inputs up to 32767 bytes pass unchanged and 32768 bytes
	 * would arrive as -32768.
	 */
	public MacDukptOutput pedGetMacDukpt(byte ucKeyIdx, byte[] pucDataIn, byte ucMode) throws PedException{
		if(pucDataIn == null){
			throw new PedException(98, "DataIn cannot be null.");
		}
		short unLength = (short)pucDataIn.length;
		MacDukptOutput dukptMacOut = new MacDukptOutput();
		
		synchronized(mRpcClient.lock){
			try{
				int ret = RpcNative.getMacDukpt(ucKeyIdx, pucDataIn, unLength, dukptMacOut.macOut, dukptMacOut.ksnOut, ucMode);
				if (ret != 0){
					throw new PedException(ret);
				}else{
					return dukptMacOut;
				}
			}catch(UnsatisfiedLinkError e){
				throw new PedException(100);
			}catch (IOException e) {
				Log.e(TAG, e.getMessage());
				throw PedException.getPedException(e.getMessage());
			}
		}
	}
	
	/**
	 * Like pedVerifyPlainPin, but an RSA_PINKEY structure is passed too. The 2-byte response is
	 * returned on success or attached to the exception, which is rethrown through sneakyThrow.
	 */
	public byte[] pedVerifyCipherPin(byte ucWaitingTime, String pszExpPinLenIn, RSA_PINKEY pstRsaPinKey, byte ucAlgoMode, int nTransNo){
		try {
			byte[] pszIccRespOut = new byte[2];
			if(pszExpPinLenIn == null){
				throw new PedException(98, "ExpPinLenIn cannot be null.");
			}else{
				pszExpPinLenIn = pszExpPinLenIn + '\0';
			}
			byte[] Data = pszExpPinLenIn.getBytes();
			
			synchronized(mRpcClient.lock){
				try{
					int ret = RpcNative.runWithRsaPinKey(ucWaitingTime, Data, pstRsaPinKey, pszIccRespOut, ucAlgoMode, nTransNo);
					if (ret != 0){
						PedException e = new PedException(ret);
						if(pszIccRespOut != null){
							e.saveOutput_pedVerifyCipherPin(pszIccRespOut);
						}
						throw e;
					}else{
						return pszIccRespOut;
					}
				}catch(UnsatisfiedLinkError e){
					throw new PedException(100);
				}catch (IOException e) {
					Log.e(TAG, e.getMessage());
					throw PedException.getPedException(e.getMessage());
				}
			}
		} catch (Throwable t) {
			throw sneakyThrow(t);
		}
	}
	
	public void pedInjectKey(byte[] data)throws PedException{
		synchronized(mRpcClient.lock){
			try{
				// RpcNative.injectKey returns nothing; only link and I/O failures raise an exception,
				// and I/O errors become code 99.
				RpcNative.injectKey(data);
			}catch(UnsatisfiedLinkError e){
				throw new PedException(100);
			}catch (IOException e) {
				Log.e(TAG, e.getMessage());
				throw new PedException(99);
			}
		}
		
	}
	
	public byte[] PedGetPanBlock(byte ucKeyIdx, byte[] algomode, byte[] ccpandata, byte Blocktype)throws PedException{
		byte[] Panblock = new byte[2048];
		synchronized(mRpcClient.lock){
			try{
				// RpcNative.getPanBlock returns nothing, so the full 2048-byte buffer is returned whatever
				// the native side wrote. A null ccpandata throws NullPointerException here, inside
				// the lock.
				RpcNative.getPanBlock(ucKeyIdx, algomode, ccpandata, (short)ccpandata.length, Panblock, Blocktype);
			}catch(UnsatisfiedLinkError e){
				throw new PedException(100);
			}catch (IOException e) {
				Log.e(TAG, e.getMessage());
				throw new PedException(99);
			}
		}
		return Panblock;
	}
	
	/**
	 * Unlike the other PIN-block methods, the caller supplies the output buffer, which is filled
	 * in place and returned as the same array. On a nonzero status the buffer is saved in the
	 * exception instead. No argument is null-checked here.
	 */
	public byte[] pedReGenPinBlock(byte ucWorkKeyType, ST_KEY_INFO pstKeyInfoIn, ST_KCV_INFO pstKcvInfoIn, byte[] pszAlgoModeIn, byte[] pszPinBlockOut, byte ucIccSlot){
		try {
			synchronized(mRpcClient.lock){
				try{
					int ret = RpcNative.runWithKeyAndKcv(ucWorkKeyType, pstKeyInfoIn, pstKcvInfoIn, pszAlgoModeIn, pszPinBlockOut, ucIccSlot);
					if (ret != 0){
						PedException e = new PedException(ret);
						if(pszPinBlockOut != null){
							e.saveOutput_pedReGenPinBlock(pszPinBlockOut);
						}
						throw e;
					}else{
						return pszPinBlockOut;
					}
				}catch(UnsatisfiedLinkError e){
					throw new PedException(100);
				}catch (IOException e) {
					Log.e(TAG, e.getMessage());
					throw PedException.getPedException(e.getMessage());
				}
			}
		} catch (Throwable t) {
			throw sneakyThrow(t);
		}
	}
	
	/**
	 * Passes the key value and KCV structure to the native side unchanged; a nonzero status is
	 * thrown.
	 */
	public void pedWriteKeyVar(byte ucKeyType, byte ucKeyIdx, byte ucEncryptKeyId, byte[] sKeyValIn, ST_KCV_INFO pstKcvInfoIn) throws PedException{
		synchronized(mRpcClient.lock){
			try{
				int ret = RpcNative.runWithKcvOnly(ucKeyType, ucKeyIdx, ucEncryptKeyId, sKeyValIn, pstKcvInfoIn);
				if (ret != 0) {
					throw new PedException(ret);
				}
			}catch(UnsatisfiedLinkError e){
				throw new PedException(100);
			}catch (IOException e) {
				Log.e(TAG, e.getMessage());
				throw PedException.getPedException(e.getMessage());
			}
		}
	}
	
	/**
	 * Holder for pedDukptDes: dataOut is sized to the input and ksnOut is a fixed 10 bytes.
	 */
	public class DukptDesOutput{
		public byte[] dataOut = null;
		public byte[] ksnOut = null;
		public DukptDesOutput(int dataLength){
			dataOut = null;
			ksnOut = null;
			dataOut = new byte[dataLength];
			ksnOut = new byte[10];
		}
	}
	
	/**
	 * Builds the holder inside the lock and returns it after the status check. The input length is
	 * sent as a short, e.g. 64 bytes stay 64 but 40000 would wrap to -25536.
	 */
	public DukptDesOutput pedDukptDes(byte keymode, byte ksnIncFlag, byte[] initVec, byte[] dataIn, byte desmode)throws PedException{
		if(dataIn == null){
			throw new PedException(98, "DataIn cannot be null.");
		}
		DukptDesOutput output = null;
		short dataInLen = (short)dataIn.length;
		synchronized(mRpcClient.lock){
			try{
				output = new DukptDesOutput(dataIn.length);
				int ret = RpcNative.dukptDes(keymode, ksnIncFlag, initVec, dataInLen, dataIn, output.dataOut, output.ksnOut, desmode);
				if(ret != 0){
					throw new PedException(ret);
				}
			}catch(UnsatisfiedLinkError e){
				throw new PedException(100);
			}catch (IOException e) {
				Log.e(TAG, e.getMessage());
				throw PedException.getPedException(e.getMessage());
			}
		}
		return output;
	}
	
	/**
	 * Package-private holder for pedSM2Recover: a 1024-byte buffer plus a one-element short array
	 * in which the native call reports how many bytes it wrote.
	 */
	class SM2RecoverOutput{
		public byte[] output = null;
		public short[] outputLen = null;
		public SM2RecoverOutput(){
			output = null;
			outputLen = null;
			output = new byte[1024];
			outputLen = new short[1];
		}
	}
	
	/**
	 * Holder for a generated SM2 pair: 32-byte private key and 64-byte public key buffers, filled
	 * in place.
	 */
	public class SM2KeyPairOutput{
		public byte[] pubKey = null;
		public byte[] pvtKey = null;

		public SM2KeyPairOutput(){
			pubKey = null;
			pvtKey = null;
			pvtKey = new byte[32];
			pubKey = new byte[64];
		}
	}
	
	/**
	 * keyLen is forwarded unchecked, and the buffers stay 32 and 64 bytes whatever its value.
	 */
	public SM2KeyPairOutput pedGenSM2KeyPair(short keyLen)throws PedException{
		SM2KeyPairOutput output = new SM2KeyPairOutput();
		synchronized(mRpcClient.lock){
			try{
				int ret = RpcNative.genSm2KeyPair(output.pvtKey, output.pubKey, keyLen);
				if(ret != 0){
					throw new PedException(ret);
				}else{
					return output;
				}
			}catch(UnsatisfiedLinkError e){
				throw new PedException(100);
			}catch (IOException e) {
				Log.e(TAG, e.getMessage());
				throw PedException.getPedException(e.getMessage());
			}
		}
	}
	
	/**
	 * Only keyValue is null-checked; the index and mode bytes go to the native side unchanged.
	 */
	public void pedDeriveKeyEx(byte keyType, byte idx, byte srcMKtIdx, byte scrIdx, byte oprMode, byte[] keyValue) throws PedException {
		if(keyValue == null){
			throw new PedException(98, "keyValue cannot be null.");
		}
		synchronized(mRpcClient.lock){
			try{
				int ret = RpcNative.deriveKeyEx(keyType, idx, srcMKtIdx, scrIdx, oprMode, keyValue);
				if(ret != 0){
					throw new PedException(ret);
				}
			}catch(UnsatisfiedLinkError e){
				throw new PedException(100);
			}catch (IOException e) {
				Log.e(TAG, e.getMessage());
				throw PedException.getPedException(e.getMessage());
			}
		}
	}
	
	/**
	 * A null keyValue is rejected with 98; type and index are forwarded as given.
	 */
	public void pedWriteSM2Key(byte keyType, byte idx, byte[] keyValue) throws PedException{
		if(keyValue == null){
			throw new PedException(98, "keyValue cannot be null.");
		}
		synchronized(mRpcClient.lock){
			try{
				int ret = RpcNative.writeSm2Key(keyType, idx, keyValue);
				if(ret != 0){
					throw new PedException(ret);
				}
			}catch(UnsatisfiedLinkError e){
				throw new PedException(100);
			}catch (IOException e) {
				Log.e(TAG, e.getMessage());
				throw PedException.getPedException(e.getMessage());
			}
		}
	}
	
	/**
	 * Like pedWriteSM2Key, but also forwards the type and index of a second key.
	 */
	public void pedWriteSM2CipherKey(byte keyType, byte decryKeyType, byte decryKeyIdx, byte idx, byte[] keyValue)throws PedException{
		if(keyValue == null){
			throw new PedException(98, "keyValue cannot be null.");
		}
		synchronized(mRpcClient.lock){
			try{
				int ret = RpcNative.writeSm2CipherKey(keyType, decryKeyType, decryKeyIdx, idx, keyValue);
				if(ret != 0){
					throw new PedException(ret);
				}
			}catch(UnsatisfiedLinkError e){
				throw new PedException(100);
			}catch (IOException e) {
				Log.e(TAG, e.getMessage());
				throw PedException.getPedException(e.getMessage());
			}
		}
	}
	
	/**
	 * A null hash or random is rejected with a bare code 98 and no message. The signature comes
	 * back in a fixed 64-byte buffer.
	 */
	public byte[] pedSM2Sign(byte scrKeyIdx, byte scrKeyType, byte[] inputHash, byte[] random) throws PedException{
		if(inputHash == null || random == null){
			throw new PedException(98);
		}
		byte[] signOut = new byte[64];
		synchronized(mRpcClient.lock){
			try{
				int ret = RpcNative.sm2Sign(scrKeyIdx, scrKeyType, inputHash, random, signOut);
				if(ret != 0){
					throw new PedException(ret);
				}
				else return signOut;
			}catch(UnsatisfiedLinkError e){
				throw new PedException(100);
			}catch (IOException e) {
				Log.e(TAG, e.getMessage());
				throw PedException.getPedException(e.getMessage());
			}
		}
	}
	
	/**
	 * Returns nothing; a zero status is the only success signal and any other status is thrown.
	 */
	public void pedSM2Verify(byte scrKeyIdx, byte[] pubKey, byte[] inputHash, byte[] signDataIn) throws PedException{
		if(pubKey == null || inputHash == null || signDataIn == null){
			throw new PedException(98);
		}
		synchronized(mRpcClient.lock){
			try{
				int ret = RpcNative.sm2Verify(scrKeyIdx, pubKey, inputHash, signDataIn);
				if(ret != 0){
					throw new PedException(ret);
				}
			}catch(UnsatisfiedLinkError e){
				throw new PedException(100);
			}catch (IOException e) {
				Log.e(TAG, e.getMessage());
				throw PedException.getPedException(e.getMessage());
			}
		}
	}
	
	/**
	 * dataType must be 0 or 1, else -321 is thrown before the lock. The native call writes into a
	 * 1024-byte buffer and reports the length in outputLen[0], and that many bytes are copied out,
	 * e.g. a reported 48 gives a 48-byte result.
	 */
	public byte[] pedSM2Recover(byte scrKeyIdx, byte[] input, byte dataType) throws PedException{
		if(input == null){
			throw new PedException(98, "input cannot be null");
		}
		if(dataType != 1 && dataType !=0){
			throw new PedException(-321);
		}
		byte[] output = null;
		short inLen = (short)input.length;
		SM2RecoverOutput recoverOut = new SM2RecoverOutput();
		synchronized(mRpcClient.lock){
			try{
				int ret = RpcNative.sm2Recover(scrKeyIdx, input, inLen, recoverOut.output, recoverOut.outputLen, dataType);
				if(ret != 0){
					throw new PedException(ret);
				}else{
					output = new byte[recoverOut.outputLen[0]];
					System.arraycopy(recoverOut.output, 0, output, 0, recoverOut.outputLen[0]);
				}
			}catch(UnsatisfiedLinkError e){
				throw new PedException(100);
			}catch (IOException e) {
				Log.e(TAG, e.getMessage());
				throw PedException.getPedException(e.getMessage());
			}
		}
		return output;
	}
	
	/**
	 * The result is always a 32-byte buffer; dataType is passed through unchecked.
	 */
	public byte[] pedSM3(byte[] input, byte dataType) throws PedException{
		if(input == null){
			throw new PedException(98, "input cannot be null");
		}
		byte[] output = new byte[32];
		synchronized(mRpcClient.lock){
			try{
				int ret = RpcNative.sm3(input, output, dataType);
				if(ret != 0){
					throw new PedException(ret);
				}else{
					return output;
				}
			}catch(UnsatisfiedLinkError e){
				throw new PedException(100);
			}catch (IOException e) {
				Log.e(TAG, e.getMessage());
				throw PedException.getPedException(e.getMessage());
			}
		}
	}
	
	/**
	 * Output length equals input length; iv and keyOpr are passed unchecked.
	 */
	public byte[] pedSM4(byte oprMode, byte[] iv, byte[] input, byte keyOpr) throws PedException{
		if(input == null){
			throw new PedException(98, "input cannot be null");
		}
		byte[] output = new byte[input.length];
		synchronized(mRpcClient.lock){
			try{
				int ret = RpcNative.sm4(oprMode, iv, input, output, keyOpr);
				if(ret != 0){
					throw new PedException(ret);
				}else{
					return output;
				}
			}catch(UnsatisfiedLinkError e){
				throw new PedException(100);
			}catch (IOException e) {
				Log.e(TAG, e.getMessage());
				throw PedException.getPedException(e.getMessage());
			}
		}
	}
	
	/**
	 * Output is 16 bytes, or 32 when keyOpr is 1; e.g. keyOpr 0 gives 16 bytes and keyOpr 1 gives
	 * 32. A null inputData is rejected with a bare 98.
	 */
	public byte[] pedGetMacSM(byte oprMode, byte[] iv, byte[] inputData, byte keyOpr) throws PedException{
		byte[] output = new byte[16];
		if(inputData == null){
			throw new PedException(98);
		}
		if(keyOpr == 1){
			output = new byte[32];
		}
		
		synchronized(mRpcClient.lock){
			try{
				int ret = RpcNative.getMacSm(oprMode, iv, inputData, output, keyOpr);
				if(ret != 0){
					throw new PedException(ret);
				}else{
					return output;
				}
			}catch(UnsatisfiedLinkError e){
				throw new PedException(100);
			}catch (IOException e) {
				Log.e(TAG, e.getMessage());
				throw PedException.getPedException(e.getMessage());
			}
		}
	}
	
	/**
	 * SM4 form of pedGetPinBlock with a 16-byte PIN block buffer. On failure that buffer is saved
	 * through the same saveOutput_pedGetPinBlock method.
	 */
	public byte[] pedGetPinBlockSM4(byte ucWaitingTime, String pszExpPinLenInSM4, byte[] pszAlgoModeIn, byte ucIccSlot, int nTransNo){
		try {
			byte[] pszPinBlockOut = new byte[16];
			if(pszExpPinLenInSM4 == null){
				throw new PedException(98, "ExpPinLenInSM4 cannot be null or an empty string.");
			}else{
				pszExpPinLenInSM4 = pszExpPinLenInSM4 + '\0';
			}
			byte[] Data = pszExpPinLenInSM4.getBytes();
			
			synchronized(mRpcClient.lock){
				try{
					int ret = RpcNative.getPinBlockSm4(ucWaitingTime, Data, pszAlgoModeIn, pszPinBlockOut, ucIccSlot, nTransNo);
					if (ret != 0){
						PedException e = new PedException(ret);
						if(pszPinBlockOut != null){
							e.saveOutput_pedGetPinBlock(pszPinBlockOut);
						}
						throw e;
					}else{
						return pszPinBlockOut;
					}
				}catch (UnsatisfiedLinkError e) {
					throw new PedException(100);
				}catch (IOException e) {
					Log.e(TAG, e.getMessage());
					throw PedException.getPedException(e.getMessage());
				}
			}
		} catch (Throwable t) {
			throw sneakyThrow(t);
		}
	}
	
	/**
	 * mode: the keyboard layout mode, 0 or 1
	 * */
	public void pedSetKeyBoardLayoutMode(byte mode) throws PedException{
		// Any other mode is rejected with 98 before the lock is taken.
		if(mode != 0 && mode != 1){
			throw new PedException(98);
		}else{
			synchronized(mRpcClient.lock){
				try{
					int ret = RpcNative.setKeyBoardLayoutMode(mode);
					if(ret != 0){
						throw new PedException(ret);
					}
				}catch (UnsatisfiedLinkError e) {
					throw new PedException(100);
				}catch (IOException e) {
					Log.e(TAG, e.getMessage());
					throw PedException.getPedException(e.getMessage());
				}
			}
		}
	}
	
	/**
	 * Checks mode first (only 1 or 3), then requires a 16-byte initVector only for mode 3, then a
	 * non-null input. Each failure is code 98 with its own message, e.g. mode 1 with a null
	 * initVector passes but mode 3 with an 8-byte one fails. Output length equals input length.
	 */
	public byte[] pedIdKeyCalc(byte scrKeyType, byte[] initVector, byte[] input, byte mode) throws PedException{
		if(mode != 1 && mode != 3){
			throw new PedException(98, "Mode is invalid");
		}
		if(mode == 3){
			if(initVector == null || initVector.length != 16){
				throw new PedException(98, "Initvector is invalid");
			}
		}
		if(input == null){
			throw new PedException(98, "DataIn cannot be null.");
		}
		int unLength = input.length;
		byte[] output = new byte[unLength];
		
		synchronized(mRpcClient.lock){
			try {
				int ret = RpcNative.idKeyCalc(scrKeyType, initVector, input, output, mode);
				if (ret != 0) {
					throw new PedException(ret);
				}else{
					return output;
				}
			} catch (UnsatisfiedLinkError e) {
				throw new PedException(100);
			} catch (IOException e) {
				Log.e(TAG, e.getMessage());
				throw PedException.getPedException(e.getMessage());
			}
		}
	}
	
	/**
	 * Same shape as pedIdKeyCalc without the mode or IV checks; output length equals input length.
	 */
	public byte[] pedCalcAes(byte scrKeyType, byte[] iv, byte[] input, byte mode) throws PedException{
		if(input == null){
			throw new PedException(98, "DataIn cannot be null.");
		}
		int unLength = input.length;
		byte[] output = new byte[unLength];
		
		synchronized(mRpcClient.lock){
			try {
				int ret = RpcNative.calcAes(scrKeyType, iv, input, output, mode);
				if (ret != 0) {
					throw new PedException(ret);
				}else{
					return output;
				}
			} catch (UnsatisfiedLinkError e) {
				throw new PedException(100);
			} catch (IOException e) {
				Log.e(TAG, e.getMessage());
				throw PedException.getPedException(e.getMessage());
			}
		}
	}
	
	/**
	 * Needs at least 256 bytes of layoutInfo. It first hands the layout to the binder from
	 * MiscSettings.getPDMBinder: 99 if there is no binder, and a null return, skipping the native
	 * step, on RemoteException. It then calls the native side, which fills the 10-byte buffer
	 * returned. No lock is taken here.
	 */
	public byte[] pedSetCustomKeyBoardLayout(byte[] layoutInfo) throws PedException{
		if(layoutInfo == null || layoutInfo.length < 256){
			throw new PedException(98, "layoutInfo is invalid");
		}
		byte[] layoutMD5 = new byte[10];
		try {
			IPaxDeviceManager pdmBinder = MiscSettings.getPDMBinder();
			if (pdmBinder != null) {
			    try {
			    	pdmBinder.setBoardLayoutInfo(layoutInfo);
			    } catch (RemoteException e) {
			      e.printStackTrace();
			      return null;
			    }
			} else {
				throw new PedException(99);
			}
			int ret = RpcNative.setCustomKeyBoardLayout(layoutInfo, layoutMD5);
			if (ret != 0) {
				throw new PedException(ret);
			}else{
				return layoutMD5;
			}
		} catch (UnsatisfiedLinkError e) {
			throw new PedException(100);
		} catch (IOException e) {
			Log.e(TAG, e.getMessage());
			throw PedException.getPedException(e.getMessage());
		}
	}
	
	/**
	 * One native call with no arguments; a nonzero status is thrown.
	 */
	public void pedTrsysEraseKeys() throws PedException{
		synchronized(mRpcClient.lock){
			try {
				int ret = RpcNative.trsysEraseKeys();
				if (ret != 0) {
					throw new PedException(ret);
				}
			} catch (UnsatisfiedLinkError e) {
				throw new PedException(100);
			} catch (IOException e) {
				Log.e(TAG, e.getMessage());
				throw PedException.getPedException(e.getMessage());
			}
		}
	}
	
	/**
	 * Serialises a freshly built ST_RSA_KEY only to get a buffer of the right size. The native
	 * call fills it, and the buffer is parsed back before the status check.
	 */
	public ST_RSA_KEY pedTrsysReadRsaPubKey() throws PedException{
		ST_RSA_KEY stRsakKey = new ST_RSA_KEY();
		byte[] bytes = stRsakKey.serialToBuffer();
		synchronized(mRpcClient.lock){
			try {
				int ret = RpcNative.readRsaPubKey(bytes);
				stRsakKey.serialFromBuffer(bytes);
				if (ret != 0) {
					throw new PedException(ret);
				}else{
					return stRsakKey;
				}
			} catch (UnsatisfiedLinkError e) {
				throw new PedException(100);
			} catch (IOException e) {
				Log.e(TAG, e.getMessage());
				throw PedException.getPedException(e.getMessage());
			}
		}
	}
	
	/**
	 * All five values are forwarded unchecked; len is passed as a short.
	 */
	public void pedTrsysGenRsaKey(byte keyUsage, byte idx, byte idx2, short len, byte mode) throws PedException{
		synchronized(mRpcClient.lock){
			try {
				int ret = RpcNative.genRsaKey(keyUsage, idx, idx2, len, mode);
				if (ret != 0) {
					throw new PedException(ret);
				}
			} catch (UnsatisfiedLinkError e) {
				throw new PedException(100);
			} catch (IOException e) {
				Log.e(TAG, e.getMessage());
				throw PedException.getPedException(e.getMessage());
			}
		}
	}
	
	/**
	 * Accepts up to 0x800 (2048) bytes; null or longer input is rejected with 98.
	 */
	public void pedTrsysWriteRsaCert(byte[] Cert) throws PedException{
		if((Cert == null) || (Cert.length > 0x800))
        {
			throw new PedException(98);
        }
		synchronized(mRpcClient.lock){
			try {
				int ret = RpcNative.writeRsaCert(Cert);
				if (ret != 0) {
					throw new PedException(ret);
				}
			} catch (UnsatisfiedLinkError e) {
				throw new PedException(100);
			} catch (IOException e) {
				Log.e(TAG, e.getMessage());
				throw PedException.getPedException(e.getMessage());
			}
		}
	}
	
	/**
	 * Here the native result is a length, not a status. A value from 1 to 0x1000 (4096) is the
	 * number of certificate bytes copied out, e.g. 900 yields a 900-byte array; zero, negative or
	 * larger values are thrown as the code.
	 */
	public byte[] pedTrsysReadRsaCert() throws PedException{
		byte[] Cert = new byte[4096];
		synchronized(mRpcClient.lock){
			try {
				int ret = RpcNative.readRsaCert(Cert);
				if ((ret > 0x1000) || (ret <= 0)) {
					throw new PedException(ret);
				}else{
					byte[] CertLen = new byte[ret];
					System.arraycopy(Cert, 0, CertLen, 0, CertLen.length);
					return CertLen;
				}
			} catch (UnsatisfiedLinkError e) {
				throw new PedException(100);
			} catch (IOException e) {
				Log.e(TAG, e.getMessage());
				throw PedException.getPedException(e.getMessage());
			}
		}
	}
	
	/**
	 * Same serialise, call and parse-back order as pedWriteRsaKey, without a key index.
	 */
	public void pedTrsysWriteRsaProtectKey(ST_RSA_KEY stRsakKey) throws PedException{
		byte[] bytes = stRsakKey.serialToBuffer();
		synchronized(mRpcClient.lock){
			try {
				int ret = RpcNative.writeRsaProtectKey(bytes);
				stRsakKey.serialFromBuffer(bytes);
				if (ret != 0) {
					throw new PedException(ret);
				}
			} catch (UnsatisfiedLinkError e) {
				throw new PedException(100);
			} catch (IOException e) {
				Log.e(TAG, e.getMessage());
				throw PedException.getPedException(e.getMessage());
			}
		}
	}
	
	/**
	 * Only Param is checked: null or more than 0x100 (256) bytes gives 98. The other arrays and
	 * the offset go to the native side unchanged.
	 */
	public void pedTrsysWriteKeyEncryptedRsa(byte[] Param, int KeyID, int ModeMask, int ModulusOffset, byte[] Modulus, byte[] Exponent, byte[] IV) throws PedException{
		if((Param == null) || (Param.length > 0x100))
        {
			throw new PedException(98);
        }
		synchronized(mRpcClient.lock){
			try {
				int ret = RpcNative.writeKeyEncryptedRsa(Param, KeyID, ModeMask, ModulusOffset, Modulus, Exponent, IV);
				if (ret != 0) {
					throw new PedException(ret);
				}
			} catch (UnsatisfiedLinkError e) {
				throw new PedException(100);
			} catch (IOException e) {
				Log.e(TAG, e.getMessage());
				throw PedException.getPedException(e.getMessage());
			}
		}
	}
	
	/**
	 * Runs only while mRpcClient is set. It unregisters this module, finalizes the client, and
	 * clears both fields so getInstance builds a new instance next time. Any Throwable on the way,
	 * including one from super.finalize, is printed and replaced by PedException(99).
	 */
	@SuppressWarnings("deprecation")
	@Override
	public void finalize() throws PedException{
		try {
			if(mRpcClient != null){
				System.out.println("PedManager finalize()");
				RpcClient.setModuleEnabled(this, false);
				mRpcClient.finalize();
				mRpcClient = null;
				uniqueInstance = null;
				super.finalize();
			}
		} catch (Throwable e1) {
			e1.printStackTrace();
			throw new PedException(99);
		}
	}
	
	/** Rethrows any throwable, checked or not, without declaring it. */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// The cast to T is erased at run time, so the original throwable is thrown as is. The
		// RuntimeException return type lets callers write throw sneakyThrow(t) to satisfy the
		// compiler.
		throw (T) thrown;
	}
	
}
