/*
 * Marshals each IRFCardReader call into a Binder transaction to the remote reader service and
 * unmarshals the reply. Every method obtains a request and a reply Parcel, writes the token and
 * arguments, sends the matching transaction code, rethrows any remote exception, reads the results
 * and recycles both Parcels. activateCard and readBlock use their byte array as an out-parameter:
 * only its length goes to the service, and the returned bytes are copied back into the caller's
 * array.
 */
package cn.raldato.national.deviceservice.aidl.rfreader;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Client-side Binder proxy. Each method writes the interface token first, then its arguments in
 * the exact order the Stub reads them, and sends the Stub's TRANSACTION_ code for the method.
 */
class IRFCardReader$Stub$Proxy implements IRFCardReader {
    /**
     * Binder of the remote service; every call goes through it, and asBinder hands it back so the
     * proxy can be passed on or re-wrapped.
     */
    private IBinder mRemote;

    IRFCardReader$Stub$Proxy(IBinder remote) {
        this.mRemote = remote;
    }

    public IBinder asBinder() {
        return this.mRemote;
    }

    public String getInterfaceDescriptor() {
        return "cn.raldato.national.deviceservice.aidl.rfreader.IRFCardReader";
    }

    @Override
    public void waitCard(OnPassListener cb) throws RemoteException {
        Parcel parcel = Parcel.obtain();
        Parcel parcel2 = Parcel.obtain();
        try {
            // The service's enforceInterface compares this token with its own descriptor and
            // throws instead of running the call when they differ.
            parcel.writeInterfaceToken("cn.raldato.national.deviceservice.aidl.rfreader.IRFCardReader");
            IBinder iBinder = null;
            // A null listener is sent as a null binder; otherwise its binder is written, so the
            // service gets a reference to the caller's listener object and can call back across
            // processes.
            if (cb != null) {
                iBinder = cb.asBinder();
            }
            parcel.writeStrongBinder(iBinder);
            // Flag 0 makes the call synchronous: transact blocks until the service has filled
            // parcel2.
            mRemote.transact(IRFCardReader$Stub.TRANSACTION_waitCard, parcel, parcel2, 0);
            // Must come before any result is read, because it consumes the status header written
            // by the service's writeNoException and rethrows an exception the service reported.
            parcel2.readException();
        } finally {
            // Runs even when transact or readException throws, so both pooled Parcels are returned
            // in every case.
            parcel2.recycle();
            parcel.recycle();
        }
    }

    @Override
    public void stopWait() throws RemoteException {
        Parcel parcel = Parcel.obtain();
        Parcel parcel2 = Parcel.obtain();
        try {
            parcel.writeInterfaceToken("cn.raldato.national.deviceservice.aidl.rfreader.IRFCardReader");
            mRemote.transact(IRFCardReader$Stub.TRANSACTION_stopWait, parcel, parcel2, 0);
            parcel2.readException();
        } finally {
            parcel2.recycle();
            parcel.recycle();
        }
    }

    @Override
    public int activateCard(String type, byte[] atr) throws RemoteException {
        Parcel parcel = Parcel.obtain();
        Parcel parcel2 = Parcel.obtain();
        try {
            parcel.writeInterfaceToken("cn.raldato.national.deviceservice.aidl.rfreader.IRFCardReader");
            parcel.writeString(type);
            // Only the array length is sent, not its contents, and -1 marks a null array; the
            // service allocates a fresh zero-filled array of this length. For example, an 8-byte
            // atr sends 8, and the reply carries the int result and then 8 bytes.
            if (atr == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(atr.length);
            }
            mRemote.transact(IRFCardReader$Stub.TRANSACTION_activateCard, parcel, parcel2, 0);
            parcel2.readException();
            // The result is read before the array because the Stub writes them in that order.
            int result = parcel2.readInt();
            if (atr != null) {
                // Copies the returned bytes into the caller's own array; Parcel.readByteArray
                // throws if the returned length differs from atr.length.
                parcel2.readByteArray(atr);
            } else {
                // With a null atr the service writes a null array, encoded as the int -1, and this
                // read consumes it.
                parcel2.readInt();
            }
            return result;
        } finally {
            parcel2.recycle();
            parcel.recycle();
        }
    }

    @Override
    public void halt() throws RemoteException {
        Parcel parcel = Parcel.obtain();
        Parcel parcel2 = Parcel.obtain();
        try {
            parcel.writeInterfaceToken("cn.raldato.national.deviceservice.aidl.rfreader.IRFCardReader");
            mRemote.transact(IRFCardReader$Stub.TRANSACTION_halt, parcel, parcel2, 0);
            parcel2.readException();
        } finally {
            parcel2.recycle();
            parcel.recycle();
        }
    }

    @Override
    public boolean isExist() throws RemoteException {
        boolean result = false;
        Parcel parcel = Parcel.obtain();
        Parcel parcel2 = Parcel.obtain();
        try {
            parcel.writeInterfaceToken("cn.raldato.national.deviceservice.aidl.rfreader.IRFCardReader");
            mRemote.transact(IRFCardReader$Stub.TRANSACTION_isExist, parcel, parcel2, 0);
            parcel2.readException();
            // The Stub sends the boolean as 1 or 0, so any nonzero int reads as true.
            if (parcel2.readInt() != 0) {
                result = true;
            }
            return result;
        } finally {
            parcel2.recycle();
            parcel.recycle();
        }
    }

