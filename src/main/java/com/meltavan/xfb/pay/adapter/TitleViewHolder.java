/*
 * Holds one swipe-list row's title view and reports taps on the whole row to an
 * OnItemClickListener with the holder's current adapter position.
 */
package com.meltavan.xfb.pay.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.meltavan.xfb.pay.R;

class TitleViewHolder extends RecyclerView.ViewHolder implements
		View.OnClickListener {

    OnItemClickListener listener;

    TextView tvTitle;

    public TitleViewHolder(View itemView) {
        super(itemView);
        // The holder is its own click handler, registered once when it is created.
        itemView.setOnClickListener(this);
        tvTitle = (TextView) itemView.findViewById(R.id.pay_app_title);
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void setData(String title) {
        tvTitle.setText(title);
    }

    @Override
    public void onClick(View view) {
        // Taps before a listener is set are ignored.
        if (listener != null) {
            listener.onItemClick(getAdapterPosition());
        }
    }
}
