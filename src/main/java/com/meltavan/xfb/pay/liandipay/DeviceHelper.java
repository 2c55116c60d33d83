package com.meltavan.xfb.pay.liandipay;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.util.Log;

import cn.raldato.national.deviceservice.aidl.printer.IPrinter;

/**
 * Binds the terminal's national device service and hands out its printer.
 */
public class DeviceHelper implements ServiceConnection {

    private static final String TAG = "DeviceHelper";
    /** 终端设备服务的绑定动作 */
    private static final String SERVICE_ACTION = "cn.raldato.national.deviceservice";

    /**
     * Created eagerly. Every caller shares this one connection.
     */
    private static final DeviceHelper INSTANCE = new DeviceHelper();

    private Context context;
    private IBinder deviceService;

    public static DeviceHelper me() {
        return INSTANCE;
    }

    public void init(Context context) {
        // Keeps only the application context, so this process-wide singleton holds no activity.
        this.context = context.getApplicationContext();
    }

    public void bindService() {
        // Does nothing before init or while a service is connected. A call made while binding is
        // still pending binds again.
        if (context == null || deviceService != null) {
            return;
        }
        Intent intent = new Intent(SERVICE_ACTION);
        // setPackage makes the intent explicit, which bindService requires. The action string also
        // serves as the package name.
        intent.setPackage(SERVICE_ACTION);
        boolean bound = context.bindService(intent, this, Context.BIND_AUTO_CREATE);
        Log.i(TAG, "bindService " + bound);
    }

    /** 服务未连接时为 null */
    public IBinder getDeviceService() {
        return deviceService;
    }

    public IPrinter getPrinter() {
        if (deviceService == null) {
            return null;
        }
        // Wraps the binder on every call. Callers get null until onServiceConnected has run.
        return IPrinter.Stub.asInterface(deviceService);
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        deviceService = service;
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        // Cleared first so the guard in bindService lets the rebind through.
        deviceService = null;
        // 服务断开后重新绑定
        bindService();
    }
}
