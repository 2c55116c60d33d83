/*
 * Finishes a page load: it syncs the footer, redraws the list, and only then clears loading, so
 * another page may load.
 */
package com.meltavan.xfb.pay.adapter;

class PageLoadDone implements Runnable {
    final PageLoadTask task;
    
    PageLoadDone(PageLoadTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.adapter.refreshFragment();
        task.adapter.notifyDataSetChanged();
        task.adapter.loading = false;
    }

}
