/*
 * Backs a cashier list with an internal list that replaceItems and appendItems fill. Those two do
 * not refresh the view, so callers must call notifyDataSetChanged afterwards, while clearItems
 * refreshes by itself. getView inflates a row once, keeps its views in an ItemHolder stored in the
 * view tag, then binds the real name, username and phone.
 */
package com.meltavan.xfb.pay.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.meltavan.xfb.pay.R;
import com.meltavan.xfb.pay.model.CashierIncomeItem;

import java.util.ArrayList;

/**
 * @desc: 收银员列表（收入报表按收银员），每行显示收银员姓名和账号
 */
public class ImageListAdapter extends BaseAdapter
{
    /**
     * Never null, because it starts empty and is only cleared or added to. Every element must be a
     * CashierIncomeItem, or getCashierItem's cast fails.
     */
    private ArrayList items = new ArrayList();

    private LayoutInflater inflater;

    public ImageListAdapter(Context context)
    {
        inflater = LayoutInflater.from(context);
    }

    public void replaceItems(ArrayList list)
    {
        // A null list makes addAll throw only after the old items were already cleared.
        items.clear();
        items.addAll(list);
    }

    public void appendItems(ArrayList list)
    {
        items.addAll(list);
    }

    public void clearItems()
    {
        items.clear();
        notifyDataSetChanged();
    }

    public CashierIncomeItem getCashierItem(int position)
    {
        return (CashierIncomeItem) items.get(position);
    }

    @Override
    public int getCount()
    {
        return items.size();
    }

    @Override
    public Object getItem(int position)
    {
        return items.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent)
    {
        ItemHolder holder;
        if (view == null)
        {
            view = inflater.inflate(R.layout.list_item_cashier, null);
            holder = new ItemHolder(this);
            holder.iconView = (ImageView) view.findViewById(R.id.iv_cashier_icon);
            holder.nameView = (TextView) view.findViewById(R.id.tv_cashier_name);
            holder.subtitleView = (TextView) view.findViewById(R.id.tv_cashier_account);
            holder.statusView = (TextView) view.findViewById(R.id.tv_cashier_phone);
            holder.progressBar = (ProgressBar) view.findViewById(R.id.pb_cashier);
            view.setTag(holder);
        }
        else
        {
            holder = (ItemHolder) view.getTag();
        }
        CashierIncomeItem cashier = getCashierItem(position);
        holder.nameView.setText(cashier.getRealName());
        holder.subtitleView.setText(cashier.getUsername());
        holder.statusView.setText(cashier.getPhone());
        // Hidden on every bind, recycled rows included.
        holder.progressBar.setVisibility(View.GONE);
        return view;
    }
}
