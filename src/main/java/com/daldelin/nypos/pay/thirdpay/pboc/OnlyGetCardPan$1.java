/*
 * Connection callback for OnlyGetCardPan's bind: once connected it hands the binder to
 * DeviceServiceManager, logs in and starts the card read; on disconnect it binds again.
 */
package com.daldelin.nypos.pay.thirdpay.pboc;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.util.Log;

import com.daldelin.nypos.pay.thirdpay.DeviceServiceManager;

class OnlyGetCardPan$1 implements ServiceConnection {
    final OnlyGetCardPan outer;

    OnlyGetCardPan$1(OnlyGetCardPan onlyGetCardPan) {
        this.outer = onlyGetCardPan;
    }

    @Override
    public void onServiceDisconnected(ComponentName componentName) {
        Log.i("OnlyGetCardPan", "服务绑定失败");
        // The rebind reuses the context and listener saved by the earlier getCardPan call.
        this.outer.getCardPan(this.outer.context, this.outer.readerCardListener);
    }

    @Override
    public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        DeviceServiceManager.init(iBinder);
        Log.i("OnlyGetCardPan", "服务绑定成功");
        OnlyGetCardPan.login();
        this.outer.getPan();
    }
}
