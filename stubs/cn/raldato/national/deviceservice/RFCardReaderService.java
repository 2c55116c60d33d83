// Stand-in for the contactless card reader of the terminal's national device service (the far side
// of cn.raldato.national.deviceservice.aidl.rfreader.IRFCardReader; terminal firmware that no
// registry serves). It answers as a service in another process: callers reach it through the
// in-tree proxy, and their calls arrive in IRFCardReader$Stub.onTransact.
package cn.raldato.national.deviceservice;

import android.os.RemoteException;

import cn.raldato.national.deviceservice.aidl.rfreader.CardDriver;
import cn.raldato.national.deviceservice.aidl.rfreader.CardType;
import cn.raldato.national.deviceservice.aidl.rfreader.ErrorCode;
import cn.raldato.national.deviceservice.aidl.rfreader.IRFCardReader$Stub;
import cn.raldato.national.deviceservice.aidl.rfreader.OnPassListener;

/**
 * The reader field is empty until {@link #tapCard} brings a CPU card with the given ATR; a card
 * answers every APDU with the status word 9000. M1 (S50/S70) block commands are not served.
 */
public class RFCardReaderService extends IRFCardReader$Stub {

    private OnPassListener waiting;
    private byte[] cardAtr;
    private boolean active;

    public RFCardReaderService() {
        // no local interface: asInterface hands out the proxy, as for a remote service
        attachInterface(null, null);
    }

    /** A CPU card comes into the field; a waiting caller is told. */
    public void tapCard(byte[] atr) throws RemoteException {
        cardAtr = atr;
        active = false;
        if (waiting != null) {
            OnPassListener cb = waiting;
            waiting = null;
            cb.onCardPass(CardType.CPU_CARD);
        }
    }

    @Override
    public void waitCard(OnPassListener cb) throws RemoteException {
        if (cardAtr != null) {
            cb.onCardPass(CardType.CPU_CARD);
        } else {
            waiting = cb;
        }
    }

    @Override
    public void stopWait() {
        waiting = null;
    }

    @Override
    public boolean isExist() {
        return cardAtr != null;
    }

    @Override
    public int activateCard(String driver, byte[] atr) {
        if (cardAtr == null) {
            return ErrorCode.ERROR_CARDTIMEOUT;
        }
        if (!CardDriver.CPU.equals(driver) && !CardDriver.PRO.equals(driver)) {
            return ErrorCode.ERROR_PROTERR;
        }
        System.arraycopy(cardAtr, 0, atr, 0, cardAtr.length);
        active = true;
        return 0;
    }

    @Override
    public void halt() {
        active = false;
    }

    @Override
    public byte[] exchangeApdu(byte[] capdu) {
        if (!active) {
            return null;
        }
        return new byte[] {(byte) 0x90, 0x00};
    }

    @Override
    public int authBlock(int block, int mode, byte[] pkey) {
        return ErrorCode.ERROR_CARDNOACT;
    }

    @Override
    public int authSector(int block, int mode, byte[] pkey) {
        return ErrorCode.ERROR_CARDNOACT;
    }

    @Override
    public int readBlock(int block, byte[] pdata) {
        return ErrorCode.ERROR_CARDNOACT;
    }

    @Override
    public int writeBlock(int block, byte[] pdata) {
        return ErrorCode.ERROR_CARDNOACT;
    }

    @Override
    public int increaseValue(int block, int pdata) {
        return ErrorCode.ERROR_CARDNOACT;
    }

    @Override
    public int decreaseValue(int block, int pdata) {
        return ErrorCode.ERROR_CARDNOACT;
    }
}
