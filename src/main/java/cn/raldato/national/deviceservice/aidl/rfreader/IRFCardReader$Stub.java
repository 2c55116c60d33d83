/*
 * Receives Binder transactions on the service side and dispatches each to the abstract
 * IRFCardReader method named by its code, which a concrete reader service supplies. asInterface
 * gives callers either the local object, when it lives in their process, or a Proxy that marshals
 * calls to it. For each code onTransact checks the interface token, reads arguments in the order
 * the Proxy wrote them, calls the method, then writes a no-exception header followed by any
 * results.
 */
package cn.raldato.national.deviceservice.aidl.rfreader;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class IRFCardReader$Stub extends Binder implements IRFCardReader {
    /**
     * Must match the token the Proxy writes and returns from getInterfaceDescriptor.
     */
    private static final String DESCRIPTOR = "cn.raldato.national.deviceservice.aidl.rfreader.IRFCardReader";
    /**
     * The Proxy uses these codes by name, so each value must stay paired with the same method on
     * both sides. They start at 1, the first code Binder allows for user calls.
     */
    static final int TRANSACTION_activateCard = 3;
    static final int TRANSACTION_authBlock = 7;
    static final int TRANSACTION_authSector = 8;
    static final int TRANSACTION_decreaseValue = 12;
    static final int TRANSACTION_exchangeApdu = 6;
    static final int TRANSACTION_halt = 4;
    static final int TRANSACTION_increaseValue = 11;
    static final int TRANSACTION_isExist = 5;
    static final int TRANSACTION_readBlock = 9;
    static final int TRANSACTION_stopWait = 2;
    static final int TRANSACTION_waitCard = 1;
    static final int TRANSACTION_writeBlock = 10;

    public IRFCardReader$Stub() {
        // Registers this object under DESCRIPTOR, so queryLocalInterface in asInterface returns it
        // directly within the same process.
        attachInterface(this, DESCRIPTOR);
    }

    public static IRFCardReader asInterface(IBinder obj) {
        if (obj == null) {
            return null;
        }
        // Non-null only when the binder is a local object in this process; a remote binder yields
        // null and is wrapped in a Proxy.
        IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
        if (iin == null || !(iin instanceof IRFCardReader)) {
            return new IRFCardReader$Stub$Proxy(obj);
        }
        return (IRFCardReader) iin;
    }

    public IBinder asBinder() {
        return this;
    }

    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        int result;
        byte[] pdata;
        boolean exists;
        byte[] resp;
        switch (code) {
            case TRANSACTION_waitCard:
                // enforceInterface throws if the caller's token is not DESCRIPTOR, so the method
                // is never called for a request sent to another interface.
                data.enforceInterface(DESCRIPTOR);
                waitCard(OnPassListener.Stub.asInterface(data.readStrongBinder()));
                reply.writeNoException();
                return true;
            case TRANSACTION_stopWait:
                data.enforceInterface(DESCRIPTOR);
                stopWait();
                reply.writeNoException();
                return true;
            case TRANSACTION_activateCard:
                data.enforceInterface(DESCRIPTOR);
                String param0 = data.readString();
                int param1 = data.readInt();
                // A negative length means the caller passed null; otherwise a zero-filled buffer
                // of the caller's size is given to activateCard and sent back after the result.
                byte[] param2 = param1 < 0 ? null : new byte[param1];
                result = activateCard(param0, param2);
                reply.writeNoException();
                reply.writeInt(result);
                reply.writeByteArray(param2);
                return true;
            case TRANSACTION_halt:
                data.enforceInterface(DESCRIPTOR);
                halt();
                reply.writeNoException();
                return true;
            case TRANSACTION_isExist:
                data.enforceInterface(DESCRIPTOR);
                exists = isExist();
                reply.writeNoException();
                // Booleans travel as ints; the Proxy reads any nonzero value as true.
                reply.writeInt(exists ? 1 : 0);
                return true;
            case TRANSACTION_exchangeApdu:
                data.enforceInterface(DESCRIPTOR);
                resp = exchangeApdu(data.createByteArray());
                reply.writeNoException();
                reply.writeByteArray(resp);
                return true;
            case TRANSACTION_authBlock:
                data.enforceInterface(DESCRIPTOR);
                // Java evaluates arguments left to right, so the first readInt takes the first int
                // the Proxy wrote and the second takes the next.
                result = authBlock(data.readInt(), data.readInt(), data.createByteArray());
                reply.writeNoException();
                reply.writeInt(result);
                return true;
            case TRANSACTION_authSector:
                data.enforceInterface(DESCRIPTOR);
                result = authSector(data.readInt(), data.readInt(), data.createByteArray());
                reply.writeNoException();
                reply.writeInt(result);
                return true;
            case TRANSACTION_readBlock:
                data.enforceInterface(DESCRIPTOR);
                int block = data.readInt();
                int param12 = data.readInt();
                // Same out-buffer scheme as activateCard: a caller length of 16 gives a 16-byte
                // buffer that readBlock fills and that is returned after the result.
                pdata = param12 < 0 ? null : new byte[param12];
                result = readBlock(block, pdata);
                reply.writeNoException();
                reply.writeInt(result);
                reply.writeByteArray(pdata);
                return true;
            case TRANSACTION_writeBlock:
                data.enforceInterface(DESCRIPTOR);
                result = writeBlock(data.readInt(), data.createByteArray());
                reply.writeNoException();
                reply.writeInt(result);
                return true;
            case TRANSACTION_increaseValue:
                data.enforceInterface(DESCRIPTOR);
                result = increaseValue(data.readInt(), data.readInt());
                reply.writeNoException();
                reply.writeInt(result);
                return true;
            case TRANSACTION_decreaseValue:
                data.enforceInterface(DESCRIPTOR);
                result = decreaseValue(data.readInt(), data.readInt());
                reply.writeNoException();
                reply.writeInt(result);
                return true;
            // Replies with the descriptor without checking an interface token.
            case INTERFACE_TRANSACTION:
                reply.writeString(DESCRIPTOR);
                return true;
            default:
                // Other codes, including the standard Binder control transactions, fall back to
                // Binder's default handling.
                return super.onTransact(code, data, reply, flags);
        }
    }
}
