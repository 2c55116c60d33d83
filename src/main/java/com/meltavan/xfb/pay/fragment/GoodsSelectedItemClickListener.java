/*
 * Item-click listener for the selected-goods list. Its handler has an empty body, so tapping a row
 * changes nothing.
 */
package com.meltavan.xfb.pay.fragment;

import android.view.View;
import android.widget.AdapterView;

/**
 * 项目点击监听器
 */
class GoodsSelectedItemClickListener implements AdapterView.OnItemClickListener {
    final GoodsSelectedFragment goodsFragment;

	GoodsSelectedItemClickListener(GoodsSelectedFragment argGoodsSelectedFragment) {
		this.goodsFragment = argGoodsSelectedFragment;
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int pos, long l) {
    }
}
