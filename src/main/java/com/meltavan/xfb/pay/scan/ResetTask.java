/*
 * Runs on the UI thread after a failed store-code check and ends the scan through
 * ScanPayHandler.notifyScanFailed.
 */
package com.meltavan.xfb.pay.scan;

class ResetTask implements Runnable {

    final UidQueryTask owner;

    ResetTask(UidQueryTask task) {
        this.owner = task;
    }

    @Override
    public void run() {
        this.owner.owner.notifyScanFailed();
    }
}
