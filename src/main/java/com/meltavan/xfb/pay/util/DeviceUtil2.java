package com.meltavan.xfb.pay.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;

public class DeviceUtil2 {
	private static boolean DEBUG = false;

	/**
	 * Returns null when there is no connection info, or "unknown" when the lookup throws.
	 */
	public static String getWifiMac(Context context) {
		String wifiMac = null;
		try {
			WifiManager wifiMgr = (WifiManager) context
					.getSystemService(Context.WIFI_SERVICE);
			WifiInfo geneMgr = wifiMgr.getConnectionInfo();
			if (geneMgr != null) {
				wifiMac = geneMgr.getMacAddress();
			}
		} catch (Exception e) {
			wifiMac = "unknown";
			if (DEBUG) {
				Logger.log("Failed to get the wifiMac info." + e);
			}

		}
		return wifiMac;
	}

	/**
	 * Returns whatever getDeviceId gives, which may be null, or "unknown" when the lookup throws.
	 */
	public static String getIMEI(Context context) {
		String hwid = null;
		try {
			TelephonyManager tm = (TelephonyManager) context
					.getSystemService(Context.TELEPHONY_SERVICE);
			hwid = tm.getDeviceId();
		} catch (Exception e) {
			hwid = "unknown";
			if (DEBUG) {
				Logger.log("Failed to get the hw info." + e);
			}
		}
		return hwid;
	}
	/**
	 * Returns "unknown" both when the lookup throws and when no package info comes back.
	 */
	public static String getVersionName(Context context) {
		String versionName = null;
		String packageName = null;
		try {
			packageName = context.getPackageName();
			PackageInfo pkginfo = context.getPackageManager().getPackageInfo(
					packageName, 0);
			if (pkginfo != null) {
				versionName = pkginfo.versionName;
				return versionName;
			}

		} catch (Exception e) {
			if (DEBUG) {
				Logger.log("Failed to get PkgVersionName!"+e);
			}

		}
		return "unknown";
	}
}
