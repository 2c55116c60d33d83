/*
 * Client half of a Binder interface. Each method packs its arguments into a Parcel headed by the
 * interface token, sends it to the remote object under the matching transaction code from
 * PedHandler$Stub, and unpacks the reply. Arguments are written in exactly the order
 * PedHandler$Stub.onTransact reads them: a Parcel is read by position, so one swapped write would
 * shift every later value. Byte arrays the service fills travel only as a length, and the reply's
 * bytes are copied back into the caller's own array. Every call blocks until the reply arrives,
 * and both parcels are recycled in a finally block even when transact throws.
 */
package com.melmerio.appsdk.api.ped;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * PedHandler$Stub.asInterface creates one of these when the binder has no PedHandler registered in
 * this process, so calls through it cross a process boundary.
 */
class PedHandler$Stub$Proxy implements PedHandler {

    /**
     * Must equal the DESCRIPTOR in PedHandler$Stub. It heads every request, and the stub's
     * enforceInterface rejects a parcel whose token differs.
     */
    private static final String DESCRIPTOR = "com.melmerio.appsdk.api.ped.PedHandler";

    /**
     * The binder that every transaction goes to. It is set once in the constructor and handed out
     * by asBinder.
     */
    private IBinder mRemote;

    PedHandler$Stub$Proxy(IBinder remote) {
        mRemote = remote;
    }

    @Override
    public IBinder asBinder() { return mRemote; }

    /**
     * Returns the same token that is written at the head of each request.
     */
    public String getInterfaceDescriptor() { return DESCRIPTOR; }

