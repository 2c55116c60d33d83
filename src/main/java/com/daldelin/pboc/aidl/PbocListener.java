package com.daldelin.pboc.aidl;

import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import java.util.List;

/**
 * Callbacks of a PBOC (EMV) transaction started by PbocService.startTransaction.
 */
public interface PbocListener extends IInterface {

    /** 寻到卡, cardType 258 为磁条卡 (data 中 pan) */
    void onFindingCard(int cardType, Intent data) throws RemoteException;

    /** 开始 PBOC 流程 */
    void onStartPBOC() throws RemoteException;

    /** 多应用选择 */
    void onSelectApplication(List appList) throws RemoteException;

    /** 确认卡信息 (PAN) */
    void onConfirmCardInfo(Intent info) throws RemoteException;

    /** 请求输入金额 */
    void onRequestAmount() throws RemoteException;

    /** 请求输入密码 */
    void onRequestInputPIN(boolean isOnlinePin, int retryTimes) throws RemoteException;

    /** 确认持卡人证件 */
    void onConfirmCertInfo(String certType, String certNo) throws RemoteException;

    /** 请求联机 */
    void onAARequestOnlineProcess(Intent data) throws RemoteException;

    /** 交易结果 */
    void onTransactionResult(int result, Intent data) throws RemoteException;

    /** 脱机交易记录 */
    void onReadCardOfflineRecord(Intent data) throws RemoteException;

    /** 电子现金余额 */
    void onReadECBalance(Intent data) throws RemoteException;

    /** 出错, data 中 pboc_error_code / pboc_error_description */
    void onError(Intent data) throws RemoteException;

    /**
     * Service side: unpacks each transaction and calls the method of the same number.
     */
    public abstract class Stub extends Binder implements PbocListener {
        /**
         * This descriptor does not follow this package's name. It must equal the token the service
         * writes, so moving the class must not change it.
         */
        private static final String DESCRIPTOR = "com.daldelin.ypos.usdk.aidl.PbocListener";
        /**
         * Codes run from FIRST_CALL_TRANSACTION + 0 to + 11, in method order. The service must use
         * the same numbering, or callbacks arrive at the wrong method. A new callback needs the
         * next free number rather than a renumbering.
         */
        static final int TRANSACTION_onFindingCard = IBinder.FIRST_CALL_TRANSACTION + 0;
        static final int TRANSACTION_onStartPBOC = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_onSelectApplication = IBinder.FIRST_CALL_TRANSACTION + 2;
        static final int TRANSACTION_onConfirmCardInfo = IBinder.FIRST_CALL_TRANSACTION + 3;
        static final int TRANSACTION_onRequestAmount = IBinder.FIRST_CALL_TRANSACTION + 4;
        static final int TRANSACTION_onRequestInputPIN = IBinder.FIRST_CALL_TRANSACTION + 5;
        static final int TRANSACTION_onConfirmCertInfo = IBinder.FIRST_CALL_TRANSACTION + 6;
        static final int TRANSACTION_onAARequestOnlineProcess = IBinder.FIRST_CALL_TRANSACTION + 7;
        static final int TRANSACTION_onTransactionResult = IBinder.FIRST_CALL_TRANSACTION + 8;
        static final int TRANSACTION_onReadCardOfflineRecord = IBinder.FIRST_CALL_TRANSACTION + 9;
        static final int TRANSACTION_onReadECBalance = IBinder.FIRST_CALL_TRANSACTION + 10;
        static final int TRANSACTION_onError = IBinder.FIRST_CALL_TRANSACTION + 11;

