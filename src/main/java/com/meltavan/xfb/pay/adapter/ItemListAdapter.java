/*
 * Feeds a ListView of Goods rows showing name, formatted price and quantity, each with increase
 * and decrease images. Each getView call attaches new FirstActionClickListener and
 * SecondActionClickListener instances. These capture the current position and Goods and forward
 * taps to the shared actionListener, which setActionListener must set first.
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
import com.meltavan.xfb.pay.model.Goods;
import com.meltavan.xfb.pay.util.StringUtil;

import java.util.ArrayList;

public class ItemListAdapter extends BaseAdapter {
	private Context context;
	private LayoutInflater inflater;
    private ArrayList items;
    
    ItemActionListener actionListener;

	public ItemListAdapter(Context context, ArrayList items) {
		this.context = context;
		this.items = items;
		this.inflater = LayoutInflater.from(this.context);
	}

	@Override
	public int getCount() {
		// A null list counts as empty rather than failing.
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

	/**
	 * Replaces the list reference only; callers must call notifyDataSetChanged for the ListView to
	 * refresh.
	 */
	public void setItems(ArrayList items) {
		this.items = items;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ItemViewHolder holder;

		if (convertView == null) {
			convertView = inflater.inflate(R.layout.list_item_trade, null);
			holder = new ItemViewHolder(this);
			holder.tvName = (TextView) convertView.findViewById(R.id.tradeName);
			holder.tvPrice = (TextView) convertView.findViewById(R.id.tradePrice);
			holder.tvQuantity = (TextView) convertView.findViewById(R.id.tradeQuantity);
			holder.ivDecrease = (ImageView) convertView.findViewById(R.id.decrement);
			holder.ivIncrease = (ImageView) convertView.findViewById(R.id.increase);
			convertView.setTag(holder);
		} else {
			holder = (ItemViewHolder) convertView.getTag();
		}
		
		Goods goods = (Goods) getItem(position);
		int count = goods.getQuantity();
		// The price string is parsed to a double and turned back into text before
		// StringUtil.format, so "5" reaches format as "5.0".
		double price = Double.parseDouble(goods.getPrice());
		
		if(goods != null){
			holder.tvName.setText(goods.getName());
			holder.tvPrice.setText(StringUtil.format(price+ ""));
			holder.tvName.setText(goods.getName());
			holder.tvPrice.setText(StringUtil.format(price+ ""));
			holder.tvQuantity.setText(count+ "");
		}
		
		// Listeners are replaced on every bind, so a recycled row reports its current position and
		// Goods, not those of the row it last showed.
		holder.ivIncrease.setOnClickListener(new FirstActionClickListener(this, position, goods));
		holder.ivDecrease.setOnClickListener(new SecondActionClickListener(this, position, goods));
        return convertView;
	}

   public void setActionListener(ItemActionListener listener){
       this.actionListener = listener;
   }

}
