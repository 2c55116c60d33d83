package com.meltavan.xfb.pay.view;

/**
 * 上传事件回调
 * 
 */
public interface UploadCallback {
	/**
	 * 上传回传结果
	 * 
	 * @param view
	 *            已回传视图
	 * @param flag
	 *            flag
	 * @param fileName
	 *            文件名
	 */
	void onUploadStateChanged(UploadImageView view, int flag, String fileName);
}
