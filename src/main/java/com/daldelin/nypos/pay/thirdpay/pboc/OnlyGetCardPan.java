/*
 * Reads a card number through a separate device-service app over binder. getCardPan saves the
 * context and listener and binds the service; the connection callback then logs in and calls
 * getPan, which fetches the PBOC service and starts a zero-amount transaction whose callbacks
 * deliver the number. stopTransation ends the flow by calling init on the PBOC service and then
 * logging out. deviceServicee is static, so all instances share it, and getPan, login and logout
 * each refresh it from DeviceServiceManager.
 */
package com.daldelin.nypos.pay.thirdpay.pboc;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.RemoteException;
import android.util.Log;

import com.daldelin.pboc.aidl.DeviceService;
import com.daldelin.pboc.aidl.IPBOCServiceStub;
import com.daldelin.pboc.aidl.PbocService;
import com.daldelin.pay.intent.PayIntentBuilder;
import com.daldelin.nypos.pay.thirdpay.DeviceServiceManager;

public class OnlyGetCardPan {
    public static final String SERVICE_ACTION = "huiyipos_usdk_device_service";
    public static final String SERVICE_PACKAGE_NAME = "com.daldelin.ypos.usdk";
    private static final String TAG = "OnlyGetCardPan";
    protected static DeviceService deviceServicee;
    /**
     * Set by getPan and used by stopTransation and by the callback's onConfirmCardInfo; it stays
     * null until getPan fetches it.
     */
    PbocService aidlPBOC;
    Context context;
    ReaderCardListener readerCardListener;
    private ServiceConnection mConnection = new OnlyGetCardPan$1(this);

    public void getCardPan(Context context, ReaderCardListener readerCardListener) {
        this.context = context;
        this.readerCardListener = readerCardListener;
        // Setting the package makes the intent explicit, which bindService requires on current
        // Android.
        Intent intent = new Intent("huiyipos_usdk_device_service");
        intent.setPackage("com.daldelin.ypos.usdk");
        // BIND_AUTO_CREATE makes binding start the service if it is not running.
        intent.setFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
        context.bindService(intent, this.mConnection, Context.BIND_AUTO_CREATE);
    }

    public void getPan() {
        deviceServicee = DeviceServiceManager.getInstance();
        if (deviceServicee != null) {
            try {
                this.aidlPBOC = IPBOCServiceStub.asInterface(deviceServicee.getPBOC());
            } catch (RemoteException e) {
                Log.e(TAG, e.getMessage(), e);
                e.printStackTrace();
            }
        }
        PayIntentBuilder builder = new PayIntentBuilder();
        // The transaction starts with amount 0 and setSupportQ(false); the callbacks stop it as
        // soon as a card number is read.
        builder.setAmount(0);
        builder.setSupportQ(false);
        try {
            Log.i(TAG, "---------getPan--- startTransfer----");
            this.aidlPBOC.startTransaction(263, builder.getIntent(), new OnlyGetCardPan$2(this));
        } catch (RemoteException e2) {
            Log.e(TAG, e2.getMessage(), e2);
            e2.printStackTrace();
        }
    }

    public void stopTransation() {
        if (this.aidlPBOC != null) {
            try {
                Log.i(TAG, "stopTransaction");
                // The stop calls init on the PBOC service and then logs out; nothing happens if
                // getPan never obtained aidlPBOC.
                this.aidlPBOC.init();
                logout();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Called by the connection callback right after DeviceServiceManager.init; does nothing when
     * getInstance returns null.
     */
    static void login() {
        deviceServicee = DeviceServiceManager.getInstance();
        if (deviceServicee != null) {
            try {
                Log.i(TAG, "服务登入");
                deviceServicee.startService();
            } catch (RemoteException e) {
                Log.e(TAG, e.getMessage(), e);
                e.printStackTrace();
            }
        }
    }

    /**
     * Called only from stopTransation, after init on the PBOC service; like login, it does nothing
     * when getInstance returns null.
     */
    private static void logout() {
        deviceServicee = DeviceServiceManager.getInstance();
        if (deviceServicee != null) {
            try {
                Log.i(TAG, "服务登出");
                deviceServicee.stopService();
            } catch (RemoteException e) {
                Log.e(TAG, e.getMessage(), e);
                e.printStackTrace();
            }
        }
    }
}
