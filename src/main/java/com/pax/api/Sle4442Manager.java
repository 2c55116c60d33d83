/*
 * Exposes SLE4442 card operations through a lazily created single instance, with each method
 * making one RpcNative call while holding the lock of the RpcClient obtained at construction. A
 * zero status means success; any other status is thrown as a Sle4442Exception with that code. Open
 * and Close pass an IOException's message to the message-based constructor, while the other
 * methods throw code 99 for it. An UnsatisfiedLinkError becomes code 100 in every method. Methods
 * taking an address, length or key check them first and throw code 98 before taking the lock.
 */
package com.pax.api;

import android.util.Log;

import device.rpc.RpcClient;
import device.rpc.RpcNative;

import java.io.IOException;

public class Sle4442Manager {

    /**
     * Filled by the first successful getInstance and reused after that; a failed constructor
     * leaves it null, so the next call tries again.
     */
    private static Sle4442Manager uniqueInstance = null;
    private static final String TAG = "Sle4442Manager";
    private RpcClient mRpcClient = null;

    /**
     * A PosSideException from RpcClient.getInstance is printed and rethrown as code 99, and the
     * module registration below is then skipped.
     */
    private Sle4442Manager() throws Sle4442Exception {
        try {
            mRpcClient = RpcClient.getInstance();
        } catch (PosSideException e) {
            e.printStackTrace();
            throw new Sle4442Exception(99);
        }
        RpcClient.setModuleEnabled(this, true);
    }

    public static Sle4442Manager getInstance() throws Sle4442Exception {
        if (uniqueInstance == null) {
            uniqueInstance = new Sle4442Manager();
        }
        return uniqueInstance;
    }

    /**
     * Opens the slot. An IOException message goes to the String constructor, which yields code 100
     * or 99 depending on that text.
     */
    public void Sle4442Open(int slot) throws Sle4442Exception {
        int ret = 0;
        synchronized (mRpcClient.lock) {
            try {
                ret = RpcNative.sle4442Open(slot);
            } catch (IOException e) {
                Log.e(TAG, e.getMessage());
                throw new Sle4442Exception(e.getMessage());
            } catch (UnsatisfiedLinkError e) {
                throw new Sle4442Exception(100);
            }
        }
        if (ret != 0)
            throw new Sle4442Exception(ret);
    }

    public void Sle4442Close(int slot) throws Sle4442Exception {
        int ret = 0;
        synchronized (mRpcClient.lock) {
            try {
                ret = RpcNative.sle4442Close(slot);
            } catch (IOException e) {
                Log.e(TAG, e.getMessage());
                throw new Sle4442Exception(e.getMessage());
            } catch (UnsatisfiedLinkError e) {
                throw new Sle4442Exception(100);
            }
        }
        if (ret != 0)
            throw new Sle4442Exception(ret);
    }

    /**
     * The native call gets a 33-byte buffer, but only its first 4 bytes are copied into a new
     * array and returned.
     */
    public byte[] Sle4442Reset(int slot) throws Sle4442Exception {
        int ret = 0;
        byte[] atr = new byte[33];
        synchronized (mRpcClient.lock) {
            try {
                ret = RpcNative.sle4442Reset(slot, atr);
            } catch (IOException e) {
                Log.e(TAG, e.getMessage());
                throw new Sle4442Exception(99);
            } catch (UnsatisfiedLinkError e) {
                throw new Sle4442Exception(100);
            }
        }
        if (ret != 0) {
            throw new Sle4442Exception(ret);
        } else {
            byte[] vtemp = new byte[4];
            System.arraycopy(atr, 0, vtemp, 0, 4);
            return vtemp;
        }
    }

    /**
     * Reads len bytes starting at addr into a new array of exactly len bytes; for example, addr =
     * 32 and len = 16 return 16 bytes. A negative addr or a len below 1 throws 98 before the
     * allocation, so the array size is never negative.
     */
    public byte[] Sle4442ReadMMem(int slot, int addr, int len) throws Sle4442Exception {
        int ret = 0;
        if (addr < 0 || len <= 0) {
            throw new Sle4442Exception(98);
        }
        byte[] readData = new byte[len];
        synchronized (mRpcClient.lock) {
            try {
                ret = RpcNative.sle4442ReadMMem(slot, addr, len, readData);
            } catch (IOException e) {
                Log.e(TAG, e.getMessage());
                throw new Sle4442Exception(99);
            } catch (UnsatisfiedLinkError e) {
                throw new Sle4442Exception(100);
            }
        }
        if (ret != 0)
            throw new Sle4442Exception(ret);
        return readData;
    }

