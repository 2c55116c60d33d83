package com.meltavan.xfb.pay.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.meltavan.xfb.pay.R;
import com.meltavan.xfb.pay.model.MerchantAccount;

import java.util.ArrayList;

/**
 * 桌台列表：每行显示桌台名称和编号。
 */
public class OrderListAdapter extends BaseAdapter {

	private ArrayList items;
	private LayoutInflater inflater;

	public OrderListAdapter(Context context, ArrayList list) {
		this.items = list;
		inflater = LayoutInflater.from(context);
	}

	/** 第一页：替换全部 */
	public void setItems(ArrayList list) {
		// Neither setItems nor addItems notifies, so callers call notifyDataSetChanged. Both need
		// a non-null list and a non-null items.
		items.clear();
		items.addAll(list);
	}

	/** 下一页：追加 */
	public void addItems(ArrayList list) {
		items.addAll(list);
	}

	public void clear() {
		items.clear();
		// clear refreshes by itself, unlike setItems and addItems.
		notifyDataSetChanged();
	}

	public MerchantAccount getTableItem(int position) {
		// items must hold only MerchantAccount, or this cast throws.
		return (MerchantAccount) items.get(position);
	}

	@Override
	public int getCount() {
		return items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		if (view == null) {
			view = inflater.inflate(R.layout.list_item_table, null);
		}
		MerchantAccount item = getTableItem(position);
		((TextView) view.findViewById(R.id.tv_table_name)).setText(item.getName());
		((TextView) view.findViewById(R.id.tv_table_code)).setText(item.getCode());
		return view;
	}
}
