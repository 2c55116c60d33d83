/*
 * Fetches the payment-method line chart for the presenter's merchant, dateFlag, startDate and
 * endDate into PayMethodFragment.dataModel, and sends message 2 when the result is non-null. No
 * request is made while presenter is null.
 */
package com.meltavan.xfb.pay.fragment;

import com.meltavan.xfb.pay.error.PayException;

class PayMethodLoadTask implements Runnable {

	final PayMethodFragment fragment;

	PayMethodLoadTask(PayMethodFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		try {
			if (fragment.presenter != null) {
				fragment.dataModel = fragment.dataManager
						.getPaymentMethodLineChart(fragment.dateFlag, fragment.presenter.getMerId(),
								fragment.startDate, fragment.endDate);
				if (fragment.dataModel != null) {
					fragment.sendHandlerMessage(2,
							null);
				}
			}
		} catch (PayException e) {
			fragment.handleServiceException(e);
		}
	}
}
