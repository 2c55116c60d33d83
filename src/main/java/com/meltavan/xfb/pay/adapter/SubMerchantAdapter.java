/*
 * Adapter over a SubMerchant list owned by the caller. addItems replaces or extends that list and
 * clearItems empties it, and both refresh the view themselves. getView fills the three text views
 * of a recycled row from getOrder(position).
 */
package com.meltavan.xfb.pay.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.meltavan.xfb.pay.R;
import com.meltavan.xfb.pay.model.SubMerchant;
import com.meltavan.xfb.pay.util.StringUtil;

import java.util.ArrayList;

public class SubMerchantAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    private ArrayList items;

    /**
     * The list is kept by reference, not copied, so addItems and clearItems change the caller's
     * list too.
     */
    public SubMerchantAdapter(Context context, ArrayList objects) {
        this.context = context;
        items = objects;
        inflater = LayoutInflater.from(this.context);
    }

    /**
     * When clear is false, the new objects are appended after the existing ones. The list is
     * refreshed only once, after both steps.
     */
    public void addItems(ArrayList objects, boolean clear) {
        if (clear)
            items.clear();
        // With clear true and a null objects, the list is emptied first, then addAll throws and no
        // refresh happens.
        items.addAll(objects);
        notifyDataSetChanged();
    }

    public void clearItems() {
        items.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as empty. addItems, clearItems and getOrder still need a non-null
        // list.
        return items == null ? 0 : items.size();
    }

    public SubMerchant getOrder(int position) {
        // Every element must be a SubMerchant, or this cast throws ClassCastException.
        return (SubMerchant) items.get(position);
    }

    @Override
    public Object getItem(int position) {
        return getOrder(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they do not stay with a record after the list is replaced.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SubMerchantViewHolder holder;
        // The views are looked up once per inflated row, and recycled rows reuse the holder stored
        // in their tag.
        if (convertView == null) {
            // Inflated with a null parent, so the layout parameters on the XML root are not
            // applied.
            convertView = inflater.inflate(R.layout.cell_order_found, null);
            holder = new SubMerchantViewHolder(this);
            holder.nameView = (TextView) convertView.findViewById(R.id.order_adapter3_name_view);
            holder.detailView = (TextView) convertView.findViewById(R.id.detailView);
            holder.amountView = (TextView) convertView.findViewById(R.id.order_adapter3_amount_view);
            convertView.setTag(holder);
        } else {
            holder = (SubMerchantViewHolder) convertView.getTag();
        }
        SubMerchant order = getOrder(position);
        // The name view shows the add date, and the amount view shows the formatted mobile number.
        holder.nameView.setText(order.getAddDate());
        holder.detailView.setText(order.getSubMerchantId());
        holder.amountView.setText(StringUtil.formatPhone(order.getMobile()));
        return convertView;
    }

}
