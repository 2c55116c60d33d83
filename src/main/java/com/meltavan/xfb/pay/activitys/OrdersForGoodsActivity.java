/*
 * Shows the goods of one order: the goods count and total come from the intent extras as strings,
 * and the goods list comes from the serializable "goodsall" extra and feeds an ImageItemAdapter.
 * The title bar is bound later, in loadData.
 */
package com.meltavan.xfb.pay.activitys;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.meltavan.xfb.pay.R;
import com.meltavan.xfb.pay.adapter.ImageItemAdapter;
import com.meltavan.xfb.pay.view.TitleBar;

import java.util.ArrayList;

public class OrdersForGoodsActivity extends BaseActivity {
	private ListView mListView ;
	private ImageItemAdapter goodsAdapter;
	private TextView goodsNumView;
	private TextView goodsCashView;
	private TitleBar titleBar;
	@Override
	protected void initView() {
		setContentView(R.layout.order_info_for_goods);
		titleBar = (TitleBar) findViewById(R.id.orders_for_goods_title_bar);
        titleBar.setTitle("订单商品");
		mListView = (ListView) findViewById(R.id.orders_for_goods_list);
		goodsNumView = (TextView) findViewById(R.id.orders_goods_number);
		goodsCashView = (TextView) findViewById(R.id.orders_goods_price);
		goodsNumView.setText(getIntent().getExtras().getString("goodsallnum"));
		goodsCashView.setText(getIntent().getExtras().getString("goodsallcash"));
		Intent intent = getIntent();
		// Without a "goodsall" extra, the list gets no adapter and stays empty while the totals
		// still show.
		if (intent==null || intent.getSerializableExtra("goodsall")==null) {
			
		} else {
			ArrayList goodsList = (ArrayList) getIntent().getExtras().getSerializable("goodsall");
			goodsAdapter = new ImageItemAdapter(this, goodsList);
			mListView.setAdapter(goodsAdapter);
		}
	}
	
	@Override
	protected void loadData() {
		bindTitleBar(titleBar);
	}
}
