/*
 * Adapter for order-history rows kept in a private list. Callers fill the list with replaceItems
 * or appendItems and then refresh it themselves, while clearItems empties and refreshes at once.
 * getView inflates a row once, keeps its views in an IncomeOrderViewHolder in the tag, and binds
 * the amount, business name, status, a masked order id and the image.
 */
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
import com.meltavan.xfb.pay.view.loopj.image.SmartImageView;

import java.util.ArrayList;

public class IncomeOrderAdapter extends BaseAdapter {
	private Context mContext;
	private LayoutInflater inflater;
	/**
	 * Starts empty, and replaceItems and appendItems copy into it, so this list is never null.
	 */
	private ArrayList items = new ArrayList();
	
	/**
	 * With a null context both fields stay null and getView cannot inflate rows, so callers must
	 * pass a real context.
	 */
	public IncomeOrderAdapter(Context context) {
		if (context != null) {
			mContext = context;
			inflater = LayoutInflater.from(context);
		}
	}

	/**
	 * 替换所有数据
	 * 
	 * @param products
	 */
	public void replaceItems(ArrayList products) {
		// Neither replaceItems nor appendItems calls notifyDataSetChanged; the caller has to do
		// that after changing the list.
		if (products != null) {
			// A null list leaves the current items untouched instead of clearing them.
			items.clear();
			items.addAll(products);
		}
	}
	

	/**
	 * 追加更多数据
	 * 
	 * @param products
	 */
	public void appendItems(ArrayList products) {
		// A null list is ignored.
		if (products != null) {
			items.addAll(products);
		}
	}

	/**
	 * 清除数据列表
	 */
	public void clearItems() {
		items.clear();
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return items == null ? 0 : items.size();
	}

	/**
	 * 获取指定位置的订单对象
	 * 
	 * @param position
	 *            位置索引
	 */
	public OrderInfo getOrderAt(int position) {
		// Every element must be an OrderInfo, and the position must be in range, or get throws
		// IndexOutOfBoundsException.
		return (OrderInfo) items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public Object getItem(int position) {
		return getOrderAt(position);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		IncomeOrderViewHolder holder = null;
		View view = convertView;
		
		if (view == null) {
			
			// Inflated with a null parent, so the layout parameters on the XML root are not
			// applied.
			view = inflater.inflate(R.layout.order_history_list_item, null);  
            holder = new IncomeOrderViewHolder(this);
            holder.amountView = (TextView) view.findViewById(R.id.tvPrice);
            holder.nameView = (TextView) view.findViewById(R.id.tvBusyName);
            holder.statusView = (TextView) view.findViewById(R.id.tvOrderStatus);
            holder.imageView = (SmartImageView) view.findViewById(R.id.imvGoodPic);	
            holder.orderIdView = (TextView) view.findViewById(R.id.tvOrderNum);
            view.setTag(holder);
        }else{
        	holder = (IncomeOrderViewHolder) view.getTag();
    	}
		OrderInfo currOrderInfo = getOrderAt(position);
		if(currOrderInfo!= null){
			// Shows the amount with a yuan sign in front and the localized "yuan" text after it.
			holder.amountView.setText("￥"+ StringUtil.formatAmount(currOrderInfo.getAmount()) + mContext.getResources().getString(R.string.yuan));
			holder.nameView.setText(currOrderInfo.getBusinessName());
			holder.statusView.setText(currOrderInfo.getStatusText());
			
			holder.orderIdView.setText(mContext.getResources().getString(R.string.order_details_orderid)  + maskOrderId(currOrderInfo.getOrderid()));
			// A null URL clears both the URL and the drawable, so a recycled row does not keep the
			// previous order's image.
			if(currOrderInfo.getImageUrl() != null){
				holder.imageView.setImageUrl(currOrderInfo.getImageUrl());
			}else{
				holder.imageView.setImageUrl(null);
				holder.imageView.setImageDrawable(null);
			}
		}
		return view;
	}
	
	//屏蔽部分订单ID
	private String maskOrderId(String id) {
		String retStr = id;
		int len = id.length();
		// Only ids longer than 12 characters are masked, keeping the first 8 and the last 4: a
		// 16-character id 1234567890ABCDEF becomes 12345678****CDEF. Shorter ids come back
		// unchanged, and id must be non-null.
		if (len > 12) {
			retStr = id.subSequence(0, 8)
					+ "****"
					+ id.substring(len - 4, len);
		}
		return retStr;
	}
	
	
}
