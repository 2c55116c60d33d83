/*
 * Validates the company information form and starts the submission. Fields are checked in screen
 * order, and only the first empty one is reported in a toast; the first two pictures are required.
 * A valid form becomes a MemberProfile wrapped in an UploadInfoRunnable kept as commitTask, and
 * the submit button is disabled with an uploading label. Pictures are then uploaded one name at a
 * time through update, or commit runs once none are left.
 */
package com.meltavan.xfb.pay.fragment;

import android.text.TextUtils;
import android.view.View;

import com.meltavan.xfb.pay.model.MemberProfile;
import com.meltavan.xfb.pay.util.Logger;
import com.meltavan.xfb.pay.util.ToastUtil;

class SubmitClickListener implements View.OnClickListener {
  final CompanyInfoFragment fragment;
  
  SubmitClickListener(CompanyInfoFragment paramCompanyInfoFragment) {
    this.fragment = paramCompanyInfoFragment;
  }
  
  public void onClick(View paramView) {
    String str1 = this.fragment.inputNumberOne.getText().toString();
    String str2 = this.fragment.selectedFileText.getText().toString();
    String str3 = this.fragment.inputNumberTwo.getText().toString();
    String str4 = this.fragment.regionText.getText().toString();
    String str5 = this.fragment.inputAddress.getText().toString();
    String str6 = this.fragment.inputTitle.getText().toString();
    // Picker positions are zero-based, so both values are sent one higher, e.g. inputMode 0
    // becomes "1".
    int mode = this.fragment.inputMode+1;
    int status = this.fragment.index+1;
    // Without a loanType the click does nothing.
    if (this.fragment.loanType != null)
      if (TextUtils.isEmpty(str1)) {
          ToastUtil.show("请输入公司名称");
      } else if (TextUtils.isEmpty(str2)) {
          ToastUtil.show("请选择公司类型");
      } else if (TextUtils.isEmpty(str6)) {
          ToastUtil.show("请选择证件类型");
      } else if (TextUtils.isEmpty(str3)) {
          ToastUtil.show("请输入证件号码");
      } else if (TextUtils.isEmpty(str4)) {
          ToastUtil.show("请选择地区");
      } else if (TextUtils.isEmpty(str5)) {
          ToastUtil.show("请输入详细地址");
      }  else if (TextUtils.isEmpty(this.fragment.picInfo.getFirstPic()) || TextUtils.isEmpty(this.fragment.picInfo.getSecondPic())) {
          ToastUtil.show("请拍摄照片");
      } else {
          // The region text holds three comma-separated parts, e.g. "A,B,C" gives nation A,
          // education B and occupation C.
          String[] strArray = str4.split(",");
          MemberProfile profile = new MemberProfile();
          // Fields are filled positionally: UploadInfoRunnable passes them to applyEnterpriseLoan
          // in this getter order, so the mapping here must match that call.
          profile.setCardNo(this.fragment.loanType);
          profile.setCardType(this.fragment.money + "");
          profile.setPhone(this.fragment.timeLimit + "");
          profile.setUsername(str1);
          profile.setStatus(status + "");
          profile.setEmail(mode + "");
          profile.setGender(str3);
          profile.setNation(strArray[0]);
          profile.setEducation(strArray[1]);
          profile.setOccupation(strArray[2]);
          profile.setAddress(str5);
          profile.setBankName(this.fragment.picInfo.getFirstPic());
          profile.setBankNo(this.fragment.picInfo.getSecondPic());
          profile.setBankBranch(this.fragment.picInfo.getThirdPic());
          profile.setOpenDate(this.fragment.picInfo.getFourthPic());
          profile.setExpireDate(this.fragment.picInfo.getExpireDate());
          profile.setPoints(this.fragment.picInfo.getPoints());
          profile.setLevel(this.fragment.picInfo.getLevel());
          profile.setRemark(this.fragment.picInfo.getPayType());
          profile.setReferrer(this.fragment.picInfo.getReferrer());
          Logger.debug("info================" + profile);
    // The runnable is only stored here, not started.
    this.fragment.commitTask = new UploadInfoRunnable(fragment,profile);
    this.fragment.submitButton.setText("信息上传中...");
    this.fragment.submitButton.setClickable(false);
    try {
      this.fragment.pendingPicName = this.fragment.nextUnuploadedName();
      // A non-empty name means a picture is still waiting, and update uploads it; an empty one
      // means all are done, so commit follows.
      if (!TextUtils.isEmpty(this.fragment.pendingPicName)) {
          this.fragment.update(this.fragment.pendingPicName);
      } else {
          ToastUtil.show("图片上传完毕");
          fragment.commit();
      }
    } catch (Exception exception) {
      exception.printStackTrace();
      return;
    }
      }
  }
}
