/*
 * Shows the photo-source dialog for the profile screen and hands its clicks to a
 * PhotoPickerCallback, which reaches the activity through this listener's personInfo field.
 */
package com.meltavan.xfb.pay.activitys;

import android.view.View;

import com.meltavan.xfb.pay.view.PhotoSourceDialog;

class PersonInfoPhotoClickListener implements View.OnClickListener {
    final PersonInfoActivity personInfo;
    PersonInfoPhotoClickListener(PersonInfoActivity personInfo)
    {
        this.personInfo=personInfo;

    }
    @Override
    public void onClick(View view) {
        PhotoSourceDialog photoDialog = new PhotoSourceDialog(personInfo);
        //显示照片来源选择器（拍照或者从相册选择）
        photoDialog.showGuide(false, 205);
        //照片来源选择器点击事件回调
        photoDialog.setCallback(new PhotoPickerCallback(this));
    }
}
