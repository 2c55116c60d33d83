package com.pax.api;

import android.util.Log;

import device.rpc.RpcClient;
import device.rpc.RpcNative;

import com.pax.api.model.R_RSA_PRIVATE_KEY;
import com.pax.api.model.R_RSA_PUBLIC_KEY;

import java.io.IOException;

/**
 * Computing Manager .<br>
 * provides general encryption and decryption calculation services<br>
 * normally, the result of encryption/decryption is <code>byte[]</code> type
 */
public class ComputingManager {
	private static final String TAG = "ComputingManager";
	private static ComputingManager uniqueInstance = null;
	
	private RpcClient mRpcClient = null;
	
	/** 
	 * decryption operation symbol or mode symbol
	 * @see #tdes(byte[], byte[], byte)
	 */
	public final static byte DECRYPT = 0;
	/** 
	 * encryption operation symbol or mode symbol
	 * @see #tdes(byte[], byte[], byte)
	 */
	public final static byte ENCRYPT = 1;
	
	/**
	 * Fails fast when the RPC client cannot be obtained, so a ComputingManager never exists
	 * without a client; the cause is carried on only as a message.
	 */
	private ComputingManager() throws ComputingException {
		try {
			mRpcClient = RpcClient.getInstance();
		} catch (PosSideException e) {
			e.printStackTrace();
			throw new ComputingException(e.getMessage());
		}
		
		// Registers this instance with the RPC client; finalize() undoes this with
		// setModuleEnabled(this, false).
		RpcClient.setModuleEnabled(this, true);
	}
	
	/** 
	 * Obtain the unique reference.<br>
	 * 
	 * @return reference of <code>ComputingManager</code> class
	 */
	public static ComputingManager getInstance() throws ComputingException {
		// The check and the assignment are not synchronized, so two threads calling first at the
		// same moment may each build an instance.
		if (uniqueInstance == null)
			uniqueInstance = new ComputingManager();
		
		return uniqueInstance;
	}
	
	/** 
	 * des calculation opration or encryption/decryption operation <br>
	 * @param pszIn , input data. <b><code>pszIn.length</code></b> must be 8*n.
	 * @param pszKey , key to encrypt/decrypt.
	 * 		<code>des(byte[], byte[], byte)</code> supports both encryption and decryption method.
	 * @param ucFlag , operation type indicator 
	 * @return <code>byte[]</code> type of encryption/decryption result
	 * @throws ComputingException if encryption or decryption fail
	 * @see <code>ComputingManager.ENCRYPT</code> & <code>ComputingManager.DECRYPT</code>
	 */
	public byte[] des(byte[] pszIn, byte[] pszKey, byte ucFlag) throws ComputingException
	{
		// A null pszIn fails here with a NullPointerException rather than a ComputingException. A
		// length of 0 passes, since 0 % 8 is 0, and yields an empty result.
		if(pszIn.length % 8 != 0) {
			throw new ComputingException("pszIn.length must be 8*n.");
		}
		
		int len = pszIn.length;
		// The output has the same length as the input, e.g. 24 bytes in gives 24 bytes out.
		byte[] pszOut = new byte[len];
		
		// Every native call in this class holds the shared RPC client lock, so calls from
		// different managers never interleave on the link.
		synchronized (mRpcClient.lock) {
			try {
				RpcNative.desCrypt(pszIn, pszOut, len, pszKey, ucFlag);
				
				return pszOut;
			} catch (IOException e) {
				Log.e(TAG, e.getMessage());
				throw new ComputingException(e.getMessage());
			} catch (UnsatisfiedLinkError e) {
				// A missing native library surfaces as code 100, the same code other classes use
				// for an unsupported feature.
				throw new ComputingException((byte) 100);
			}
		}
	}
	
	/** 
	 * AES calculation operation. <br>
	 * @param pszIn , input data, length must be 16.
	 * @param pszKey , key to encrypt/decrypt.
	 * @param ucFlag , crypt mode flag, <code>ComputingManager.ENCRYPT</code> <br> 
	 * 		or <code>ComputingManager.DECRYPT</code>.
	 * @return <code>byte[]</code> type of encryption/decryption result
	 * @throws ComputingException if encryption or decryption fail
	 * @see <code>ComputingManager.ENCRYPT</code> & <code>ComputingManager.DECRYPT</code>
	 */
	public byte[] AES(byte[] pszIn, byte[] pszKey, byte ucFlag) throws ComputingException {
		if (pszIn == null || pszKey == null)
			throw new ComputingException((byte) 98);
		
		// Only a single 16-byte block is accepted; longer data must be split by the caller. Code
		// 98 covers both null arguments and a wrong length.
		if (pszIn.length != 16)
			throw new ComputingException((byte) 98);
		
		byte[] pszOut = new byte[pszIn.length];
		
		synchronized (mRpcClient.lock) {
			try {
				// The key length is passed on unchecked, so any key-size rule is left to the
				// native side.
				RpcNative.aesCrypt(pszIn, pszOut, pszKey, pszKey.length, ucFlag);
				
				return pszOut;
			} catch (IOException e) {
				Log.e(TAG, e.getMessage());
				throw new ComputingException(e.getMessage());
			} catch (UnsatisfiedLinkError e) {
				throw new ComputingException((byte) 100);
			}
		}
	}

