/*
 * UI-thread step, posted after a failed load when needsReload is set, that calls stopListLoading.
 */
package com.meltavan.xfb.pay.activitys;

class StoreListFailureUiTask  implements Runnable{

    final StoreListLoadTask task;

    StoreListFailureUiTask(StoreListLoadTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.activity.stopListLoading();
    }
}
