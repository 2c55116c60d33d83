package com.meltavan.xfb.pay.view;

/**
 * 图片上传事件
 * 
 */
public interface OnImageUploadListener {
	/**
	 * 上传回传结果
	 * 
	 * @param view
	 *             已回传视图
	 * @param errorCode
	 *             错误码
	 * @param fileId
	 *             文件ID
	 */
	void onImageUploaded(UploadGoodsImageView view, int errorCode, String fileId);
}
