/*
 * Shows a list of text labels, one per row. A tap on any label goes through ButtonClickListener to
 * the OnButtonActionListener as onItemAction(1, position).
 */
package com.meltavan.xfb.pay.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.meltavan.xfb.pay.R;

import java.util.ArrayList;

public class ButtonListAdapter extends BaseAdapter {

    /**
     * Replaced by the caller's list in the constructor. getView casts each element to
     * CharSequence, so every element must be one.
     */
    private ArrayList         list     = new ArrayList();
    private Activity          activity = null;
    /**
     * Package-visible so ButtonClickListener can reach it. It must be non-null by the time a label
     * is tapped.
     */
    OnButtonActionListener     listener;
    private boolean           firstFlag = true; 
    private boolean           secondFlag = true; 
    
    public ButtonListAdapter(Activity activity,OnButtonActionListener listener,ArrayList list,boolean first,boolean second){
        this.activity = activity;
        this.listener = listener;
        this.list     = list;
        this.firstFlag  = first;
        this.secondFlag = second;
    }
    
    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ButtonViewHolder holder;
        if (convertView == null) {
            holder = new ButtonViewHolder(this);
            // Inflating with a null parent means layout parameters on the cell's root element are
            // not applied.
            convertView = LayoutInflater.from(activity).inflate(R.layout.cell_advertice, null);
            holder.label= (TextView)convertView.findViewById(R.id.label);
            convertView.setTag(holder);
        } else {
            holder = (ButtonViewHolder) convertView.getTag();
        }
        holder.label.setText((CharSequence) list.get(position));
        // A new listener is bound on every call, so a recycled view reports its current position
        // and not the one it was created for.
        holder.label.setOnClickListener(new ButtonClickListener(this,position));
        return convertView;
    }

}
