package com.daldelin.pboc.aidl;

import android.content.Intent;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Client side of PbocService: each call writes the interface token, sends the transaction code
 * that IPBOCServiceStub expects (1-16) and unpacks the reply.
 */
class PbocServiceProxy
  implements PbocService
{
    private IBinder mRemote;

    PbocServiceProxy(IBinder remote) {
        mRemote = remote;
    }

    @Override
    public IBinder asBinder() {
        return mRemote;
    }

    @Override
    public void startTransaction(int type, Intent intent, PbocListener listener) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            // The token deliberately does not follow this package's name. It must equal the
            // service's descriptor, or the service rejects the call. Every method here writes the
            // same literal.
            _data.writeInterfaceToken("com.daldelin.ypos.usdk.aidl.AidlPBOC");
            _data.writeInt(type);
            if (intent != null) {
                _data.writeInt(1);
                intent.writeToParcel(_data, 0);
            } else {
                _data.writeInt(0);
            }
            // The listener travels as a binder. For a PbocListenerStub in this process, that is
            // the Stub itself, so the service calls back into it here. A null listener sends a
            // null binder.
            _data.writeStrongBinder(listener != null ? listener.asBinder() : null);
            // Transaction codes are literals from 1 to 16, one per method in this order. They
            // equal FIRST_CALL_TRANSACTION + 0 to + 15, and the service must use the same
            // numbering.
            mRemote.transact(1, _data, _reply, 0);
            _reply.readException();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public void init() throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken("com.daldelin.ypos.usdk.aidl.AidlPBOC");
            mRemote.transact(2, _data, _reply, 0);
            _reply.readException();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public void setMerchantName(String merchantName) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken("com.daldelin.ypos.usdk.aidl.AidlPBOC");
            _data.writeString(merchantName);
            mRemote.transact(3, _data, _reply, 0);
            _reply.readException();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public void setMerchantId(String merchantId) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken("com.daldelin.ypos.usdk.aidl.AidlPBOC");
            _data.writeString(merchantId);
            mRemote.transact(4, _data, _reply, 0);
            _reply.readException();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public void setTerminalId(String terminalId) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken("com.daldelin.ypos.usdk.aidl.AidlPBOC");
            _data.writeString(terminalId);
            mRemote.transact(5, _data, _reply, 0);
            _reply.readException();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public void setAmount(int amount) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken("com.daldelin.ypos.usdk.aidl.AidlPBOC");
            // The amount is sent as a plain int, so it is limited to the int range.
            _data.writeInt(amount);
            mRemote.transact(6, _data, _reply, 0);
            _reply.readException();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public void setTransactionType(int type) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken("com.daldelin.ypos.usdk.aidl.AidlPBOC");
            _data.writeInt(type);
            mRemote.transact(7, _data, _reply, 0);
            _reply.readException();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public void reset() throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken("com.daldelin.ypos.usdk.aidl.AidlPBOC");
            mRemote.transact(8, _data, _reply, 0);
            _reply.readException();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public void sendData(byte[] data) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken("com.daldelin.ypos.usdk.aidl.AidlPBOC");
            // A null array is written with length -1, so the service receives null rather than an
            // empty array.
            _data.writeByteArray(data);
            mRemote.transact(9, _data, _reply, 0);
            _reply.readException();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public void commit() throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken("com.daldelin.ypos.usdk.aidl.AidlPBOC");
            mRemote.transact(10, _data, _reply, 0);
            _reply.readException();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public void finish() throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken("com.daldelin.ypos.usdk.aidl.AidlPBOC");
            mRemote.transact(11, _data, _reply, 0);
            _reply.readException();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public void handleIntent(Intent intent) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken("com.daldelin.ypos.usdk.aidl.AidlPBOC");
            if (intent != null) {
                _data.writeInt(1);
                intent.writeToParcel(_data, 0);
            } else {
                _data.writeInt(0);
            }
            mRemote.transact(12, _data, _reply, 0);
            _reply.readException();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    /**
     * request is input only, while response is in and out. Its current contents are sent, and the
     * service's version is written back into the same object.
     */
    @Override
    public int process(Intent request, Intent response) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        int _result;
        try {
            _data.writeInterfaceToken("com.daldelin.ypos.usdk.aidl.AidlPBOC");
            if (request != null) {
                _data.writeInt(1);
                request.writeToParcel(_data, 0);
            } else {
                _data.writeInt(0);
            }
            if (response != null) {
                _data.writeInt(1);
                response.writeToParcel(_data, 0);
            } else {
                _data.writeInt(0);
            }
            mRemote.transact(13, _data, _reply, 0);
            _reply.readException();
            // The result int comes before the response flag, in the order the service writes them.
            _result = _reply.readInt();
            // If the service sends flag 0, or response is null, the caller's response object is
            // left as it was sent.
            if (_reply.readInt() != 0 && response != null) {
                response.readFromParcel(_reply);
            }
        } finally {
            _reply.recycle();
            _data.recycle();
        }
        return _result;
    }

    @Override
    public boolean updateAID(int action, String aid) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        boolean _result;
        try {
            _data.writeInterfaceToken("com.daldelin.ypos.usdk.aidl.AidlPBOC");
            _data.writeInt(action);
            _data.writeString(aid);
            mRemote.transact(14, _data, _reply, 0);
            _reply.readException();
            // The boolean arrives as an int, and any nonzero value means true.
            _result = _reply.readInt() != 0;
        } finally {
            _reply.recycle();
            _data.recycle();
        }
        return _result;
    }

    @Override
    public boolean updateRID(int action, String rid) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        boolean _result;
        try {
            _data.writeInterfaceToken("com.daldelin.ypos.usdk.aidl.AidlPBOC");
            _data.writeInt(action);
            _data.writeString(rid);
            mRemote.transact(15, _data, _reply, 0);
            _reply.readException();
            _result = _reply.readInt() != 0;
        } finally {
            _reply.recycle();
            _data.recycle();
        }
        return _result;
    }

    @Override
    public String getAppTLVList(String[] tags) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        String _result;
        try {
            _data.writeInterfaceToken("com.daldelin.ypos.usdk.aidl.AidlPBOC");
            // A null tag array is written with length -1.
            _data.writeStringArray(tags);
            mRemote.transact(16, _data, _reply, 0);
            _reply.readException();
            // The TLV string is returned as the service wrote it, and it may be null.
            _result = _reply.readString();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
        return _result;
    }
}
