/*
 * Web page callbacks for GoodsCategoryActivity. Each title received updates the title bar and is
 * pushed onto titleStack. File chooser requests from the page store their callback on the activity
 * and open its image chooser.
 */
package com.meltavan.xfb.pay.activitys;

import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.meltavan.xfb.pay.R;
import com.meltavan.xfb.pay.util.Logger;
import com.meltavan.xfb.pay.view.OnWebTitleListener;

class GoodsCategoryWebChromeClient implements OnWebTitleListener {

    final GoodsCategoryActivity activity;

    GoodsCategoryWebChromeClient(GoodsCategoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        Logger.info("title===============================" + title);
        // The titles 商品分类 and 商品列表 install the reload button and other titles hide it; a null
        // title leaves the button unchanged but still reaches the title text and titleStack.
        if (title != null) {
            if ("商品分类".equals(title) || "商品列表".equals(title)) {
                activity.titleBar.setRightButtonListener(new GoodsCategoryReloadClickListener(this));
            } else {
                activity.titleBar.hideRightButton();
            }
        }
        // 商品分类 is shown as the goods_title string resource instead of the page's own text.
        if ("商品分类".equals(title)) {
            activity.titleBar.setTitleText(activity.getResources().getString(R.string.goods_title));
        } else {
            activity.titleBar.setTitleText(title);
        }
        activity.titleStack.add(title);
    }

    @Override
    public void openFileChooser(ValueCallback valueCallback) {
        activity.uploadCallback = valueCallback;
        activity.loadState = 1;
        activity.openImageChooser(activity.loadState);
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
        activity.uploadCallbackArray = filePathCallback;
        // Raises loadState to at least 1 and keeps any larger value: 0 becomes 1, and 3 stays 3.
        activity.loadState = activity.loadState > 1 ? activity.loadState
                : 1;
        activity.openImageChooser(activity.loadState);
        return true;
    }

}
