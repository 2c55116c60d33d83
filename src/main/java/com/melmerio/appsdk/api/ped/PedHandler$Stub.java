/*
 * Service half of the same Binder interface. An implementation extends this class, and onTransact
 * decodes each incoming Parcel, calls the matching abstract PedHandler method on this object and
 * writes the outcome into the reply. Transaction codes 1 to 21 are shared with
 * PedHandler$Stub$Proxy, and each case reads arguments in exactly the order the proxy wrote them.
 * Output byte arrays arrive only as a length, are allocated here, are filled by the implementation
 * and are written back after the result. Clients obtain a PedHandler through asInterface, which
 * gives either this object itself or a proxy around a remote binder.
 */
package com.melmerio.appsdk.api.ped;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Subclasses supply the 21 PedHandler methods, and the Binder base class routes each incoming
 * transaction to onTransact.
 */
public abstract class PedHandler$Stub extends Binder implements PedHandler {

    /**
     * Must match the proxy's DESCRIPTOR. It is both the token every request is checked against and
     * the key attachInterface registers this object under.
     */
    private static final String DESCRIPTOR = "com.melmerio.appsdk.api.ped.PedHandler";

    /**
     * These codes are the wire contract with the proxy: changing a number on one side only sends
     * requests to the wrong method. They start at 1, which is Binder.FIRST_CALL_TRANSACTION.
     */
    static final int TRANSACTION_PEDSetKeyType_Api = 1;
    static final int TRANSACTION_PEDWriteMKey_Api = 2;
    static final int TRANSACTION_PEDWriteWKey_Api = 3;
    static final int TRANSACTION_PEDMac_Api = 4;
    static final int TRANSACTION_PEDWriteIcBcKey_Api = 5;
    static final int TRANSACTION_PEDWriteIcBcKeyWithType_Api = 6;
    static final int TRANSACTION_PEDDes_Api = 7;
    static final int TRANSACTION_PEDSavePinPadSn_Api = 8;
    static final int TRANSACTION_PEDReadPinPadSn_Api = 9;
    static final int TRANSACTION_PEDWriteKey_Api = 10;
    static final int TRANSACTION_PEDDesCBC_Api = 11;
    static final int TRANSACTION_PedSelectPlace_Api = 12;
    static final int TRANSACTION_PEDSnMacOnly_Api = 13;
    static final int TRANSACTION_PEDWrite21Key_Api = 14;
    static final int TRANSACTION_PEDSetHdSoft_Api = 15;
    static final int TRANSACTION_PEDGetHdSoft_Api = 16;
    static final int TRANSACTION_PEDSetDesSmHdSoft_Api = 17;
    static final int TRANSACTION_isKeyExist_Api = 18;
    static final int TRANSACTION_PedEraseAll_Api = 19;
    static final int TRANSACTION_PedErase_Api = 20;
    static final int TRANSACTION_PEDGetLastError_Api = 21;

    public PedHandler$Stub() {
        // Registering under DESCRIPTOR is what lets queryLocalInterface in asInterface find this
        // object when the client shares its process.
        this.attachInterface(this, DESCRIPTOR);
    }

    /**
     * Returns null for a null binder, the object itself when it lives in this process, and
     * otherwise a proxy that forwards each call.
     */
    public static PedHandler asInterface(IBinder obj) {
        if (obj == null) {
            return null;
        }

        // A same-process hit is returned directly. Calls then run as plain Java calls with no
        // parceling, so output arrays are filled in the caller's own array.
        IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
        if (iin != null && iin instanceof PedHandler) {
            return (PedHandler) iin;
        }

        // A new proxy is built on each call with a remote binder; none is cached.
        return new PedHandler$Stub$Proxy(obj);
    }

