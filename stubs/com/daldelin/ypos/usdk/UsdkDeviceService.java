// Stand-in for the terminal's "ypos usdk" device service (the system app com.daldelin.ypos.usdk,
// bound with the action huiyipos_usdk_device_service; a vendor app that no registry serves). It is
// the service side of com.daldelin.pboc.aidl: calls arrive through the in-tree proxies as binder
// transactions.
package com.daldelin.ypos.usdk;

import android.content.Intent;
import android.os.IBinder;
import android.os.RemoteException;

import com.daldelin.pboc.aidl.DeviceServiceStub;
import com.daldelin.pboc.aidl.IPBOCServiceStub;
import com.daldelin.pboc.aidl.PbocListener;

/**
 * The device service with its PBOC kernel and a card reader. A transaction waits for a card; when
 * {@link #presentCard} puts one on the reader, the kernel reads it and asks the listener to
 * confirm the card number (extra "PAN"). The other devices (beeper, printer, LED...) are absent.
 */
public class UsdkDeviceService extends DeviceServiceStub {

    public static final String ACTION = "huiyipos_usdk_device_service";
    public static final String PACKAGE_NAME = "com.daldelin.ypos.usdk";

    private final Pboc pboc = new Pboc();
    private boolean started;
    private String cardPan;

    /** A card with this number comes to the reader. */
    public void presentCard(String pan) throws RemoteException {
        cardPan = pan;
        pboc.readCard();
    }

    public boolean isStarted() {
        return started;
    }

    public boolean isCommitted() {
        return pboc.committed;
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    public void startService() {
        started = true;
    }

    @Override
    public void stopService() {
        started = false;
    }

    @Override
    public IBinder getPBOC() {
        return started ? pboc : null;
    }

    @Override
    public IBinder getBeeper() {
        return null;
    }

    @Override
    public IBinder getCardReader() {
        return null;
    }

    @Override
    public IBinder getDeviceInfo() {
        return null;
    }

    @Override
    public IBinder getIcCard() {
        return null;
    }

    @Override
    public IBinder getLed() {
        return null;
    }

    @Override
    public IBinder getMagneticCard() {
        return null;
    }

    @Override
    public IBinder getPrinter() {
        return null;
    }

    /** The PBOC kernel: one transaction at a time. */
    private class Pboc extends IPBOCServiceStub {
        private PbocListener listener;
        private int amount;
        private boolean committed;

        void readCard() throws RemoteException {
            if (listener == null || cardPan == null) {
                return;
            }
            PbocListener l = listener;
            l.onStartPBOC();
            l.onConfirmCardInfo(new Intent().putExtra("PAN", cardPan));
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public void startTransaction(int type, Intent intent, PbocListener l) throws RemoteException {
            listener = l;
            amount = intent == null ? 0 : intent.getIntExtra("amount", 0);
            committed = false;
            readCard();
        }

        @Override
        public void commit() {
            committed = true;
        }

        @Override
        public void init() {
            listener = null;
            amount = 0;
        }

        @Override
        public void reset() {
            init();
        }

        @Override
        public void finish() {
            init();
        }

        @Override
        public void setAmount(int a) {
            amount = a;
        }

        @Override
        public String getAppTLVList(String[] tags) {
            return "";
        }

        @Override
        public void handleIntent(Intent intent) {
        }

        @Override
        public int process(Intent request, Intent response) {
            return 0;
        }

        @Override
        public void sendData(byte[] data) {
        }

        @Override
        public void setMerchantId(String merchantId) {
        }

        @Override
        public void setMerchantName(String merchantName) {
        }

        @Override
        public void setTerminalId(String terminalId) {
        }

        @Override
        public void setTransactionType(int type) {
        }

        @Override
        public boolean updateAID(int action, String aid) {
            return false;
        }

        @Override
        public boolean updateRID(int action, String rid) {
            return false;
        }
    }
}
