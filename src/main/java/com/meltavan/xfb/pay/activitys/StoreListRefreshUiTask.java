/*
 * UI-thread step, posted after a reply when needsReload is set, that calls stopListLoading.
 */
package com.meltavan.xfb.pay.activitys;

class StoreListRefreshUiTask  implements Runnable{

    final StoreListLoadTask task;

    StoreListRefreshUiTask(StoreListLoadTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.activity.stopListLoading();
    }
}
