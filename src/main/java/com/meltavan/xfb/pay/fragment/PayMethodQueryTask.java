/*
 * Fetches the payment-method count line chart into PayMethodFragment.dataModel for the presenter's
 * merchant, dateFlag and date range. Message 1 is sent when the result is non-null. The loading
 * dialog is dismissed on the UI thread in every case, including when presenter is null.
 */
package com.meltavan.xfb.pay.fragment;

import com.meltavan.xfb.pay.error.PayException;
import com.meltavan.xfb.pay.util.Logger;

class PayMethodQueryTask implements Runnable {

	final PayMethodFragment fragment;

	PayMethodQueryTask(PayMethodFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		try {
			if (fragment.presenter != null) {
				Logger.debug("wwwwwwwwwwwwwwwwwww");
				Logger.debug("dateFlag==============" + fragment.dateFlag);
				fragment.dataModel = fragment.dataManager
						.getPaymentMethodCountLineChart(fragment.dateFlag, fragment.presenter.getMerId(),
								fragment.startDate, fragment.endDate);
				Logger.debug("mDataModel==========" + String.valueOf(fragment.dataModel));
				if (fragment.dataModel != null) {
					Logger.debug("ooooooooooooooooooo");
					fragment.sendHandlerMessage(
							1, null);
				} else {
					Logger.debug("pppppppppppppppppppp");
				}
			}
		} catch (PayException e) {
			fragment.handleServiceException(e);
		} finally {
			// Because this sits in finally, a PayException or a null presenter does not leave the
			// dialog showing.
			fragment.activity.runOnUiThread(new PayMethodProgressDismissTask(
					this));
		}
	}
}
