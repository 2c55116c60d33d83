/*
 * Package-private backend that answers DevInfoApi's requests by calling
 * PosManager.create().devInfo(context) and then one getter, or the time update, on the result.
 * Every method reads the static context field, so setContext has to have stored a Context before
 * the first query, and nothing here checks it for null. No PosManager object is kept between
 * calls; each method calls create() again.
 */
package com.melmerio.trans.api;

import android.content.Context;

import cn.com.lornelix.PosManager;

/** * 设备信息相关API. */
class DevInfoApiBY {

	/**
	 * Shared by every method below and replaced on each setContext call; being public and static,
	 * any code in the process can also overwrite it directly.
	 */
	public static Context context;

	/** * 保存Context. */
	public static void setContext(Context context){
		DevInfoApiBY.context = context;
	}

	/** * 获取机身号. */
	public static String DevInfoGetSerialNo_Api(){
		return PosManager.create().devInfo(context).getSN();
	}
	
	/** * 获取 IMSI 号. */
	public static String DevInfoGetIMSI_Api(){
		return PosManager.create().devInfo(context).getIMSI();
	}
	
	/** * 获取 ICCID 号. */
	public static String DevInfoGetICCID_Api(){
		return PosManager.create().devInfo(context).getICCID();
	}
	
	/** * 获取设备厂商. */
	public static String DevInfoGetManufacture_Api(){
		return PosManager.create().devInfo(context).getManufacture();
	}
	
	/** * 获取设备厂商型号. */
	public static String DevInfoGetModel_Api(){
		return PosManager.create().devInfo(context).getModel();
	}
	
	/** * 获取 Android 操作系统版本号. */
	public static String DevInfoGetAndroidOSVersion_Api(){
		return PosManager.create().devInfo(context).getAndroidOSVersion();
	}
	
	/** * 获取 Android 内核版本号. */
	public static String DevInfoGetAndroidKernelVersion_Api(){
		return PosManager.create().devInfo(context).getAndroidKernelVersion();
	}
	
	/** * 获取 ROM 版本号. */
	public static String DevInfoGetROMVerion_Api(){
		return PosManager.create().devInfo(context).getROMVerion();
	}
	
	/** * 获取固件版本号. */
	public static String DevInfoGetFirmwareVersion_Api(){
		return PosManager.create().devInfo(context).getFirmwareVersion();
	}
	
	/** * 获取硬件版本号. */
	public static String DevInfoGetHardwareVersion_Api(){
		return PosManager.create().devInfo(context).getHardwareVersion();
	}

	/**
	 * 获取安全单元时间.
	 */
	public static Long DevInfoGetSETime_Api(){
		return PosManager.create().devInfo(context).getSETime();
	}

	/**
	 * 更新系统时间.
	 * @param date 日期
	 * @param time 时间
	 */
	public static Boolean DevInfoUpdateSystemTime_Api(String date,String time){
		Boolean ret = true;
		try {
			// Any value updateSystemTime returns is not used; only an exception turns this
			// method's result into false.
			PosManager.create().devInfo(context).updateSystemTime(date,time);
		}catch (Exception e){
			ret = false;
		}
		return ret;
	}
};
