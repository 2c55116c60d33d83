/*
 * Triggers one Wi-Fi scan when AppFlags.enabled is set and a WifiManager exists. The results come
 * back as a broadcast to WifiScanReceiver, which schedules the next task. When the flag is off no
 * scan is started, so the loop pauses until another result broadcast arrives.
 */
package com.garravel;

import java.util.TimerTask;

final class WifiScanTask extends TimerTask {
	
	private WifiScanReceiver receiver;

	WifiScanTask(WifiScanReceiver paramWifiScanReceiver) {
		this.receiver = paramWifiScanReceiver;
	}

	@Override
	public final void run() {
		try {
			if ((AppFlags.enabled)
					&& (this.receiver.collector.wifiManager != null)) {
				this.receiver.collector.wifiManager.startScan();
			}
		} catch (Exception localException) {
		}
	}
}
