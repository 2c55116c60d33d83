/*
 * Background step that sends the filled-in house-guarantee request. HouseGuaranteeSubmitListener
 * builds it and stores it on the fragment.
 */
package com.meltavan.xfb.pay.fragment;

import com.meltavan.xfb.pay.error.PayException;
import com.meltavan.xfb.pay.model.HouseGuaranteeRequest;

/**
 * 信息上传任务
 */
class InfoUploadTask implements Runnable {

    HouseGuaranteeRequest infoRequest;
    final HouseGuaranteeFragment guaranteeFragment;

	InfoUploadTask(HouseGuaranteeFragment argHouseGuaranteeFragment, HouseGuaranteeRequest argInfoRequest) {
		this.guaranteeFragment = argHouseGuaranteeFragment;
		this.infoRequest = argInfoRequest;
	}

	@Override
    public void run() {
        try {
            // Every request field goes out positionally; the order must match applyArticleLoan's
            // parameters.
            guaranteeFragment.response = guaranteeFragment.dataManager.applyArticleLoan(infoRequest.getType(),
                    infoRequest.getSubType(), infoRequest.getBankCode(), infoRequest.getBankName(),
                    infoRequest.getAccount(), infoRequest.getCertNumber(), infoRequest.getArea(),
                    infoRequest.getAddress(), infoRequest.getFrontPhoto(), infoRequest.getBackPhoto(),
                    infoRequest.getUserInfoId());
            if (guaranteeFragment.response != null) {
                // Message 1 follows only a non-null reply.
                guaranteeFragment.sendHandlerMessage(1, null);
            }
        } catch (PayException e) {
            // Service errors go to the fragment's shared handler.
            guaranteeFragment.handleServiceException(e);
        } finally {
            // Posted in finally, so the progress dialog closes after success, null reply or error.
            guaranteeFragment.activity.post(new DismissProgressTask(this));
        }
    }
}