	/**
	 * 3DES calculation operation. <br>
	 * @param pszIn , input data, length must be 8 * n.
	 * @param pszKey , key to encrypt/decrypt
	 * @param ucFlag , crypt mode flag, <code>ComputingManager.ENCRYPT</code> <br>  
	 * 		or <code>ComputingManager.DECRYPT</code>.
	 * @return <code>byte[]</code> type of encryption/decryption result
	 * @throws ComputingException if encryption or decryption fail
	 * @see <code>ComputingManager.ENCRYPT</code> & <code>ComputingManager.DECRYPT</code>
	 */
	public byte[] tdes(byte[] pszIn, byte[] pszKey, byte ucFlag) throws ComputingException {
		// A null pszIn or pszKey fails with a NullPointerException, since neither is checked
		// before use.
		if(pszIn.length % 8 != 0) {
			throw new ComputingException("pszIn.length must be 8*n");
		}
		
		byte[] pszOut = new byte[pszIn.length];
		
		synchronized (mRpcClient.lock) {
			try {
				RpcNative.tdesCrypt(pszIn, pszOut, pszIn.length,
						      pszKey, pszKey.length, ucFlag);
				
				return pszOut;
			} catch (IOException e) {
				Log.e(TAG, e.getMessage());
				throw new ComputingException(e.getMessage());
			} catch (UnsatisfiedLinkError e) {
				throw new ComputingException((byte) 100);
			}
		}
	}
	
	/**
	 *  SHA-1 calculation operation. <br> 
	 *  @param dataIn, data to finger.
	 *  @return <code>byte[]</code> type of finger result.
	 *  @throws ComputingException if finger fail
	 */
	public byte[] hash(byte[] dataIn) throws ComputingException
	{
		if (dataIn == null)
			throw new ComputingException((byte) 98, "dataIn cannot be null");
		
		int len = dataIn.length;
		// The buffer is sized at 20 bytes, the SHA-1 digest length. An empty dataIn is allowed and
		// is hashed as zero bytes.
		byte[] fingerresult = new byte[20];
		
		synchronized (mRpcClient.lock) {
			try {
	    		RpcNative.hashSha1(dataIn, len, fingerresult);
	    		
	    		return fingerresult;
			} catch (IOException e) {
				Log.e(TAG, e.getMessage());
				throw new ComputingException(e.getMessage());
			} catch (UnsatisfiedLinkError e) {
				throw new ComputingException((byte) 100);
			}
		}
	}
	
	/**
	 * RSA calculation operation. <br> 
	 * @param publicKeyOut 公钥,用于提供输出
	 * @param privateKeyOut 私钥,用于提供输出
	 * @param iProtoKeyBit 模的位数
	 * @param iPubEType 公钥指数类型
	 */
	public void rsaKeyPairGen(R_RSA_PUBLIC_KEY publicKeyOut,
			R_RSA_PRIVATE_KEY privateKeyOut, 
			int iProtoKeyBit, int iPubEType) throws ComputingException  {
		
		if(publicKeyOut==null)
			throw new ComputingException((byte) 98, "publicKeyOut cannot be null.");
		
		if(privateKeyOut==null)
			throw new ComputingException((byte) 98, "privateKeyOut cannot be null.");
		
		// Both key objects are serialized before the call; the native code fills these buffers,
		// and they are read back into the same objects afterwards.
		byte[] puk = publicKeyOut.serialToBuffer();
		byte[] prk = privateKeyOut.serialToBuffer();
		Log.i(TAG, "priv1.len:"+prk.length);
		
		synchronized (mRpcClient.lock) {
			try {
				// The native status is narrowed to a byte before being compared with the negative
				// codes below.
				byte iRet = (byte) RpcNative.generateRsaKeyPair(puk, prk, iProtoKeyBit, iPubEType);
		    	
		    	// Only -1 to -5 are treated as failures. Any other value is taken as success and
		    	// the buffers are copied back.
		    	if(iRet == -1)
		    		throw new ComputingException(iRet, "parameter iProtoKeyBit error.");
		    	
		    	if(iRet == -2)
		    		throw new ComputingException(iRet, "parameter iPubEType error.");
				
				if (iRet == -3)
		    		throw new ComputingException(iRet, "generate data error.");
				
		    	if (iRet == -4)
		    		throw new ComputingException(iRet, "data randomly error.");
		    	
		    	if(iRet == -5)
		    		throw new ComputingException(iRet, "The parameter error of pointer is null");
		    	
		    	// The key objects are changed only after every error check has passed, so a failed
		    	// generation leaves the caller's objects as they were.
		    	publicKeyOut.serialFromBuffer(puk);
		    	Log.i(TAG, "priv2.len:"+prk.length);
				privateKeyOut.serialFromBuffer(prk);
			} catch (IOException e) {
				Log.e(TAG, e.getMessage());
				throw new ComputingException(e.getMessage());
			} catch (UnsatisfiedLinkError e) {
				throw new ComputingException((byte) 100);
			}
		}
	}
	
