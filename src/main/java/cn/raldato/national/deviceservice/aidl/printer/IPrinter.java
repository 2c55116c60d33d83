package cn.raldato.national.deviceservice.aidl.printer;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * 打印机 of the national device service.
 */
public interface IPrinter extends IInterface {

    /** 初始化打印机, 清除缓存和设置 */
    void init() throws RemoteException;

    /** ASCII 字符放大倍数 */
    void setAscScale(int scale) throws RemoteException;

    /** ASCII 字体大小 */
    void setAscSize(int size) throws RemoteException;

    /** 汉字放大倍数 */
    void setHzScale(int scale) throws RemoteException;

    /** 汉字字体大小 */
    void setHzSize(int size) throws RemoteException;

    /** 添加文字, align 0 左 1 中 2 右 */
    void printText(int align, String text) throws RemoteException;

    /** 添加一维码 */
    void printBarCode(int align, int width, int height, String barcode) throws RemoteException;

    /** 添加二维码 */
    void printQrCode(int align, int height, int expectedHeight, String qrCode) throws RemoteException;

    /** 走纸 */
    void feedLine(int line) throws RemoteException;

    /** 开始打印, 结果经 listener 返回 */
    void startPrint(OnPrintListener listener) throws RemoteException;

    /**
     * Service side: unpacks each transaction and calls the method of the same number.
     */
    public abstract class Stub extends Binder implements IPrinter {
        /**
         * Both sides must use this exact string. The proxy writes it as the interface token, and
         * enforceInterface rejects any other with SecurityException.
         */
        private static final String DESCRIPTOR = "cn.raldato.national.deviceservice.aidl.printer.IPrinter";
        /**
         * Codes follow method order, and the proxy and the service must agree. New methods
         * therefore belong at the end, and existing numbers must not shift.
         */
        static final int TRANSACTION_init = IBinder.FIRST_CALL_TRANSACTION + 0;
        static final int TRANSACTION_setAscScale = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_setAscSize = IBinder.FIRST_CALL_TRANSACTION + 2;
        static final int TRANSACTION_setHzScale = IBinder.FIRST_CALL_TRANSACTION + 3;
        static final int TRANSACTION_setHzSize = IBinder.FIRST_CALL_TRANSACTION + 4;
        static final int TRANSACTION_printText = IBinder.FIRST_CALL_TRANSACTION + 5;
        static final int TRANSACTION_printBarCode = IBinder.FIRST_CALL_TRANSACTION + 6;
        static final int TRANSACTION_printQrCode = IBinder.FIRST_CALL_TRANSACTION + 7;
        static final int TRANSACTION_feedLine = IBinder.FIRST_CALL_TRANSACTION + 8;
        static final int TRANSACTION_startPrint = IBinder.FIRST_CALL_TRANSACTION + 9;

        public Stub() {
            // This registers the object so queryLocalInterface finds it when caller and service
            // share a process.
            attachInterface(this, DESCRIPTOR);
        }

