/*
 * Background job that uploads one picture: it reads the named file from the activity's picture
 * directory, encodes it with BitmapUtils, sends it to dataManager.uploadImage and then sends
 * message 11.
 */
package com.meltavan.xfb.pay.fragment;

import com.meltavan.xfb.pay.error.PayException;
import com.meltavan.xfb.pay.util.BitmapUtils;
import com.meltavan.xfb.pay.util.FileUtil;

import java.io.File;

class CarGuaranteeUploadTask implements Runnable {
    final CarGuaranteeFragment fragment;
    final String fileName;

    CarGuaranteeUploadTask(CarGuaranteeFragment fragment, String fileName) {
        this.fragment = fragment;
        this.fileName = fileName;
    }

    @Override
    public void run() {
        String dataStr = null;
        try {
            File f = new File(FileUtil.getPicDir(fragment.activity), fileName);
            dataStr = BitmapUtils.encodeFile(f);
        } catch (Exception e) {
            e.printStackTrace();
            fragment.activity.post(new CarGuaranteeUploadDismissTask(this));
            return;
        }

        try {
            fragment.orderResponse = fragment.dataManager.uploadImage(fileName, dataStr);
            // Message 11 follows whatever uploadImage returned, null included; only a PayException
            // skips it.
            fragment.sendMessage2(11, null);
        } catch (PayException e) {
            fragment.sendException(e);
        } finally {
            fragment.activity.post(new CarGuaranteeUploadDismissTask(this));
        }
    }
}
