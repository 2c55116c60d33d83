/*
 * Drives an AT88SC102 memory card through RpcNative: power, reset, reading, security-code checks
 * and writes to the card's zones and fuses. Callers get one shared instance from getInstance,
 * which obtains the RpcClient and registers this manager with it; finalize undoes that
 * registration and clears the instance. Every operation follows the same pattern: validate
 * arguments, hold mRpcClient.lock across one native call, treat 0 as success and turn any other
 * return into an AT88SC102Exception carrying that code. IOException maps to CONN_ERROR and
 * UnsatisfiedLinkError to NO_SUPPORT_ERROR, so callers see only the one checked exception type.
 */
package com.pax.api;

import android.util.Log;

import device.rpc.RpcClient;
import device.rpc.RpcNative;

import java.io.IOException;

public class AT88SC102Manager {

	private static final String TAG = "AT88SC102Manager";
	
	/**
	 * Created lazily by getInstance and reset to null by finalize, after which the next
	 * getInstance builds a fresh manager.
	 */
	private static AT88SC102Manager uniqueInstance = null;
	private RpcClient mRpcClient;

	/**
	 * A PosSideException from RpcClient.getInstance is printed and rethrown as CONN_ERROR, leaving
	 * uniqueInstance null.
	 */
	private AT88SC102Manager() throws AT88SC102Exception {
		try {
			mRpcClient = RpcClient.getInstance();
		} catch (PosSideException e) {
			e.printStackTrace();
			throw new AT88SC102Exception(AT88SC102Exception.CONN_ERROR);
		}
		RpcClient.setModuleEnabled(this, true);
	}
	
	public static AT88SC102Manager getInstance() throws AT88SC102Exception {
		if (uniqueInstance == null) {
			uniqueInstance = new AT88SC102Manager();
		}
		return uniqueInstance;
	}
	
	/**
	 * Power on, reset and power off take only slot, which no method of this class validates, so
	 * these three do no argument checks at all.
	 */
	public void AT88SC102PowerOn(int slot) throws AT88SC102Exception {
		// Holding the client lock for the call keeps another thread using the same lock from
		// interleaving its own native request.
		synchronized(mRpcClient.lock) {
			try {
				int returnValue = RpcNative.AT88SC102PowerOn(slot);
				// A 0 return is success; any other value becomes the exception code, e.g. -1 gives
				// "Card not exist".
				if (returnValue != 0) {
					throw new AT88SC102Exception(returnValue);
				}
			} catch (IOException e) {
				// The IOException text is logged under TAG before being replaced by CONN_ERROR,
				// since the thrown exception carries only a code.
				Log.e(TAG, e.getMessage());
				throw new AT88SC102Exception(AT88SC102Exception.CONN_ERROR);
			} catch (UnsatisfiedLinkError e) {
				throw new AT88SC102Exception(AT88SC102Exception.NO_SUPPORT_ERROR);
			}
		}
	}

	public void AT88SC102Reset(int slot) throws AT88SC102Exception {
		synchronized(mRpcClient.lock) {
			try {
				int returnValue = RpcNative.AT88SC102Reset(slot);
				if (returnValue != 0) {
					throw new AT88SC102Exception(returnValue);
				}
			} catch (IOException e) {
				Log.e(TAG, e.getMessage());
				throw new AT88SC102Exception(AT88SC102Exception.CONN_ERROR);
			} catch (UnsatisfiedLinkError e) {
				throw new AT88SC102Exception(AT88SC102Exception.NO_SUPPORT_ERROR);
			}
		}
	}
	
	public void AT88SC102PowerOff(int slot) throws AT88SC102Exception {
		synchronized(mRpcClient.lock) {
			try {
				int returnValue = RpcNative.AT88SC102PowerOff(slot);
				if (returnValue != 0) {
					throw new AT88SC102Exception(returnValue);
				}
			} catch (IOException e) {
				Log.e(TAG, e.getMessage());
				throw new AT88SC102Exception(AT88SC102Exception.CONN_ERROR);
			} catch (UnsatisfiedLinkError e) {
				throw new AT88SC102Exception(AT88SC102Exception.NO_SUPPORT_ERROR);
			}
		}
	}
	
