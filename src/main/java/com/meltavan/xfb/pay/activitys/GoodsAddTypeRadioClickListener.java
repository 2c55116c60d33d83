/*
 * Sets the activity's goodsType from the id of the clicked radio button, 0 through 3; any other id
 * leaves goodsType unchanged. If an upload is in progress, the exit dialog then opens with action
 * 2; otherwise the loading dialog's guide is shown with code 205.
 */
package com.meltavan.xfb.pay.activitys;

import android.view.View;

import com.meltavan.xfb.pay.R;

class GoodsAddTypeRadioClickListener implements View.OnClickListener {

    final GoodsAddActivity activity;

    GoodsAddTypeRadioClickListener(GoodsAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.goods_add_type_type_0:
                activity.goodsType = 0;
                break;
            case R.id.goods_add_type_type_1:
                activity.goodsType = 1;
                break;
            case R.id.goods_add_type_type_2:
                activity.goodsType = 2;
                break;
            case R.id.goods_add_type_type_3:
                activity.goodsType = 3;
                break;
        }
        if(activity.uploading){
            activity.showExitDialog(2);
        }else{
            activity.loadingDialog.showGuide(false, 205);
        }
    }
}
