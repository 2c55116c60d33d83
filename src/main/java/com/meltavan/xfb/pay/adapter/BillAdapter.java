/*
 * Backs a bill list with OrderRecord objects, one row per record. Each row shows a prefixed time
 * and an online-payment label joined to a status text derived from the order's type code. It also
 * shows the payer name with a formatted mobile number and the amount with a currency suffix. Rows
 * are recycled through a BillViewHolder kept in the view tag. The adapter holds the caller's list
 * itself, not a copy, so replaceItems, appendItems and clearItems change that list too.
 */
package com.meltavan.xfb.pay.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.meltavan.xfb.pay.R;
import com.meltavan.xfb.pay.model.OrderRecord;
import com.meltavan.xfb.pay.util.StringUtil;

import java.util.ArrayList;

public class BillAdapter extends BaseAdapter {
	private Context mContext;
	private LayoutInflater inflater;
	private ArrayList items = new ArrayList();
	
	/**
	 * With a null context nothing is assigned, so items stays the empty list and the inflater
	 * stays unset.
	 */
	public BillAdapter(Context context, ArrayList orderRecord) {
		if (context != null) {
			items = orderRecord;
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
		// A null argument leaves the list unchanged. Neither this nor appendItems calls
		// notifyDataSetChanged, so the caller triggers the redraw.
		if (products != null) {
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
		// items is null only when the constructor was given a null list.
		return items == null ? 0 : items.size();
	}

	/**
	 * 获取指定位置的账单对象
	 * 
	 * @param position
	 *            位置索引
	 */
	public OrderRecord getItemAt(int position) {
		return (OrderRecord) items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public Object getItem(int position) {
		return getItemAt(position);
	}

	public OrderRecord getItemOrNull(int position) {
		// The index is still checked by ArrayList.get, so an out-of-range position throws rather
		// than returning null.
		return (OrderRecord) (items.get(position) == null ? null :items.get(position));
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		BillViewHolder holder = null;
		
		// Only a new row is inflated and has its four text views looked up; a recycled row reuses
		// the holder from its tag.
		if (view == null) {	
            view = inflater.inflate(R.layout.order_bill_list_item, null);
            holder = new BillViewHolder(this);
            holder.dateView = (TextView) view.findViewById(R.id.tvOrderDate);
            holder.payTypeView = (TextView) view.findViewById(R.id.tvOrderType);
            holder.merchantView = (TextView) view.findViewById(R.id.tvMarName);
            holder.amountView = (TextView) view.findViewById(R.id.tvOrderPrice);
            view.setTag(holder);
        }else{
        	holder = (BillViewHolder) view.getTag();
    	}
		
		OrderRecord currOrderRecord= getItemAt(position);
		// A null record leaves a recycled row still showing the previous record's text.
		if(currOrderRecord!= null){
			holder.dateView.setText("今天" + currOrderRecord.getTime());
			holder.payTypeView.setText("线上支付" + " - " +getStatusText(currOrderRecord));
			holder.merchantView.setText(currOrderRecord.getTrueName()+" "+StringUtil.formatValue(currOrderRecord.getMobile()));
			holder.amountView.setText(StringUtil.formatAmount(currOrderRecord.getOrderAmount())+"元");
		}
		
		return view;
	}
	
	//获取订单状态文本
	private String getStatusText(OrderRecord order) {
		// Maps the type codes 0 to 10 and 15 to status labels. Any other code, including 11 to 14,
		// leaves null, which the caller's string concatenation shows as the text null.
		String status = null;
		if (order.getType().equals("0")) { //未结账
			status = "未结账";
		}else if(order.getType().equals("1")){  //已结账
			status = "已结账";
		}else if(order.getType().equals("2")){  //挂单
			status = "挂单";
		}else if(order.getType().equals("3")){       //退款
			status = "退款";
		}else if(order.getType().equals("4")){       //付款进行中
			status = "付款进行中";
		}else if(order.getType().equals("5")){       //撤销
			status = "撤销";
		}else if(order.getType().equals("6")){       //已确认
			status = "已确认";
		}else if(order.getType().equals("7")){       //待审核
			status = "待审核";
		}else if(order.getType().equals("8")){       //配送中
			status = "配送中";
		}else if(order.getType().equals("9")){        //已送达
			status = "已送达";
		}else if(order.getType().equals("10")){      //已完成
			status = "已完成";
		}else if(order.getType().equals("15")){      //订单取消
			status = "订单取消";
		}
        return status;
	}
	
}
