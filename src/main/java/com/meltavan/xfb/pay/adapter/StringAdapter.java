/*
 * Shows each String in the given list as one row of item_select_dialog. Each newly inflated row
 * gets a StringHolder tag, so its text view is found only once.
 */
package com.meltavan.xfb.pay.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.meltavan.xfb.pay.R;

import java.util.ArrayList;

public class StringAdapter extends BaseAdapter
{
    private ArrayList items;
    private Context context;
    private LayoutInflater inflater;

    public StringAdapter(ArrayList items, Context context)
    {
        // The list is held by reference, so changes made by the caller appear after
        // notifyDataSetChanged; a null list gives zero rows.
        this.items = items;
        this.context = context;
        inflater = LayoutInflater.from(this.context);
    }

    @Override
    public int getCount()
    {
        return items == null ? 0 : items.size();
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
    public View getView(final int position, View view, ViewGroup viewGroup)
    {
        StringHolder holder = null;
        if (view == null)
        {
            view = inflater.inflate(R.layout.item_select_dialog, null);
            holder = new StringHolder(this);
            holder.textView = (TextView) view.findViewById(R.id.tv_text);
            view.setTag(holder);
        }
        else
        {
            holder = (StringHolder) view.getTag();
        }
        // Items must be Strings, because getItem returns the raw element and it is cast here.
        String text = (String) getItem(position);
        holder.textView.setText(text);
        return view;
    }
}
