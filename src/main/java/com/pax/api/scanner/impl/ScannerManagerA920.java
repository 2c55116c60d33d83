/*
 * Launches an external barcode-scanning activity and passes its results to a listener. getInstance
 * returns one shared object and binds it to a Context. scanOpen registers a broadcast receiver.
 * scanStart chooses an activity action from the devices it detects, the configured type and a
 * system property, then launches that activity with batch, period, camera and timeout extras.
 * scanStop broadcasts a cancel. The receiver turns lifecycle broadcasts into flag changes and
 * listener calls; broadcasts without an action extra become ScanResult reads. Calls go open,
 * optional configuration, start, then stop and close.
 */
package com.pax.api.scanner.impl;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.Camera;
import android.os.SystemProperties;
import android.provider.Settings;
import android.util.Log;

import com.pax.api.scanner.BarcodeParam;
import com.pax.api.scanner.ScanResult;
import com.pax.api.scanner.ScannerListener;
import com.pax.api.scanner.ScannerManager;

import java.io.File;
import java.util.HashMap;

public class ScannerManagerA920 {
    // Bar code action define
    private static final String BARCODE_CCD_ACTION = "com.pax.zxing.client.android.CaptureActivity";
    private static final String BARCODE_LASER_ACTION = "com.pax.moto.scanner.CaptureActivity";
    private static final String BARCODE_CORTEX_ACTION = "com.pax.codecorp.CortexScan";
    private static final String BARCODE_SANIT_ACTION = "com.pax.scanner.SanIt";
    private static final String BARCODE_SCANS_ACTION = "com.pax.scanner.Scans";
    private static final String BARCODE_RECEIVER = "com.pax.barcode.receiver";

    private static final int CAMERA_BACK = 0;
    private static final int CAMERA_FRONT = 1;
    
    private final static String TAG = "PAX_ScannerManager";
    private static ScannerManagerA920 instance = null;
    private BroadcastReceiver barcodeRec = null;
    private boolean isScanerOpened = false;
    private boolean isScannerStarted = false;
    /**
     * Starts true. The receiver keeps it current from the activity's "destory" and "resume"
     * broadcasts.
     */
    boolean isScanAppDestroyed = true;
    ScanResult scanResult = null;

    private Context ctx = null;
    /**
     * -1 is the value written back by scanOpen, scanStop and scanClose. setBatchScanMode stores
     * only values of zero or more.
     */
    private int scanBatchItems = -1;
    private int scannerType = -1; // -1:auto
    private int scanContinuePeriod = 0;
    ScannerListener callback = null;
    /**
     * Cleared by scanStart and set when the activity broadcasts "resume". scanStop waits one
     * second before cancelling while it is still false.
     */
    boolean startCompleted = false;
    private boolean useFrontCcd = false;
    private int timeOut = 0;

    public void setCtx(Context ctx) {
    	// Only a different, non-null replacement context triggers a close, because the receiver
    	// was registered on the old context and must be unregistered there.
    	if (this.ctx != null && this.ctx != ctx) {
    		if (isScanerOpened) {
    			scanClose();
    		}
    	}
    	this.ctx = ctx;
    }

    private boolean isMotoSensorExist() {
        String motoId = SystemProperties.get("pax.ctrl.subSensorId");
        return motoId.equals("0x51") ? true : false;
    }
    
    /**
     * Resolves the action in rising priority: CCD default, then detected devices (Cortex, SanIt,
     * Scans), then an explicit scannerType, then the laser sensor. For example, a license file
     * with scannerType SANIT yields the SanIt action. A matching sensor property overrides both.
     */
    private String getBarcodeAction() {
        // Default BARCODE_CCD ACTION
        String action = BARCODE_CCD_ACTION;

        // select an installed independent device, if any
        if (isCodeLicExists()) {
            action = BARCODE_CORTEX_ACTION;
        } else if (isSanItExists()) {
            action = BARCODE_SANIT_ACTION;
        } else if (isScansExists()) {
            action = BARCODE_SCANS_ACTION;
        } 
        
        // An unmatched type such as the -1 auto value keeps the detected action.
        switch (scannerType) {
		case ScannerManager.SCANNER_TYPE_ZXING:
			action = BARCODE_CCD_ACTION;
			break;
		case ScannerManager.SCANNER_TYPE_CORTEX:
			action = BARCODE_CORTEX_ACTION;
			break;
		case ScannerManager.SCANNER_TYPE_SANIT:
			action = BARCODE_SANIT_ACTION;
			break;
		case ScannerManager.SCANNER_TYPE_SCANS:
			action = BARCODE_SCANS_ACTION;
			break;
		}
        
        // If Moto is present, start motorola action, Laser scan has the highest priority
        if (isMotoSensorExist()) {
            action = BARCODE_LASER_ACTION;
        }

        return action;
    }

