/*
 * Shows a list of PayResult rows from item_pay_result. A success row gets the success background
 * and a visible action view with a ResultClickListener. A failure row gets the failure background
 * and a hidden action view. Rows reuse a ResultHolder tag, and isEnabled marks every row disabled.
 */
package com.meltavan.xfb.pay.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meltavan.xfb.pay.R;
import com.meltavan.xfb.pay.model.PayResult;

import java.util.ArrayList;

/**
 * This silences the API-level lint warning for View.setBackground, used in getView.
 */
@SuppressLint("NewApi")
public class ResultAdapter extends BaseAdapter
{
    private ArrayList items;
    private Context context;
    private LayoutInflater inflater;


    /**
     * This constructor leaves context, items and inflater null; getCount then returns 0.
     */
    public ResultAdapter()
    {
    }

    public ResultAdapter(Context context, ArrayList items)
    {
        this.context = context;
        this.items = items;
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
    public View getView(final int position, View convertView, ViewGroup parent)
    {
        getItemViewType(position);
        ResultHolder holder = null;
        if (convertView == null)
        {
            convertView = inflater.inflate(R.layout.item_pay_result, null);
            holder = new ResultHolder(this);
            holder.containerView = (RelativeLayout) convertView.findViewById(R.id.rl_contain);
            holder.actionView = (TextView) convertView.findViewById(R.id.tv_action);
            convertView.setTag(holder);
        }
        else
        {
            holder = (ResultHolder) convertView.getTag();
        }
        PayResult payResult = (PayResult) getItem(position);
        // Both branches set the background and the action visibility, so a reused row from the
        // other state is fully reset.
        boolean success = payResult.isSuccess();
        if (success)
        {
            holder.containerView.setBackground(context.getResources().getDrawable(R.drawable.bg_pay_succ));
            // 设置可见
            holder.actionView.setVisibility(View.VISIBLE);
            // 设置可点击
            holder.actionView.setOnClickListener(new ResultClickListener(this));
        }
        else
        {
            holder.containerView.setBackground(context.getResources().getDrawable(R.drawable.bg_pay_fail));
            holder.actionView.setVisibility(View.GONE);
        }
        return convertView;
    }

    @Override
    public boolean isEnabled(int position)
    {
        // Every row reports disabled, so the list does not treat row taps as item clicks; only the
        // action view responds.
        return false;
    }
}