    @Override
    public byte[] exchangeApdu(byte[] capdu) throws RemoteException {
        Parcel parcel = Parcel.obtain();
        Parcel parcel2 = Parcel.obtain();
        try {
            parcel.writeInterfaceToken("cn.raldato.national.deviceservice.aidl.rfreader.IRFCardReader");
            // A null capdu is written as length -1, and createByteArray returns null when the
            // service replies with a null array.
            parcel.writeByteArray(capdu);
            mRemote.transact(IRFCardReader$Stub.TRANSACTION_exchangeApdu, parcel, parcel2, 0);
            parcel2.readException();
            return parcel2.createByteArray();
        } finally {
            parcel2.recycle();
            parcel.recycle();
        }
    }

    @Override
    public int authBlock(int mode, int block, byte[] key) throws RemoteException {
        Parcel parcel = Parcel.obtain();
        Parcel parcel2 = Parcel.obtain();
        try {
            parcel.writeInterfaceToken("cn.raldato.national.deviceservice.aidl.rfreader.IRFCardReader");
            // The Stub reads these two ints left to right and passes them as the first and second
            // arguments of its authBlock, so the write order fixes which value lands in which
            // parameter.
            parcel.writeInt(mode);
            parcel.writeInt(block);
            parcel.writeByteArray(key);
            mRemote.transact(IRFCardReader$Stub.TRANSACTION_authBlock, parcel, parcel2, 0);
            parcel2.readException();
            return parcel2.readInt();
        } finally {
            parcel2.recycle();
            parcel.recycle();
        }
    }

    @Override
    public int authSector(int mode, int sector, byte[] key) throws RemoteException {
        Parcel parcel = Parcel.obtain();
        Parcel parcel2 = Parcel.obtain();
        try {
            parcel.writeInterfaceToken("cn.raldato.national.deviceservice.aidl.rfreader.IRFCardReader");
            parcel.writeInt(mode);
            parcel.writeInt(sector);
            parcel.writeByteArray(key);
            mRemote.transact(IRFCardReader$Stub.TRANSACTION_authSector, parcel, parcel2, 0);
            parcel2.readException();
            return parcel2.readInt();
        } finally {
            parcel2.recycle();
            parcel.recycle();
        }
    }

    @Override
    public int readBlock(int block, byte[] pdata) throws RemoteException {
        Parcel parcel = Parcel.obtain();
        Parcel parcel2 = Parcel.obtain();
        try {
            parcel.writeInterfaceToken("cn.raldato.national.deviceservice.aidl.rfreader.IRFCardReader");
            parcel.writeInt(block);
            // Same out-parameter scheme as activateCard: only pdata's length, or -1 for null, goes
            // out, and the block data read by the service is copied back into pdata below.
            if (pdata == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(pdata.length);
            }
            mRemote.transact(IRFCardReader$Stub.TRANSACTION_readBlock, parcel, parcel2, 0);
            parcel2.readException();
            int result = parcel2.readInt();
            if (pdata != null) {
                parcel2.readByteArray(pdata);
            } else {
                parcel2.readInt();
            }
            return result;
        } finally {
            parcel2.recycle();
            parcel.recycle();
        }
    }

    @Override
    public int writeBlock(int block, byte[] pdata) throws RemoteException {
        Parcel parcel = Parcel.obtain();
        Parcel parcel2 = Parcel.obtain();
        try {
            parcel.writeInterfaceToken("cn.raldato.national.deviceservice.aidl.rfreader.IRFCardReader");
            parcel.writeInt(block);
            // Unlike readBlock, the whole pdata array is sent here as input.
            parcel.writeByteArray(pdata);
            mRemote.transact(IRFCardReader$Stub.TRANSACTION_writeBlock, parcel, parcel2, 0);
            parcel2.readException();
            return parcel2.readInt();
        } finally {
            parcel2.recycle();
            parcel.recycle();
        }
    }

    @Override
    public int increaseValue(int block, int pdata) throws RemoteException {
        Parcel parcel = Parcel.obtain();
        Parcel parcel2 = Parcel.obtain();
        try {
            parcel.writeInterfaceToken("cn.raldato.national.deviceservice.aidl.rfreader.IRFCardReader");
            parcel.writeInt(block);
            // The amount travels as a plain int; the reply holds only the int status returned by
            // the service.
            parcel.writeInt(pdata);
            mRemote.transact(IRFCardReader$Stub.TRANSACTION_increaseValue, parcel, parcel2, 0);
            parcel2.readException();
            return parcel2.readInt();
        } finally {
            parcel2.recycle();
            parcel.recycle();
        }
    }

    @Override
    public int decreaseValue(int block, int pdata) throws RemoteException {
        Parcel parcel = Parcel.obtain();
        Parcel parcel2 = Parcel.obtain();
        try {
            parcel.writeInterfaceToken("cn.raldato.national.deviceservice.aidl.rfreader.IRFCardReader");
            parcel.writeInt(block);
            parcel.writeInt(pdata);
            mRemote.transact(IRFCardReader$Stub.TRANSACTION_decreaseValue, parcel, parcel2, 0);
            parcel2.readException();
            return parcel2.readInt();
        } finally {
            parcel2.recycle();
            parcel.recycle();
        }
    }
}
