package com.meltavan.xfb.pay.adapter;

import java.util.List;

/**
 * Runs on a pool thread, where it fetches the next page and posts the changes to the adapter's list
 * and counters back to the UI thread.
 */
class PageLoadTask implements Runnable {
    final StickyPagedAdapter adapter;
    
    PageLoadTask(StickyPagedAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void run() {
        // A null page means the source is exhausted. loadFinished then stops any further loads for
        // good.
        final List nextItems = adapter.pageSource.nextPage();
        adapter.activity.post(new Runnable() {
            @Override
            public void run() {
                if (nextItems != null) {
                    adapter.currentPage++;
                    adapter.items.addAll(nextItems);
                    if (!adapter.hasMorePages(adapter.currentPage, nextItems.size()))
                        adapter.hasNextPage = false;
                } else {
                    adapter.loadFinished = true;
                }
            }
        });
        // The adapter is refreshed on the UI thread through the activity's post.
        adapter.activity.post(new PageLoadDone(this));
    }

}
