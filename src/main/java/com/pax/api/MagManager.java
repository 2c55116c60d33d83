/*
 * Drives the magnetic-stripe reader through a lazily created singleton, and each reader call runs
 * through RpcNative while holding the shared RpcClient lock, the same lock the keypad and modem
 * managers take. Construction fetches the RpcClient and marks this module enabled. finalize
 * disables the module, finalizes the client and clears the singleton, so the next getInstance
 * builds a new one. I/O failures become MagException, and an UnsatisfiedLinkError becomes code
 * 100.
 */
package com.pax.api;

import android.util.Log;

import device.rpc.RpcClient;
import device.rpc.RpcNative;

import java.io.IOException;

public class MagManager {
	private final static String TAG = "MagManager"; 
	private static MagManager uniqueInstance = null;
	private RpcClient mRpcClient;
	
	private MagManager() throws MagException{
		try {
			mRpcClient = RpcClient.getInstance();
		} catch (PosSideException e) {
			e.printStackTrace();
			throw new MagException((byte) 99);
		}
		RpcClient.setModuleEnabled(this,true);
	}

	/**
	 * get the single unique instance of this class.
	 */
	public static MagManager getInstance() throws MagException{
		// If the constructor throws, uniqueInstance stays null and the next call tries again.
		if( uniqueInstance == null){
			uniqueInstance = new MagManager();
		} 
		return uniqueInstance;
	}
	
	/**
	 * @exception MagException
	 */
	public void magReset() throws MagException{
		synchronized (mRpcClient.lock) {			
			try {
				RpcNative.resetMag();
			} catch(IOException e) {
				Log.e(TAG, e.getMessage());
				// getMagException works the code out again from the I/O message, while magClose
				// and magSwiped keep the default code 0x63 along with the raw message.
				throw MagException.getMagException(e.getMessage());
			} catch (UnsatisfiedLinkError e) {
				throw new MagException((byte) 100);
			}
		}
	}
	
	/**
	 * @exception MagException
	 */
	public void magOpen() throws MagException {
		synchronized (mRpcClient.lock) {
			try {
				RpcNative.openMag();					
			} catch(IOException e) {
				Log.e(TAG, e.getMessage());
				throw MagException.getMagException(e.getMessage());
			} catch (UnsatisfiedLinkError e) {
				throw new MagException((byte) 100);
			}
		}
	}
	
	/**
	 * @exception MagException
	 */
	public void magClose() throws MagException {
		synchronized (mRpcClient.lock) {
			try {
				RpcNative.closeMag();					
			} catch(IOException e) {
				Log.e(TAG, e.getMessage());
				throw new MagException(e.getMessage());
			} catch (UnsatisfiedLinkError e) {
				throw new MagException((byte) 100);
			}
		}
	}
	
	/**
	 * @return indicate whether card swiped or not
	 * @exception MagException
	 */
	public boolean magSwiped() throws MagException {
		synchronized (mRpcClient.lock) {
			byte flag;
			try {
				flag = RpcNative.checkMagSwiped();
				Log.d(TAG, "magSwiped.responseCode:" + flag);
			} catch(IOException e) {
				Log.e(TAG, e.getMessage());
				throw new MagException(e.getMessage());
			} catch (UnsatisfiedLinkError e) {
				throw new MagException((byte) 100);
			}
			// Only -1 means no swipe, so any other status byte, 0 included, counts as swiped.
			boolean bool = flag != -1 ? true:false;
			return bool;
		}
	}

	/**
	 * @exception MagException
	 */
	public TrackInfo magRead() throws MagException{
		byte[] track1 = new byte[256];
		byte[] track2 = new byte[256];
		byte[] track3 = new byte[256];
		synchronized (mRpcClient.lock) {
			try {
				// The native call fills the three 256-byte buffers and returns a bit mask, and
				// TrackInfo reads bits 1, 2 and 4 of it as tracks 1 to 3.
				byte res = RpcNative.readMagTracks(track1,track2,track3);
				TrackInfo trackInfo = new TrackInfo(track1,track2,track3,res);
		        // If none of the low three bits is set, nothing was read: res 0x08 throws with
		        // that code, while res 0x03 returns tracks 1 and 2 with track3 empty. The
		        // MagException thrown here passes the IOException handler below uncaught.
		        if ((res&7)==0) {
		        	throw new MagException(res,"read card error.");
		        } else {
		        	return trackInfo;
		        }
		    } catch(IOException e) {
				Log.e(TAG, e.getMessage());
				throw new MagException(e.getMessage());
			} catch (UnsatisfiedLinkError e) {
				throw new MagException((byte) 100);
			}	
		}
	}

	@Override
	public void finalize() throws MagException {
		try {
			if (mRpcClient != null) {
				System.out.println("MagManager finalize()");
				RpcClient.setModuleEnabled(this,false);
				mRpcClient.finalize();
				mRpcClient = null;
				uniqueInstance = null;
				super.finalize();
			}
		} catch (Throwable e) {
			e.printStackTrace();
			throw MagException.getMagException(e.getMessage());
		}
	}

	/**
	 * This is a non-static inner class, so each instance is tied to a MagManager, and magRead
	 * creates it.
	 */
	public class TrackInfo {
	    public String track1 = "";
	    public String track2 = "";
	    public String track3 = "";
	    public byte resultCode = 0;

		public TrackInfo(byte[] data1,byte[] data2,byte[] data3,byte flag){
			// The whole 256-byte buffer is decoded, and trim then drops the trailing zero bytes
			// because it removes characters up to U+0020.
			if ((flag &1)!=0) 
				track1 = new String(data1).trim();
			else
				track1 = "";
			if ((flag &2)!=0) 
				track2 = new String(data2).trim();
			else
				track2 = "";		
			if ((flag &4)!=0) 
				track3 = new String(data3).trim();
			else
				track3 = "";		
			this.resultCode = flag;
			
		}    
	}
}
