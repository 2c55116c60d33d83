/*
 * Saves the pay-code screen as an image. A tap renders contentLayout through its drawing cache and
 * writes that bitmap to the app storage directory. The file is then registered with the media
 * store and a media scan is requested, and a success toast is shown. An IOException is only
 * printed, with no toast.
 */
package com.meltavan.xfb.pay.activitys;

import android.content.ContentValues;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;

import com.meltavan.xfb.pay.R;
import com.meltavan.xfb.pay.util.FileUtil;
import com.meltavan.xfb.pay.util.StringUtil;
import com.meltavan.xfb.pay.util.ToastUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Date;

class StorePaycodeSaveClickListener implements View.OnClickListener {

    final StorePaycodeActivity activity;

    StorePaycodeSaveClickListener(StorePaycodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The drawing cache must be enabled and built before getDrawingCache returns the layout's
        // current rendering.
        activity.contentLayout.setDrawingCacheEnabled(true);
        activity.contentLayout.buildDrawingCache();
        Bitmap rBitmap = activity.contentLayout.getDrawingCache();
        saveBitmap(rBitmap);
    }

    private void saveBitmap(Bitmap bm) {
        try {
            // The name comes from StringUtil.getOrderid with a .jpg suffix, inside the directory
            // that FileUtil.getStorageDir returns for this activity.
            String path = FileUtil.getStorageDir(activity) + "/" + StringUtil.getOrderid() + ".jpg";
            FileOutputStream fOut = new FileOutputStream(path);
            bm.compress(Bitmap.CompressFormat.PNG, 100, fOut);
            fOut.flush();
            fOut.close();
            // The boolean result is not checked, so the success toast is shown even when storage
            // is not mounted and nothing is registered.
            addToMediaStore(path);
            ToastUtil.show(activity.getResources().getString(R.string.save_paycode_success));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 图片添加图片信息到媒体库
     */
    private boolean addToMediaStore(String pathName) {
        boolean result = false;
        // When external storage is not mounted, nothing is inserted or scanned and the method
        // returns false.
        if (Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED)) {
            try {
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.DATE_TAKEN, new Date().toString());
                values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpg");
                values.put(MediaStore.Images.Media.DATA, pathName);
                // A failed insert is only printed, and the scan below still runs.
                activity.getContentResolver().insert(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            } catch (Exception e) {
                e.printStackTrace();
            }
            File temp = new File(pathName);
            // The scan path is the DCIM directory path followed by the saved file's parent
            // directory path; no MIME types or completion callback are given.
            MediaScannerConnection.scanFile(activity, new String[]{
                            Environment
                                    .getExternalStoragePublicDirectory(
                                            Environment.DIRECTORY_DCIM)
                                    .getPath()
                                    + "/" + temp.getParentFile().getAbsolutePath()},
                    null, null);
            // True means the mounted branch ran, even if the insert threw.
            result = true;
        }
        return result;
    }
}