    /**
     * Copies only the first len bytes of pSrc into a new array, so the native call receives
     * exactly len bytes; a 10-byte pSrc with len = 4 sends bytes 0 to 3.
     */
    public void Sle4442WriteMMem(int slot, int addr, int len, byte[] pSrc) throws Sle4442Exception {
        int ret = 0;
        if (addr < 0 || len <= 0 || pSrc == null || pSrc.length == 0 || pSrc.length < len) {
            throw new Sle4442Exception(98);
        }
        byte[] writedata = new byte[len];
        System.arraycopy(pSrc, 0, writedata, 0, len);
        synchronized (mRpcClient.lock) {
            try {
                ret = RpcNative.sle4442WriteMMem(slot, addr, len, writedata);
            } catch (IOException e) {
                Log.e(TAG, e.getMessage());
                throw new Sle4442Exception(99);
            } catch (UnsatisfiedLinkError e) {
                throw new Sle4442Exception(100);
            }
        }
        if (ret != 0)
            throw new Sle4442Exception(ret);

    }

    /**
     * Takes no address or length; the native call fills a fixed 4-byte buffer, which is returned
     * as it is.
     */
    public byte[] Sle4442ReadProMMem(int slot) throws Sle4442Exception {
        int ret = 0;
        byte[] buf = new byte[4];
        synchronized (mRpcClient.lock) {
            try {
                ret = RpcNative.sle4442ReadProMMem(slot, buf);
            } catch (IOException e) {
                Log.e(TAG, e.getMessage());
                throw new Sle4442Exception(99);
            } catch (UnsatisfiedLinkError e) {
                throw new Sle4442Exception(100);
            }
        }
        if (ret != 0)
            throw new Sle4442Exception(ret);
        return buf;
    }

    /**
     * Checks pSrc before addr and len, unlike Sle4442WriteMMem, but any failure gives the same
     * code 98. A pSrc shorter than len is rejected, and a longer one is trimmed to len bytes.
     */
    public void Sle4442WriteProMMem(int slot, int addr, int len, byte[] pSrc) throws Sle4442Exception {
        int ret = 0;
        if (pSrc == null || pSrc.length <= 0 || pSrc.length < len) {
            throw new Sle4442Exception(98);
        }
        if (addr < 0 || len <= 0) {
            throw new Sle4442Exception(98);
        }
        byte[] writedata = new byte[len];
        System.arraycopy(pSrc, 0, writedata, 0, len);
        synchronized (mRpcClient.lock) {
            try {
                ret = RpcNative.sle4442WriteProMMem(slot, addr, len, writedata);
            } catch (IOException e) {
                Log.e(TAG, e.getMessage());
                throw new Sle4442Exception(99);
            } catch (UnsatisfiedLinkError e) {
                throw new Sle4442Exception(100);
            }
        }
        if (ret != 0)
            throw new Sle4442Exception(ret);

    }

    /**
     * The security code must be exactly 3 bytes; a 2- or 4-byte array throws 98 without any native
     * call.
     */
    public void Sle4442VerifySc(int slot, byte[] pSrc) throws Sle4442Exception {
        int ret = 0;
        if (pSrc == null || pSrc.length != 3) {
            throw new Sle4442Exception(98);
        }

        synchronized (mRpcClient.lock) {
            try {
                ret = RpcNative.sle4442VerifySc(slot, pSrc);
            } catch (IOException e) {
                Log.e(TAG, e.getMessage());
                throw new Sle4442Exception(99);
            } catch (UnsatisfiedLinkError e) {
                throw new Sle4442Exception(100);
            }
        }
        if (ret != 0)
            throw new Sle4442Exception(ret);
    }

    /**
     * Sends a 3-byte array to the native update routine, under the same length rule and error
     * mapping as Sle4442VerifySc.
     */
    public void Sle4442UpdateSc(int slot, byte[] pSrc) throws Sle4442Exception {
        int ret = 0;
        if (pSrc == null || pSrc.length != 3) {
            throw new Sle4442Exception(98);
        }
        synchronized (mRpcClient.lock) {
            try {
                ret = RpcNative.sle4442UpdateSc(slot, pSrc);
            } catch (IOException e) {
                Log.e(TAG, e.getMessage());
                throw new Sle4442Exception(99);
            } catch (UnsatisfiedLinkError e) {
                throw new Sle4442Exception(100);
            }
        }
        if (ret != 0)
            throw new Sle4442Exception(ret);

    }
}
