/*
 * Forms a repeating scan loop with WifiScanTask. On each SCAN_RESULTS broadcast it replaces the
 * collector's scanResults with the current results and stamps lastScanTime. It then schedules the
 * next scan on a fresh Timer after SCAN_DELAY_MS. Nothing happens unless wifiManager, scanTimer
 * and scanResults are all non-null, so the collector must create the first timer and list to start
 * the loop.
 */
package com.garravel;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.ScanResult;

import java.util.List;
import java.util.Timer;

final class WifiScanReceiver extends BroadcastReceiver {
	final LocationCollector collector;

	WifiScanReceiver(LocationCollector paramLocationCollector) {
		this.collector = paramLocationCollector;
	}

	@Override
	public final void onReceive(Context paramContext, Intent paramIntent) {
		try {
			if ((paramContext != null) && (paramIntent != null)
					&& (this.collector.wifiManager != null)
					&& (this.collector.scanTimer != null)
					&& (this.collector.scanResults != null)
					&& (paramIntent.getAction() != null)
					&& ("android.net.wifi.SCAN_RESULTS"
							.equals(paramIntent.getAction()))) {
				List localList = this.collector.wifiManager.getScanResults();
				synchronized (this) {
					// The list is cleared before refilling, so a null or empty result leaves it
					// empty with a fresh timestamp.
					this.collector.scanResults.clear();
					this.collector.lastScanTime = System.currentTimeMillis();
					if ((localList != null) && (localList.size() > 0)) {
						for (int i = 0; i < localList.size(); i++) {
							ScanResult localScanResult = (ScanResult) localList
									.get(i);
							this.collector.scanResults
									.add(localScanResult);
						}
					}

				}
				/*延迟 SCAN_DELAY_MS 后重新发起一次扫描*/
				WifiScanTask localWifiScanTask = new WifiScanTask(this);
				
				synchronized (this) {
					// Cancelling the old Timer discards its pending task, so at most one delayed
					// scan is queued.
					if (this.collector.scanTimer != null) {
						this.collector.scanTimer.cancel();
						this.collector.scanTimer = null;
					}
					// A new Timer is needed because a cancelled Timer cannot schedule again.
					this.collector.scanTimer = new Timer();
					this.collector.scanTimer.schedule(localWifiScanTask,
							LocationCollector.SCAN_DELAY_MS);
				}
			}
		} catch (Exception localException) {
		}
	}
}
