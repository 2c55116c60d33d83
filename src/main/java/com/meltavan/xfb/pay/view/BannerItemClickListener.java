/*
 * Forwards a click on one banner entry to the banner view's ad listener, passing that entry's
 * action URL and type.
 */
package com.meltavan.xfb.pay.view;

import android.view.View;

import com.meltavan.xfb.pay.model.BannerModel;

/**
 * 广告条目点击事件监听器
 * 
 */
class BannerItemClickListener implements View.OnClickListener {

	final BannerView bannerView;

	final BannerModel item;

	BannerItemClickListener(BannerView bannerView, BannerModel item) {
		this.bannerView = bannerView;
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		// Clicks are dropped while the banner view has no listener set.
		if (bannerView.listener != null) {
			bannerView.listener.onAdClick(item.getActionUrl(),
					item.getType());
		}
	}
}
