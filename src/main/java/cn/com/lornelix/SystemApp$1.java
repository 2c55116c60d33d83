/*
 * ServiceConnection handed to bindService. On connect it turns the binder into
 * ISystemAppAidlInterface, stores it in the outer SystemApp, and tells the caller's listener
 * whether the result is non-null. Disconnect only logs.
 */
package cn.com.lornelix;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.util.Log;

import cn.com.systemserverapp.ISystemAppAidlInterface;

class SystemApp$1 implements ServiceConnection {

    final SystemApp this$0;
    final SystemApp.SystemAppConnect val$sysAppCon;

    SystemApp$1(SystemApp systemapp, SystemApp.SystemAppConnect systemappconnect) {
        this.this$0 = systemapp;
        this.val$sysAppCon = systemappconnect;
    }

    @Override
    public void onServiceConnected(ComponentName componentname, IBinder ibinder) {
        Log.d("SystemAppAidlInterface", "connect");
        // SystemApp methods treat a null field as not connected, so this store is what enables
        // them.
        this$0.systemAppAidlInterface = ISystemAppAidlInterface.Stub.asInterface(ibinder);
        if(this$0.systemAppAidlInterface != null)
            this.val$sysAppCon.onServiceConnected(true);
        else
            val$sysAppCon.onServiceConnected(false);
    }

    @Override
    public void onServiceDisconnected(ComponentName componentname) {
        Log.d("SystemAppAidlInterface", "disConnect");
    }
}
