/*
 * Validates the personal info form and starts its submission. The checks run in a fixed order and
 * each stops at the first problem with a toast: name, birth date, certificate type, certificate
 * number by type, area, address, then both ID photos. The fields are then packed into a PersonInfo
 * and a PersonInfoSubmitTask is stored in fragment.commitRunnable. Finally the submit button is
 * locked, and the next pending picture is uploaded or, when none is left, the form is committed.
 */
package com.meltavan.xfb.pay.fragment;

import android.text.TextUtils;
import android.view.View;

import com.meltavan.xfb.pay.model.PersonInfo;
import com.meltavan.xfb.pay.util.IdCardUtil;
import com.meltavan.xfb.pay.util.StringUtil;
import com.meltavan.xfb.pay.util.ToastUtil;

class SubmitInfoClickListener implements View.OnClickListener {
    final PersonInfoFragment fragment;

    SubmitInfoClickListener(PersonInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The birth date comes from titleText, the view that AreaPickClickListener passes to the
        // date picker.
        String birthdateStr = fragment.titleText.getText().toString().trim();
        String name = fragment.nameEdit.getText().toString();
        // certType is zero-based, but the submitted value adds one: a resident ID card (0) is sent
        // as "1" and a passport (1) as "2".
        int certType = fragment.certType + 1;
        String certNo = fragment.idNumberEdit.getText().toString();

        String cityIds = fragment.areaText.getText().toString();
        String detailAddr = fragment.addressEdit.getText().toString();
        String certStr=fragment.certTypeText.getText().toString();

        String msg;


        // With no loanType the click does nothing, not even a toast.
        if (fragment.loanType != null) {

            if (TextUtils.isEmpty(name)) {
                ToastUtil.show("请输入姓名");
                return;
            }
            if (TextUtils.isEmpty(birthdateStr )) {
                ToastUtil.show("请选择出生年月日");
                return;
            }

            if (TextUtils.isEmpty(certStr)) {
                ToastUtil.show("请选择证件类型");
                return;
            }
            // A certType other than 0 or 1 gets no certificate number check.
            if(fragment.certType==0){
                if (!TextUtils.isEmpty(msg = IdCardUtil.validateIdCard(certNo)) || msg.length() != 0) {
                    ToastUtil.show(msg);
                    return;
                }
            }else if(fragment.certType==1){
                if (TextUtils.isEmpty(certNo)) {
                    ToastUtil.show("护照号码不能为空");
                    return;
                }
                else if (!StringUtil.isValidPassportNo(certNo)) {
                    ToastUtil.show("请输入正确护照号码");
                    return;
                }
            }


            if (TextUtils.isEmpty(cityIds)) {
                ToastUtil.show("请选择地区");
                return;
            }
            if (TextUtils.isEmpty(detailAddr)) {
                ToastUtil.show("请输入详细地址");
                return;
            }

            // Both the front and back photo paths must be set; either one missing stops the
            // submission.
            if(TextUtils.isEmpty(fragment.idCardInfo.getIdFrontPhotoPath())||TextUtils.isEmpty(fragment.idCardInfo.getIdBackPhotoPath())) {
                ToastUtil.show("请拍摄照片");
                return;
            }

            // The area text is read as province, city and county ids separated by commas; for
            // example, "a,b,c" gives province a, city b and county c.
            String[] arrCity = cityIds.split(",");

            PersonInfo submitInfo = new PersonInfo();
            submitInfo.setUserId(fragment.loanType);
            submitInfo.setUserType(String.valueOf(fragment.moneyType));
            submitInfo.setUserLevel(String.valueOf(fragment.timeLimit));
            submitInfo.setUsername(name);
            submitInfo.setBirthday(birthdateStr);
            submitInfo.setCertType(String.valueOf(certType));
            submitInfo.setCertNo(certNo);

            submitInfo.setProvince(arrCity[0]);
            submitInfo.setCity(arrCity[1]);
            submitInfo.setCounty(arrCity[2]);

            submitInfo.setAddress(detailAddr);
            //身份证正反面
            submitInfo.setIdFrontPhoto(fragment.idCardInfo.getIdFrontPhotoPath());
            submitInfo.setIdBackPhoto(fragment.idCardInfo.getIdBackPhotoPath());

            // The task is only stored on the fragment here; this listener never runs it itself.
            fragment.commitRunnable = new PersonInfoSubmitTask(fragment, submitInfo);

            // The button text is changed and clicks are disabled before any upload starts, and
            // nothing in this method turns clicks back on.
            fragment.submitButton.setText("信息上传中...");
            fragment.submitButton.setClickable(false);
            try {

                // An empty result from nextPendingPic means no picture is left to upload, so the
                // form is committed directly.
                fragment.currentPic = fragment.nextPendingPic();
                //上传或提交
                if (!TextUtils.isEmpty(fragment.currentPic)) {
                    fragment.update(fragment.currentPic);
                } else {
                    ToastUtil.show("图片上传完毕");
                    fragment.commit();
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }
}
