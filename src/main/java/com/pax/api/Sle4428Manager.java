/*
 * Wraps each SLE4428 card operation in one RpcNative call, exposed as one public method per
 * operation on a lazily created single instance. Every native call runs while holding the lock
 * object of the RpcClient fetched in the constructor, so calls made through this class on that
 * client never overlap. Each native call returns an int status: zero means success, and any other
 * value is thrown as a Sle4428Exception carrying that value. An IOException or
 * UnsatisfiedLinkError is also turned into a Sle4428Exception. The PIN, write and set methods
 * reject bad arguments with code 98 before taking the lock.
 */
package com.pax.api;

import android.util.Log;

import device.rpc.RpcClient;
import device.rpc.RpcNative;

import java.io.IOException;

public class Sle4428Manager {
    /**
     * Filled by the first successful getInstance and returned on every later call; it stays null
     * while construction keeps failing, so each getInstance call tries again.
     */
    private static Sle4428Manager uniqueInstance = null;
    private static final String TAG = "Sle4428Manager";
    /**
     * Set once in the constructor; its lock field is the monitor that every card method
     * synchronizes on.
     */
    private RpcClient mRpcClient = null;

    /**
     * If RpcClient.getInstance throws PosSideException, the trace is printed and construction
     * fails with code 99, so no instance is stored.
     */
    private Sle4428Manager() throws com.pax.api.Sle4428Exception {
        try {
            mRpcClient = RpcClient.getInstance();
        } catch (PosSideException e) {
            e.printStackTrace();
            throw new com.pax.api.Sle4428Exception(99);
        }
        // Runs only after the client was obtained, marking this manager as an enabled module with
        // RpcClient.
        RpcClient.setModuleEnabled(this, true);
    }

    public static Sle4428Manager getInstance() throws com.pax.api.Sle4428Exception {
        if (uniqueInstance == null) {
            uniqueInstance = new Sle4428Manager();
        }
        return uniqueInstance;
    }

    /**
     * Opens the card in the given slot, using the steps every method below repeats: the native
     * call runs under the lock, an IOException is logged and rethrown with its message, an
     * UnsatisfiedLinkError becomes code 100, and then a nonzero status is thrown as its own code.
     */
    public void Sle4428Open(byte slot) throws com.pax.api.Sle4428Exception {
        int ret = 0;
        synchronized (mRpcClient.lock) {
            try {
                ret = RpcNative.sle4428Open(slot);
            } catch (IOException e) {
                Log.e(TAG, e.getMessage());
                throw new com.pax.api.Sle4428Exception(e.getMessage());
            } catch (UnsatisfiedLinkError e) {
                throw new com.pax.api.Sle4428Exception(100);
            }
        }
        // The status is tested after the lock is released; for example a return of -3 becomes
        // Sle4428Exception(-3).
        if (ret != 0)
            throw new com.pax.api.Sle4428Exception(ret);
    }

    /**
     * Closes the slot, with the same error handling as Sle4428Open.
     */
    public void Sle4428Close(byte slot) throws com.pax.api.Sle4428Exception {
        int ret = 0;
        synchronized (mRpcClient.lock) {
            try {
                ret = RpcNative.sle4428Close(slot);
            } catch (IOException e) {
                Log.e(TAG, e.getMessage());
                throw new com.pax.api.Sle4428Exception(e.getMessage());
            } catch (UnsatisfiedLinkError e) {
                throw new com.pax.api.Sle4428Exception(100);
            }
        }
        if (ret != 0)
            throw new com.pax.api.Sle4428Exception(ret);
    }

    /**
     * Resets the card and returns the 4-byte buffer filled by the native call; on a nonzero status
     * no bytes are returned.
     */
    public byte[] Sle4428Reset(byte slot) throws com.pax.api.Sle4428Exception {
        int ret = 0;
        byte[] atr = new byte[4];
        synchronized (mRpcClient.lock) {
            try {
                ret = RpcNative.sle4428Reset(slot, atr);
            } catch (IOException e) {
                Log.e(TAG, e.getMessage());
                throw new com.pax.api.Sle4428Exception(e.getMessage());
            } catch (UnsatisfiedLinkError e) {
                throw new com.pax.api.Sle4428Exception(100);
            }
        }
        if (ret != 0) {
            throw new com.pax.api.Sle4428Exception(ret);
        } else {
            return atr;
        }
    }

