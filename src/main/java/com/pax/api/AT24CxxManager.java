/*
 * Exposes open, close, read and write on AT24Cxx cards in slot 0 by forwarding each call to
 * RpcNative while holding the RpcClient lock. A single instance is built on the first getInstance
 * call and registers itself with RpcClient. Each operation checks its arguments, treats a native
 * return of 0 as success and rethrows any other value as an AT24CxxException with that code.
 * IOException becomes CONN_ERROR and UnsatisfiedLinkError becomes NOT_SUPPORT_ERROR.
 */
package com.pax.api;

import android.util.Log;

import device.rpc.RpcClient;
import device.rpc.RpcNative;

import java.io.IOException;

public class AT24CxxManager {

	private static final String TAG = "AT24CxxManager";
	
	/**
	 * Stays null if the constructor throws, so a later getInstance call tries again.
	 */
	private static AT24CxxManager uniqueInstance = null;
	private RpcClient mRpcClient;

	private AT24CxxManager() throws AT24CxxException {
		try {
			mRpcClient = RpcClient.getInstance();
		} catch (PosSideException e) {
			throw new AT24CxxException(AT24CxxException.CONN_ERROR);
		}
		// Runs only after the client was obtained; a PosSideException above skips registration.
		RpcClient.setModuleEnabled(this, true);
	}
	
	public static AT24CxxManager getInstance() throws AT24CxxException {
		if (uniqueInstance == null) {
			uniqueInstance = new AT24CxxManager();
		}
		return uniqueInstance;
	}
	
	public void openAT24Cxx(int slot, int cardType, byte devAddr) throws AT24CxxException {
		if (slot != 0) {
			throw new AT24CxxException(AT24CxxException.ERR_INVALID_ARGUMENT);
		}
		// The native call runs inside this lock so only one thread at a time runs code guarded by
		// the same lock object.
		synchronized(mRpcClient.lock) {
			try {
				int returnValue = RpcNative.openAT24Cxx(slot, cardType, devAddr);
				if (returnValue != 0) {
					throw new AT24CxxException(returnValue);
				}
			} catch (IOException e) {
				Log.e(TAG, e.getMessage());
				throw new AT24CxxException(AT24CxxException.CONN_ERROR);
			} catch (UnsatisfiedLinkError e) {
				throw new AT24CxxException(AT24CxxException.NOT_SUPPORT_ERROR);
			}
		}
	}
	
	public void closeAT24Cxx(int slot) throws AT24CxxException {
		if (slot != 0) {
			throw new AT24CxxException(AT24CxxException.ERR_INVALID_ARGUMENT);
		}
		synchronized(mRpcClient.lock) {
			try {
				int returnValue = RpcNative.closeAT24Cxx(slot);
				if (returnValue != 0) {
					throw new AT24CxxException(returnValue);
				}
			} catch (IOException e) {
				Log.e(TAG, e.getMessage());
				throw new AT24CxxException(AT24CxxException.CONN_ERROR);
			} catch (UnsatisfiedLinkError e) {
				throw new AT24CxxException(AT24CxxException.NOT_SUPPORT_ERROR);
			}
		}
	}
	
	public byte[] readAT24Cxx(int slot, int offset, int len) throws AT24CxxException {
		// Only slot and len are checked; offset is passed to the native call as given.
		if (slot != 0 || len <= 0) {
			throw new AT24CxxException(AT24CxxException.ERR_INVALID_ARGUMENT);
		}
		
		// Sized by len, e.g. len 16 returns this 16-byte array after a zero native return.
		byte[] readData = new byte[len];
		
		synchronized(mRpcClient.lock) {
			try {
				int returnValue = RpcNative.readAT24Cxx(slot, offset, readData, len);
				if (returnValue != 0) {
					throw new AT24CxxException(returnValue);
				}
				return readData;
			} catch (IOException e) {
				Log.e(TAG, e.getMessage());
				throw new AT24CxxException(AT24CxxException.CONN_ERROR);
			} catch (UnsatisfiedLinkError e) {
				throw new AT24CxxException(AT24CxxException.NOT_SUPPORT_ERROR);
			}
		}
	}
	
	public void writeAT24Cxx(int slot, int offset, byte[] writeData) throws AT24CxxException {
		if (slot != 0) {
			throw new AT24CxxException(AT24CxxException.ERR_INVALID_ARGUMENT);
		}
		// Empty data is rejected, and the array length itself is sent as the byte count, so the
		// whole array goes to native.
		if (writeData == null || writeData.length == 0) {
			throw new AT24CxxException(AT24CxxException.ERR_INVALID_ARGUMENT);
		}
		
		synchronized(mRpcClient.lock) {
			try {
				int returnValue = RpcNative.writeAT24Cxx(slot, offset, writeData, writeData.length);
				if (returnValue != 0) {
					throw new AT24CxxException(returnValue);
				}
			} catch (IOException e) {
				Log.e(TAG, e.getMessage());
				throw new AT24CxxException(AT24CxxException.CONN_ERROR);
			} catch (UnsatisfiedLinkError e) {
				throw new AT24CxxException(AT24CxxException.NOT_SUPPORT_ERROR);
			}
		}
	}
}
