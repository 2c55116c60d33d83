package com.meltavan.xfb.pay.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.meltavan.xfb.pay.R;
import com.meltavan.xfb.pay.model.BankCardModel;

import java.util.ArrayList;

/**
 * 已绑定的银行卡：银行名称、卡类型、卡号。
 */
public class BankCardAdapter extends BaseAdapter {

	private ArrayList cards;
	private LayoutInflater inflater;

	public BankCardAdapter(Context context, ArrayList list) {
		// The list is held by reference, so changes to it show after notifyDataSetChanged. A null
		// list counts as zero rows.
		this.cards = list;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return cards == null ? 0 : cards.size();
	}

	@Override
	public Object getItem(int position) {
		return cards.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		if (view == null) {
			// Reused rows get all three fields rewritten, so no earlier card's text remains.
			view = inflater.inflate(R.layout.list_item_bank_card, null);
		}
		BankCardModel card = (BankCardModel) cards.get(position);
		((TextView) view.findViewById(R.id.tv_bank_name)).setText(card.getBankName());
		((TextView) view.findViewById(R.id.tv_card_type)).setText(card.getCardTypeName());
		((TextView) view.findViewById(R.id.tv_card_no)).setText(card.getCardNo());
		return view;
	}
}
