/*
 * Gathers app and device details for the payment code: the app's version code and name, whether a
 * permission is granted, the IMEI, the MAC address and a JSON summary of device identifiers. Each
 * method asks a system service or the package manager on its own, and none depends on another
 * being called first. getDeviceInfoJson reuses hasPermission, and getDeviceInfo reuses
 * getVersionCode. Failures are turned into -1, null or "unknown" rather than thrown. The only
 * shared state is the static DEBUG flag, which decides whether those failures are logged.
 */
package com.meltavan.xfb.pay.util;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.lang.reflect.Method;

import org.json.JSONObject;

public class DeviceUtil {

    /**
     * Reads versionCode from the calling app's own PackageInfo, and returns -1 if the package
     * manager throws NameNotFoundException for that package.
     */
    public static int getVersionCode(Context context) {
        int versionCode = -1;
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
            versionCode = pi.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    /**
     * 检测权限
     */
    public static boolean hasPermission(Context context, String permission) {
        boolean result = false;
        // From API 23 (M) the check goes through Context.checkSelfPermission, called by
        // reflection; below that it asks PackageManager.checkPermission for this package.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                Class<?> clazz = Class.forName("android.content.Context");
                Method method = clazz.getMethod("checkSelfPermission", String.class);
                int rest = (Integer) method.invoke(context, permission);
                if (rest == PackageManager.PERMISSION_GRANTED) {
                    result = true;
                } else {
                    result = false;
                }
            } catch (Exception e) {
                result = false;
            }
        } else {
            PackageManager pm = context.getPackageManager();
            if (pm.checkPermission(permission, context.getPackageName()) == PackageManager.PERMISSION_GRANTED) {
                result = true;
            }
        }
        return result;
    }

    /**
     * 设备型号、系统版本和应用版本号，用于日志
     */
    public static String getDeviceInfo(Context context) {
        // One line for logs, shaped like "<maker> <model>, Android 9, versionCode 12". If the
        // version lookup fails, it ends in "versionCode -1".
        return Build.MANUFACTURER + " " + Build.MODEL + ", Android " + Build.VERSION.RELEASE
                + ", versionCode " + getVersionCode(context);
    }

    /**
     * 获取设备信息
     */
    public static String getDeviceInfoJson(Context context) {
        // Stays null, and null is returned, if anything inside the outer try throws.
        String json = null;
        try {
            JSONObject info = new JSONObject();
            TelephonyManager telephonyManager = (TelephonyManager) context
                    .getSystemService(Context.TELEPHONY_SERVICE);
            String imei = "";
            // The IMEI is only read when READ_PHONE_STATE is granted; otherwise imei stays empty
            // and the device_id fallback below takes over.
            if (hasPermission(context, Manifest.permission.READ_PHONE_STATE)) {
                imei = telephonyManager.getDeviceId();
            }
            FileReader file = null;
            // The MAC is read from sysfs for wlan0 first, then eth0. If the eth0 file is also
            // missing, that FileNotFoundException reaches the outer catch and the method returns
            // null.
            try {
                file = new FileReader("/sys/class/net/wlan0/address");
            } catch (FileNotFoundException e) {
                file = new FileReader("/sys/class/net/eth0/address");
            }
            String strMacAddr = null;
            if (file != null) {
                BufferedReader read = null;
                try {
                    read = new BufferedReader(file, 1024);
                    // Only the first line of the file is taken. An IOException here leaves
                    // strMacAddr null.
                    strMacAddr = read.readLine();
                } catch (IOException e) {
                } finally {
                    if (file != null) {
                        try {
                            file.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    if (read != null) {
                        try {
                            read.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
            // org.json drops a key whose value is null, so "mac" is absent from the output when no
            // address was read.
            info.put("mac", strMacAddr);
            // device_id uses the first non-empty value in this order: IMEI, MAC, ANDROID_ID.
            // Example: without the permission imei is "", so a MAC read from wlan0 becomes the
            // device_id.
            info.put("device_id", !TextUtils.isEmpty(imei) ? imei : (!TextUtils.isEmpty(strMacAddr) ? strMacAddr : Settings.Secure.getString(context.getContentResolver(),
                    Settings.Secure.ANDROID_ID)));
            json = info.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json;
    }

	/**
	 * Controls only whether the three methods below log their failures; their return values are
	 * the same either way.
	 */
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
			// With no connection info the result stays null, which differs from the "unknown"
			// returned when the lookup throws.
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
			// Unlike getDeviceInfoJson, no permission check is made first, so a refused read takes
			// the exception path and gives "unknown".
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
				// The versionName is returned as stored, so it is null if the package declares
				// none; only the exception path and a null PackageInfo yield "unknown".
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
