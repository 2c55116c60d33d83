/*
 * Submit handler for the car guarantee form: it checks four text fields, the info type and both
 * photos, then copies them into a MemberProfile. It stores a CarGuaranteeSubmitTask on the
 * fragment and locks the button, then either uploads the next pending picture or calls commit
 * right away.
 */
package com.meltavan.xfb.pay.fragment;

import android.text.TextUtils;
import android.view.View;

import com.meltavan.xfb.pay.model.MemberProfile;
import com.meltavan.xfb.pay.util.ToastUtil;

class CarGuaranteeSubmitListener implements View.OnClickListener {
    final CarGuaranteeFragment fragment;

    CarGuaranteeSubmitListener(CarGuaranteeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        String subtitle = fragment.subtitleView.getText().toString();
        String ownerName = fragment.ownerNameEdit.getText().toString();
        String plateNumber = fragment.plateNumberEdit.getText().toString();
        String vin = fragment.vinEdit.getText().toString();

        // Checks run in screen order and stop at the first empty field, each with its own toast,
        // so the user sees one prompt at a time.
        if (TextUtils.isEmpty(subtitle)) {
            ToastUtil.show("请输入汽车品牌");
            return;
        }

        if (TextUtils.isEmpty(ownerName)) {
            ToastUtil.show("请输入购买价格");
            return;
        }

        if (TextUtils.isEmpty(plateNumber)) {
            ToastUtil.show("请输入购买年限");
            return;
        }

        if (TextUtils.isEmpty(vin)) {
            ToastUtil.show("请输入行驶证号码");
            return;
        }

        // The four strings are non-empty past the checks above, so this branch turns on infoType;
        // with it set, both the front and back image values must also be non-empty.
        if (fragment.infoType != null && subtitle != null && ownerName != null && plateNumber != null && vin != null) {
            if (TextUtils.isEmpty(fragment.imageInfo.getFrontImage()) || TextUtils.isEmpty(fragment.imageInfo.getBackImage())) {
                ToastUtil.show("请拍摄照片");
                return;
            }
        } else {
            ToastUtil.show("请完善信息");
            return;
        }

        // The form values go into fixed MemberProfile slots: city is always "1", company and tax
        // number are empty, and the two image values fill the bank fields; CarGuaranteeSubmitTask
        // reads them back through the same getters, in order, for applyArticleLoan.
        MemberProfile f = new MemberProfile();
        f.setProvince(fragment.infoType);
        f.setCity("1");
        f.setDistrict(subtitle);
        f.setStreet(ownerName);
        f.setZipCode(plateNumber);
        f.setGender(vin);

        f.setCompany("");
        f.setTaxNo("");

        f.setBankName(fragment.imageInfo.getFrontImage());
        f.setBankNo(fragment.imageInfo.getBackImage());

        f.setMemberCode(fragment.userInfoId);
        fragment.commitRunnable = new CarGuaranteeSubmitTask(fragment, f);

        // An unclickable button keeps a second tap from building another submit task while this
        // one is in progress.
        fragment.submitButton.setText("信息上传中...");
        fragment.submitButton.setClickable(false);

        try {
            fragment.pendingPicName = fragment.nextPendingPic();
            // When nextPendingPic names a picture, update gets that name; when it returns empty,
            // every picture counts as uploaded and commit runs at once.
            if (!TextUtils.isEmpty(fragment.pendingPicName)) {
                fragment.update(fragment.pendingPicName);
            } else {
                ToastUtil.show("图片上传完毕");
                fragment.commit();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