	/**
	 * Rejects negative offset and non-positive len before allocating; slot is not checked here.
	 */
	public byte[] AT88SC102ReadString(int slot, int offset, int len) throws AT88SC102Exception {
		if (offset < 0 || len <= 0) {
			throw new AT88SC102Exception(AT88SC102Exception.ERR_INVALID_ARGUMENT);
		}
		
		// len reaches native only as this buffer's size, since no separate length argument is
		// passed; e.g. len 4 yields a 4-byte result after a 0 return.
		byte[] readData = new byte[len];
		
		synchronized(mRpcClient.lock) {
			try {
				int returnValue = RpcNative.AT88SC102ReadString(slot, offset, readData);
				if (returnValue != 0) {
					throw new AT88SC102Exception(returnValue);
				}
				
				// The buffer is returned only on a 0 return; any error code leaves the caller with
				// no partial data.
				return readData;
			} catch (IOException e) {
				Log.e(TAG, e.getMessage());
				throw new AT88SC102Exception(AT88SC102Exception.CONN_ERROR);
			} catch (UnsatisfiedLinkError e) {
				throw new AT88SC102Exception(AT88SC102Exception.NO_SUPPORT_ERROR);
			}
		}
    }
	
    /**
     * Requires exactly two bytes, so a 3-byte array is rejected rather than trimmed, unlike the
     * write methods that copy a prefix.
     */
    public void AT88SC102VerifySC(int slot, byte[] sc) throws AT88SC102Exception {
    	if (sc == null || sc.length != 2) {
			throw new AT88SC102Exception(AT88SC102Exception.ERR_INVALID_ARGUMENT);
		}
		
		synchronized(mRpcClient.lock) {
			try {
				int returnValue = RpcNative.AT88SC102VerifySC(slot, sc);
				if (returnValue != 0) {
					throw new AT88SC102Exception(returnValue);
				}
			} catch (IOException e) {
				Log.e(TAG, e.getMessage());
				throw new AT88SC102Exception(AT88SC102Exception.CONN_ERROR);
			} catch (UnsatisfiedLinkError e) {
				throw new AT88SC102Exception(AT88SC102Exception.NO_SUPPORT_ERROR);
			} 
		}
	}
	
    /**
     * Same exactly-two-byte rule as AT88SC102VerifySC; the caller's array itself is passed, not a
     * copy.
     */
    public void AT88SC102UpdateSC(int slot, byte[] sc) throws AT88SC102Exception {
    	if (sc == null || sc.length != 2) {
			throw new AT88SC102Exception(AT88SC102Exception.ERR_INVALID_ARGUMENT);
		}
		
		synchronized(mRpcClient.lock) {
			try {
				int returnValue = RpcNative.AT88SC102UpdateSC(slot, sc);
				if (returnValue != 0) {
					throw new AT88SC102Exception(returnValue);
				}
			} catch (IOException e) {
				Log.e(TAG, e.getMessage());
				throw new AT88SC102Exception(AT88SC102Exception.CONN_ERROR);
			} catch (UnsatisfiedLinkError e) {
				throw new AT88SC102Exception(AT88SC102Exception.NO_SUPPORT_ERROR);
			}
		}
	}
    
    /**
     * Accepts eight or more bytes but sends only the first eight, e.g. a 10-byte array loses its
     * last two bytes.
     */
    public void AT88SC102WriteIZ(int slot, byte[] iz) throws AT88SC102Exception {
    	if (iz == null || iz.length < 8) {
			throw new AT88SC102Exception(AT88SC102Exception.ERR_INVALID_ARGUMENT);
		}
		
    	// The copy fixes the length native sees at exactly 8 regardless of the caller's array
    	// size.
    	byte[] newIZ = new byte[8];
    	System.arraycopy(iz, 0, newIZ, 0, 8);
    	
		synchronized(mRpcClient.lock) {
			try {
				int returnValue = RpcNative.AT88SC102WriteIZ(slot, newIZ);
				if (returnValue != 0) {
					throw new AT88SC102Exception(returnValue);
				}
			} catch (IOException e) {
				Log.e(TAG, e.getMessage());
				throw new AT88SC102Exception(AT88SC102Exception.CONN_ERROR);
			} catch (UnsatisfiedLinkError e) {
				throw new AT88SC102Exception(AT88SC102Exception.NO_SUPPORT_ERROR);
			}
		}
    }

