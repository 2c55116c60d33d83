/*
 * Routes device-information queries and a system-time update to DevInfoApiBY, but only when the
 * static PosType.model string equals the single model this class checks, tested again on every
 * call. For any other model the String getters return null, the secure-element time getter returns
 * -1 and the time update reports true without doing anything. The constructor and setContext both
 * hand the Context to DevInfoApiBY under the same check, so on other models no Context is stored.
 */
package com.melmerio.trans.api;

import android.content.Context;

import com.melmerio.trans.api.constants.PosType;

/** * 设备信息相关API. */
public class DevInfoApi {

	public DevInfoApi(Context context){
		// Does the same work as the static setContext; the class keeps no instance state, so
		// creating an instance only serves to pass the Context along.
		if(PosType.model.equals("A90Z")){
			DevInfoApiBY.setContext(context);
		}
	};
	
	/** * 保存Context. */
	public static void setContext(Context context){
		if(PosType.model.equals("A90Z")){
			DevInfoApiBY.setContext(context);
		}
	}
	
	/** * 获取机身号. */
	public static String DevInfoGetSerialNo_Api(){
		if(PosType.model.equals("A90Z")){
			return DevInfoApiBY.DevInfoGetSerialNo_Api();
		}
		return null;
	}
	
	/** * 获取 IMSI 号. */
	public static String DevInfoGetIMSI_Api(){
		if(PosType.model.equals("A90Z")){
			return DevInfoApiBY.DevInfoGetIMSI_Api();
		}
		return null;
	}
	
	/** * 获取 ICCID 号. */
	public static String DevInfoGetICCID_Api(){
		if(PosType.model.equals("A90Z")){
			return DevInfoApiBY.DevInfoGetICCID_Api();
		}
		return null;
	}
	
	/** * 获取设备厂商. */
	public static String DevInfoGetManufacture_Api(){
		if(PosType.model.equals("A90Z")){
			return DevInfoApiBY.DevInfoGetManufacture_Api();
		}
		return null;
	}
	
	/** * 获取设备厂商型号. */
	public static String DevInfoGetModel_Api(){
		if(PosType.model.equals("A90Z")){
			return DevInfoApiBY.DevInfoGetModel_Api();
		}
		return null;
	}
	
	/** * 获取 Android 操作系统版本号. */
	public static String DevInfoGetAndroidOSVersion_Api(){
		if(PosType.model.equals("A90Z")){
			return DevInfoApiBY.DevInfoGetAndroidOSVersion_Api();
		}
		return null;
	}
	
	/** * 获取 Android 内核版本号. */
	public static String DevInfoGetAndroidKernelVersion_Api(){
		if(PosType.model.equals("A90Z")){
			return DevInfoApiBY.DevInfoGetAndroidKernelVersion_Api();
		}
		return null;
	}
	
	/** * 获取 ROM 版本号. */
	public static String DevInfoGetROMVerion_Api(){
		if(PosType.model.equals("A90Z")){
			return DevInfoApiBY.DevInfoGetROMVerion_Api();
		}
		return null;
	}
	
	/** * 获取固件版本号. */
	public static String DevInfoGetFirmwareVersion_Api(){
		if(PosType.model.equals("A90Z")){
			return DevInfoApiBY.DevInfoGetFirmwareVersion_Api();
		}
		return null;
	}
	
	/** * 获取硬件版本号. */
	public static String DevInfoGetHardwareVersion_Api(){
		if(PosType.model.equals("A90Z")){
			return DevInfoApiBY.DevInfoGetHardwareVersion_Api();
		}
		return null;
	}

	/**
	 * 获取安全单元时间.
	 */
	public static Long DevInfoGetSETime_Api(){
		if(PosType.model.equals("A90Z")){
			// The Long from DevInfoApiBY is unboxed with longValue() and autoboxed again into this
			// method's Long return type.
			return DevInfoApiBY.DevInfoGetSETime_Api().longValue();
		}
		// Any other model gets -1 here rather than null, unlike the String getters above.
		return -1l;
	}

	/**
	 * 更新系统时间.
	 * @param date 日期
	 * @param time 时间
	 */
	public static Boolean DevInfoUpdateSystemTime_Api(String date,String time){
		// Starts as true, so a model that skips the call reports success.
		Boolean ret = true;
		try {
			if(PosType.model.equals("A90Z")){
				ret = DevInfoApiBY.DevInfoUpdateSystemTime_Api(date,time);
			}
		}catch (Exception e){
			// An exception that escapes the A90Z call also turns the result into false.
			ret = false;
		}
		return ret;
	}

};
