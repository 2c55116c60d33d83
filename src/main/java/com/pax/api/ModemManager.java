/*
 * Controls the dial-up modem through a lazily created singleton, and each operation calls
 * RpcNative while holding the shared RpcClient lock. A nonzero native return code is thrown as a
 * ModemException, whose text comes from that class's code table. An IOException message becomes a
 * ModemException built from that message, and an UnsatisfiedLinkError becomes NO_SUPPORT_ERROR.
 * The constructor registers the module with RpcClient, and finalize unregisters it, finalizes the
 * client and clears the singleton.
 */
package com.pax.api;

import android.util.Log;

import device.rpc.ByteConverter;
import device.rpc.RpcClient;
import device.rpc.RpcNative;

import com.pax.api.model.COMM_PARA;

import java.io.IOException;
import java.util.Arrays;

public class ModemManager {
	private final static String TAG = "ModemManager"; 
	private static ModemManager uniqueInstance = null;
	private RpcClient mRpcClient;
	
	private ModemManager() throws ModemException{
		try {
			mRpcClient = RpcClient.getInstance();
		} catch (PosSideException e) {
			e.printStackTrace();
			throw new ModemException(ModemException.CONN_ERROR);
		}
		RpcClient.setModuleEnabled(this,true);
	}

	/**
	 * get the single unique instance of this class.
	 */
	public static ModemManager getInstance() throws ModemException{
		// A failed constructor leaves the field null, so a later call retries.
		if( uniqueInstance == null){	
				uniqueInstance = new ModemManager();
		} 
		return uniqueInstance;
	}
	
	/**
	 * @exception ModemException
	 */
	public void modemReset() throws ModemException{
		synchronized (mRpcClient.lock) {			
			try {
				// Zero means success, and any other code is thrown: rc 13, for example, carries
				// the text "Line busy".
				byte rc = RpcNative.resetModem();
				if (rc != 0)
					throw new ModemException(rc);
			} catch(IOException e) {
				Log.e(TAG, e.getMessage());
				throw new ModemException(e.getMessage());
			} catch (UnsatisfiedLinkError e) {
				throw new ModemException(ModemException.NO_SUPPORT_ERROR);
			}
		}
	}

	/**
	 * @param num number for dial
	 * @exception ModemException
	 */
	public void modemDial(COMM_PARA pvPara, String num, byte mode) throws ModemException {
		synchronized (mRpcClient.lock) {
			try {
				byte rc;
				// A null number becomes a lone terminator, so the native side receives a one-byte
				// empty string.
				if (num==null){ 
					num = "\0";
				}
				// A null pvPara is passed as a null parameter block, and otherwise the block is
				// pvPara's serialToBuffer output.
				if (pvPara == null) {
					// The number goes out as a NUL-terminated byte string, so "123" is sent as the
					// four bytes '1','2','3',0, and a string that already ends in \0 is not
					// extended.
					if (!num.endsWith("\0")) {
						num += "\0";
					}
					rc = RpcNative.dialModem(null, num.getBytes(), mode);
				} else {
					if (!num.endsWith("\0")) {
						num += "\0";
					}
					rc = RpcNative.dialModem(pvPara.serialToBuffer(),num.getBytes(), mode);
				}
				if (rc != 0)
					throw new ModemException(rc);
			} catch(IOException e) {
				Log.e(TAG, e.getMessage());
				throw new ModemException(e.getMessage());
			} catch (UnsatisfiedLinkError e) {
				throw new ModemException(ModemException.NO_SUPPORT_ERROR);
			}
		}
	}
		
	/**
	 * @exception ModemException
	 */
	public byte modemCheck() throws ModemException{
		synchronized (mRpcClient.lock) {			
			try {
				// Unlike the other calls, the status byte is returned as is, and a nonzero value
				// is not thrown.
				return RpcNative.checkModem();
			} catch(IOException e) {
				Log.e(TAG, e.getMessage());
				throw new ModemException(e.getMessage());
			} catch (UnsatisfiedLinkError e) {
				throw new ModemException(ModemException.NO_SUPPORT_ERROR);
			}
		}
	}	
	
	/**
	 * @param data modem data to send
	 * @exception ModemException
	 */
	public void modemTxd(byte[] data) throws ModemException{
		synchronized (mRpcClient.lock) {
			try {
				// The length is passed as a short next to the data.
				byte rc = RpcNative.sendModemData(data, (short)data.length);
				if (rc != 0)
					throw new ModemException(rc);
			} catch(IOException e) {
				Log.e(TAG, e.getMessage());
				throw new ModemException(e.getMessage());
			} catch (UnsatisfiedLinkError e) {
				throw new ModemException(ModemException.NO_SUPPORT_ERROR);
			}
		}
	}	
	
