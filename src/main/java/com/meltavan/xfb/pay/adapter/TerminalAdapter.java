/*
 * Lists AircraftInfo terminals in item_terminal rows: name, number, and a type label with icon for
 * types "0" and "1". The list passed to the constructor is used directly. setItems and appendItems
 * change it in place without notifying, while clearItems empties it and notifies.
 */
package com.meltavan.xfb.pay.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.meltavan.xfb.pay.R;
import com.meltavan.xfb.pay.model.AircraftInfo;

import java.util.ArrayList;

public class TerminalAdapter extends BaseAdapter {
	private ArrayList items;
	private Context context;
	private LayoutInflater inflater;

	public TerminalAdapter(Context context, ArrayList items) {
		this.context = context;
		this.items = items;
		inflater = LayoutInflater.from(this.context);
	}

	@Override
	public int getCount() {
		return items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(int position) {
		return getTerminal(position);
	}

	public AircraftInfo getTerminal(int position) {
		return (AircraftInfo) items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		PageItemViewHolder holder = null;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_terminal, null);
			holder = new PageItemViewHolder(this);
			holder.tvAmount = (TextView) convertView.findViewById(R.id.tv_name);
			holder.tvTime = (TextView) convertView.findViewById(R.id.tv_time);
			holder.tvTitle = (TextView) convertView.findViewById(R.id.tv_type);
			holder.ivIcon = (ImageView) convertView.findViewById(R.id.iv_icon);
			convertView.setTag(holder);
		} else {
			holder = (PageItemViewHolder) convertView.getTag();
		}
		AircraftInfo aircraftInfo = getTerminal(position);
		holder.tvAmount.setText(aircraftInfo.getName());
		holder.tvTime.setText(aircraftInfo.getNumber());
		//终端类型
		String type = aircraftInfo.getType();
		// A type other than "0" or "1" sets neither label nor icon, so a reused row keeps what it
		// showed before.
		if ("0".equals(type)) {//传统POS
			holder.tvTitle.setText("传统POS");
			holder.ivIcon.setImageResource(R.drawable.icon_pos);
		} else if ("1".equals(type)) {//智能POS
			holder.tvTitle.setText("智能POS");
			holder.ivIcon.setImageResource(R.drawable.icon_pos_smart);
		}
		return convertView;
	}

	/**
	 * 设置项
	 * 
	 * @param items
	 */
	public void setItems(ArrayList items) {
		// this.items is the constructor's list, so clear() and addAll change the caller's list
		// too; call notifyDataSetChanged afterwards.
		if (items != null) {
			this.items.clear();
			this.items.addAll(items);
		}
	}

	/**
	 * 追加项
	 * 
	 * @param items
	 */
	public void appendItems(ArrayList items) {
		// The new items go after the existing ones, and nothing is notified.
		if (items != null) {
			this.items.addAll(items);
		}
	}

	/**
	 * 清空项
	 */
	public void clearItems() {
		// Unlike setItems and appendItems, this refreshes the view itself.
		items.clear();
		notifyDataSetChanged();
	}
}