        public static IPrinter asInterface(IBinder obj) {
            // A null binder gives null, not a proxy.
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            // In the same process the object is returned as is, and calls run directly without
            // parceling.
            if (iin != null && iin instanceof IPrinter) {
                return (IPrinter) iin;
            }
            // From another process every call goes through a Proxy over the binder.
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION:
                    // This answers the framework's descriptor query. No token check is done here.
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_init: {
                    data.enforceInterface(DESCRIPTOR);
                    init();
                    // The proxy's readException expects this header first. If the method throws a
                    // RuntimeException, the framework writes that instead and the proxy rethrows
                    // it.
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_setAscScale: {
                    data.enforceInterface(DESCRIPTOR);
                    // Arguments are read in the same order the proxy wrote them.
                    int _scale = data.readInt();
                    setAscScale(_scale);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_setAscSize: {
                    data.enforceInterface(DESCRIPTOR);
                    int _size = data.readInt();
                    setAscSize(_size);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_setHzScale: {
                    data.enforceInterface(DESCRIPTOR);
                    int _scale = data.readInt();
                    setHzScale(_scale);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_setHzSize: {
                    data.enforceInterface(DESCRIPTOR);
                    int _size = data.readInt();
                    setHzSize(_size);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_printText: {
                    data.enforceInterface(DESCRIPTOR);
                    int _align = data.readInt();
                    // A null string written by the proxy arrives as null.
                    String _text = data.readString();
                    printText(_align, _text);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_printBarCode: {
                    data.enforceInterface(DESCRIPTOR);
                    int _align = data.readInt();
                    int _width = data.readInt();
                    int _height = data.readInt();
                    String _barcode = data.readString();
                    printBarCode(_align, _width, _height, _barcode);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_printQrCode: {
                    data.enforceInterface(DESCRIPTOR);
                    int _align = data.readInt();
                    int _height = data.readInt();
                    int _expectedHeight = data.readInt();
                    String _qrCode = data.readString();
                    printQrCode(_align, _height, _expectedHeight, _qrCode);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_feedLine: {
                    data.enforceInterface(DESCRIPTOR);
                    int _line = data.readInt();
                    feedLine(_line);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_startPrint: {
                    data.enforceInterface(DESCRIPTOR);
                    // A null binder becomes a null listener. A listener from another process
                    // becomes a proxy, whose calls go back across the binder.
                    OnPrintListener _listener = OnPrintListener.Stub.asInterface(data.readStrongBinder());
                    startPrint(_listener);
                    reply.writeNoException();
                    return true;
                }
            }
            // Unknown codes fall through to Binder, which handles its own system codes and returns
            // false for the rest.
            return super.onTransact(code, data, reply, flags);
        }

        /**
         * This is the client side. It writes the token, then the arguments in the order onTransact
         * reads them, and waits for the reply.
         */
        private static class Proxy implements IPrinter {
            private IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            @Override
            public void init() throws RemoteException {
                // Parcels come from a pool and are always recycled in finally, even when transact
                // throws.
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Flag 0 makes this a blocking call. It returns only after the service method
                    // has run.
                    mRemote.transact(Stub.TRANSACTION_init, _data, _reply, 0);
                    // This rethrows any exception the service wrote in place of the no-exception
                    // header.
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void setAscScale(int scale) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // This write must stay in step with the read in the setAscScale case.
                    _data.writeInt(scale);
                    mRemote.transact(Stub.TRANSACTION_setAscScale, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void setAscSize(int size) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // The order matches the setAscSize case of onTransact.
                    _data.writeInt(size);
                    mRemote.transact(Stub.TRANSACTION_setAscSize, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void setHzScale(int scale) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // This must line up with the single int read in the setHzScale case.
                    _data.writeInt(scale);
                    mRemote.transact(Stub.TRANSACTION_setHzScale, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void setHzSize(int size) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // This must line up with the single int read in the setHzSize case.
                    _data.writeInt(size);
                    mRemote.transact(Stub.TRANSACTION_setHzSize, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void printText(int align, String text) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // The order is align, then text. Swapping them breaks the read on the service
                    // side.
                    _data.writeInt(align);
                    _data.writeString(text);
                    mRemote.transact(Stub.TRANSACTION_printText, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void printBarCode(int align, int width, int height, String barcode) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(align);
                    // The order is align, width, height, then barcode, as the printBarCode case
                    // reads them.
                    _data.writeInt(width);
                    _data.writeInt(height);
                    _data.writeString(barcode);
                    mRemote.transact(Stub.TRANSACTION_printBarCode, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void printQrCode(int align, int height, int expectedHeight, String qrCode) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // The order is align, height, expectedHeight, then qrCode. Both heights are
                    // ints, so a swap goes unnoticed at runtime.
                    _data.writeInt(align);
                    _data.writeInt(height);
                    _data.writeInt(expectedHeight);
                    _data.writeString(qrCode);
                    mRemote.transact(Stub.TRANSACTION_printQrCode, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void feedLine(int line) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(line);
                    mRemote.transact(Stub.TRANSACTION_feedLine, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void startPrint(OnPrintListener listener) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // A null listener is sent as a null binder, and the service then receives
                    // null.
                    _data.writeStrongBinder(listener != null ? listener.asBinder() : null);
                    // This returns once the service's startPrint returns. The print result arrives
                    // later through the listener.
                    mRemote.transact(Stub.TRANSACTION_startPrint, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }
}
