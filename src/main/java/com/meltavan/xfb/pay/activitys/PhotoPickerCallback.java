/*
 * Acts on the photo-source dialog's choices. The fourth action starts the camera with request code
 * 1 and the first opens the image picker with request code 2; the second and third do nothing.
 * Results return to the profile activity under those codes.
 */
package com.meltavan.xfb.pay.activitys;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import com.meltavan.xfb.pay.util.CameraPermissionUtil;
import com.meltavan.xfb.pay.util.FileUtil;
import com.meltavan.xfb.pay.util.ToastUtil;
import com.meltavan.xfb.pay.view.CameraActionListener;

import java.io.File;

class PhotoPickerCallback implements CameraActionListener {
    final PersonInfoPhotoClickListener photoClick;
    PhotoPickerCallback(PersonInfoPhotoClickListener photoClick)
    {
        this.photoClick=photoClick;
    }
    @Override
    public void onFourthAction() {
        if (CameraPermissionUtil.hasCameraPermission()) {
            Intent i = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // With storage mounted, the camera writes the full image to protrait_temp_photo.jpg in
            // the photo directory. Otherwise no EXTRA_OUTPUT is given, and the camera returns only
            // a small thumbnail in the result's extras.
            if (photoClick.personInfo.isSdCardMounted()) {
                Uri uri = Uri.fromFile(new File(FileUtil.getPhotoDir(photoClick.personInfo), "protrait_temp_photo.jpg"));
                i.putExtra(MediaStore.EXTRA_OUTPUT, uri);

            }
            photoClick.personInfo.startActivityForResult(i, 1);

        } else {
            ToastUtil.show("请开启摄像头权限");
        }
    }

    @Override
    public void onThirdAction() {

    }

    @Override
    public void onFirstAction() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        photoClick.personInfo.startActivityForResult(intent, 2);
    }

    @Override
    public void onSecondAction() {

    }
}
