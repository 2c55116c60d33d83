package com.meltavan.xfb.pay.view;

/**
 * 广告点击事件
 * 
 */
public interface OnAdClickListener {

	/**
	 * 点击广告
	 * 
	 * @param url
	 *            广告地址
	 * @param urlType
	 *            地址类型
	 */
	void onAdClick(String url, String urlType);
}
