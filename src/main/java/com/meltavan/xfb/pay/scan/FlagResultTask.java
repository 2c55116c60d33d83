/*
 * Runs on the UI thread, posted by UidQueryTask when a store-code check returns a flag other than
 * "00", and reacts to that flag using the "msg" text from the response data. It reaches
 * ScanPayHandler through owner.owner.
 */
package com.meltavan.xfb.pay.scan;

import com.meltavan.xfb.pay.util.Logger;

import java.util.HashMap;

class FlagResultTask implements Runnable {

    final String flag;
    final HashMap data;
    final UidQueryTask owner;

    FlagResultTask(UidQueryTask task, String flag, HashMap data) {
        this.owner = task;
        this.flag = flag;
        this.data = data;
    }

    @Override
    public void run() {
        Logger.debug("checkflag===============" + this.flag);
        // Flags 91, 280, 292 and 293 show msg as a tip and end the scan through notifyScanFailed.
        // Flags 294 to 296 show msg in a non-cancelable dialog instead, so the scan ends only when
        // its confirm button is pressed. Any other flag does nothing.
        String msg = (String) this.data.get("msg");
        if ("91".equals(this.flag)) {
            this.owner.owner.activity.showTip(msg);
            this.owner.owner.notifyScanFailed();
        } else if ("280".equals(this.flag)) {
            this.owner.owner.activity.showTip(msg);
            this.owner.owner.notifyScanFailed();
        } else if ("292".equals(this.flag)) {
            this.owner.owner.activity.showTip(msg);
            this.owner.owner.notifyScanFailed();
        } else if ("293".equals(this.flag)) {
            this.owner.owner.activity.showTip(msg);
            this.owner.owner.notifyScanFailed();
        } else if ("294".equals(this.flag)) {
            this.owner.owner.showDescriptionDialog(this.owner.owner.activity, msg);
        } else if ("295".equals(this.flag)) {
            this.owner.owner.showDescriptionDialog(this.owner.owner.activity, msg);
        } else if ("296".equals(this.flag)) {
            this.owner.owner.showDescriptionDialog(this.owner.owner.activity, msg);
        }
    }
}
