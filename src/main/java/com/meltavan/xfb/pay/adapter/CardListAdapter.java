/*
 * Shows bank accounts as card rows: each row shows the bank code, a title built from the account
 * name or number plus a string resource, and a background whose fill colour comes from the item.
 * Rows are inflated once and recycled through a CardViewHolder kept in the view tag.
 */
package com.meltavan.xfb.pay.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.meltavan.xfb.pay.R;
import com.meltavan.xfb.pay.model.BankAccount;

import java.util.ArrayList;

public class CardListAdapter extends BaseAdapter {

	private ArrayList list = new ArrayList();

	private Activity activity = null;
	
	private LayoutInflater inflater;

	/**
	 * Only a non-null activity stores the list and builds the inflater; with a null activity the
	 * list stays the empty default.
	 */
	public CardListAdapter(Activity activity, ArrayList list) {
		if (activity != null) {
			this.activity = activity;
			this.list = list;
			this.inflater = LayoutInflater.from(activity);
		}
	}

	@Override
	public int getCount() {
		return list.size();
	}

	/**
	 * Elements of the raw list must be BankAccount instances, or the cast throws
	 * ClassCastException.
	 */
	public BankAccount getItemAt(int position) {
		return (BankAccount) list.get(position);
	}

	@Override
	public Object getItem(int id) {
		return getItemAt(id);
	}

	@Override
	public long getItemId(int id) {
		return id;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		CardViewHolder holder = null;
		if (view == null) {
			holder = new CardViewHolder(this);
			view = inflater.inflate(R.layout.list_item_card,
					null);
			holder.valueView = (TextView) view.findViewById(R.id.tv_card_bkaccountname);
			holder.titleView = (TextView) view.findViewById(R.id.tv_card_account);
			holder.backgroundView = (ImageView) view.findViewById(R.id.iv_change_bg);
			view.setTag(holder);
		} else {
			holder = (CardViewHolder) view.getTag();
		}

		BankAccount item = getItemAt(position);
		if(item != null) {
			holder.valueView.setText(item.getBankCode());
			// A non-null account name wins; otherwise the account number is shown with a different
			// suffix resource.
			if(item.getAccountName() != null){
				holder.titleView.setText(item.getAccountName()
						+ activity.getString(R.string.bank_account));
			}else{
				holder.titleView.setText(item.getAccountNo()+activity.getResources().getString(R.string.bank_account_card));
			}
			
			if(item.getBankName() != null){
				// The background must be a GradientDrawable for this cast, and the bank-name value
				// must be a colour string that Color.parseColor accepts, such as "#FF0000", or
				// parseColor throws IllegalArgumentException.
				GradientDrawable drawable = (GradientDrawable) (holder.backgroundView.getBackground());
				drawable.setColor(Color.parseColor(item.getBankName()));
			}else {
				GradientDrawable drawable = (GradientDrawable) (holder.backgroundView.getBackground());
				drawable.setColor(Color.RED);
			}
		}
		return view;
	}

}
