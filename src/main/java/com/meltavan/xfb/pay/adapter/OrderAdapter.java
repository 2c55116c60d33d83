/*
 * Feeds a ListView of OrderItem rows showing a signed, colored amount with the money unit, the
 * date, a status label, a masked order number and a payment icon. Rows are inflated once and
 * reused through an OrderViewHolder kept in the view tag. When the item type is "P",
 * buildStatusText builds the status from the state and sub-state codes; for other types the status
 * comes from the item. bindPayIcon chooses the icon from the pay mode, and falls back to
 * bindStateIcon on the item type when the mode is empty or unrecognised.
 */
package com.meltavan.xfb.pay.adapter;

import android.content.Context;
import android.util.Log;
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

public class OrderAdapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater inflater;
    /**
     * This is assigned only here. setItems and addItems copy entries into it, so caller lists are
     * not kept.
     */
    private ArrayList items = new ArrayList();


    public OrderAdapter(Context context) {
        // A null context leaves both inflater and mContext unset, and getView needs both.
        if(context != null){
            mContext = context;
            inflater = LayoutInflater.from(mContext);
        }
    }

    /**
     * Replaces the contents with a copy of the given list; a null list leaves the current rows
     * unchanged. Unlike clear, this does not call notifyDataSetChanged.
     */
    public void setItems(ArrayList arrayList) {
        if (arrayList != null) {
            items.clear();
            items.addAll(arrayList);
        }
    }
    
    /**
     * Appends the given entries after the current ones. Null is ignored, and the caller must
     * notify the ListView.
     */
    public void addItems(ArrayList arrayList){
    	if (arrayList != null) {
    		items.addAll(arrayList);
        }
    }

    /**
     * Empties the rows and notifies the ListView at once, unlike setItems and addItems.
     */
    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    public OrderItem getRecord(int position) {
        // Entries must be OrderItem; any other type fails the cast here and in getView.
        return (OrderItem) items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public Object getItem(int position) {
        return getRecord(position);
    }
    
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        OrderViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.list_item_pay_order, null);
            holder = new OrderViewHolder(this);
            holder.tvAmount = (TextView) convertView.findViewById(R.id.item_orderAmount);
            holder.tvDate = (TextView) convertView.findViewById(R.id.item_orderDate);
            holder.tvState = (TextView) convertView.findViewById(R.id.item_orderState);
            holder.ivIcon = (ImageView) convertView.findViewById(R.id.item_orderIcon);
            holder. tvOrderId= (TextView) convertView.findViewById(R.id.item_orderId);
            convertView.setTag(holder);
        } else {
            holder = (OrderViewHolder) convertView.getTag();
        }

        OrderItem item = getRecord(position);
        if(item != null){
            // The amount must parse as a number. Its sign only picks the color and prefix; the
            // text shown comes from StringUtil.format of the original string.
            float fAmount = Float.parseFloat(item.getAmount());

            String sAmount = StringUtil.format(item.getAmount());
            // Negative amounts keep their own minus sign and take one color. Zero and positive
            // amounts take another color and get a "+" prefix, so "12.5" shows as "+" then
            // format("12.5") then the money unit.
            if (fAmount < 0) {
                holder.tvAmount.setTextColor(0xFFF85555);
            } else {
            	  holder.tvAmount.setTextColor(0xFF00A012);
                sAmount = "+" + sAmount;
            }
            holder.tvAmount.setText(sAmount+mContext.getResources().getString(R.string.money_unit));
            holder.tvDate.setText(item.getDate());
            
            String stateParam = item.getType();
            // Only type "P" items get a composed status label; other types show item.getStateText
            // as is.
            if("P".equals(stateParam)){
            	String code = item.getStateCode();
            	String subState=item.getSubState();
            	Log.e("tag", code+"          "+subState);
            	String state =buildStatusText(code,subState);
            	Log.e("tag", "state"+state);
            	holder.tvState.setText(state);
            }else{
            	holder.tvState.setText(item.getStateText());
            }
            // The order number is shortened by maskOrderId and joined to its label with a
            // full-width colon.
            holder. tvOrderId.setText(mContext.getResources().getString(R.string.order)+"："+maskOrderId(item.getOrderid()));;

            // 绑定支付图标
            bindPayIcon(item.getPayMode(), item.getType(), holder.ivIcon);
        }
        return convertView;
    }
    
    /*******************有关查询  start*******************************************/
    /**
     * 显示状态
     * @param state 返回0 1 2 3  分别表示 状态：0-完成 1-失败 2-冲正 3退货
     * @param subState 子状态  1-消费 2-消费 3-撤销 4-充值 5-查询 6-改密 7-pos结账 31-预授权完成
     * @return
     */
    private String buildStatusText(String state,String subState){
        // Joins a sub-state label and a state label, sub-state first. For example, state "0" with
        // sub-state "4" gives "充值完成", and an unknown sub-state contributes an empty prefix.
        String stateText = null;
        if("0".equals(state)){
            stateText = "完成";
        }else if("1".equals(state)){
            stateText = "失败";
        }else if("2".equals(state)){
            stateText = "冲正";
        }else if("3".equals(state)){
            stateText = "退货";
        }
        
        // Sub-state codes "1" and "2" both map to the same consume label.
        String subStateText="";
        if("1".equals(subState)){
	        subStateText=	"消费";
	    }else if("2".equals(subState)){
	        subStateText=	"消费";
	    }else if("3".equals(subState)){
	        subStateText="撤销";
	    }else if("4".equals(subState)){
	        subStateText=	"充值";
	    }else if("5".equals(subState)){
	        subStateText=	"查询";
	    }else if("6".equals(subState)){
	        subStateText=	"改密";
	    }else if("7".equals(subState)){
	        subStateText=	"pos结账";
	    }else{
	        // Sub-state "31" returns a fixed label on its own, without the state code.
	        if("31".equals(subState)){
	            return "预授权完成";
	        }
	        if("31".equals(subState)){
	            subStateText=	"预授权撤销";
	        }
	    }
        return subStateText+stateText;
    }
    /**
     * 按要求显示订单号码
     * @param orderId
     * @return
     */
    private String maskOrderId(String orderId){
        // Ids longer than 12 characters keep their first 8 and last 4 characters with four
        // asterisks between, so the kept parts never overlap. For example, 1234567890ABCDEF
        // becomes 12345678****CDEF. Ids of 12 characters or fewer are returned unchanged, and a
        // null id fails at length().
        String suffix = "****";
        int zero = 0;
        int start = 8;
        int last = 4;
        String maskedOrderID = orderId;
        int orderLen = orderId.length();
        if(orderLen > 12){
            maskedOrderID = orderId.subSequence(zero, start) + suffix + orderId.substring(orderLen-last, orderLen);
        }
        return maskedOrderID;
    }
    private void bindPayIcon(String payMode, String state, ImageView imageView){
        // A null or empty pay mode hands the icon choice to bindStateIcon, using the type passed
        // in as state.
        if(payMode == null || "".equals(payMode)){
            bindStateIcon(state, imageView);
        }else{
            // Modes are matched case-sensitively with equals, so "ALIPAY" matches no branch and
            // falls through to the last else.
            imageView.setVisibility(View.VISIBLE);
            if("A90POS".equals(payMode)){
                imageView.setImageResource(R.drawable.ic_pos);
            }else if("CashPay".equals(payMode)){
            	imageView.setImageResource(R.drawable.ic_pos_cash);
            }else if("alipay".equals(payMode) || "Createandpay".equals(payMode) || "zfbapp".equals(payMode)){//支付宝app支付
            	imageView.setImageResource(R.drawable.ic_pos_alipay);
            }else if("alipaytwo".equals(payMode) || "Createandpaytwo".equals(payMode)){//支付宝app支付
            	imageView.setImageResource(R.drawable.ic_pos_alipay);
            }else if("zfb-mobilewap".equals(payMode)){
            	imageView.setImageResource(R.drawable.ic_pos_alipay_mobile);
            }else if("TENSCANCODEPAY".equals(payMode) || "TENBARCODEPAY".equals(payMode) || "JSAPI".equals(payMode) || "wxapp".equals(payMode)){//微信app支付
            	imageView.setImageResource(R.drawable.ic_pos_weixin);
            }else if("POS".equals(payMode)){
            	imageView.setImageResource(R.drawable.ic_pos);
            }else if("bfbbarcode".equals(payMode) || "bfbscancode".equals(payMode) || "BDJSAPI".equals(payMode)){
                imageView.setImageResource(R.drawable.ic_pos_baidu);
            }else if("CardPay".equals(payMode)){
                imageView.setImageResource(R.drawable.ic_pos_bank); 
            }else if("QQSCANCODEPAY".equals(payMode) || "QQBARCODEPAY".equals(payMode) || "QQJSAPI".equals(payMode)){
                imageView.setImageResource(R.drawable.ic_pos_qq);
            }else if("xybarcode".equals(payMode) || "xyscancode".equals(payMode)){
            	imageView.setImageResource(R.drawable.ic_pos_xy);
            }else if("xfpay".equals(payMode)){
                imageView.setImageResource(R.drawable.ic_pos_xfpay);
            }else if("kjzf".equals(payMode)){
            	imageView.setImageResource(R.drawable.ic_pos_kjzf); 
            }else if("CARDBARCODEPAY".equals(payMode) || "CARDSCANCODEPAY".equals(payMode)){
            	imageView.setImageResource(R.drawable.ic_pos_card_code); 
            }else if("JDBARCODEPAY".equals(payMode) || "JDSCANCODEPAY".equals(payMode) || "JDJSAPI".equals(payMode)){
            	imageView.setImageResource(R.drawable.ic_pos_jd); 
            }else{
                // Unrecognised modes use the type-based icon, so a new mode needs its own branch
                // above to get a specific image.
                bindStateIcon(state, imageView);
            }
        }
    }
    private void bindStateIcon(String state, ImageView imageView){
    	 // With no type, the default icon is set and visibility is left as it was; otherwise the
    	 // view is made visible and the type picks the icon.
    	 if(state == null || "".equals(state)){
             imageView.setImageResource(R.drawable.ic_pos_default);
         }else{
             imageView.setVisibility(View.VISIBLE);
             
             if("Q".equals(state)){
                 imageView.setImageResource(R.drawable.ic_pos_cash);
             }else if("Y".equals(state) || "U".equals(state)) {
                 imageView.setImageResource(R.drawable.ic_pos_alipay);
             }else if("A".equals(state) || "S".equals(state)|| "D".equals(state)|| "JS".equals(state)) {
            	 imageView.setImageResource(R.drawable.ic_pos_weixin);
             }else if("CR".equals(state)|| "CS".equals(state)) {
            	 imageView.setImageResource(R.drawable.ic_pos_cr);
             }else if("P".equals(state)) {
            	 imageView.setImageResource(R.drawable.ic_pos_card);
             }else if("POS".equals(state)) {
            	 imageView.setImageResource(R.drawable.ic_pos);
             }else if("B".equals(state)|| "BS".equals(state)) {
            	 imageView.setImageResource(R.drawable.ic_pos_baidu);
             }else if("CARD".equals(state)) {
            	 imageView.setImageResource(R.drawable.ic_pos_bank);
             }else{
             	// Any unlisted type, such as "PX", gets the default icon.
             	imageView.setImageResource(R.drawable.ic_pos_default); 
             }
         }
    }
    /*******************有关查询  end*******************************************/
}
