/*
 * Holds one process-wide DeviceService reference built from a binder; init must run before
 * getInstance, which otherwise returns null.
 */
package com.daldelin.nypos.pay.thirdpay;

import android.os.IBinder;

import com.daldelin.pboc.aidl.DeviceService;
import com.daldelin.pboc.aidl.DeviceServiceStub;

public class DeviceServiceManager {
	
	private static DeviceService mServiceImp = null;

	public DeviceServiceManager() {
		
	}

	public static void init(IBinder ibinder){
		/* 获取AIDL接口的内置方法类 */
		mServiceImp = DeviceServiceStub.asInterface(ibinder);
	}


	public static DeviceService getInstance(){
		return mServiceImp;
	}
}
