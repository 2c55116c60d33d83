/*
 * Feeds a ListView of AccountBalanceItem rows showing a title picked by record type, a formatted
 * date, the raw amount and a status label. Rows are inflated once and reused through a
 * RecordViewHolder kept in the view tag. The type code picks the consume, recharge or withdrawal
 * title. The state code, together with the type, picks the status text and its color, and the
 * remark view is hidden in every handled state. Records are copied into an adapter-owned list, and
 * only clear notifies the ListView.
 */
package com.meltavan.xfb.pay.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.meltavan.xfb.pay.R;
import com.meltavan.xfb.pay.model.AccountBalanceItem;
import com.meltavan.xfb.pay.util.Logger;
import com.meltavan.xfb.pay.util.StringUtil;

import java.util.ArrayList;

public class PayRecordAdapter extends BaseAdapter {

	private Context mContext;
	private LayoutInflater inflater;
	/**
	 * This is assigned only here; setRecords and updateRecords copy caller entries into it.
	 */
	private ArrayList records = new ArrayList();

	public PayRecordAdapter(Context context) {
		this.mContext = context;
		this.inflater = LayoutInflater.from(mContext);
	}
	
	@Override
	public int getCount() {
		return records == null?0 : records.size();
	}

	public AccountBalanceItem getRecord(int position) {
		return (AccountBalanceItem) records.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	@Override
	public  Object getItem(int position) {
		return getRecord(position);
	}
	
	/**
	 * Replaces all rows with a copy of the list. Null is ignored, and no change notification is
	 * sent.
	 */
	public void setRecords(ArrayList arrayList){
		if (arrayList!=null&&records!=null) {
			records.clear();
			records.addAll(arrayList);
		}
	}
	
	/**
	 * Does the same as setRecords, clearing and copying, and also sends no notification.
	 */
	public void updateRecords(ArrayList arrayList){
		if (arrayList!=null&&records!=null) {
			records.clear();
			records.addAll(arrayList);
		}
	}
	
	public void clear(){
		if (records!=null) {
			records.clear();
			notifyDataSetChanged();
		}
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		RecordViewHolder recordViewHolder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.list_item_pay_record, null);
			recordViewHolder = new RecordViewHolder(this);
			recordViewHolder.titleView = (TextView) convertView.findViewById(R.id.tvPayRecordTitle);
			recordViewHolder.dateView = (TextView) convertView.findViewById(R.id.tvPayRecordDate);
			recordViewHolder. amountView= (TextView) convertView.findViewById(R.id.tvPayRecordAmount);
			recordViewHolder.statusView = (TextView) convertView.findViewById(R.id.tvPayRecordStatus);
			recordViewHolder.remarkView = (TextView) convertView.findViewById(R.id.tvPayRecordRemark);
			convertView.setTag(recordViewHolder);
		} else {
			recordViewHolder = (RecordViewHolder) convertView.getTag();
		}
		AccountBalanceItem accountBalanceItem= getRecord(position);
		Logger.debug("aaaaaaaaaaaaaaaaaa========="+accountBalanceItem);
		String type=accountBalanceItem.getType();
		String dateTime=accountBalanceItem.getDateTime();
		String amount=accountBalanceItem.getAmount();
		String state=accountBalanceItem.getState();
		// Types "1", "2" and "3" pick the title; any other type leaves whatever title a recycled
		// row already showed.
		if("1".equals(type))
			recordViewHolder.titleView.setText(mContext.getResources().getString(R.string.consume));
		else if("2".equals(type))
			recordViewHolder.titleView.setText(mContext.getResources().getString(R.string.recharge));
		else if("3".equals(type))
			recordViewHolder.titleView.setText(mContext.getResources().getString(R.string.tips_withdrawal));
		recordViewHolder.dateView.setText(StringUtil.format(dateTime));
		recordViewHolder.amountView.setText(amount);
		// In state "0", type "1" shows complete while types "2" and "3" show failure, all in the
		// same color as state "2".
		if("0".equals(state)){
			if("1".equals(type)){
				recordViewHolder.statusView.setText(mContext.getResources().getString(R.string.complete));
			}else if("2".equals(type)){
				recordViewHolder.statusView.setText(mContext.getResources().getString(R.string.failure));
			}else if("3".equals(type)){
				recordViewHolder.statusView.setText(mContext.getResources().getString(R.string.failure));
			}
			recordViewHolder.statusView.setTextColor(0xFFFF7474);
			// Each handled state sets date and status to visible and the remark to gone, because
			// rows are recycled.
			recordViewHolder.dateView.setVisibility(View.VISIBLE);
			recordViewHolder.statusView.setVisibility(View.VISIBLE);
			recordViewHolder.remarkView.setVisibility(View.GONE);
		} 
		else if("1".equals(state)){
			// In state "1", type "1" shows not complete and types "2" and "3" show failure, in a
			// second color.
			if("1".equals(type)){
				recordViewHolder.statusView.setText(mContext.getResources().getString(R.string.not_complete));
			}else if("2".equals(type)){
				recordViewHolder.statusView.setText(mContext.getResources().getString(R.string.failure));
			}else if("3".equals(type)){
				recordViewHolder.statusView.setText(mContext.getResources().getString(R.string.failure));
			}
			recordViewHolder.statusView.setTextColor(0xFF919191);
			recordViewHolder.dateView.setVisibility(View.VISIBLE);
			recordViewHolder.statusView.setVisibility(View.VISIBLE);
			recordViewHolder.remarkView.setVisibility(View.GONE);
		}
		else if("2".equals(state)){
			// State "2" shows the no-deduction text whatever the type.
			recordViewHolder.statusView.setText(mContext.getResources().getString(R.string.do_not_need_deduct_money));
			recordViewHolder.statusView.setTextColor(0xFFFF7474);
			recordViewHolder.dateView.setVisibility(View.VISIBLE);
			recordViewHolder.statusView.setVisibility(View.VISIBLE);
			recordViewHolder.remarkView.setVisibility(View.GONE);
		}
		// Any other state changes none of the status, date or remark views, so a recycled row
		// keeps its previous status.
		return convertView;
	}

}
