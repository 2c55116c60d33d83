/*
 * Copies telephony changes into shared LocationCollector fields: the newest cell location with the
 * system time it arrived, whether service is IN_SERVICE, MCC and MNC when service is gained, and
 * signal strength normalized to dBm. Each handler updates the collector before calling super, and
 * exceptions are swallowed.
 */
package com.garravel;

import android.telephony.CellLocation;
import android.telephony.PhoneStateListener;
import android.telephony.ServiceState;
import android.telephony.SignalStrength;

final class PhoneStateMonitor extends PhoneStateListener {
    private LocationCollector collector;
    
    PhoneStateMonitor(LocationCollector paramLocationCollector) {
        this.collector = paramLocationCollector;
    }
    
    @Override
    public final void onCellLocationChanged(CellLocation paramCellLocation) {
        try {
            this.collector.lastCellTime = System.currentTimeMillis();
            this.collector.cellLocation = paramCellLocation;
            super.onCellLocationChanged(paramCellLocation);
            return;
        }
        catch (Exception localException) {
        }
    }
    
    @Override
    public final void onServiceStateChanged(ServiceState paramServiceState) {
        try {
          //服务状态改变，刷新mcc和mnc            
            if (paramServiceState.getState() == ServiceState.STATE_IN_SERVICE) {
            	
                this.collector.inService = true;
                // Index 0 is parsed as MCC and index 1 as MNC. A non-numeric code throws before
                // super is called, leaving inService true and mcc and mnc at their old values.
                String[] tmp_str = LocationCollector.getOperatorCodes(this.collector.telephonyManager);
                this.collector.mcc = Integer.parseInt(tmp_str[0]);
                this.collector.mnc = Integer.parseInt(tmp_str[1]);
            } else {
                // Any other state only clears the flag; mcc and mnc keep their last values.
                this.collector.inService = false;
            }
            super.onServiceStateChanged(paramServiceState);
            return;
        }
        catch (Exception localException) {
        }
    }
    
    @Override
    public final void onSignalStrengthsChanged(SignalStrength paramSignalStrength) {
        /*信号强度改变
			1.  CDMA 直接取 dBm 值
			2.  GSM 的 ASU 值为 0-31，99 表示不可用，换算公式为 dBm = 2 * ASU - 113*/
        try {
            if (this.collector.isCdma) {
                // The CDMA reading is already in dBm and is stored unchanged.
                this.collector.signalStrength = paramSignalStrength.getCdmaDbm();
            } else {
                this.collector.signalStrength = paramSignalStrength.getGsmSignalStrength();
                if (this.collector.signalStrength == 99) {
                    // -1 is the stored marker for an unavailable GSM reading.
                    this.collector.signalStrength = -1;
                } else {
                    // Worked values: ASU 20 gives 40 - 113 = -73 dBm, ASU 0 gives -113 and ASU 31
                    // gives -51.
                    this.collector.signalStrength = this.collector.signalStrength * 2 - 113;
                }
            }
            super.onSignalStrengthsChanged(paramSignalStrength);
            return;
        }
        catch (Exception localException) {
        }
    }
}
