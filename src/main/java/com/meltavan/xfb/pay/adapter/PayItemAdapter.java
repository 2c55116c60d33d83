/*
 * Shows menu items as payment-option rows, each with the item's icon drawn left of its name and
 * its label formatted as money after a fullwidth yen sign.
 */
package com.meltavan.xfb.pay.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.meltavan.xfb.pay.R;
import com.meltavan.xfb.pay.model.MenuItem;
import com.meltavan.xfb.pay.util.StringUtil;

import java.util.ArrayList;

public class PayItemAdapter extends BaseAdapter {

	private Context mContext;

	private ArrayList items;

	private LayoutInflater inflater;

	public PayItemAdapter(Context mContext, ArrayList itemlist) {
		this.mContext = mContext;
		this.items = itemlist;
		inflater = LayoutInflater.from(mContext);
	}

	@Override
	public int getCount() {
		return items == null ? 0 : items.size();
	}

	public MenuItem getItemAt(int position) {
		return (MenuItem) items.get(position);
	}

	@Override
	public Object getItem(int id) {
		return getItemAt(id);
	}

	@Override
	public long getItemId(int id) {
		return id;
	}

	@SuppressLint("ViewHolder")
	@Override
	public View getView(int id, View view, ViewGroup parent) {
		// A fresh row is inflated on every call and the recycled view is not used, which the
		// SuppressLint annotation keeps lint's ViewHolder check from flagging.
		View payItemView = inflater.inflate(R.layout.list_item_paycase, null);
		MenuItem model = getItemAt(id);

		TextView tvName = (TextView) payItemView
				.findViewById(R.id.tv_paycase_name);

		TextView tvPrice = (TextView) payItemView
				.findViewById(R.id.tv_paycase_price);

		// The icon goes in the left slot at its intrinsic size; a null icon leaves that slot
		// empty.
		tvName.setCompoundDrawablesWithIntrinsicBounds(model.getIcon(), null,
				null, null);
		tvName.setText(model.getName());

		tvPrice.setText("\uffe5 " + StringUtil.formatMoney(model.getLabel()));

		return payItemView;
	}

}
