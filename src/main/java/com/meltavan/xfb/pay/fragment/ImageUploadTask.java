/*
 * Uploads one picture from the image directory. It reports message 11 to the fragment on success,
 * or message 13 with the error code on a service error.
 */
package com.meltavan.xfb.pay.fragment;

import com.meltavan.xfb.pay.error.PayException;
import com.meltavan.xfb.pay.util.BitmapUtils;
import com.meltavan.xfb.pay.util.FileUtil;

import java.io.File;

/**
 * 图片上传任务
 */
class ImageUploadTask implements Runnable {
    final HouseGuaranteeFragment guaranteeFragment;
    final String imageName;

	ImageUploadTask(HouseGuaranteeFragment argHouseGuaranteeFragment, String argImageName) {
		this.guaranteeFragment = argHouseGuaranteeFragment;
		this.imageName = argImageName;
	}

	@Override
    public void run() {
    	String imageData = null;
    	// Requests a collection before a bitmap file is encoded into memory.
    	System.gc();
    	try {
			// If encoding fails, the upload is not attempted.
			imageData = BitmapUtils.encodeFile(new File(FileUtil.getImageDir(guaranteeFragment.activity), imageName));
		} catch (Exception e) {
			e.printStackTrace();
			return;
		}

        try {
            // The reply is stored even when null, and message 11 still follows.
            guaranteeFragment.response = guaranteeFragment.dataManager.uploadImage(imageName, imageData);
            guaranteeFragment.sendHandlerMessage(11, null);
        } catch (PayException e) {
            guaranteeFragment.handleServiceException(e);
            // The error code is boxed as the message payload, after the fragment's shared
            // handling.
            guaranteeFragment.sendHandlerMessage(13, Integer.valueOf(e.getErrorCode()));
            e.printStackTrace();
        }
    }
}