    private boolean isCodeLicExists() {
    	// Matches a /Share entry that begins with the lowercased ANDROID_ID plus "_" and ends with
    	// ".lic". For an ID "AB12", "ab12_x.lic" matches.
    	String devId = Settings.Secure.getString(ctx.getContentResolver(),
                Settings.Secure.ANDROID_ID);
    	File file = new File("/Share");
    	if (file != null) {
    		String[] fileList = file.list();
    		if (fileList != null) {
    			for (String file_s : fileList) {
    				if (file_s.startsWith(devId.toLowerCase() + "_")
    						&& file_s.endsWith(".lic"))
    					return true;
    			}
    		}

    	}
    	return false;
    }

    private boolean isSanItExists() {
        File file = new File("/dev/sha204");
        return file.exists() ? true : false;
    }

    private boolean isScansExists() {
        File file = new File("/Share");
        if (file != null) {
            String[] fileList = file.list();
            if (fileList != null) {
                for (String file_s : fileList) {
                    // The match ignores case, so "LIC.DATA" also counts.
                    if (file_s.equalsIgnoreCase("lic.data"))
                        return true;
                }
            }

        }
        return false;
    }

    final ScanResult getScanResult(Intent data) {

        ScanResult ret = new ScanResult();
        ret.setContent("");
        ret.setFormat("");
        
        // The extra names depend on the same sensor test that selects the laser action, so the
        // keys match whichever activity was launched.
        if (isMotoSensorExist()) {
        	ret.setFormat(data.getStringExtra("symbology"));
            ret.setContent(data.getStringExtra("rawdata"));
        } else {
        	ret.setFormat(data.getStringExtra("format"));
            ret.setContent(data.getStringExtra("content"));
        }
        
        return ret;
    }

	public static ScannerManagerA920 getInstance(Context ctx) {
		Log.d(TAG, "getInstance " + ctx);
        if (instance == null)
            instance = new ScannerManagerA920();
        // Every call rebinds the context, which can close a scanner opened on an earlier context.
        instance.setCtx(ctx);
        return instance;
    }

