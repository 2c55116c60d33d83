package com.meltavan.xfb.pay.fragment;

import java.io.File;

import com.meltavan.xfb.pay.error.PayException;
import com.meltavan.xfb.pay.util.BitmapUtils;
import com.meltavan.xfb.pay.util.FileUtil;

/**
 * Uploads one photo from the photo dir as Base64, then sends message 11 to the fragment.
 */
class PersonInfoImageUploadTask implements Runnable {
    final String fileName;
    final PersonInfoFragment fragment;

    PersonInfoImageUploadTask(PersonInfoFragment fragment, String fileName) {
        this.fragment = fragment;
        this.fileName = fileName;
    }

    @Override
    public void run() {
        String base64;
        try {
            base64 = BitmapUtils.encodeToBase64
                    (new File(FileUtil.getPhotoDir(fragment.activity), fileName));
        } catch (Exception e1) {
            e1.printStackTrace();
            fragment.activity.post(new ImageUploadDismissTask(this));
            return;
        }
        try {
            fragment.result = fragment.dataManager.uploadImage(fileName, base64);
            fragment.sendMessage2(11, null);
        } catch (PayException e) {
            fragment.sendException(e);
        } finally {
            // Posted in finally so the dialog closes after both success and AppException.
            fragment.activity.post(new ImageUploadDismissTask(this));
        }
    }
}