    @Override
    public IBinder asBinder() { return this; }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        switch (code) {
            // Answers the framework's descriptor query, which arrives without a token to check.
            case INTERFACE_TRANSACTION: {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            case TRANSACTION_PEDSetKeyType_Api: {
                // Checks the token the proxy wrote first, so a parcel meant for another interface
                // is rejected before any argument is read.
                data.enforceInterface(DESCRIPTOR);
                int _arg0 = data.readInt();
                this.PEDSetKeyType_Api(_arg0);
                // writeNoException is reached only after the call returns, so it is never written
                // when the implementation throws. The proxy's readException expects this header
                // ahead of the result.
                reply.writeNoException();
                return true;
            }
            case TRANSACTION_PEDWriteMKey_Api: {
                data.enforceInterface(DESCRIPTOR);
                int _arg0 = data.readInt();
                int _arg1 = data.readInt();
                // createByteArray returns a new array, or null when the proxy wrote -1 for a null
                // argument.
                byte[] _arg2 = data.createByteArray();
                int _result = this.PEDWriteMKey_Api(_arg0, _arg1, _arg2);
                reply.writeNoException();
                reply.writeInt(_result);
                return true;
            }
            case TRANSACTION_PEDWriteWKey_Api: {
                data.enforceInterface(DESCRIPTOR);
                int _arg0 = data.readInt();
                int _arg1 = data.readInt();
                int _arg2 = data.readInt();
                byte[] _arg3 = data.createByteArray();
                int _result = this.PEDWriteWKey_Api(_arg0, _arg1, _arg2, _arg3);
                reply.writeNoException();
                reply.writeInt(_result);
                return true;
            }
            case TRANSACTION_PEDMac_Api: {
                data.enforceInterface(DESCRIPTOR);
                int _arg0 = data.readInt();
                int _arg1 = data.readInt();
                byte[] _arg2 = data.createByteArray();
                int _arg3 = data.readInt();
                // The proxy sent the mac buffer's length before macLen, so it is read first. The
                // buffer is still passed as the fifth argument and macLen as the sixth, and
                // swapping these reads would misalign both.
                int _arg5_len = data.readInt();
                // A negative length means the caller passed null. Otherwise the implementation
                // gets a zero-filled array of the caller's size to fill.
                byte[] _arg5 = (_arg5_len < 0) ? null : new byte[_arg5_len];
                int _arg4 = data.readInt();
                int _result = this.PEDMac_Api(_arg0, _arg1, _arg2, _arg3, _arg5, _arg4);
                reply.writeNoException();
                reply.writeInt(_result);
                // Written after the result because the proxy reads the result first. A null buffer
                // is written as -1, which the proxy reads and discards.
                reply.writeByteArray(_arg5);
                return true;
            }
            case TRANSACTION_PEDWriteIcBcKey_Api: {
                data.enforceInterface(DESCRIPTOR);
                byte[] _arg0 = data.createByteArray();
                int _arg1 = data.readInt();
                int _arg2 = data.readInt();
                int _arg3 = data.readInt();
                int _arg4 = data.readInt();
                int _arg5 = data.readInt();
                byte[] _arg6 = data.createByteArray();
                int _result = this.PEDWriteIcBcKey_Api(_arg0, _arg1, _arg2, _arg3, _arg4, _arg5, _arg6);
                reply.writeNoException();
                reply.writeInt(_result);
                return true;
            }
            case TRANSACTION_PEDWriteIcBcKeyWithType_Api: {
                data.enforceInterface(DESCRIPTOR);
                byte[] _arg0 = data.createByteArray();
                int _arg1 = data.readInt();
                int _arg2 = data.readInt();
                int _arg3 = data.readInt();
                int _arg4 = data.readInt();
                int _result = this.PEDWriteIcBcKeyWithType_Api(_arg0, _arg1, _arg2, _arg3, _arg4);
                reply.writeNoException();
                reply.writeInt(_result);
                return true;
            }
            case TRANSACTION_PEDDes_Api: {
                data.enforceInterface(DESCRIPTOR);
                int _arg0 = data.readInt();
                int _arg1 = data.readInt();
                int _arg2 = data.readInt();
                byte[] _arg3 = data.createByteArray();
                int _arg4 = data.readInt();
                int _arg5_len = data.readInt();
                // out is allocated here from the length alone. None of the caller's bytes in out
                // arrive.
                byte[] _arg5 = (_arg5_len < 0) ? null : new byte[_arg5_len];
                int _result = this.PEDDes_Api(_arg0, _arg1, _arg2, _arg3, _arg4, _arg5);
                reply.writeNoException();
                reply.writeInt(_result);
                // Sends the filled out buffer back after the result, in the order the proxy reads
                // them.
                reply.writeByteArray(_arg5);
                return true;
            }
            case TRANSACTION_PEDSavePinPadSn_Api: {
                data.enforceInterface(DESCRIPTOR);
                byte[] _arg0 = data.createByteArray();
                int _result = this.PEDSavePinPadSn_Api(_arg0);
                reply.writeNoException();
                reply.writeInt(_result);
                return true;
            }
            case TRANSACTION_PEDReadPinPadSn_Api: {
                data.enforceInterface(DESCRIPTOR);
                int _arg0_len = data.readInt();
                // The implementation receives an empty buffer of the caller's size. Nothing the
                // caller had in buff arrives here.
                byte[] _arg0 = (_arg0_len < 0) ? null : new byte[_arg0_len];
                int _result = this.PEDReadPinPadSn_Api(_arg0);
                reply.writeNoException();
                reply.writeInt(_result);
                reply.writeByteArray(_arg0);
                return true;
            }
            case TRANSACTION_PEDWriteKey_Api: {
                data.enforceInterface(DESCRIPTOR);
                int _arg0 = data.readInt();
                int _arg1 = data.readInt();
                byte[] _arg2 = data.createByteArray();
                int _arg3 = data.readInt();
                int _arg4 = data.readInt();
                byte[] _arg5 = data.createByteArray();
                int _result = this.PEDWriteKey_Api(_arg0, _arg1, _arg2, _arg3, _arg4, _arg5);
                reply.writeNoException();
                reply.writeInt(_result);
                return true;
            }
            case TRANSACTION_PEDDesCBC_Api: {
                data.enforceInterface(DESCRIPTOR);
                int _arg0 = data.readInt();
                int _arg1 = data.readInt();
                int _arg2 = data.readInt();
                byte[] _arg3 = data.createByteArray();
                int _arg4 = data.readInt();
                // The iv array is read right after indatalen and before ivlen, matching the
                // proxy's writes.
                byte[] _arg5 = data.createByteArray();
                int _arg6 = data.readInt();
                int _arg8_len = data.readInt();
                // outdata is sized from the length the proxy sent, or null when it sent -1.
                byte[] _arg8 = (_arg8_len < 0) ? null : new byte[_arg8_len];
                int _result = this.PEDDesCBC_Api(_arg0, _arg1, _arg2, _arg3, _arg4, _arg5, _arg6, _arg8);
                reply.writeNoException();
                reply.writeInt(_result);
                reply.writeByteArray(_arg8);
                return true;
            }
            case TRANSACTION_PedSelectPlace_Api: {
                data.enforceInterface(DESCRIPTOR);
                String _arg0 = data.readString();
                int _result = this.PedSelectPlace_Api(_arg0);
                reply.writeNoException();
                reply.writeInt(_result);
                return true;
            }
            case TRANSACTION_PEDSnMacOnly_Api: {
                data.enforceInterface(DESCRIPTOR);
                byte[] _arg0 = data.createByteArray();
                int _arg1 = data.readInt();
                // As in PEDMac_Api, the buffer length precedes macLen on the wire, while the
                // method takes the buffer before macLen.
                int _arg3_len = data.readInt();
                byte[] _arg3 = (_arg3_len < 0) ? null : new byte[_arg3_len];
                int _arg2 = data.readInt();
                int _result = this.PEDSnMacOnly_Api(_arg0, _arg1, _arg3, _arg2);
                reply.writeNoException();
                reply.writeInt(_result);
                reply.writeByteArray(_arg3);
                return true;
            }
            case TRANSACTION_PEDWrite21Key_Api: {
                data.enforceInterface(DESCRIPTOR);
                int _arg0 = data.readInt();
                byte[] _arg1 = data.createByteArray();
                int _result = this.PEDWrite21Key_Api(_arg0, _arg1);
                reply.writeNoException();
                reply.writeInt(_result);
                return true;
            }
            case TRANSACTION_PEDSetHdSoft_Api: {
                data.enforceInterface(DESCRIPTOR);
                int _arg0 = data.readInt();
                int _result = this.PEDSetHdSoft_Api(_arg0);
                reply.writeNoException();
                reply.writeInt(_result);
                return true;
            }
            case TRANSACTION_PEDGetHdSoft_Api: {
                data.enforceInterface(DESCRIPTOR);
                int _result = this.PEDGetHdSoft_Api();
                reply.writeNoException();
                reply.writeInt(_result);
                return true;
            }
            case TRANSACTION_PEDSetDesSmHdSoft_Api: {
                data.enforceInterface(DESCRIPTOR);
                int _arg0 = data.readInt();
                int _arg1 = data.readInt();
                int _result = this.PEDSetDesSmHdSoft_Api(_arg0, _arg1);
                reply.writeNoException();
                reply.writeInt(_result);
                return true;
            }
            case TRANSACTION_isKeyExist_Api: {
                data.enforceInterface(DESCRIPTOR);
                int _arg0 = data.readInt();
                int _arg1 = data.readInt();
                boolean _result = this.isKeyExist_Api(_arg0, _arg1);
                reply.writeNoException();
                // Booleans travel as an int, 1 for true and 0 for false, and the proxy maps them
                // back with != 0.
                reply.writeInt(_result ? 1 : 0);
                return true;
            }
            case TRANSACTION_PedEraseAll_Api: {
                data.enforceInterface(DESCRIPTOR);
                boolean _result = this.PedEraseAll_Api();
                reply.writeNoException();
                reply.writeInt(_result ? 1 : 0);
                return true;
            }
            case TRANSACTION_PedErase_Api: {
                data.enforceInterface(DESCRIPTOR);
                int _arg0 = data.readInt();
                int _arg1 = data.readInt();
                boolean _result = this.PedErase_Api(_arg0, _arg1);
                reply.writeNoException();
                reply.writeInt(_result ? 1 : 0);
                return true;
            }
            case TRANSACTION_PEDGetLastError_Api: {
                data.enforceInterface(DESCRIPTOR);
                String _result = this.PEDGetLastError_Api();
                reply.writeNoException();
                // A null result is written in the form readString on the proxy side decodes back
                // to null.
                reply.writeString(_result);
                return true;
            }
        }
        // Codes not handled above go to Binder.onTransact, which serves the framework's own codes
        // and returns false for any other.
        return super.onTransact(code, data, reply, flags);
    }

}