	public boolean scanOpen() {
		boolean ret = true;
		// Cleared even when the call fails because the scanner is already open.
		scanResult = null;
		if (isScanerOpened) {
			ret = false;
		} else {
			scanBatchItems = -1;
			isScanerOpened = true;
			barcodeRec = new BroadcastReceiver() {
				@Override
				public void onReceive(Context context, Intent intent) {
					if (intent != null) {
						String action = intent.getStringExtra("action");
						if (action != null) {
							Log.d(TAG, action);
							// "setPrefs" is received and deliberately ignored.
							if (action.equals("setPrefs")){
								;
							} else if (action.equals("destory")) {
								// Clearing isScannerStarted lets scanStart launch again without a
								// scanStop.
								isScanAppDestroyed = true;
								isScannerStarted = false;
								if (callback != null)
									callback.scanOnComplete();
							} else if (action.equals("resume")) {
								isScanAppDestroyed = false;
								startCompleted = true;
							} else if (action.equals("cancel")){
								if (callback != null)
									callback.scanOnCancel();
							}
						} else {
							// A broadcast with no action extra carries a scan result. The result
							// is stored and also handed to the listener.
							scanResult = getScanResult(intent);
							if (callback != null)
								callback.scanOnRead(scanResult);
						}
					}
				}
			};
			registerBarcodeReceiver(barcodeRec);
		}
		return ret;
	}
    
    
    public void scanClose() {
    	Log.d(TAG, "scanClose");
        // Stops first so the cancel broadcast is sent before the receiver is removed.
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

    public boolean setBatchScanMode(int scanBatchItems) {
    	boolean ret = false;
    	// Takes effect only on the next scanStart, which sends it as "MaxScanBatchItems".
    	if (isScanerOpened && scanBatchItems >= 0) {
    		this.scanBatchItems = scanBatchItems;
    		ret = true;
    	}
    	return ret;
    }

    public void setContinuousScanPeriod(int scanContinuePeriod) {
    	// Zero or negative values are ignored, so the previous period stays in force.
    	if (scanContinuePeriod > 0) {
    		this.scanContinuePeriod = scanContinuePeriod;
    	}
    }

    public boolean scanStart(ScannerListener callback) {
    	boolean ret = true;
    	int selCap = CAMERA_BACK;
    	
    	Log.d(TAG, "isScanerOpened = " + isScanerOpened +" isScannerStarted = " + isScannerStarted + " isScanAppDestroyed = " + isScanAppDestroyed);
    	// Allows one launch per session, until scanStop or a "destory" broadcast clears
    	// isScannerStarted.
    	if (isScanerOpened && !isScannerStarted) {
    		
    		// On a device with one camera, the front-camera preference is reset to false. That
    		// change persists after this call.
    		if(Camera.getNumberOfCameras() == 1){
    			useFrontCcd = false;
    		}
    		
    		startCompleted = false;
    		isScannerStarted = true;
    		this.callback = callback;
    		Intent intent = new Intent();
    		// call barcode activity
    		String barcodeAction = getBarcodeAction();
    		intent.putExtra("MaxScanBatchItems", scanBatchItems);
    		intent.putExtra("scanContinuePeriod", scanContinuePeriod);
    		    		
    		if (useFrontCcd) {
    			selCap = CAMERA_FRONT;
    		}

    		intent.putExtra("cameraId", selCap);
    		
    		intent.putExtra("timeOut", timeOut);
    		
    		intent.setAction(barcodeAction);

    		// FLAG_ACTIVITY_NEW_TASK is needed because ctx need not be an Activity context.
    		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
    				| Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS
    				| Intent.FLAG_ACTIVITY_NO_ANIMATION);

    		ctx.startActivity(intent);
    	} else {
    		ret = false;
    	}

    	return ret;
    }

    private void registerBarcodeReceiver(BroadcastReceiver barcodeRec) {
    	IntentFilter intentFilter = new IntentFilter();
    	intentFilter.addAction(BARCODE_RECEIVER);
    	ctx.registerReceiver(barcodeRec, intentFilter);
    }

    public void scanStop() {
    	Log.d(TAG, "scanStop");
        scanBatchItems = -1;
        if (isScannerStarted) {
        	// Blocks the calling thread for one second when the activity has not yet reported
        	// "resume".
        	if (!startCompleted) {
        		try {
					Thread.sleep(1000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
        	}
        	// The cancel goes out on a different action from BARCODE_RECEIVER, so this object's
        	// own receiver does not get it.
        	Intent intent = new Intent("com.pax.barcode.Action");
        	intent.putExtra("action", "cancel");
        	ctx.sendBroadcast(intent);
            isScannerStarted = false;
        }
    }

    /**
     * Only the front-camera flag is reported; a fresh map is built on each call.
     */
    public BarcodeParam getBarcodeParam() {
        BarcodeParam barcodeParam = new BarcodeParam();
        barcodeParam.paramMap = new HashMap();
        barcodeParam.paramMap.put("preferences_use_front_ccd", useFrontCcd);
        return barcodeParam;
    }

    public boolean setBarcodeParam(BarcodeParam barcodeParam) {
    	boolean ret = false;

    	if (isScanerOpened && barcodeParam != null) {
    		if (barcodeParam.paramMap != null && barcodeParam.paramMap.containsKey("preferences_use_front_ccd")) {
    			// The value must be a Boolean. Any other type fails the cast, and null fails on
    			// unboxing.
    			useFrontCcd = (Boolean) barcodeParam.paramMap.get("preferences_use_front_ccd");
    			ret = true;
    		}
    	} 
    	return ret;
    }
    
    public void setTimeOut(int timeOut){
    	// Non-positive values are ignored; the default of 0 is sent until a positive value is set.
    	if(timeOut > 0){
    		this.timeOut = timeOut;
    	}
    }

    public void setUseFrontCcd(boolean useFrontCcd){
    	// Unlike setBarcodeParam, this setter works whether or not the scanner is open.
    	this.useFrontCcd = useFrontCcd;
    }

    public void setScannerType(int scannerType) {
    	// Not validated. Unknown values fall through getBarcodeAction's switch and keep the
    	// automatic choice.
    	this.scannerType = scannerType;
    }
}
