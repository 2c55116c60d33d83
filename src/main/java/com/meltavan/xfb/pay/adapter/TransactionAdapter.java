/*
 * Lists MerchantModel entries in item_rebate_ranking rows. Each row shows the merchant name, a
 * type label, the telephone and a status text. The status is frozen in orange or normal in green.
 * The list passed to the constructor is used directly; appendItems adds to it without notifying,
 * and clearItems empties it and notifies.
 */
package com.meltavan.xfb.pay.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.meltavan.xfb.pay.R;
import com.meltavan.xfb.pay.model.MerchantModel;

import java.util.ArrayList;

public class TransactionAdapter extends BaseAdapter
{
    private ArrayList items;
    private Context context;
    private LayoutInflater inflater;

    public TransactionAdapter(Context context, ArrayList items)
    {
        this.context = context;
        this.items = items;
        inflater = LayoutInflater.from(this.context);
    }

    @Override
    public int getCount()
    {
        // Returns the current size of the shared list, so appended items count once the view is
        // notified.
        return items.size();
    }

    @Override
    public Object getItem(int position)
    {
        return getTransaction(position);
    }

    public MerchantModel getTransaction(int position)
    {
        return (MerchantModel) items.get(position);
    }

    public MerchantModel getTransactionOrNull(int position)
    {
        // Gives null for a null element instead of casting it; an index out of range still throws
        // IndexOutOfBoundsException.
        return items.get(position) == null ? null : (MerchantModel) items.get(position);
    }

    /**
     * 追加项
     *
     * @param items
     */
    public void appendItems(ArrayList items)
    {
        if (items != null)
        {
            this.items.addAll(items);
        }
    }

    /**
     * 清空项
     */
    public void clearItems()
    {
        items.clear();
        notifyDataSetChanged();
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent)
    {
        TransactionHolder holder;
        // A reused row already carries its TransactionHolder as its tag; a new row is inflated
        // with View.inflate and tagged once.
        if (convertView != null)
        {
            holder = (TransactionHolder) convertView.getTag();
        }
        else
        {
            convertView = View.inflate(context, R.layout.item_rebate_ranking, null);
            holder = new TransactionHolder(this);
            holder.nameView = (TextView) convertView.findViewById(R.id.tv_name);
            holder.typeView = (TextView) convertView.findViewById(R.id.tv_type);
            holder.amountView = (TextView) convertView.findViewById(R.id.tv_amount);
            holder.statusView = (TextView) convertView.findViewById(R.id.tv_status);
            convertView.setTag(holder);
        }
        holder.nameView.setText(getTransaction(position).getMerchantName());
        String type = getTransaction(position).getType();
        // Type "3" uses the terminal_agent string; any other value, null included, uses
        // terminal_aristocrat.
        if ("3".equals(type))
        {
            holder.typeView.setText(context.getResources().getString(R.string.terminal_agent));
        }
        else
        {
            holder.typeView.setText(context.getResources().getString(R.string.terminal_aristocrat));
        }
        holder.amountView.setText(getTransaction(position).getTelephone());
        String state = getTransaction(position).getEwFlag();
        // ewFlag "1" shows the frozen text in orange, and any other value, null included, shows
        // normal in green. Both branches set text and color, so a reused row is reset.
        if ("1".equals(state))//冻结状态
        {
            holder.statusView.setText(context.getResources().getString(R.string.state_freeze));
            holder.statusView.setTextColor(context.getResources().getColor(R.color.color_orange));
        }
        else//正常状态
        {
            holder.statusView.setText(context.getResources().getString(R.string.state_normal));
            holder.statusView.setTextColor(context.getResources().getColor(R.color.color_green));
        }
        return convertView;
    }
}
