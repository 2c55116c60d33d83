/*
 * Dismisses the loading dialog; InfoUploadTask posts it once its upload finishes.
 */
package com.meltavan.xfb.pay.fragment;

import com.meltavan.xfb.pay.view.LoadingDialog;

class DismissProgressTask implements Runnable {
    final InfoUploadTask uploadTask;

	DismissProgressTask(InfoUploadTask infoUploadTask) {
		this.uploadTask = infoUploadTask;
	}

	@Override
    public void run() {
        LoadingDialog.dismiss();
    }
}