	/**
	 * @exception ModemException
	 */
	public byte[] modemRxd() throws ModemException{
		// The requested length is written little-endian into two bytes, so 2048 gives {0x00,
		// 0x08}, and the native call overwrites it with the received length.
		byte lengthInfo[] = ByteConverter.toLittleEndianBytes((short)2048);
		byte data[] = new byte[2048]; 
		synchronized (mRpcClient.lock) {
			try {
				byte rc = RpcNative.receiveModemData(data, lengthInfo);
				if (rc != 0)
					throw new ModemException(rc);
				// Only the first rxd_len bytes are returned, so a returned length of {0x10, 0x00}
				// yields a 16-byte array.
				short rxd_len = ByteConverter.fromLittleEndianShort(lengthInfo);
				byte[] ret = new byte[rxd_len];
				System.arraycopy(data, 0, ret, 0, rxd_len);
				return ret;
			} catch(IOException e) {
				Log.e(TAG, e.getMessage());
				throw new ModemException(e.getMessage());
			} catch (UnsatisfiedLinkError e) {
				throw new ModemException(ModemException.NO_SUPPORT_ERROR);
			}
		}
	}	
	
	/**
	 * @exception ModemException
	 */
	public void onHook() throws ModemException{
		synchronized (mRpcClient.lock) {			
			try {
				// onHook and hangOff differ only in the native call, and both treat any nonzero
				// code as an error.
				byte rc = RpcNative.setModemOnHook();
				if (rc != 0)
					throw new ModemException(rc);
			} catch(IOException e) {
				Log.e(TAG, e.getMessage());
				throw new ModemException(e.getMessage());
			} catch (UnsatisfiedLinkError e) {
				throw new ModemException(ModemException.NO_SUPPORT_ERROR);
			}
		}
	}
	
	/**
	 * @exception ModemException
	 */
	public void hangOff() throws ModemException{
		synchronized (mRpcClient.lock) {			
			try {
				byte rc = RpcNative.hangOffModem();
				if (rc != 0)
					throw new ModemException(rc);
			} catch(IOException e) {
				Log.e(TAG, e.getMessage());
				throw new ModemException(e.getMessage());
			} catch (UnsatisfiedLinkError e) {
				throw new ModemException(ModemException.NO_SUPPORT_ERROR);
			}
		}
	}
	
	/**
	 * @exception ModemException
	 */
	public byte modemAsyncGet()throws ModemException{
		synchronized (mRpcClient.lock) {
			try {
				byte[] data = new byte[1];
				// The result byte comes back through a one-element array and is read only when rc
				// is 0.
				byte rc = RpcNative.getModemAsync(data);
				if (rc != 0)
					throw new ModemException(rc);
				return data[0];
			} catch(IOException e) {
				Log.e(TAG, e.getMessage());
				throw new ModemException(e.getMessage());
			} catch (UnsatisfiedLinkError e) {
				throw new ModemException(ModemException.NO_SUPPORT_ERROR);
			}
		}
	}
	
	/**
	 * @exception ModemException
	 */
	public byte[] modemExCommand(String cmd, short timeout) throws ModemException {
		// The null check runs before the lock is taken, and the command is NUL-terminated the same
		// way as the dial number.
		if (cmd==null) {
			throw new ModemException(ModemException.ERR_NULL_POINT,"Null pointer exception");
		}
		if (!cmd.endsWith("\0")) {
			cmd += "\0";
		}
		synchronized (mRpcClient.lock) {			
			try {
				// As in modemRxd, the buffer and the requested length are 2048 bytes; the native call
				// writes back the reply's length into pReqLen.
				byte[] pResp = new byte[2048];
				byte[] pReqLen = ByteConverter.toLittleEndianBytes((short)2048);
				byte rc = RpcNative.sendModemExCommand(cmd.getBytes(), pResp, pReqLen, timeout);
				if (rc != 0) {
					// Codes 1 to 3 pick their text from errMsg by index rc-1, for example rc 2
					// gives "Command too long"; other codes, negative ones included, are thrown
					// with the bare code.
					if (rc >= 1 && rc <= 3) {
						String[] errMsg = new String[] { "Buffer full",
								"Command too long",
								"Unsupported command" };
						throw new ModemException(rc,errMsg[rc-1]);
					} else {
						throw new ModemException(rc);
					}
				}
				// Only that many leading bytes of pResp are kept, so a returned length of 5 gives
				// a 5-byte array.
				return Arrays.copyOf(pResp, ByteConverter.fromLittleEndianShort(pReqLen));
			} catch(IOException e) {
				Log.e(TAG, e.getMessage());
				throw new ModemException(e.getMessage());
			} catch (UnsatisfiedLinkError e) {
				throw new ModemException(ModemException.NO_SUPPORT_ERROR);
			}
		}
	} 
	
	@Override
	public void finalize() throws ModemException {
		// Any Throwable during teardown, one from super.finalize included, is reported as
		// CONN_ERROR.
		try {
			if (mRpcClient != null) {
				System.out.println("ModemManager finalize()");
				RpcClient.setModuleEnabled(this,false);
				mRpcClient.finalize();
				mRpcClient = null;
				uniqueInstance = null;
				super.finalize();
			}
		} catch (Throwable e) {
			e.printStackTrace();
			throw new ModemException(ModemException.CONN_ERROR);
		}
	}
}
