/*
 * Binds a list of Strings to swipe-menu RecyclerView rows, one title per row, each wrapped in a
 * TitleViewHolder. Each holder also receives the shared OnItemClickListener. Set the listener
 * before rows bind, since each holder copies it at bind time.
 */
package com.meltavan.xfb.pay.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.meltavan.xfb.pay.R;

import java.util.List;

/**
 * Swipe list of titles, where every item must be a String. onBindViewHolder, onCompatCreateViewHolder and onCreateContentView are the parent's bind,
 * create-holder and inflate hooks.
 */
public class SwipeListAdapter extends com.yanzhenjie.recyclerview.swipe.SwipeMenuAdapter {

    private OnItemClickListener listener;
    
    //items
    private List items;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((TitleViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCompatCreateViewHolder(View convertView, int viewType) {
        return createHolder(convertView, viewType);
    }

    public SwipeListAdapter(List items) {
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public View onCreateContentView(ViewGroup parent, int viewType) {
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.list_pay_app, parent, false);
    }

    public void bindHolder(TitleViewHolder holder, int position) {
        // Entries must be Strings or this cast fails. The listener is copied again on every bind,
        // so a later setListener reaches rows only as they rebind.
        holder.setData((String) items.get(position));
        holder.setListener(listener);
    }

    public TitleViewHolder createHolder(View convertView, int viewType) {
        return new TitleViewHolder(convertView);
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }
}