    /**
     * Same shape as Sle4428Reset but calls the native init routine; the returned array is 4 bytes
     * long.
     */
    public byte[] Sle4428IccInit(byte slot) throws com.pax.api.Sle4428Exception {
        int ret = 0;
        byte[] atr = new byte[4];
        synchronized (mRpcClient.lock) {
            try {
                ret = RpcNative.sle4428IccInit(slot, atr);
            } catch (IOException e) {
                Log.e(TAG, e.getMessage());
                throw new com.pax.api.Sle4428Exception(e.getMessage());
            } catch (UnsatisfiedLinkError e) {
                throw new com.pax.api.Sle4428Exception(100);
            }
        }
        if (ret != 0) {
            throw new com.pax.api.Sle4428Exception(ret);
        } else {
            return atr;
        }
    }

    /**
     * Reads len bytes from addr. The native side writes into a buffer twice len long, and only its
     * first len bytes are returned; for len = 5, buf holds 10 bytes and bytes 0 to 4 are copied
     * out.
     */
    public byte[] Sle4428ReadWithoutPB(byte slot, short addr, short len) throws com.pax.api.Sle4428Exception {
        int ret = 0;
        byte[] buf = new byte[len * 2];
        byte[] readData = new byte[len];
        synchronized (mRpcClient.lock) {
            try {
                ret = RpcNative.sle4428ReadWithoutPb(slot, addr, len, buf);
            } catch (IOException e) {
                Log.e(TAG, e.getMessage());
                throw new com.pax.api.Sle4428Exception(e.getMessage());
            } catch (UnsatisfiedLinkError e) {
                throw new com.pax.api.Sle4428Exception(100);
            }
        }
        if (ret != 0) {
            throw new com.pax.api.Sle4428Exception(ret);
        } else {
            System.arraycopy(buf, 0, readData, 0, len);
        }
        return readData;
    }

    /**
     * Unlike Sle4428ReadWithoutPB, returns the whole buffer of len * 2 bytes as the native call
     * filled it, for example 8 bytes for len = 4.
     */
    public byte[] Sle4428ReadWithPB(byte slot, short addr, short len) throws com.pax.api.Sle4428Exception {
        int ret = 0;
        byte[] readData = new byte[len * 2];
        synchronized (mRpcClient.lock) {
            try {
                ret = RpcNative.sle4428ReadWithPb(slot, addr, len, readData);
            } catch (IOException e) {
                Log.e(TAG, e.getMessage());
                throw new com.pax.api.Sle4428Exception(e.getMessage());
            } catch (UnsatisfiedLinkError e) {
                throw new com.pax.api.Sle4428Exception(100);
            }
        }
        if (ret != 0)
            throw new com.pax.api.Sle4428Exception(ret);
        return readData;
    }

    /**
     * The native call fills a one-element array, and its single byte is returned.
     */
    public byte Sle4428ReadPinCounter(byte slot) throws com.pax.api.Sle4428Exception {
        int ret = 0;
        byte[] counter = new byte[1];
        synchronized (mRpcClient.lock) {
            try {
                ret = RpcNative.sle4428ReadPinCounter(slot, counter);
            } catch (IOException e) {
                Log.e(TAG, e.getMessage());
                throw new com.pax.api.Sle4428Exception(e.getMessage());
            } catch (UnsatisfiedLinkError e) {
                throw new com.pax.api.Sle4428Exception(100);
            }
        }
        if (ret != 0)
            throw new com.pax.api.Sle4428Exception(ret);
        return counter[0];
    }

    /**
     * Passes the counter value straight to the native call, with no range check here.
     */
    public void Sle4428EditPinCounter(byte slot, byte data) throws com.pax.api.Sle4428Exception {
        int ret = 0;
        synchronized (mRpcClient.lock) {
            try {
                ret = RpcNative.sle4428EditPinCounter(slot, data);
            } catch (IOException e) {
                Log.e(TAG, e.getMessage());
                throw new com.pax.api.Sle4428Exception(e.getMessage());
            } catch (UnsatisfiedLinkError e) {
                throw new com.pax.api.Sle4428Exception(100);
            }
        }
        if (ret != 0)
            throw new com.pax.api.Sle4428Exception(ret);
    }

    /**
     * The PIN must be exactly 2 bytes; null or any other length throws code 98 before the lock is
     * taken.
     */
    public void Sle4428VerifyPin(byte slot, byte[] pinBuf) throws com.pax.api.Sle4428Exception {
        int ret = 0;
        if (pinBuf == null || pinBuf.length != 2) {
            throw new com.pax.api.Sle4428Exception(98);
        }
        synchronized (mRpcClient.lock) {
            try {
                ret = RpcNative.sle4428VerifyPin(slot, pinBuf);
            } catch (IOException e) {
                Log.e(TAG, e.getMessage());
                throw new com.pax.api.Sle4428Exception(e.getMessage());
            } catch (UnsatisfiedLinkError e) {
                throw new com.pax.api.Sle4428Exception(100);
            }
        }
        if (ret != 0)
            throw new com.pax.api.Sle4428Exception(ret);
    }

