/*
 * Provides a shared PukManager that reads and writes public key records at a given level through
 * RpcNative, holding the RpcClient lock for each native call. readPuk creates a PukInfo whose two
 * buffers are handed to the native read and then returned. writePuk passes the caller's array
 * together with its length. A non-zero native result becomes a PukException carrying that code, an
 * IOException goes through the message constructor, and a missing native method becomes code 100.
 */
package com.pax.api;

import android.util.Log;

import device.rpc.RpcClient;
import device.rpc.RpcNative;

import java.io.IOException;

public class PukManager {
    private static final String TAG = "PukManager";

    private static PukManager uniqueInstance = null;

    private RpcClient mRpcClient;

    /**
     * An inner, non-static class, so each instance needs an enclosing PukManager. readPuk creates
     * one per call with fixed 264-byte and 27-byte buffers.
     */
    public class PukInfo {
        public byte[] pubKey;
        public byte[] sigInfo;

        public PukInfo() {
            pubKey = null;
            sigInfo = null;
            pubKey = new byte[264];
            sigInfo = new byte[27];
        }
    }

    /**
     * Fails with CONN_ERROR when the RpcClient cannot be obtained; the module is enabled only
     * after the client is held.
     */
    private PukManager() throws PukException {
        try {
            mRpcClient = RpcClient.getInstance();
        } catch (PosSideException e) {
            e.printStackTrace();
            throw new PukException(PukException.CONN_ERROR);
        }
        RpcClient.setModuleEnabled(this, true);
    }

    public static PukManager getInstance() throws PukException {
        if (uniqueInstance == null) {
            uniqueInstance = new PukManager();
        }

        return uniqueInstance;
    }

    public PukInfo readPuk(byte pukLevel) throws PukException {
        PukInfo pukInfo = new PukInfo();
        synchronized (mRpcClient.lock) {
            try {
                // lets the compiler accept the IOException handler
                if (false) {
                    throw (IOException) null;
                }
            	int ret = RpcNative.readPuk(pukLevel, pukInfo.pubKey, pukInfo.sigInfo);
                // On a non-zero result the PukInfo is not returned, and the exception carries the
                // native code.
                if (ret != 0) {
                    throw new PukException(ret);
                }
            } catch (IOException e) {
                Log.e(TAG, e.getMessage());
                throw new PukException(e.getMessage());
            } catch (UnsatisfiedLinkError e) {
                throw new PukException(PukException.NO_SUPPORT_ERROR);
            }
        }
        return pukInfo;
    }

    public void writePuk(byte pukLevel, byte[] puk) throws PukException {
        // Null or empty input is rejected with PUK_RET_PARAM_ERR (-1) before the lock is taken, so
        // no native call is made.
        if (puk == null || puk.length <= 0) {
            throw new PukException(PukException.PUK_RET_PARAM_ERR);
        }

        synchronized (mRpcClient.lock) {
            try {
                // lets the compiler accept the IOException handler
                if (false) {
                    throw (IOException) null;
                }
            	int ret = RpcNative.writePuk(pukLevel, puk, puk.length);
            	
                if (ret != 0) {
                    throw new PukException(ret);
                }
            } catch (IOException e) {
                Log.e(TAG, e.getMessage());
                throw new PukException(e.getMessage());
            } catch (UnsatisfiedLinkError e) {
                throw new PukException(PukException.NO_SUPPORT_ERROR);
            }
        }
    }
    
    @Override
    public void finalize() throws PukException {
        try {
            if (mRpcClient != null) {
                System.out.println("PukManager finalize()");

                RpcClient.setModuleEnabled(this, false);
                mRpcClient.finalize();
                mRpcClient = null;
                uniqueInstance = null;
                super.finalize();
            }
        } catch (Throwable e) {
            e.printStackTrace();
            throw new PukException(PukException.CONN_ERROR);
        }
    }
}
