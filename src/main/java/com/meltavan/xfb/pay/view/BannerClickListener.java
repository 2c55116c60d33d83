/*
 * Click handler for BootView's last guide page that forwards the click to the banner's guide
 * callback, if one is set.
 */
package com.meltavan.xfb.pay.view;

import android.view.View;

class BannerClickListener implements View.OnClickListener {
    final BootView banner;

    BannerClickListener(BootView paramBootView) {
        banner = paramBootView;
    }

    public void onClick(View view) {
        if (banner.bannerClickListener != null) {
            banner.bannerClickListener.onGuideClick(view);
        }
    }
}