    /**
     * Follows the same 2-byte rule and error codes as Sle4428VerifyPin, but calls the native edit
     * routine.
     */
    public void Sle4428EditPin(byte slot, byte[] pinBuf) throws com.pax.api.Sle4428Exception {
        int ret = 0;
        if (pinBuf == null || pinBuf.length != 2) {
            throw new com.pax.api.Sle4428Exception(98);
        }
        synchronized (mRpcClient.lock) {
            try {
                ret = RpcNative.sle4428EditPin(slot, pinBuf);
            } catch (IOException e) {
                Log.e(TAG, e.getMessage());
                throw new com.pax.api.Sle4428Exception(e.getMessage());
            } catch (UnsatisfiedLinkError e) {
                throw new com.pax.api.Sle4428Exception(100);
            }
        }
        if (ret != 0)
            throw new com.pax.api.Sle4428Exception(ret);
    }

    /**
     * Writes len bytes from pSrc starting at addr. pSrc may be longer than len but not shorter:
     * with addr = 0 and len = 4, a 6-byte pSrc passes and a 3-byte pSrc throws code 98. The array
     * goes to the native call as it is, without trimming.
     */
    public void Sle4428WriteWithoutPB(byte slot, short addr, short len, byte[] pSrc) throws com.pax.api.Sle4428Exception {
        int ret = 0;
        if (addr < 0 || len <= 0) {
            throw new com.pax.api.Sle4428Exception(98);
        }
        if (pSrc == null || pSrc.length <= 0 || pSrc.length < len) {
            throw new com.pax.api.Sle4428Exception(98);
        }
        synchronized (mRpcClient.lock) {
            try {
                ret = RpcNative.sle4428WriteWithoutPb(slot, addr, len, pSrc);
            } catch (IOException e) {
                Log.e(TAG, e.getMessage());
                throw new com.pax.api.Sle4428Exception(e.getMessage());
            } catch (UnsatisfiedLinkError e) {
                throw new com.pax.api.Sle4428Exception(100);
            }
        }
        if (ret != 0) {
            throw new com.pax.api.Sle4428Exception(ret);
        }
    }

    /**
     * Uses the same argument checks and error mapping as Sle4428WriteWithoutPB; only the native
     * routine differs.
     */
    public void Sle4428WriteWithPB(byte slot, short addr, short len, byte[] pSrc) throws com.pax.api.Sle4428Exception {
        int ret = 0;
        if (addr < 0 || len <= 0) {
            throw new com.pax.api.Sle4428Exception(98);
        }
        if (pSrc == null || pSrc.length <= 0 || pSrc.length < len) {
            throw new com.pax.api.Sle4428Exception(98);
        }
        synchronized (mRpcClient.lock) {
            try {
                ret = RpcNative.sle4428WriteWithPb(slot, addr, len, pSrc);
            } catch (IOException e) {
                Log.e(TAG, e.getMessage());
                throw new com.pax.api.Sle4428Exception(e.getMessage());
            } catch (UnsatisfiedLinkError e) {
                throw new com.pax.api.Sle4428Exception(100);
            }
        }
        if (ret != 0) {
            throw new com.pax.api.Sle4428Exception(ret);
        }
    }

    /**
     * Follows the same argument rules as the two write methods: addr at least 0, len at least 1,
     * and pSrc non-null and at least len bytes long.
     */
    public void Sle4428SetPB(byte slot, short addr, short len, byte[] pSrc) throws com.pax.api.Sle4428Exception {
        int ret = 0;
        if (addr < 0 || len <= 0) {
            throw new com.pax.api.Sle4428Exception(98);
        }
        if (pSrc == null || pSrc.length <= 0 || pSrc.length < len) {
            throw new com.pax.api.Sle4428Exception(98);
        }
        synchronized (mRpcClient.lock) {
            try {
                ret = RpcNative.sle4428SetPb(slot, addr, len, pSrc);
            } catch (IOException e) {
                Log.e(TAG, e.getMessage());
                throw new com.pax.api.Sle4428Exception(e.getMessage());
            } catch (UnsatisfiedLinkError e) {
                throw new com.pax.api.Sle4428Exception(100);
            }
        }
        if (ret != 0) {
            throw new com.pax.api.Sle4428Exception(ret);
        }
    }


}