    /**
     * Same prefix rule as AT88SC102WriteIZ: at least 8 bytes in, exactly bytes 0 to 7 out.
     */
    public void AT88SC102WriteCPZ(int slot, byte[] cpz) throws AT88SC102Exception {
    	if (cpz == null || cpz.length < 8) {
			throw new AT88SC102Exception(AT88SC102Exception.ERR_INVALID_ARGUMENT);
		}
		
    	byte[] newCPZ = new byte[8];
    	System.arraycopy(cpz, 0, newCPZ, 0, 8);
    	
		synchronized(mRpcClient.lock) {
			try {
				int returnValue = RpcNative.AT88SC102WriteCPZ(slot, newCPZ);
				if (returnValue != 0) {
					throw new AT88SC102Exception(returnValue);
				}
			} catch (IOException e) {
				Log.e(TAG, e.getMessage());
				throw new AT88SC102Exception(AT88SC102Exception.CONN_ERROR);
			} catch (UnsatisfiedLinkError e) {
				throw new AT88SC102Exception(AT88SC102Exception.NO_SUPPORT_ERROR);
			}
		}
    }
	
    /**
     * Takes at least 6 bytes and forwards a 6-byte copy; shorter arrays fail with
     * ERR_INVALID_ARGUMENT before the lock is taken.
     */
    public void AT88SC102WriteEZ1(int slot, byte[] data) throws AT88SC102Exception {
    	if (data == null || data.length < 6) {
			throw new AT88SC102Exception(AT88SC102Exception.ERR_INVALID_ARGUMENT);
		}
		
    	byte[] newDate = new byte[6];
    	System.arraycopy(data, 0, newDate, 0, 6);
    	
		synchronized(mRpcClient.lock) {
			try {
				int returnValue = RpcNative.AT88SC102WriteEZ1(slot, newDate);
				if (returnValue != 0) {
					throw new AT88SC102Exception(returnValue);
				}
			} catch (IOException e) {
				Log.e(TAG, e.getMessage());
				throw new AT88SC102Exception(AT88SC102Exception.CONN_ERROR);
			} catch (UnsatisfiedLinkError e) {
				throw new AT88SC102Exception(AT88SC102Exception.NO_SUPPORT_ERROR);
			}
		}
    }
	
    /**
     * Like AT88SC102WriteEZ1 but with a 4-byte prefix, e.g. 6 bytes in sends bytes 0 to 3.
     */
    public void AT88SC102WriteEZ2(int slot, byte[] data) throws AT88SC102Exception {
    	if (data == null || data.length < 4) {
			throw new AT88SC102Exception(AT88SC102Exception.ERR_INVALID_ARGUMENT);
		}
		
    	byte[] newDate = new byte[4];
    	System.arraycopy(data, 0, newDate, 0, 4);
    	
		synchronized(mRpcClient.lock) {
			try {
				int returnValue = RpcNative.AT88SC102WriteEZ2(slot, newDate);
				if (returnValue != 0) {
					throw new AT88SC102Exception(returnValue);
				}
			} catch (IOException e) {
				Log.e(TAG, e.getMessage());
				throw new AT88SC102Exception(AT88SC102Exception.CONN_ERROR);
			} catch (UnsatisfiedLinkError e) {
				throw new AT88SC102Exception(AT88SC102Exception.NO_SUPPORT_ERROR);
			}
		}
    }
	
    /**
     * Needs at least 16 bytes; any bytes past index 15 are dropped by the copy below.
     */
    public void AT88SC102WriteEC2(int slot, byte[] data) throws AT88SC102Exception {
    	if (data == null || data.length < 16) {
			throw new AT88SC102Exception(AT88SC102Exception.ERR_INVALID_ARGUMENT);
		}
		
    	byte[] newDate = new byte[16];
    	System.arraycopy(data, 0, newDate, 0, 16);
    	
		synchronized(mRpcClient.lock) {
			try {
				int returnValue = RpcNative.AT88SC102WriteEC2(slot, newDate);
				if (returnValue != 0) {
					throw new AT88SC102Exception(returnValue);
				}
			} catch (IOException e) {
				Log.e(TAG, e.getMessage());
				throw new AT88SC102Exception(AT88SC102Exception.CONN_ERROR);
			} catch (UnsatisfiedLinkError e) {
				throw new AT88SC102Exception(AT88SC102Exception.NO_SUPPORT_ERROR);
			}
		}
    }
		