    @Override
    public void PEDSetKeyType_Api(int keyType) throws RemoteException {
        // Parcels come from a shared pool through obtain, so the finally block below must return
        // both through recycle.
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken(DESCRIPTOR);
            _data.writeInt(keyType);
            // Flag 0 makes this a two-way call: transact returns only after the service has
            // written the reply.
            mRemote.transact(PedHandler$Stub.TRANSACTION_PEDSetKeyType_Api, _data, _reply, 0);
            // There is no return value, but readException still rethrows an error that the service
            // recorded in the reply. Without it, a remote failure would pass unseen.
            _reply.readException();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public int PEDWriteMKey_Api(int keyIndex, int keyLength, byte[] keyValue) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            int _result;
            _data.writeInterfaceToken(DESCRIPTOR);
            _data.writeInt(keyIndex);
            _data.writeInt(keyLength);
            // writeByteArray stores the length and then the bytes, or a length of -1 for null,
            // which the stub's createByteArray turns back into null.
            _data.writeByteArray(keyValue);
            mRemote.transact(PedHandler$Stub.TRANSACTION_PEDWriteMKey_Api, _data, _reply, 0);
            // readException consumes the status header that the stub writes before the result, so
            // it must come before readInt. Otherwise the result would be read from the wrong
            // position.
            _reply.readException();
            _result = _reply.readInt();
            return _result;
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public int PEDWriteWKey_Api(int mkIndex, int wkIndex, int attr, byte[] keyValue) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            int _result;
            _data.writeInterfaceToken(DESCRIPTOR);
            _data.writeInt(mkIndex);
            _data.writeInt(wkIndex);
            _data.writeInt(attr);
            _data.writeByteArray(keyValue);
            mRemote.transact(PedHandler$Stub.TRANSACTION_PEDWriteWKey_Api, _data, _reply, 0);
            _reply.readException();
            _result = _reply.readInt();
            return _result;
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public int PEDMac_Api(int mode, int keyIndex, byte[] data, int dataLen, byte[] mac, int macLen) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            int _result;
            _data.writeInterfaceToken(DESCRIPTOR);
            _data.writeInt(mode);
            _data.writeInt(keyIndex);
            _data.writeByteArray(data);
            // dataLen is sent as its own int beside the array and is not compared with data.length
            // here.
            _data.writeInt(dataLen);
            // mac is an output buffer, so its contents are never sent, only its length (-1 for
            // null). For an 8-byte mac the stub receives 8, builds a zero-filled byte[8] for the
            // service to fill, and returns those 8 bytes.
            if (mac == null) _data.writeInt(-1); else _data.writeInt(mac.length);
            // macLen goes after the buffer length because the stub reads the length first, then
            // macLen.
            _data.writeInt(macLen);
            mRemote.transact(PedHandler$Stub.TRANSACTION_PEDMac_Api, _data, _reply, 0);
            _reply.readException();
            _result = _reply.readInt();
            // The filled buffer follows the result and is copied into the caller's mac. Its length
            // always matches, because the stub returns the array it sized from mac.length. With a
            // null mac the stub writes a null array, stored as one -1 int, and it is read and
            // dropped.
            if (mac == null) _reply.readInt(); else _reply.readByteArray(mac);
            return _result;
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public int PEDWriteIcBcKey_Api(byte[] kvc, int mkIndex, int usage, int length, int wkIndex, int reserved1, byte[] reserved2) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            int _result;
            _data.writeInterfaceToken(DESCRIPTOR);
            // kvc and reserved2 are inputs only. The stub rebuilds them as fresh arrays, so any
            // changes the service makes to them do not come back.
            _data.writeByteArray(kvc);
            _data.writeInt(mkIndex);
            _data.writeInt(usage);
            _data.writeInt(length);
            _data.writeInt(wkIndex);
            _data.writeInt(reserved1);
            _data.writeByteArray(reserved2);
            mRemote.transact(PedHandler$Stub.TRANSACTION_PEDWriteIcBcKey_Api, _data, _reply, 0);
            _reply.readException();
            _result = _reply.readInt();
            return _result;
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public int PEDWriteIcBcKeyWithType_Api(byte[] data, int mkIndex, int wkIndex, int keyLen, int type) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            int _result;
            _data.writeInterfaceToken(DESCRIPTOR);
            _data.writeByteArray(data);
            _data.writeInt(mkIndex);
            _data.writeInt(wkIndex);
            _data.writeInt(keyLen);
            _data.writeInt(type);
            mRemote.transact(PedHandler$Stub.TRANSACTION_PEDWriteIcBcKeyWithType_Api, _data, _reply, 0);
            _reply.readException();
            _result = _reply.readInt();
            return _result;
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public int PEDDes_Api(int mode, int keyType, int keyIndex, byte[] in, int inLen, byte[] out) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            int _result;
            _data.writeInterfaceToken(DESCRIPTOR);
            _data.writeInt(mode);
            _data.writeInt(keyType);
            _data.writeInt(keyIndex);
            _data.writeByteArray(in);
            _data.writeInt(inLen);
            // out uses the same output-buffer handling as mac in PEDMac_Api: only its length is
            // sent, with -1 for null.
            if (out == null) _data.writeInt(-1); else _data.writeInt(out.length);
            mRemote.transact(PedHandler$Stub.TRANSACTION_PEDDes_Api, _data, _reply, 0);
            _reply.readException();
            _result = _reply.readInt();
            // Copies the service's bytes into out. A null out leaves a -1 length in the reply,
            // which this call discards.
            if (out == null) _reply.readInt(); else _reply.readByteArray(out);
            return _result;
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public int PEDSavePinPadSn_Api(byte[] sn) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            int _result;
            _data.writeInterfaceToken(DESCRIPTOR);
            _data.writeByteArray(sn);
            mRemote.transact(PedHandler$Stub.TRANSACTION_PEDSavePinPadSn_Api, _data, _reply, 0);
            _reply.readException();
            _result = _reply.readInt();
            return _result;
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public int PEDReadPinPadSn_Api(byte[] buff) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            int _result;
            _data.writeInterfaceToken(DESCRIPTOR);
            // buff carries nothing in, only its length. A 16-byte buff makes the service fill a
            // fresh byte[16], and those 16 bytes are copied back into buff.
            if (buff == null) _data.writeInt(-1); else _data.writeInt(buff.length);
            mRemote.transact(PedHandler$Stub.TRANSACTION_PEDReadPinPadSn_Api, _data, _reply, 0);
            _reply.readException();
            _result = _reply.readInt();
            if (buff == null) _reply.readInt(); else _reply.readByteArray(buff);
            return _result;
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public int PEDWriteKey_Api(int type, int index, byte[] data, int keyLen, int tlk, byte[] reserved) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            int _result;
            _data.writeInterfaceToken(DESCRIPTOR);
            _data.writeInt(type);
            _data.writeInt(index);
            // data and reserved are inputs only. keyLen travels separately and is not checked
            // against data.length here.
            _data.writeByteArray(data);
            _data.writeInt(keyLen);
            _data.writeInt(tlk);
            _data.writeByteArray(reserved);
            mRemote.transact(PedHandler$Stub.TRANSACTION_PEDWriteKey_Api, _data, _reply, 0);
            _reply.readException();
            _result = _reply.readInt();
            return _result;
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public int PEDDesCBC_Api(int order, int type, int index, byte[] indata, int indatalen, byte[] iv, int ivlen, byte[] outdata) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            int _result;
            _data.writeInterfaceToken(DESCRIPTOR);
            _data.writeInt(order);
            _data.writeInt(type);
            _data.writeInt(index);
            _data.writeByteArray(indata);
            _data.writeInt(indatalen);
            // iv is an input array, and ivlen is sent next to it as a separate int.
            _data.writeByteArray(iv);
            _data.writeInt(ivlen);
            // outdata is output only. Its length crosses, and the reply's bytes are copied back
            // after the result.
            if (outdata == null) _data.writeInt(-1); else _data.writeInt(outdata.length);
            mRemote.transact(PedHandler$Stub.TRANSACTION_PEDDesCBC_Api, _data, _reply, 0);
            _reply.readException();
            _result = _reply.readInt();
            if (outdata == null) _reply.readInt(); else _reply.readByteArray(outdata);
            return _result;
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public int PedSelectPlace_Api(String path) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            int _result;
            _data.writeInterfaceToken(DESCRIPTOR);
            // writeString also accepts null, which the stub's readString returns as null.
            _data.writeString(path);
            mRemote.transact(PedHandler$Stub.TRANSACTION_PedSelectPlace_Api, _data, _reply, 0);
            _reply.readException();
            _result = _reply.readInt();
            return _result;
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public int PEDSnMacOnly_Api(byte[] sn, int snLen, byte[] mac, int macLen) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            int _result;
            _data.writeInterfaceToken(DESCRIPTOR);
            _data.writeByteArray(sn);
            _data.writeInt(snLen);
            // Same output-buffer handling as in PEDMac_Api: the mac length goes first, then
            // macLen.
            if (mac == null) _data.writeInt(-1); else _data.writeInt(mac.length);
            _data.writeInt(macLen);
            mRemote.transact(PedHandler$Stub.TRANSACTION_PEDSnMacOnly_Api, _data, _reply, 0);
            _reply.readException();
            _result = _reply.readInt();
            // A null mac is answered with a -1 length, which is read here only to keep the reply
            // position consistent.
            if (mac == null) _reply.readInt(); else _reply.readByteArray(mac);
            return _result;
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public int PEDWrite21Key_Api(int index, byte[] keyData) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            int _result;
            _data.writeInterfaceToken(DESCRIPTOR);
            _data.writeInt(index);
            _data.writeByteArray(keyData);
            mRemote.transact(PedHandler$Stub.TRANSACTION_PEDWrite21Key_Api, _data, _reply, 0);
            _reply.readException();
            _result = _reply.readInt();
            return _result;
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public int PEDSetHdSoft_Api(int mode) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            int _result;
            _data.writeInterfaceToken(DESCRIPTOR);
            _data.writeInt(mode);
            mRemote.transact(PedHandler$Stub.TRANSACTION_PEDSetHdSoft_Api, _data, _reply, 0);
            _reply.readException();
            _result = _reply.readInt();
            return _result;
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public int PEDGetHdSoft_Api() throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            int _result;
            _data.writeInterfaceToken(DESCRIPTOR);
            // No arguments: the request holds only the interface token.
            mRemote.transact(PedHandler$Stub.TRANSACTION_PEDGetHdSoft_Api, _data, _reply, 0);
            _reply.readException();
            _result = _reply.readInt();
            return _result;
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public int PEDSetDesSmHdSoft_Api(int desEn, int smEn) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            int _result;
            _data.writeInterfaceToken(DESCRIPTOR);
            _data.writeInt(desEn);
            _data.writeInt(smEn);
            mRemote.transact(PedHandler$Stub.TRANSACTION_PEDSetDesSmHdSoft_Api, _data, _reply, 0);
            _reply.readException();
            _result = _reply.readInt();
            return _result;
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public boolean isKeyExist_Api(int dataSource, int dataIndex) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            boolean _result;
            _data.writeInterfaceToken(DESCRIPTOR);
            _data.writeInt(dataSource);
            _data.writeInt(dataIndex);
            mRemote.transact(PedHandler$Stub.TRANSACTION_isKeyExist_Api, _data, _reply, 0);
            _reply.readException();
            // The stub encodes the boolean as 1 or 0, and any nonzero int reads as true.
            _result = _reply.readInt() != 0;
            return _result;
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public boolean PedEraseAll_Api() throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            boolean _result;
            _data.writeInterfaceToken(DESCRIPTOR);
            mRemote.transact(PedHandler$Stub.TRANSACTION_PedEraseAll_Api, _data, _reply, 0);
            _reply.readException();
            // Same 1-or-0 boolean decoding as isKeyExist_Api.
            _result = _reply.readInt() != 0;
            return _result;
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public boolean PedErase_Api(int type, int index) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            boolean _result;
            _data.writeInterfaceToken(DESCRIPTOR);
            _data.writeInt(type);
            _data.writeInt(index);
            mRemote.transact(PedHandler$Stub.TRANSACTION_PedErase_Api, _data, _reply, 0);
            _reply.readException();
            _result = _reply.readInt() != 0;
            return _result;
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public String PEDGetLastError_Api() throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            String _result;
            _data.writeInterfaceToken(DESCRIPTOR);
            mRemote.transact(PedHandler$Stub.TRANSACTION_PEDGetLastError_Api, _data, _reply, 0);
            _reply.readException();
            // readString returns null when the service returned null, because writeString encodes
            // null distinctly from an empty string.
            _result = _reply.readString();
            return _result;
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

}
