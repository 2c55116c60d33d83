/*
 * Submit handler for the house-guarantee form. It checks three text fields, the info type and both
 * photo paths, stopping with a prompt at the first failure. It builds a HouseGuaranteeRequest,
 * locks the button and begins uploading pictures. Once no picture is pending it commits the stored
 * InfoUploadTask.
 */
package com.meltavan.xfb.pay.fragment;

import android.text.TextUtils;
import android.view.View;

import com.meltavan.xfb.pay.model.HouseGuaranteeRequest;
import com.meltavan.xfb.pay.util.Logger;
import com.meltavan.xfb.pay.util.ToastUtil;

class HouseGuaranteeSubmitListener implements View.OnClickListener{
	
	final HouseGuaranteeFragment guaranteeFragment;

	HouseGuaranteeSubmitListener(HouseGuaranteeFragment argHouseGuaranteeFragment) {
		this.guaranteeFragment = argHouseGuaranteeFragment;
	}

	/**
	 * 点击提交
	 */
	@Override
	public void onClick(View v) {
		// Values are read from the edit fields as shown, then checked one at a time. The first
		// empty value shows its prompt and ends the submit.
		String areaCode = guaranteeFragment.nameEdit.getText().toString();
		String address = guaranteeFragment.numberEdit.getText().toString();
		String certNum = guaranteeFragment.addressEdit.getText().toString();

		if (TextUtils.isEmpty(areaCode)) {
			ToastUtil.show("请输入房屋面积");
			return;
		}
		if (TextUtils.isEmpty(address)) {
			ToastUtil.show("请输入房屋所在地址");
			return;
		}
		if (TextUtils.isEmpty(certNum)) {
			ToastUtil.show("请输入房产证号");
			return;
		}
		if (guaranteeFragment.infoType != null && areaCode != null && address != null && certNum != null) {
			// Both the front and back photo paths must be set before anything is built.
			if (TextUtils.isEmpty(guaranteeFragment.photoInfo.getFrontPath()) || TextUtils.isEmpty(guaranteeFragment.photoInfo.getBackPath())) {
				ToastUtil.show("请拍摄照片");
				return;
			}
		} else {
			// Reached only when infoType is null; the submit stops after this prompt.
			ToastUtil.show("请完善信息");
			return;
		}

		// The request is built only after every check passes.
		HouseGuaranteeRequest request = new HouseGuaranteeRequest();
		request.setType(guaranteeFragment.infoType);
		// The subtype is fixed at "2", and the bank code, bank name and account are sent as empty
		// strings.
		request.setSubType("2");
		request.setBankCode("");
		request.setBankName("");
		request.setAccount("");
		request.setCertNumber(certNum);
		request.setArea(areaCode);
		request.setAddress(address);
		request.setFrontPhoto(guaranteeFragment.photoInfo.getFrontPath());
		request.setBackPhoto(guaranteeFragment.photoInfo.getBackPath());

		Logger.debug("正面照===========>" + guaranteeFragment.photoInfo.getFrontPath());
		Logger.debug("反面照===========>" + guaranteeFragment.photoInfo.getBackPath());

		// userInfoId is copied from the fragment as is, with no check here.
		request.setUserInfoId(guaranteeFragment.userInfoId);

		// Stored on the fragment so commit can run it once the pictures are done.
		guaranteeFragment.commitTask = new InfoUploadTask(guaranteeFragment, request);
		// The button is relabelled and made unclickable before any upload starts, which blocks a
		// second submit while this one runs.
		guaranteeFragment.submitButton.setText("信息上传中...");
		guaranteeFragment.submitButton.setClickable(false);
		// 先上传图片
		try {
			// nextPendingPic names the next picture to send. A non-empty name goes to update; an
			// empty one means none remain, so the info is committed directly.
			guaranteeFragment.pendingPicName = guaranteeFragment.nextPendingPic();
			if (!TextUtils.isEmpty(guaranteeFragment.pendingPicName)) {
				guaranteeFragment.update(guaranteeFragment.pendingPicName);
			} else {
				ToastUtil.show("图片上传完毕");
				guaranteeFragment.commit();
			}
		} catch (Exception e) {
			// Exceptions are only printed.
			e.printStackTrace();
		}
	}
}
