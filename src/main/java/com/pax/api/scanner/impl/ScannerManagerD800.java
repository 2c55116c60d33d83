/*
 * Drives a separate barcode-scanning app through intents and broadcasts. A singleton bound to the
 * caller's Context picks one of two capture activities from a system property, starts it, and
 * forwards its broadcasts to a ScannerListener. Barcode parameters are fetched by asking the scan
 * app's param service to publish them, then reading its shared preferences after a fixed wait;
 * they are cached in bParam and sent back through the same service. Calls go scanOpen, optionally
 * setBatchScanMode, then scanStart, and finally scanStop or scanClose; the receiver and these
 * methods share the isScanerOpened, isScannerStarted and startCompleted flags.
 */
package com.pax.api.scanner.impl;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.SystemProperties;
import android.util.Log;

import com.pax.api.scanner.BarcodeParam;
import com.pax.api.scanner.ScanResult;
import com.pax.api.scanner.ScannerListener;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class ScannerManagerD800
{
	private final static String TAG = "PAX_ScannerManager";

	private static ScannerManagerD800 instance = null;

	private final static String BARCODE_RECEIVER = "com.pax.barcode.receiver";
	private static final String BARCODE_CCD_ACTION = "com.google.zxing.client.android.CaptureActivity";
	private final static String BARCODE_LASER_ACTION = "com.pax.moto.scanner.CaptureActivity";
	private BroadcastReceiver barcodeRec = null;
	private boolean isScanerOpened = false;
	private boolean isScannerStarted = false;
	ScanResult scanResult = null;
	private Context ctx = null;
	private Context appAtx = null;
	private int scanBatchItems = -1;
	private BarcodeParam bParam = null;

	ScannerListener callback;
	boolean startCompleted = false;

	/**
	 * Returns true only on the first call ever for this app's "SCANNER" preferences and stores
	 * false at once, so later calls return false; getBarcodeParam uses it to wait longer on the
	 * first fetch.
	 */
	private boolean firstRun() {
		SharedPreferences prefs = ctx.getSharedPreferences("SCANNER", 0);
		boolean running = prefs.getBoolean("FirstRun", true);
		if (running) {
			SharedPreferences.Editor editor = prefs.edit();
			editor.putBoolean("FirstRun", false);
			editor.commit();
		}
		return running;
	}

	//use to check context is changed or not
	public void setCtx(Context context) {
		// The receiver was registered on the old context, so it must be closed there before ctx is
		// replaced, or the later unregister would target the wrong context.
		if (ctx != null && ctx != context && isScanerOpened) {
			scanClose();
		}
		ctx = context;
	}

	private boolean isMotoSensorExist() {
		String str = android.os.SystemProperties.get("pax.ctrl.subSensorId");
		// A match selects the laser capture activity; any other value selects the camera one.
		return str.equals("0x51");
	}

	private String getBarcodeAction() {
		return isMotoSensorExist() ? BARCODE_LASER_ACTION : BARCODE_CCD_ACTION;
	}

	private String getPackageName() {
		String action = getBarcodeAction();
		// The package is the action minus its last dot segment, e.g.
		// "com.pax.moto.scanner.CaptureActivity" gives "com.pax.moto.scanner".
		return action.substring(0, action.lastIndexOf("."));
	}

	final ScanResult getScanResult(Intent dataInt) {
		ScanResult res = new ScanResult();
		res.setContent("");
		res.setFormat("");
		// The two scan apps put format and content under different extra names, so the same sensor
		// check that picked the activity picks the keys.
		if (isMotoSensorExist()) {
			res.setFormat(dataInt.getStringExtra("symbology"));
			res.setContent(dataInt.getStringExtra("rawdata"));
		} else {
			res.setFormat(dataInt.getStringExtra("format"));
			res.setContent(dataInt.getStringExtra("content"));
		}
		return res;
	}

	private void createScanAppCtx()
	{
		String packName = getPackageName();

		try {
			// On failure appAtx keeps its previous value, so getBarcodeParam may skip reading
			// preferences.
			appAtx = ctx.createPackageContext(packName, Context.CONTEXT_IGNORE_SECURITY);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
	}

	final void setReceivedParam(Intent intent)
	{
		// "setPrefs" broadcasts update one boolean key in the cache, and only once a cache exists.
		if (bParam != null) {
			Log.d(TAG, "setReceivedParam:" + intent.getStringExtra("key") + "value = " + intent.getBooleanExtra("value", false));
			bParam.paramMap.put(intent.getStringExtra("key"), intent.getBooleanExtra("value", false));
		}
	}

	public BarcodeParam getBarcodeParam() {
		BarcodeParam param = new BarcodeParam();

		// if already initialized from the scan app, return a copy
		if (bParam != null && bParam.paramMap != null && bParam.paramMap.size() > 0) {
			param.paramMap = new HashMap<String, Object>();
			param.paramMap.putAll(bParam.paramMap);
		} else {
			instance.createScanAppCtx();
			Intent intent = new Intent(getPackageName() + ".ParamService.ACTION");
			intent.putExtra("action", "getParam");
			ctx.startService(intent);

			// There is no reply from the service, only a fixed delay before its preferences are
			// read: 300 ms normally, 1000 ms on the first run. This blocks the calling thread.
			int waitTime = 300; // 300ms
			if (firstRun()) {
				waitTime = 1000;  // 1s
			}

			Log.d(TAG, "waitTime = " + waitTime);
			try {
				Thread.sleep(waitTime);
			} catch (InterruptedException e1) {
				e1.printStackTrace();
			}

			if (appAtx != null) {
				SharedPreferences prefs = appAtx.getSharedPreferences("PREFS", Context.MODE_WORLD_READABLE | Context.MODE_WORLD_WRITEABLE);
				Log.d(TAG, "prefs = " + prefs);
				if (prefs != null) {
					Map<String, ?> map = prefs.getAll();
					Log.d(TAG, "map = " + map.size());
					Set<String> keySet = map.keySet();
					for (String key : keySet) {
						Object value = map.get(key);
						if (value instanceof Boolean) {
							Log.d(TAG, "Boolean: " + key + " value:" + ((Boolean) value).booleanValue());
						} else if (value instanceof String) {
							Log.d(TAG, "String: " + key + " value:" + ((String) value));
						} else if (value instanceof Integer) {
							Log.d(TAG, "Integer: " + key + " value:" + ((Integer) value).intValue());
						}
					}
					param.paramMap = (Map<String, Object>) map;
				}
			}
			// The result is cached even when nothing was read; a null or empty map makes the next
			// call fetch again.
			bParam = param;
		}
		return param;
	}

	/**
	 * Decoder switches for the camera app, at least one of which must stay enabled.
	 */
	private static final String[] keys = {
			"preferences_decode_PDF417",
			"preferences_decode_1D_industrial",
			"preferences_decode_Data_Matrix",
			"preferences_decode_Aztec",
			"preferences_decode_1D_product",
			"preferences_decode_QR",};

	/**
	 * True as soon as one listed key holds Boolean true; missing keys are ignored, so a map with
	 * all of them false or absent fails.
	 */
	private boolean checkZxingScannerType(Map<String, Object> param) {
		boolean retVal = false;
		for (int i = 0; i < keys.length; i++) {
			Boolean value = (Boolean) param.get(keys[i]);
			if (value != null) {
				if (value) {
					retVal = true;
					break;
				}
			}
		}
		if (retVal == false) {
			Log.w(TAG, "checkZxingScannerType error");
		}
		return retVal;
	}

	/**
	 * Merges param into oldParam's map in place and reports whether the merge is allowed. Only
	 * keys present in both maps with the same runtime class are updated, so new keys are never
	 * added. A class mismatch, e.g. old Boolean and new String, returns false before anything is
	 * written, because changes are staged in a copy.
	 */
	private boolean checkParam(BarcodeParam oldParam, BarcodeParam param) {
		if (oldParam == null || param == null) {
			return false;
		}
		Map<String, Object> tmpMap = (Map<String, Object>) oldParam.paramMap;
		Map<String, Object> oldParamMap = new HashMap<String, Object>();
		oldParamMap.putAll(tmpMap);
		Map<String, Object> newParamMap = (Map<String, Object>) param.paramMap;
		if (newParamMap != null) {
			if (!this.isMotoSensorExist()) {
				if (!checkZxingScannerType(newParamMap)) {
					return false;
				}
			}
			Set<String> keySet = newParamMap.keySet();
			for (String key : keySet) {
				Object oldValue = oldParamMap.get(key);
				Object newValue = newParamMap.get(key);
				if(oldValue == null || newValue == null) {
					continue;
				}
				String oldType = oldValue.getClass().getName();
				String newType = newValue.getClass().getName();
				if (!oldType.equals(newType)) {
					return false;
				} else if (oldValue instanceof Boolean && newValue instanceof Boolean) {
					Log.d(TAG, key + " Boolean");
					oldParamMap.put(key, newValue);
				} else if (oldValue instanceof String && newValue instanceof String) {
					Log.d(TAG, key + " String");
					oldParamMap.put(key, newValue);
				} else if (oldValue instanceof Integer && newValue instanceof Integer) {
					Log.d(TAG, key + " Integer");
					oldParamMap.put(key, newValue);
				}
			}
		}
		// tmpMap is the cached map itself, so this commits the staged values into bParam.
		tmpMap.putAll(oldParamMap);
		return true;
	}

	/**
	 * Needs scanOpen first. It sends the whole merged cache, not just the changed keys, as extras
	 * typed by each value's class; values of other types are not sent.
	 */
	public boolean setBarcodeParam(BarcodeParam param)
	{
		boolean ret = false;
		if (!isScanerOpened) {
			return ret;
		}
		if (!checkParam(bParam, param)) {
			Log.d(TAG, "checkParam Error");
			return ret;
		}
		Intent intent = new Intent(getPackageName() + ".ParamService.ACTION");
		intent.putExtra("action", "setParam");
		Map<String, Object> map = (Map<String, Object>) bParam.paramMap;
		if(map == null) {
			return ret;
		}
		Set<String> keySet = map.keySet();
		for (String key : keySet) {
			Object value = map.get(key);
			if (value instanceof Boolean) {
				intent.putExtra(key, (Boolean) value);
			} else if (value instanceof String) {
				intent.putExtra(key, (String) value);
			} else if (value instanceof Integer) {
				intent.putExtra(key, (Integer) value);
			}
		}
		ctx.startService(intent);
		ret = true;
		return ret;
	}

	public static ScannerManagerD800 getInstance(Context ctx)
	{
		Log.d(TAG, "getInstance " + ctx);
		if (instance == null) {
			instance = new ScannerManagerD800();
		}
		// Every call rebinds the context, which may close an open scanner, and may block while
		// parameters are fetched.
		instance.setCtx(ctx);
		instance.bParam = instance.getBarcodeParam();
		return instance;
	}

	// setBatchScanMode must be called before scanStart
	// it will set receiver, so scanStart will not set receiver
	public boolean scanOpen() {
		boolean ret = true;
		scanResult = null;
		if (isScanerOpened) {
			return false;
		}
		scanBatchItems = -1;
		isScanerOpened = true;
		barcodeRec = new BroadcastReceiver(){
			@Override
			public void onReceive(Context cxt, Intent intent)
			{
				// Broadcasts carrying an "action" extra are control messages from the scan app;
				// those without one carry a scan result.
				if (intent != null) {
					String action = intent.getStringExtra("action");
					if (action != null) {
						Log.d(TAG, action);
						if (action.equals("setPrefs")) {
							setReceivedParam(intent);
						} else if (action.equals("destory")) {
							// The capture activity has finished, so scanStart may be called again.
							isScannerStarted = false;
							if (callback != null) {
								callback.scanOnComplete();
							}
						} else if (action.equals("resume")) {
							startCompleted = true;
						} else if (action.equals("cancel")) {
							if (callback != null) {
								callback.scanOnCancel();
							}
						}
					} else {
						scanResult = getScanResult(intent);
						if (callback != null) {
							callback.scanOnRead(scanResult);
						}
					}
				}
			}
		};
		registerBarcodeReceiver(barcodeRec);
		return ret;
	}

	public void scanClose() {
		Log.d(TAG, "scanClose");
		// scanStop is called first because it sends the cancel broadcast while the state still
		// says the scan is running.
		if (isScannerStarted) {
			scanStop();
		}
		scanBatchItems = -1;
		if (isScanerOpened) {
			isScanerOpened = false;
			if (ctx != null && barcodeRec != null) {
				try {
					ctx.unregisterReceiver(barcodeRec);
				} catch (Exception e) {
					e.printStackTrace();
				}
				barcodeRec = null;
			}
		}
	}

	public boolean setBatchScanMode(int mode) {
		// The mode is sent as MaxScanBatchItems and is reset to -1 by scanOpen, scanStop and
		// scanClose, so it must be set after scanOpen and before each scanStart. For example,
		// setBatchScanMode(5) followed by scanStart sends 5.
		if(isScanerOpened && mode >= 0) {
			scanBatchItems = mode;
			return true;
		}
		return false;
	}

	/**
	 * Starts the scan activity; the receiver must already be registered by scanOpen().
	 * The scan app reports "resume" once its activity is running.
	 */
	public boolean scanStart(ScannerListener scanListener) {
		Log.d(TAG, "isScanerOpened = " + isScanerOpened + " isScannerStarted = " + isScannerStarted);
		if (isScanerOpened && !isScannerStarted) {
			// Cleared here and set again when the scan app broadcasts "resume".
			startCompleted = false;
			isScannerStarted = true;
			callback = scanListener;
			Intent intent = new Intent();
			String action = getBarcodeAction();
			intent.putExtra("MaxScanBatchItems", scanBatchItems);
			intent.setAction(action);
			// NEW_TASK is needed because ctx may not be an Activity.
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS | Intent.FLAG_ACTIVITY_NO_ANIMATION);
			ctx.startActivity(intent);
			return true;

		}
		return false;
	}

	private void registerBarcodeReceiver(BroadcastReceiver receiver) {
		IntentFilter filter = new IntentFilter();
		filter.addAction(BARCODE_RECEIVER);
		ctx.registerReceiver(receiver, filter);
	}

	public void scanStop() {
		scanBatchItems = -1;
		if (!isScannerStarted) {
			return;
		}
		// If "resume" has not arrived yet, it waits one second so the activity is up before the
		// cancel broadcast is sent.
		if (!startCompleted) {
			try {
				Thread.sleep(1000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
		// The cancel goes to the scan app's own action, not to BARCODE_RECEIVER; the activity then
		// answers with its end-of-scan broadcast.
		Intent intent = new Intent("com.pax.barcode.Action");
		intent.putExtra("action", "cancel");
		ctx.sendBroadcast(intent);
		isScannerStarted = false;
	}
}
