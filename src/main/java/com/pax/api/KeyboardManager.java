package com.pax.api;

import android.os.SystemClock;
import android.util.Log;

import device.rpc.RpcClient;
import device.rpc.RpcNative;

import java.io.IOException;

/**
 * Keypad access through the RPC client.
 */
public class KeyboardManager {
	/**
	 * One instance is shared by all callers; it is created on first use and cleared again in
	 * finalize().
	 */
	private final static String TAG = "KeyboardManager"; 
	private static KeyboardManager uniqueInstance = null;
	private RpcClient mRpcClient;
	public static final int KEY0 = 0x30;	// 0 key
	public static final int KEY1 = 0x31;	// 1 key	
	public static final int KEY2 = 0x32;	// 2 key
	public static final int KEY3 = 0x33;	// 3 key
	public static final int KEY4 = 0x34;	// 4 key
	public static final int KEY5 = 0x35;	// 5 key
	public static final int KEY6 = 0x36;	// 6 key
	public static final int KEY7 = 0x37;	// 7 key
	public static final int KEY8 = 0x38;	// 8 key
	public static final int KEY9 = 0x39;	// 9 key
	public static final int KEYALPHA = 0x7;	// ALPHA key
	public static final int KEYNUM = '#';		// NUM key		
	public static final int KEYCLEAR = 0x8;	// CLEAR key
	public static final int KEYFN = 0x15;		// FN key	
	public static final int KEYENTER = 0xD;	// ENTER key
	public static final int KEYCANCEL = 0x1B;	// CANCEL key
	
	/**
	 * If no RPC client can be obtained, this fails with code 99, and no instance is stored.
	 */
	private KeyboardManager() throws KeyboardException{
		try {
			mRpcClient = RpcClient.getInstance();
		} catch (PosSideException e) {
			e.printStackTrace();
			throw new KeyboardException((byte) 99);
		}
		// The module is registered with the RPC client only after the client was obtained, so a
		// failed construction registers nothing.
		RpcClient.setModuleEnabled(this,true);
	}

	/**
	 * get the single unique instance of this class.
	 */
	public static KeyboardManager getInstance() throws KeyboardException{
		// The check is not synchronized, so two threads calling this at the same time can each
		// build an instance.
		if( uniqueInstance == null){	
				uniqueInstance = new KeyboardManager();
		} 
		return uniqueInstance;
	}
	
	/**
	 * @return boolean indicate whether key is hit.
	 */
	public boolean kbhit() throws KeyboardException {
		// All native calls in this class take the shared RPC client lock, so keypad access never
		// interleaves with calls from other managers.
		synchronized (mRpcClient.lock) {
			char flag;
			try {
				flag = RpcNative.checkKeyHit();
			} catch(IOException e) {
				Log.e(TAG, e.getMessage());
				throw new KeyboardException(e.getMessage());
			} catch (UnsatisfiedLinkError e) {
				throw new KeyboardException((byte) 100);
			}
			// A native flag of 0 means a key is waiting; any other value reports no key.
			boolean bool = (byte) flag == 0 ? true:false;
			return bool;
		}
	}
	
	/**
	 * @return a potential key value
	 */
	public char getkey() throws KeyboardException {
			try {
				// 0xFF is the native "no key" value, so the loop only ends once a real key code
				// arrives.
				char nKey = 0xFF;
				for (;;) 
				{

					// The RPC lock is held for each poll only, so other modules using the same
					// lock run between polls while no key is pressed.
					synchronized (mRpcClient.lock) {
						nKey = RpcNative.getkey();
					}
					if (nKey != 0xFF) break;  // FF - Key null

					SystemClock.sleep(200);					// 200ms
				}
				return nKey;
			} catch (IOException e) {
				Log.e(TAG, e.getMessage());
				throw new KeyboardException(e.getMessage());
			} catch (UnsatisfiedLinkError e) {
				throw new KeyboardException((byte) 100);
			}
	}
	
	public void kbflush() throws KeyboardException {
		synchronized (mRpcClient.lock) {
			try {
				RpcNative.kbflush();
			} catch (IOException e) {
				Log.e(TAG, e.getMessage());
				throw new KeyboardException(e.getMessage());
			} catch (UnsatisfiedLinkError e) {
				throw new KeyboardException((byte) 100);
			}
		}		
	}
	
	/**
	 * @param onOff the key whether should beep
	 */
	public void kbmute(byte onOff) throws KeyboardException {
		synchronized (mRpcClient.lock) {
			try {
				RpcNative.kbmute(onOff);
			} catch (IOException e) {
				Log.e(TAG, e.getMessage());
				throw new KeyboardException(e.getMessage());
			} catch (UnsatisfiedLinkError e) {
				throw new KeyboardException((byte) 100);
			}
		}		
	}

	@Override
	public void finalize() throws KeyboardException {
		try {
			if (mRpcClient != null) {
				System.out.println("KeyboardManager finalize()");
				RpcClient.setModuleEnabled(this,false);
				mRpcClient.finalize();
				mRpcClient = null;
				// Clearing the singleton lets the next getInstance() build a fresh manager.
				uniqueInstance = null;
				super.finalize();
			}
		} catch (Throwable e) {
			e.printStackTrace();
			throw new KeyboardException((byte) 99);
		}
	}
}
