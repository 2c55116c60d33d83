package com.meltavan.xfb.pay.fragment;

import android.widget.TextView;

/**
 * 商品的显示的视图
 */
class GoodsViewHolder {

    /**
     * 商品名称
     */
    TextView nameView;
    /**
     * 商品价格
     */
    TextView priceView;
}
