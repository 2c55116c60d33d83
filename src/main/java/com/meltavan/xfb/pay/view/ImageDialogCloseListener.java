/*
 * Closes the given image preview dialog whenever the view it is attached to is clicked.
 */
package com.meltavan.xfb.pay.view;

import android.view.View;

/**
 * 图片对话框关闭事件监听器
 * 
 */
class ImageDialogCloseListener implements View.OnClickListener {

	ImageDialogCloseListener(ImagePreviewDialog imagePreviewDialog) {
		dialog = imagePreviewDialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}

	/** 对话框 */
	final ImagePreviewDialog dialog;
}
