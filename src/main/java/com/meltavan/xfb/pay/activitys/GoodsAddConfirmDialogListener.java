/*
 * Confirm-dialog callbacks for the goods-add screen. Confirming first clears the uploading flag;
 * action 1 then goes back and any other action cancels the upload tasks. Cancel does nothing.
 */
package com.meltavan.xfb.pay.activitys;

import com.meltavan.xfb.pay.view.ConfirmListener;

class GoodsAddConfirmDialogListener implements ConfirmListener {

	final GoodsAddActivity activity;
	final int action;

	GoodsAddConfirmDialogListener(GoodsAddActivity activity, int action) {
		this.activity = activity;
		this.action = action;
	}

	@Override
	public void onConfirm() {
		activity.uploading = false;
		if(this.action == 1){
			activity.onBackPressed();
		}else{
			activity.cancelUploadTasks();
		}
	}

	@Override
	public void onCancel() {

	}

}
