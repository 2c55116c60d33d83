package com.pax.api.scanner;

/**
 * Callbacks of ScannerManager.scan.
 */
public interface ScannerListener {

	/** 读到一个条码 */
	void scanOnRead(ScanResult result);

	/** 扫描结束 */
	void scanOnComplete();

	/** 扫描被取消 */
	void scanOnCancel();
}