    /**
     * Forwards only the first 2 bytes; null or a single byte is rejected as ERR_INVALID_ARGUMENT.
     */
    public void AT88SC102WriteMTZ(int slot, byte[] mtz) throws AT88SC102Exception {
    	if (mtz == null || mtz.length < 2) {
			throw new AT88SC102Exception(AT88SC102Exception.ERR_INVALID_ARGUMENT);
		}
		
    	byte[] newMtz = new byte[2];
    	System.arraycopy(mtz, 0, newMtz, 0, 2);
    	
		synchronized(mRpcClient.lock) {
			try {
				int returnValue = RpcNative.AT88SC102WriteMTZ(slot, newMtz);
				if (returnValue != 0) {
					throw new AT88SC102Exception(returnValue);
				}
			} catch (IOException e) {
				Log.e(TAG, e.getMessage());
				throw new AT88SC102Exception(AT88SC102Exception.CONN_ERROR);
			} catch (UnsatisfiedLinkError e) {
				throw new AT88SC102Exception(AT88SC102Exception.NO_SUPPORT_ERROR);
			}
		} 
    }
	
    /**
     * Only type 0 or 1 reaches native; any other value, such as 2, fails before the lock is taken.
     */
    public void AT88SC102BlockErWrite(int slot, int type) throws AT88SC102Exception {
		if (type != 0 && type != 1) {
			throw new AT88SC102Exception(AT88SC102Exception.ERR_INVALID_ARGUMENT);
		}
		
		synchronized(mRpcClient.lock) {
			try {
				int returnValue = RpcNative.AT88SC102BlockErWrite(slot, type);
				if (returnValue != 0) {
					throw new AT88SC102Exception(returnValue);
				}
			} catch (IOException e) {
				Log.e(TAG, e.getMessage());
				throw new AT88SC102Exception(AT88SC102Exception.CONN_ERROR);
			} catch (UnsatisfiedLinkError e) {
				throw new AT88SC102Exception(AT88SC102Exception.NO_SUPPORT_ERROR);
			}
		}    	
    }
	
    /**
     * Accepts type 0, 1 or 2, one more value than AT88SC102BlockErWrite; e.g. 3 is rejected.
     */
    public void AT88SC102FusePGM(int slot, int type) throws AT88SC102Exception {
		if (type != 0 && type != 1 && type != 2) {
			throw new AT88SC102Exception(AT88SC102Exception.ERR_INVALID_ARGUMENT);
		}
		
		synchronized(mRpcClient.lock) {
			try {
				int returnValue = RpcNative.AT88SC102FusePGM(slot, type);
				if (returnValue != 0) {
					throw new AT88SC102Exception(returnValue);
				}
			} catch (IOException e) {
				Log.e(TAG, e.getMessage());
				throw new AT88SC102Exception(AT88SC102Exception.CONN_ERROR);
			} catch (UnsatisfiedLinkError e) {
				throw new AT88SC102Exception(AT88SC102Exception.NO_SUPPORT_ERROR);
			}
		}	
    }

	/**
	 * @param mode 0 or 1
	 * @param addr must not be negative
	 * @param encryption must not be empty
	 */
    public void AT88SC102WriteAZSL1(int slot, int mode, int addr, byte[] encryption) throws AT88SC102Exception {
    	// Unlike the fixed-size writes, encryption is forwarded whole, so native gets whatever
    	// length the caller supplies, as long as it is at least 1.
    	if((mode != 0 && mode!=1) || addr < 0 || encryption == null || encryption.length <= 0){
			throw new AT88SC102Exception(AT88SC102Exception.ERR_INVALID_ARGUMENT);
		}
		
		synchronized(mRpcClient.lock) {
			try {
				int returnValue = RpcNative.AT88SC102WriteAZSL1(slot, mode, addr, encryption);
				if (returnValue != 0) {
					throw new AT88SC102Exception(returnValue);
				}
			} catch (IOException e) {
				Log.e(TAG, e.getMessage());
				throw new AT88SC102Exception(AT88SC102Exception.CONN_ERROR);
			} catch (UnsatisfiedLinkError e) {
				throw new AT88SC102Exception(AT88SC102Exception.NO_SUPPORT_ERROR);
			}
		}
    }

