/*
 * Supplies rows for CashierState's popup menu from a String array. Each entry gets one TextView
 * row, and recycled rows are reused through MenuItemViewHolder.
 */
package com.meltavan.xfb.pay.activitys;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.meltavan.xfb.pay.R;

public class OrderMenuAdapter extends BaseAdapter {

    /**
     * CashierState passes the same instance as both activity and context.
     */
    final CashierState activity;
    private Context context;//上下文
    private String[] items;//适配器的数据源

    public OrderMenuAdapter(CashierState activity, CashierState context, String[] items) {
        this.activity = activity;
        this.context = context;
        this.items =items;
    }

    @Override
    public int getCount() {
        return items.length;
    }

    @Override
    public Object getItem(int position) {
        // Returns the position rather than the label, as getItemId does, so PopupItemClickListener
        // dispatches on index alone.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MenuItemViewHolder holder;
        // A row is inflated, and its holder stored as the tag, only when no view is recycled. A
        // recycled view's tag is cast back to MenuItemViewHolder.
        if (convertView == null) {
            holder = new MenuItemViewHolder(this);
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.menu_list, null);
            // 获取控件对象
            holder.textView =  convertView
                    .findViewById(R.id.lab_menu_name);
            // 设置控件集到convertView
            convertView.setTag(holder);
        } else {
            holder = (MenuItemViewHolder) convertView.getTag();
        }

        // 设置值
        holder.textView.setText(items[position]);
        return convertView;
    }
}
