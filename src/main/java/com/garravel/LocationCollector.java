package com.garravel;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.telephony.CellLocation;
import android.telephony.TelephonyManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

/**
 * Holds what the monitors collect: cell, operator and signal, the Wi-Fi scan results and the
 * last NMEA sentence.
 */
final class LocationCollector {
	/** Wi-Fi 两次扫描的间隔 (毫秒) */
	static final long SCAN_DELAY_MS = 30000L;

	TelephonyManager telephonyManager;
	WifiManager wifiManager;
	boolean isCdma;
	boolean inService;
	CellLocation cellLocation;
	long lastCellTime;
	int mcc;
	int mnc;
	int signalStrength = -1;
	Timer scanTimer;
	final List<ScanResult> scanResults = new ArrayList<ScanResult>();
	long lastScanTime;
	String nmeaSentence;
	long nmeaTime;

	LocationCollector(Context context) {
		this.telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		this.wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
		// isCdma is false when there is no telephony service.
		this.isCdma = this.telephonyManager != null
				&& this.telephonyManager.getPhoneType() == TelephonyManager.PHONE_TYPE_CDMA;
		// A Timer starts its background thread as soon as it is constructed.
		this.scanTimer = new Timer();
	}

	/**
	 * 运营商代码: [0] mcc, [1] mnc, from the network operator ("46000" gives "460", "00").
	 */
	static String[] getOperatorCodes(TelephonyManager tm) {
		String op = tm == null ? null : tm.getNetworkOperator();
		// Null or fewer than 5 characters gives two empty strings, never null.
		if (op == null || op.length() < 5)
			return new String[] { "", "" };
		// mnc is the rest after three digits, so it may be 2 or 3 digits: "310260" gives "310",
		// "260".
		return new String[] { op.substring(0, 3), op.substring(3) };
	}
}
