package com.meltavan.xfb.pay.fragment;

/**
 * When run, calls goDetail only if PaySuccessFragment is still visible; otherwise it does nothing.
 */
class PaySuccessDelayedRefreshTask implements Runnable {

	final PaySuccessFragment fragment;

	PaySuccessDelayedRefreshTask(PaySuccessFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		if (fragment.isVisible()) {
			fragment.goDetail();
		}
	}
}