	/**
	 * @param mode 0 or 1
	 * @param ListA password, at least 6 bytes for mode 0 and 4 bytes for mode 1
	 */
    public void AT88SC102EraseAZSL2(int slot, int mode, byte[] ListA) throws AT88SC102Exception {
    	if ((mode != 0 && mode!=1) || ListA == null || ListA.length <= 0){
			throw new AT88SC102Exception(AT88SC102Exception.ERR_INVALID_ARGUMENT);
		}

		// After the checks below password is always set, because mode is already limited to 0 or
		// 1.
		byte[] password = null;
		if(mode == 0) // 密码长度为6
		{
			if (ListA.length < 6){
				throw new AT88SC102Exception(AT88SC102Exception.ERR_INVALID_ARGUMENT);
			}
			password = new byte[6];
			// Mode 0 example: an 8-byte ListA sends bytes 0 to 5 and ignores the rest.
			System.arraycopy(ListA, 0, password, 0, 6);
		}

		else if(mode == 1) // 密码长度为4
		{
			if (ListA.length < 4){
				throw new AT88SC102Exception(AT88SC102Exception.ERR_INVALID_ARGUMENT);
			}
			password = new byte[4];
			// Mode 1 trims to 4 bytes, so a 6-byte ListA, valid in mode 0, sends only bytes 0 to 3
			// here.
			System.arraycopy(ListA, 0, password, 0, 4);
		}
		
		synchronized(mRpcClient.lock) {
			try {
				int returnValue = RpcNative.AT88SC102EraseAZSL2(slot, mode, password);
				if (returnValue != 0) {
					throw new AT88SC102Exception(returnValue);
				}
			} catch (IOException e) {
				Log.e(TAG, e.getMessage());
				throw new AT88SC102Exception(AT88SC102Exception.CONN_ERROR);
			} catch (UnsatisfiedLinkError e) {
				throw new AT88SC102Exception(AT88SC102Exception.NO_SUPPORT_ERROR);
			}
		}
    }
    

	/**
	 * @param mode 0 or 1
	 * @param addr must not be negative
	 * @param encryption must not be empty
	 */
    public void AT88SC102WriteAZSL2(int slot, int mode, int addr, byte[] encryption) throws AT88SC102Exception {
    	// Same argument rules as AT88SC102WriteAZSL1, and encryption again goes to native at full
    	// length.
    	if((mode != 0 && mode!=1) || addr < 0 || encryption == null || encryption.length <= 0){
			throw new AT88SC102Exception(AT88SC102Exception.ERR_INVALID_ARGUMENT);
		}
		
		synchronized(mRpcClient.lock) {
			try {
				int returnValue = RpcNative.AT88SC102WriteAZSL2(slot, mode, addr, encryption);
				if (returnValue != 0) {
					throw new AT88SC102Exception(returnValue);
				}
			} catch (IOException e) {
				Log.e(TAG, e.getMessage());
				throw new AT88SC102Exception(AT88SC102Exception.CONN_ERROR);
			} catch (UnsatisfiedLinkError e) {
				throw new AT88SC102Exception(AT88SC102Exception.NO_SUPPORT_ERROR);
			}
		}    	
    }
	
	/**
	 * Runs only while mRpcClient is set, so a second call does nothing; it unregisters this
	 * manager, finalizes the client, and clears uniqueInstance so getInstance can build again.
	 */
	@Override
	public void finalize() throws AT88SC102Exception {
		try {
			if (mRpcClient != null) {
				System.out.println("AT88SC102Manager finalize()");
				RpcClient.setModuleEnabled(this, false);
				mRpcClient.finalize();
				// Clearing the fields happens only after RpcClient.finalize returns; if it throws,
				// the instance stays registered as uniqueInstance.
				mRpcClient = null;
				uniqueInstance = null;
				super.finalize();
			}
		} catch (Throwable e) {
			// Any Throwable from the cleanup, including one from RpcClient.finalize, is printed
			// and surfaces as CONN_ERROR.
			e.printStackTrace();
			throw new AT88SC102Exception(AT88SC102Exception.CONN_ERROR);
		}
	}
}
