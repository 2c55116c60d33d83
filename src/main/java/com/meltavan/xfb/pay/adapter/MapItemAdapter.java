/*
 * Shows one text line per item, taken from the "name" entry of each HashMap. The adapter owns its
 * list: setItems and replaceItems copy the caller's entries into it, and clearItems empties it.
 * getView inflates item_type_choose for new rows and keeps the name view in a MapItemHolder tag,
 * which later rows reuse.
 */
package com.meltavan.xfb.pay.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.meltavan.xfb.pay.R;
import com.meltavan.xfb.pay.util.Logger;

import java.util.ArrayList;
import java.util.HashMap;

public class MapItemAdapter extends BaseAdapter
{
    private Context context;
    private LayoutInflater inflater;
    /**
     * The list is never reassigned, so the null checks below always pass and callers' lists are
     * copied, never shared.
     */
    private ArrayList items = new ArrayList();

    public MapItemAdapter(Context context)
    {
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
        return getMapItem(position);
    }

    public HashMap getMapItem(int position)
    {
        return (HashMap) items.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    /**
     * 设置项
     *
     * @param items
     */
    public void setItems(ArrayList items)
    {
        // Neither setItems nor replaceItems notifies the view; the caller must call
        // notifyDataSetChanged, which clearItems does by itself.
        if (items != null && this.items != null)
        {
            this.items.clear();
            this.items.addAll(items);
        }
    }

    public void replaceItems(ArrayList items)
    {
        if (items != null && this.items != null)
        {
            this.items.clear();
            this.items.addAll(items);
        }
    }

    /**
     * 清空项
     */
    public void clearItems()
    {
        if (items != null)
        {
            items.clear();
            notifyDataSetChanged();
        }
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent)
    {
        MapItemHolder holder;
        if (convertView == null)
        {
            convertView = inflater.inflate(R.layout.item_type_choose, null);
            holder = new MapItemHolder(this);
            holder.nameView = (TextView) convertView.findViewById(R.id.tv_type_name);
            convertView.setTag(holder);
        }
        else
        {
            holder = (MapItemHolder) convertView.getTag();
        }
        HashMap map = getMapItem(position);
        Logger.debug("map=========" + map);
        // A map with no "name" entry gives null, which the TextView shows as empty text.
        String name = (String) map.get("name");
        holder.nameView.setText(name);
        return convertView;
    }
}
