/*
 * Lists order records: each row shows the amount with a yen sign and formatted money, the name,
 * description, a masked order id and a payment-type icon. getView fills recycled rows through a
 * PaymentRecordHolder in the view tag. The icon is picked first from the pay-type string and, when
 * that is empty or unmatched, from the secondary pay-type code.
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
import com.meltavan.xfb.pay.model.OrderItem;
import com.meltavan.xfb.pay.util.StringUtil;

import java.util.ArrayList;

public class PaymentRecordAdapter extends BaseAdapter {
	
	/**
	 * replaceData and appendData copy elements into this adapter-owned list, so later changes to a
	 * caller's list object do not show here.
	 */
	private ArrayList data = new ArrayList();
	private Context mContext;
	private LayoutInflater inflater;

	@Override
	public Object getItem(int id) {
		return getRecord(id);
	}
	
	/**
	 * Only a non-null context sets the inflater that getView relies on.
	 */
	public PaymentRecordAdapter(Context c) {
		if(c != null) {
			this.mContext = c;
			inflater = LayoutInflater.from(c);
		}
	}
	
	/**
	 * A null list is ignored and current data kept; this and appendData do not notify observers,
	 * so call notifyDataSetChanged afterwards to refresh the view.
	 */
	public void replaceData(ArrayList list) {
		if(list != null) {
			data.clear();
			data.addAll(list);
		}
	}
	
	public void appendData(ArrayList list) {
		if(list != null) {
			data.addAll(list);
		}
	}
	
	public void clearData() {
		data.clear();
		this.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return data == null ? 0 : data.size();
	}
	
	public OrderItem getRecord(int position) {
		return (OrderItem)data.get(position);
	}

	@Override
	public long getItemId(int id) {
		return id;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		final PaymentRecordHolder holder;
		if(view == null) {
			view = inflater.inflate(R.layout.list_item_payment_record, null);
			holder = new PaymentRecordHolder(this);
			holder.amountView = (TextView) view.findViewById(R.id.tv_amount);
			holder.nameView = (TextView) view.findViewById(R.id.tv_name);
			holder.descriptionView = (TextView) view.findViewById(R.id.tv_description);
			holder.iconView = (ImageView) view.findViewById(R.id.iv_icon);
			holder.orderIdView = (TextView) view.findViewById(R.id.tv_orderid);
			view.setTag(holder);
		} else {
			holder = (PaymentRecordHolder)view.getTag();
		}
		
		OrderItem item = getRecord(position);
		// A null record leaves the recycled row showing its previous values.
		if(item != null) {
			holder.amountView.setText("\uffe5" + StringUtil.formatMoney(item.getAmount()));
			holder.nameView.setText(item.getName());
			holder.descriptionView.setText(item.getDescription());
			holder.orderIdView.setText(maskOrderId(item.getOrderid()));
			setPayIcon(item.getPayType(), item.getPayTypeTemp(), holder.iconView);
		}
		
		return view;
	}

	/**
	 * Checks the pay type against fixed strings in order and sets the first matching icon; a null
	 * or empty value, or one matching no branch, falls through to setPayTypeIcon with payTypeTemp.
	 * For example "JSAPI" yields the WeChat icon, while an unmatched value with payTypeTemp "B"
	 * yields the bfb icon.
	 */
	private void setPayIcon(String payType, String payTypeTemp, ImageView iconView) {
		if(payType== null || "".equals(payType)) {
			setPayTypeIcon(payTypeTemp, iconView);
			return;
		}

		// Visibility is set only once a non-empty type is known; the fallback path sets it itself
		// for non-empty codes.
		iconView.setVisibility(View.VISIBLE);
		
		if("CashPay".equals(payType)) {
			iconView.setImageResource(R.drawable.ic_logopay_cash);
			return;
		}
		
		if("alipay".equals(payType) || "Createandpay".equals(payType)) {
			iconView.setImageResource(R.drawable.ic_alipay);
			return;
		}
		
		
		if("TENSCANCODEPAY".equals(payType) || "TENBARCODEPAY".equals(payType) || "JSAPI".equals(payType)) {
			iconView.setImageResource(R.drawable.ic_wechat);
			return;
		}
		
		if("POS".equals(payType)) {
			iconView.setImageResource(R.drawable.ic_union_pay);
			return;
		}
		
		if("bfbbarcode".equals(payType) || "bfbscancode".equals(payType)) {
			iconView.setImageResource(R.drawable.ic_bfb);
			return;
		}
		
		if("CardPay".equals(payType)) {
			iconView.setImageResource(R.drawable.ic_pay_card);
			return;
		}
		
		
		if("QQSCANCODEPAY".equals(payType) || "QQBARCODEPAY".equals(payType) || "QQJSAPI".equals(payType)) {
			iconView.setImageResource(R.drawable.ic_qqpay_logo);
			return;
		}
		
		if("xybarcode".equals(payType) || "xyscancode".equals(payType)) {
			iconView.setImageResource(R.drawable.ic_icon_face);
			return;
		}
		
		if("xfpay".equals(payType)) {
			iconView.setImageResource(R.drawable.ic_logopay_consumption);
			return;
		}
		
		if("kjzf".equals(payType)) {
			iconView.setImageResource(R.drawable.ic_logopay_bank_card);
			return;
		}
		
		if("CARDBARCODEPAY".equals(payType) || "CARDSCANCODEPAY".equals(payType)) {
			iconView.setImageResource(R.drawable.ic_member_pay_point);
			return;
		}
		

		setPayTypeIcon(payTypeTemp, iconView);
	}

	/**
	 * Maps short pay-type codes to icons, with several codes sharing one icon, such as "Y", "U"
	 * and "X" for the Alipay icon. A null, empty or unknown code gets the ic_pay_kjzf icon.
	 */
	private void setPayTypeIcon(String payType, ImageView iconView) {
		
		// This early return skips the setVisibility call below, so an empty code leaves the icon's
		// visibility as it was.
		if(payType == null || "".equals(payType)) {
			iconView.setImageResource(R.drawable.ic_pay_kjzf);
			return;
		}
		
		iconView.setVisibility(View.VISIBLE);
		
		if("Q".equals(payType)) {
			iconView.setImageResource(R.drawable.ic_logopay_cash);
			return;
		}
		
		if("Y".equals(payType) || "U".equals(payType)) {
			iconView.setImageResource(R.drawable.ic_alipay);
			return;
		}
		
		
		if("X".equals(payType)) {
			iconView.setImageResource(R.drawable.ic_alipay);
			return;
		}
		
		if("A".equals(payType) || "S".equals(payType) || "D".equals(payType) || "JS".equals(payType)) {
			iconView.setImageResource(R.drawable.ic_wechat);
			return;
		}
		
		if("CR".equals(payType) || "CS".equals(payType)) {
			iconView.setImageResource(R.drawable.ic_pay_point);
			return;
		}

		if("P".equals(payType)) {
			iconView.setImageResource(R.drawable.ic_pay_morecase);
			return;
		}

		if("POS".equals(payType)) {
			iconView.setImageResource(R.drawable.ic_union_pay);
			return;
		}

		if("B".equals(payType) || "BS".equals(payType)) {
			iconView.setImageResource(R.drawable.ic_bfb);
			return;
		}

		if("CARD".equals(payType)) {
			iconView.setImageResource(R.drawable.ic_pay_card);
			return;
		}
		
		// 默认情况
		iconView.setImageResource(R.drawable.ic_pay_kjzf);
	}

	/**
	 * 订单号超过12位时仅显示前8位和后4位
	 * @param orderId 原始订单号
	 * @return 掩码后的订单号
	 */
	private String maskOrderId(String orderId) {
		int length = orderId.length();
		if(length > 12) {
			// For example a 20-character id "12345678901234567890" becomes "12345678****7890"; a
			// 13-character id becomes 16 characters, since eight plus four plus four exceeds
			// thirteen. A null orderId throws NullPointerException at length().
			return orderId.subSequence(0, 8) + "****" + orderId.substring(length - 4, length);
		}
		
		return orderId;
	}
}