	/**
	 * verify the RSA keypair, it uses both encrypt and decrypt
	 * @param publicKey 公钥
	 * @param privateKey 私钥
	 * @throws ComputingException if encryption or decryption fail
	 * @see #rsaKeyPairGen(R_RSA_PUBLIC_KEY, R_RSA_PRIVATE_KEY, int, int)
	 */
	public void rsaKeyPairVerify(R_RSA_PUBLIC_KEY publicKey, R_RSA_PRIVATE_KEY privateKey) 
	throws ComputingException {
		
		if(publicKey==null)
			throw new ComputingException((byte) 98, "publicKey cannot be null.");
		
		if(privateKey==null)
			throw new ComputingException((byte) 98, "privateKey cannot be null.");
		
		byte[] puk = publicKey.serialToBuffer();
		byte[] prk = privateKey.serialToBuffer();
		Log.i(TAG, "priv1.len:"+prk.length);
		
		synchronized (mRpcClient.lock) {
			try {
				// Only -5, -6 and -7 are treated as failures here; every other value counts as a
				// passed verification.
				byte iRet = (byte) RpcNative.verifyRsaKeyPair(puk, prk);
				
				if (iRet == -5) {
					throw new ComputingException(iRet, "encryption failed.");
				}
				
				if (iRet == -6) {
					throw new ComputingException(iRet, "devryption failed.");
				}
				
				if (iRet == -7) {
					throw new ComputingException(iRet, "verification of the encryption and devryption failed.");
				}
				
				// The buffers are read back even on success, so any change the native side makes
				// to them is kept in the caller's key objects.
				publicKey.serialFromBuffer(puk);
				Log.i(TAG, "priv2.len:"+prk.length);
				privateKey.serialFromBuffer(prk);
			} catch (IOException e) {
				Log.e(TAG, e.getMessage());
				throw new ComputingException(e.getMessage());
			} catch (UnsatisfiedLinkError e) {
				throw new ComputingException((byte) 100);
			}
		}
	}
	
	/**
	 * RSA, used for recover data. <br>
	 * @param modul Modulus of RSA
	 * @param exp index of RSA
	 * @param data data to be deciphered
	 * @return <code>byte[]</code> type of decryption and recovery result
	 * @throws ComputingException if recovery fail
	 */
	public byte[] rsaRecover(byte[] modul, byte[] exp, byte[] data) 
	throws ComputingException{
		if (modul == null)
	        throw new ComputingException((byte) 98, "modul cannot be null");
		
	    if (exp == null)
	    	throw new ComputingException((byte) 98, "exp cannot be null");
	    
		if (data == null)
			throw new ComputingException((byte) 98, "dataIn cannot be null");
		
		// The output is sized to the input, e.g. a 128-byte block gives a 128-byte result. The
		// modulus length is not used for sizing.
		byte[] temp = new byte[data.length];
		
		synchronized (mRpcClient.lock) {
			try {
				// The data length is not passed to the native call, so data is presumably expected
				// to match the modulus length.
				byte iRet = (byte) RpcNative.rsaRecover(modul, modul.length, exp, exp.length,
						     data, temp);
				
				if(iRet==-1)
		    		throw new ComputingException(iRet, "input parameter error, or input parameter pointer is null, error;");
				
				if(iRet==-2)
					throw new ComputingException(iRet, "dwModuleLen or dwExpLen is 0, error;");
		    		
				if(iRet==-3)
		    		throw new ComputingException(iRet, "dwModuleLen or dwExpLen is overlarge, error;");
				
				if(iRet==-4)
					throw new ComputingException(iRet, "pbyDataIn>=pbyModule, error;");
		    	
		    	if(iRet==-5)
		    		throw new ComputingException(iRet, "dwExpLen>dwModuleLen, error");
		    	
		    	// Any status other than -1 to -5 is taken as success.
		    	return temp;
			} catch (IOException e) {
				Log.e(TAG, e.getMessage());
				throw new ComputingException(e.getMessage());
			} catch (UnsatisfiedLinkError e) {
				throw new ComputingException((byte) 100);
			}
		}
	}
	
	@Override
	public void finalize() throws ComputingException {
		try {
			// Cleanup runs only once: mRpcClient is cleared afterwards, so a later call does
			// nothing. Clearing uniqueInstance lets getInstance() build a new instance next time.
			if (mRpcClient != null) {
				System.out.println("ComputingManager finalize()");
				RpcClient.setModuleEnabled(this, false);
				
				mRpcClient.finalize();
				mRpcClient = null;
				uniqueInstance = null;
				
				super.finalize();
			}
		} catch (Throwable e) {
			e.printStackTrace();
			// Any failure during cleanup, including one from super.finalize(), is reported as code
			// 99.
			throw new ComputingException((byte) 99);
		}
	}
}
