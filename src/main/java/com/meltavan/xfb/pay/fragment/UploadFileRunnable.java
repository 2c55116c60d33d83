/*
 * Uploads one stored picture. The named file from the activity's picture directory is encoded by
 * BitmapUtils and sent with its name through dataManager.uploadImage, and the reply is kept in the
 * fragment's response.
 */
package com.meltavan.xfb.pay.fragment;

import java.io.File;

import com.meltavan.xfb.pay.error.PayException;
import com.meltavan.xfb.pay.util.BitmapUtils;
import com.meltavan.xfb.pay.util.FileUtil;

class UploadFileRunnable implements Runnable {
    final String fileName;
    final CompanyInfoFragment fragment;

    UploadFileRunnable(CompanyInfoFragment paramCompanyInfoFragment, String paramString) {
        this.fragment = paramCompanyInfoFragment;
        this.fileName = paramString;
    }

    public void run() {
        String encoded = null;
        System.gc();
        try {
            encoded = BitmapUtils.encodeFile(new File(FileUtil.getPicDir(this.fragment.activity), this.fileName));
        } catch (Exception localException) {
            // If reading or encoding fails, the trace is printed and no upload or message follows.
            localException.printStackTrace();
            return;
        }
        try {
            this.fragment.response = this.fragment.dataManager.uploadImage(this.fileName, encoded);
            // Success sends message 11; a PayException is passed to sendException and also sends
            // message 13 with its error code.
            this.fragment.sendMessage2(11, null);
            return;
        } catch (PayException localPayException) {
            this.fragment.sendException(localPayException);
            this.fragment.sendMessage2(13, Integer.valueOf(localPayException.getErrorCode()));
            localPayException.printStackTrace();
        }
    }
}
