package com.pax.api.scanner;

import android.content.Context;

import device.rpc.PlatformUtil;

import com.pax.api.scanner.impl.ScannerManagerA920;
import com.pax.api.scanner.impl.ScannerManagerD800;

/**
 * The main entry point for barcode scanning API.
 * 
 * 'ScannerManager' is the main entry point for barcode scanning API. it offers service APIs to control barcode scanning.
 * Call 'getInstance' to get the only one instance of this class.
 */
public class ScannerManager {
	/**
	 * Disable independent scanner devices,use ZXING barcode scanning.
	 */
	public static final int SCANNER_TYPE_ZXING = 0;
	/**
	 * Enable independent scanner devices, use CORTEX barcode scanning.
	 */
	public static final int SCANNER_TYPE_CORTEX = 1;
	/**
	 * Enable independent scanner devices, use SanIt barcode scanning.
	 */
	public static final int SCANNER_TYPE_SANIT = 2;
	/**
	 * Enable independent scanner devices, use Scans barcode scanning.
	 */
	public static final int SCANNER_TYPE_SCANS = 3;
	
	/**
	 * The platform is chosen on the first getInstance call. Only one of the two delegates is ever
	 * set, and every other method relies on that choice.
	 */
	static ScannerManager instance = null;
	static ScannerManagerA920 instanceA920 = null;
	static ScannerManagerD800 instanceD800 = null;
    
	private ScannerManager() {
		
	}
	
	/**
	 * Get the only one 'ScannerManager' instance.
	 * 
	 * @param ctx The activity's context calling this method.
	 * @return The only one instance of 'ScannerManager'.
	 */
    public static ScannerManager getInstance(Context ctx) {
    	// isD800 is checked only once here. Later calls reuse the delegate chosen on the first
    	// call.
    	if(instance == null) {
    		if(PlatformUtil.isD800()){
    			instanceD800 = ScannerManagerD800.getInstance(ctx);
    		}else{
    			instanceA920 = ScannerManagerA920.getInstance(ctx);
    		}
    		instance = new ScannerManager();
    	}
    	
    	// This runs on every call. On A920, passing a different context closes an open scanner,
    	// because setCtx does that.
    	if(instanceA920 != null){
    		instanceA920.setCtx(ctx);
    	}else if(instanceD800 != null){
    		instanceD800.setCtx(ctx);
    	}
    	
    	return instance;
    }
    
    /**
     * Open 'ScannerManager'.
     * 
     * Open the scanner before any other operations. Call 'getInstance' first(if there is no instance of 'ScannerManager').
     * 
     * @return 'true' if successfully opened, 'false' if already opened.
     */
    public boolean scanOpen(){
    	// All methods delegate to the platform chosen in getInstance, so getInstance must have
    	// been called first.
    	if(PlatformUtil.isD800()){
    		return instanceD800.scanOpen();
    	}else{
    		return instanceA920.scanOpen();
    	}
    }
    
    /**
     * Close 'ScannerManager'.
     * 
     * Call this method when scanning operations are not to be performed again.
     */
    public void scanClose(){
    	if(PlatformUtil.isD800()){
    		instanceD800.scanClose();
    	}else{
    		instanceA920.scanClose();
    	}
    }
    
    /**
     * Set the maximum number of items that can be batch scanned.
     *
     * @param scanBatchItems the maximum number for batch scan.
     * @return 'true' if successfully set, 'false' if failed to set.
     */
    public boolean setBatchScanMode(int scanBatchItems){
    	if(PlatformUtil.isD800()){
    		return instanceD800.setBatchScanMode(scanBatchItems);
    	}else{
    		return instanceA920.setBatchScanMode(scanBatchItems);
    	}
    }

    /**  
     * Set the period in second of the continuous scan, not available on D800.
     * 
     * @param scanContinuePeriod the period in second of the continuous scan, ignored unless positive.
     */
    public void setContinuousScanPeriod(int scanContinuePeriod){
    	// Empty on D800, so the call does nothing there. This branch, and the similar ones below,
    	// are for settings that only the A920 scan activity receives.
    	if(PlatformUtil.isD800()){
    		
    	}else{
    		instanceA920.setContinuousScanPeriod(scanContinuePeriod);
    	}
    }

    /**
     * Set the maximum seconds for single scan, not available on D800.
     * 
     * @param timeOut the maximum time in second given single scan.
     */
    public void setTimeOut(int timeOut){    	
    	if(PlatformUtil.isD800()){
    		
    	}else{
    		instanceA920.setTimeOut(timeOut);
    	}
    }

    /**  
     * To use front RGB camera for barcode scanning, if available, not available on D800.
     * 
     * @param useFrontCcd 'true' to enable front camera, 'false' to enable back camera.
     */
    public void setUseFrontCcd(boolean useFrontCcd){
    	if(PlatformUtil.isD800()){
    		
    	}else{
    		instanceA920.setUseFrontCcd(useFrontCcd);
    	}
    }
    
    /**  
     * Select the independent scanner device type, not available on D800.
     * 
     * @param scannerType the independent device type.
     * @see #SCANNER_TYPE_ZXING
     * @see #SCANNER_TYPE_CORTEX
     * @see #SCANNER_TYPE_SANIT
     * @see #SCANNER_TYPE_SCANS
     */
    public void setScannerType(int scannerType){
    	if(PlatformUtil.isD800()){
    		
    	}else{
    		instanceA920.setScannerType(scannerType);
    	}
    }

    /**
     * Start scanner and wait for result.
     *
     * Call {@link #scanStop()} to stop the scan.
     *
     * @param callback Interface to send back scan result.
     * @return 'true' if the scan is started, 'false' otherwise.
     */
    public boolean scanStart(ScannerListener callback) {
    	// On A920 this launches a separate scan activity. Results come back later through the
    	// callback, not through the return value.
    	if(PlatformUtil.isD800()){
    		return instanceD800.scanStart(callback);
    	}else{
    		return instanceA920.scanStart(callback);
    	}
    }

    /**
     * Stop all active scanner.
     */
    public void scanStop() {
    	if(PlatformUtil.isD800()){
    		instanceD800.scanStop();
    	}else{
    		instanceA920.scanStop();
    	}
    }

    /**
     * Get current barcode parameters.
     *
     * @return current barcode parameters.
     */
    public BarcodeParam getBarcodeParam(){
    	if(PlatformUtil.isD800()){
    		return instanceD800.getBarcodeParam();
    	}else{
    		return instanceA920.getBarcodeParam();
    	}
    }

    /**
     * Set current barcode parameters.
     *
     * @param param the barcode parameters.
     * @return 'true' if successfully set, 'false' if failed to set.
     */
    public boolean setBarcodeParam(BarcodeParam param){
    	if(PlatformUtil.isD800()){
    		return instanceD800.setBarcodeParam(param);
    	}else{
    		return instanceA920.setBarcodeParam(param);
    	}
    }
}
