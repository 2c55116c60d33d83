/*
 * Background load of the home grid items: the response is converted by BalanceConverter and saved
 * through payHelper, then HomeDataLoadDoneTask is posted. sFlagLoaded becomes true on success or
 * PayException, so it marks the attempt as finished.
 */
package com.meltavan.xfb.pay.activitys;

import com.meltavan.xfb.pay.error.PayException;
import com.meltavan.xfb.pay.model.BalanceConverter;
import com.meltavan.xfb.pay.model.XmlDataModel;

class HomeDataLoadTask implements Runnable {

	final HomeActivity activity;
	
	HomeDataLoadTask(HomeActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void run() {
        try {
            XmlDataModel model = activity.payService.getNineGrid();
            activity.payHelper.saveHomepageItems(BalanceConverter.convert(model), true);
            HomeActivity.sFlagLoaded = true;
            activity.runOnUiThread(new HomeDataLoadDoneTask(this));
        } catch (PayException e) {
            HomeActivity.sFlagLoaded = true;
            e.printStackTrace();
        }
    }

}
