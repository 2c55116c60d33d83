/*
 * Posted after a child page fetch: it redraws the list, then clears loadingChildren so another
 * child page may be requested.
 */
package com.meltavan.xfb.pay.adapter;

class ChildPageUpdater implements Runnable {
    final ChildPageLoader loader;
	ChildPageUpdater(ChildPageLoader loader) {
		this.loader = loader;
	}
	
	@Override
	public void run() {
		loader.adapter.notifyDataSetChanged();
		loader.adapter.loadingChildren = false;
	}
}
