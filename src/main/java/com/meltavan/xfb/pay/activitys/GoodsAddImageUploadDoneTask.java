/*
 * Holds the upload listener it was made for; that listener posts it to the UI thread once
 * uploadedUrls matches uploadViews in size.
 */
package com.meltavan.xfb.pay.activitys;

class GoodsAddImageUploadDoneTask implements Runnable {

    final GoodsAddImageUploadListener imageListener;

    GoodsAddImageUploadDoneTask(GoodsAddImageUploadListener imageListener) {
        this.imageListener = imageListener;
    }

    @Override
    public void run() {

    }

}
