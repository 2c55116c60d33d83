/*
 * Opens an in-app web page when an ad is tapped. Only ads whose link type is "1" and whose URL is
 * non-empty do anything; the URL is decoded and passed to AdverWebActivity under the "start_web"
 * extra.
 */
package com.meltavan.xfb.pay.fragment;

import android.content.Intent;
import android.text.TextUtils;

import com.meltavan.xfb.pay.activitys.AdverWebActivity;
import com.meltavan.xfb.pay.view.OnAdClickListener;

import java.net.URLDecoder;

/**
 * 广告点击监听器
 */
class AdverClickListener implements OnAdClickListener {

    final HomePageFragment homeFragment;

	AdverClickListener(HomePageFragment argHomePageFragment) {
		this.homeFragment = argHomePageFragment;
	}

	@Override
	public void onAdClick(String url, String urlType) {
        // Any other link type, or a null or empty URL, is ignored.
        if ("1".equals(urlType) && !TextUtils.isEmpty(url)) {
            Intent intent = new Intent(homeFragment.activity, AdverWebActivity.class);
            // Percent-escapes are decoded before the page is opened.
            intent.putExtra("start_web", URLDecoder.decode(url));
            homeFragment.startActivity(intent);
        }
    }
}
