package com.meltavan.xfb.pay.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.meltavan.xfb.pay.R;
import com.meltavan.xfb.pay.model.OrderInfo;
import com.meltavan.xfb.pay.util.StringUtil;

import java.util.ArrayList;

/**
 * 昨日红利明细：订单号、时间、交易金额、红利比例。
 */
public class BonusListAdapter extends BaseAdapter {

	private ArrayList items;
	private LayoutInflater inflater;

	public BonusListAdapter(Context context, ArrayList list) {
		this.items = list;
		inflater = LayoutInflater.from(context);
	}

	/**
	 * @param refresh true 替换为这一页，false 追加到后面
	 */
	public void updateData(ArrayList list, boolean refresh) {
		// With refresh, the old rows are dropped first. A null list then empties the view, while a
		// null list without refresh changes nothing. items must be non-null here and in clearData.
		if (refresh) {
			items.clear();
		}
		if (list != null) {
			items.addAll(list);
		}
		// Always refreshes, even when nothing was added.
		notifyDataSetChanged();
	}

	public void clearData() {
		items.clear();
		notifyDataSetChanged();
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
			view = inflater.inflate(R.layout.list_item_bonus, null);
		}
		OrderInfo item = (OrderInfo) items.get(position);
		((TextView) view.findViewById(R.id.tv_bonus_orderid)).setText(item.getOrderid());
		((TextView) view.findViewById(R.id.tv_bonus_date)).setText(item.getAddDate());
		((TextView) view.findViewById(R.id.tv_bonus_amount)).setText(StringUtil.formatAmount(item.getTotalFee()));
		((TextView) view.findViewById(R.id.tv_bonus_ratio)).setText(item.getDividendRatio());
		return view;
	}
}
