package com.meltavan.xfb.pay.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.meltavan.xfb.pay.R;
import com.meltavan.xfb.pay.model.AccountBalanceItem;
import com.meltavan.xfb.pay.util.StringUtil;

import java.util.ArrayList;

/**
 * 余额交易记录：时间、金额、交易后余额。
 */
public class AccountBalanceAdapter extends BaseAdapter {

	private ArrayList records = new ArrayList();
	private LayoutInflater inflater;

	public AccountBalanceAdapter(Context context) {
		inflater = LayoutInflater.from(context);
	}

	public void setRecords(ArrayList list) {
		// The list is kept as given, not copied, and nothing is refreshed here. Callers call
		// notifyDataSetChanged afterwards. A null list counts as zero rows.
		this.records = list;
	}

	@Override
	public int getCount() {
		return records == null ? 0 : records.size();
	}

	@Override
	public Object getItem(int position) {
		return records.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		if (view == null) {
			// Rows are reused when one is passed in. All three fields are rewritten every time, so
			// no text from an earlier record remains.
			view = inflater.inflate(R.layout.list_item_account_balance, null);
		}
		AccountBalanceItem item = (AccountBalanceItem) records.get(position);
		((TextView) view.findViewById(R.id.tv_balance_time)).setText(item.getAddTime());
		((TextView) view.findViewById(R.id.tv_balance_amount)).setText(StringUtil.formatAmount(item.getAmount()));
		((TextView) view.findViewById(R.id.tv_balance_after)).setText(StringUtil.formatAmount(item.getBalance()));
		return view;
	}
}
