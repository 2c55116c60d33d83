/*
 * Feeds a ListView with rows built from a list whose entries are cast to GoodsItem. Each row is
 * inflated once and then reused through a CheckableViewHolder stored in the view tag. A parallel
 * list of Boolean check states, indexed by the same position, drives each row's CheckBox when
 * showCheckbox is true; otherwise the CheckBox is hidden.
 */
package com.meltavan.xfb.pay.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.meltavan.xfb.pay.R;
import com.meltavan.xfb.pay.model.GoodsItem;

import java.util.List;

public class CheckableListAdapter extends BaseAdapter {
	
	private Context mContext;
	private List data;
	private LayoutInflater inflater;
	/**
	 * Whenever showCheckbox is true, this must hold a Boolean at every position that data has, or
	 * getView fails on the cast or the index.
	 */
	private List checkedStates;
	/**
	 * Unboxed in getView, so it must not be null.
	 */
	private Boolean showCheckbox;
	
	public CheckableListAdapter(Context context, List data,List checkedStates,Boolean showCheckbox) {
		this.mContext = context;
		this.data = data;
		this.inflater = LayoutInflater.from(context);
		this.checkedStates = checkedStates;
		this.showCheckbox = showCheckbox;
	}

	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public Object getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CheckableViewHolder checkableViewHolder;
		
		// The child views are looked up only for a new row; a recycled row takes its holder from
		// the tag.
		if(convertView==null){
			convertView = inflater.inflate(R.layout.list_item_refund_record, null);
			checkableViewHolder= new CheckableViewHolder();
			checkableViewHolder.tvName = (TextView) convertView.findViewById(R.id.tvRefundRecordName);
			checkableViewHolder.tvCode = (TextView) convertView.findViewById(R.id.tvRefundRecordCode);
			checkableViewHolder.tvAmount = (TextView) convertView.findViewById(R.id.tvRefundRecordAmount);
			checkableViewHolder.tvPrice = (TextView) convertView.findViewById(R.id.tvRefundRecordPrice);
			checkableViewHolder.tvDate= (TextView) convertView.findViewById(R.id.tvRefundRecordDate);
			checkableViewHolder.checkBox = (CheckBox) convertView.findViewById(R.id.cbRefundRecord);
			convertView.setTag(checkableViewHolder);
		}else{
			checkableViewHolder= (CheckableViewHolder) convertView.getTag();
		}
		checkableViewHolder.tvName.setText(((GoodsItem)data.get(position)).getGoodsId());
		checkableViewHolder.tvCode.setText(((GoodsItem)data.get(position)).getGoodsName());
		checkableViewHolder.tvAmount.setText(((GoodsItem)data.get(position)).getQuantity()+((GoodsItem)data.get(position)).getUnit());
		checkableViewHolder.tvPrice.setText(((GoodsItem)data.get(position)).getPrice());
		checkableViewHolder.tvDate.setText(((GoodsItem)data.get(position)).getTotalFee());
		if(showCheckbox){
			if ((Boolean) checkedStates.get(position)) {
				checkableViewHolder.checkBox.setChecked(true);
			}else{
				checkableViewHolder.checkBox.setChecked(false);
			}
		}else{
			// This is set only in the constructor, so every row agrees. Once hidden, the CheckBox
			// stays GONE when its row is recycled.
			checkableViewHolder.checkBox.setVisibility(View.GONE);
		}
		
		return convertView;
	}
	
}