        /**
         * Registering the descriptor lets queryLocalInterface return this object, which is what
         * gives asInterface its same-process shortcut.
         */
        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static PbocListener asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            // A same-process listener is called directly, and its Intents are passed as the same
            // objects without a copy. Otherwise calls go through a Proxy.
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin != null && iin instanceof PbocListener) {
                return (PbocListener) iin;
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                // This answers an interface-name query without a token check.
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_onFindingCard: {
                    data.enforceInterface(DESCRIPTOR);
                    int _cardType = data.readInt();
                    // Proxy writes an int flag before each Intent: 1 means an Intent follows, and
                    // 0 means null. Reading the flag first keeps the parcel position aligned for
                    // the next field.
                    Intent _data = (data.readInt() != 0 ? Intent.CREATOR.createFromParcel(data) : null);
                    onFindingCard(_cardType, _data);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onStartPBOC: {
                    data.enforceInterface(DESCRIPTOR);
                    onStartPBOC();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onSelectApplication: {
                    data.enforceInterface(DESCRIPTOR);
                    // Elements are unparcelled with this class's loader, so each element must be a
                    // type writeList can write and this loader can resolve. A list written as null
                    // comes back as null.
                    List _appList = data.readArrayList(getClass().getClassLoader());
                    onSelectApplication(_appList);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onConfirmCardInfo: {
                    data.enforceInterface(DESCRIPTOR);
                    Intent _info = (data.readInt() != 0 ? Intent.CREATOR.createFromParcel(data) : null);
                    onConfirmCardInfo(_info);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onRequestAmount: {
                    data.enforceInterface(DESCRIPTOR);
                    onRequestAmount();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onRequestInputPIN: {
                    data.enforceInterface(DESCRIPTOR);
                    // The boolean travels as an int, and any nonzero value counts as true.
                    boolean _isOnlinePin = data.readInt() != 0;
                    // The order is fixed by Proxy: isOnlinePin, then retryTimes.
                    int _retryTimes = data.readInt();
                    onRequestInputPIN(_isOnlinePin, _retryTimes);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onConfirmCertInfo: {
                    data.enforceInterface(DESCRIPTOR);
                    // certType is read before certNo, matching the write order.
                    String _certType = data.readString();
                    String _certNo = data.readString();
                    onConfirmCertInfo(_certType, _certNo);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onAARequestOnlineProcess: {
                    data.enforceInterface(DESCRIPTOR);
                    Intent _data = (data.readInt() != 0 ? Intent.CREATOR.createFromParcel(data) : null);
                    onAARequestOnlineProcess(_data);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onTransactionResult: {
                    data.enforceInterface(DESCRIPTOR);
                    int _result = data.readInt();
                    // The result int precedes the Intent's presence flag. Swapping the reads would
                    // take the flag as the result.
                    Intent _data = (data.readInt() != 0 ? Intent.CREATOR.createFromParcel(data) : null);
                    onTransactionResult(_result, _data);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onReadCardOfflineRecord: {
                    data.enforceInterface(DESCRIPTOR);
                    Intent _data = (data.readInt() != 0 ? Intent.CREATOR.createFromParcel(data) : null);
                    onReadCardOfflineRecord(_data);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onReadECBalance: {
                    data.enforceInterface(DESCRIPTOR);
                    Intent _data = (data.readInt() != 0 ? Intent.CREATOR.createFromParcel(data) : null);
                    onReadECBalance(_data);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onError: {
                    data.enforceInterface(DESCRIPTOR);
                    Intent _data = (data.readInt() != 0 ? Intent.CREATOR.createFromParcel(data) : null);
                    onError(_data);
                    // This reply tells the caller's readException that no error occurred.
                    reply.writeNoException();
                    return true;
                }
            }
            // Unknown codes go to Binder's default handling, which does not call any listener
            // method.
            return super.onTransact(code, data, reply, flags);
        }

        /**
         * Each call uses flags 0, so it is synchronous: the calling thread blocks until the
         * listener method returns.
         */
        private static class Proxy implements PbocListener {
            private IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            @Override
            public void onFindingCard(int cardType, Intent data) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(cardType);
                    // The flag lets the receiver tell a null Intent from a present one. Stub reads
                    // it before the Intent.
                    if (data != null) {
                        _data.writeInt(1);
                        data.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    mRemote.transact(Stub.TRANSACTION_onFindingCard, _data, _reply, 0);
                    // This rethrows an exception reported by the listener's process.
                    _reply.readException();
                } finally {
                    // Parcels go back to the pool even when transact throws. The reply is recycled
                    // before the request.
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onStartPBOC() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_onStartPBOC, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onSelectApplication(List appList) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // writeList accepts null. An element that Parcel cannot write throws here,
                    // before the transaction is sent.
                    _data.writeList(appList);
                    mRemote.transact(Stub.TRANSACTION_onSelectApplication, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onConfirmCardInfo(Intent info) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if (info != null) {
                        _data.writeInt(1);
                        info.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    mRemote.transact(Stub.TRANSACTION_onConfirmCardInfo, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onRequestAmount() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_onRequestAmount, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onRequestInputPIN(boolean isOnlinePin, int retryTimes) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // This encodes true as 1 and false as 0. Stub treats any nonzero value as
                    // true.
                    _data.writeInt(isOnlinePin ? 1 : 0);
                    _data.writeInt(retryTimes);
                    mRemote.transact(Stub.TRANSACTION_onRequestInputPIN, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onConfirmCertInfo(String certType, String certNo) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // The write order certType then certNo must match Stub's reads.
                    _data.writeString(certType);
                    _data.writeString(certNo);
                    mRemote.transact(Stub.TRANSACTION_onConfirmCertInfo, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onAARequestOnlineProcess(Intent data) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if (data != null) {
                        _data.writeInt(1);
                        data.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    mRemote.transact(Stub.TRANSACTION_onAARequestOnlineProcess, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onTransactionResult(int result, Intent data) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // The result int is written before the Intent flag, the order Stub reads them.
                    _data.writeInt(result);
                    if (data != null) {
                        _data.writeInt(1);
                        data.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    mRemote.transact(Stub.TRANSACTION_onTransactionResult, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onReadCardOfflineRecord(Intent data) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if (data != null) {
                        _data.writeInt(1);
                        data.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    mRemote.transact(Stub.TRANSACTION_onReadCardOfflineRecord, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onReadECBalance(Intent data) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if (data != null) {
                        _data.writeInt(1);
                        data.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    mRemote.transact(Stub.TRANSACTION_onReadECBalance, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onError(Intent data) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if (data != null) {
                        _data.writeInt(1);
                        data.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    mRemote.transact(Stub.TRANSACTION_onError, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }
}
