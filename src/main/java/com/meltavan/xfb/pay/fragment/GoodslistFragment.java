/*
 * Lists goods through a GoodslistAdapter built on this fragment, which holds the items in
 * goodsItems. While registered with PayManager it receives order updates but only logs them.
 */
package com.meltavan.xfb.pay.fragment;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.ListView;

import com.meltavan.xfb.pay.PayCallback;
import com.meltavan.xfb.pay.PayManager;
import com.meltavan.xfb.pay.R;
import com.meltavan.xfb.pay.model.Goods;
import com.meltavan.xfb.pay.model.PayOrder;
import com.meltavan.xfb.pay.util.Logger;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

@SuppressLint("ValidFragment")
public class GoodslistFragment extends BaseFragment implements PayCallback {

	private ListView mListView;
	List goodsItems;
	PositionListener itemSelectListener;
	private GoodslistAdapter goodsAdapter;

	@Override
	protected View createView() {
		mListView = (ListView) activity.inflateView(R.layout.fragment_goodslist);
		Logger.info("2=====================2");
		goodsAdapter = new GoodslistAdapter(this);
		mListView.setAdapter(goodsAdapter);
		return mListView;
	}

	/**
	 * Replaces the item list without notifying the adapter.
	 */
	public void setGoodsItemsFromList(ArrayList items) {
		goodsItems = items;
	}

	@Override
	protected void bindListeners() {
		super.bindListeners();
		mListView.setOnItemClickListener(new GoodslistItemClickListener(this));
	}



	@Override
	public void onResume() {
		super.onResume();
		PayManager.getInstance().addListener(this);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		PayManager.getInstance().removeListener(this);
	}

	@Override
	public void onResult(PayOrder info) {
		Logger.info("info:" + info);
	}

	/**
	 * Resets every item's quantity to 1 and then redraws. The adapter is created in createView, so
	 * this must be called after the view exists, and every element must be a Goods.
	 */
	public void refreshGoodsItems(List items) {
		goodsItems = items;
		for (Iterator iter = items.iterator(); iter.hasNext();) {
			Goods item = (Goods) iter.next();
			item.setNumber(1);
		}
		goodsAdapter.notifyDataSetChanged();
	}

	public void setItemSelectListener(PositionListener l) {
		this.itemSelectListener = l;
	}
}
