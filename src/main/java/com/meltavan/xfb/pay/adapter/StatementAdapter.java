/*
 * Binds statement rows to cell_income views. Each row is a HashMap of string fields keyed by name,
 * and the looked-up views are cached in a StatementViewHolder stored as the row's tag. Callers
 * replace the contents with setRows or refreshRows and must then call notifyDataSetChanged
 * themselves, since neither method does. getView shows the action button only for rows whose
 * status code matches ShopRecordFragmentFactory.statusCode3.
 */
package com.meltavan.xfb.pay.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.meltavan.xfb.pay.R;
import com.meltavan.xfb.pay.fragment.ShopRecordFragmentFactory;
import com.meltavan.xfb.pay.util.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;

public class StatementAdapter extends BaseAdapter {

    private Context        mContext;
    private LayoutInflater inflater;
    /**
     * Filled by copying from the caller's list, so later changes to that list don't reach the
     * adapter.
     */
    private ArrayList      rows                      = new ArrayList();

    /**
     * Leaves mContext null, so getView, which inflates through mContext, needs the Context
     * constructor.
     */
    public StatementAdapter() {
    }

    public StatementAdapter(Context context) {
        this.mContext = context;
        inflater = LayoutInflater.from(this.mContext);
    }

    @Override
    public int getCount() {
        return rows == null ? 0 : rows.size();
    }

    /**
     * Casts the element, so every row must be a HashMap. An out-of-range position throws
     * IndexOutOfBoundsException.
     */
    public HashMap getRow(int position) {
        return (HashMap) rows.get(position);
    }

    @Override
    public Object getItem(int position) {
        return getRow(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * A null argument is ignored and keeps the old rows. An empty list clears them.
     */
    public void setRows(ArrayList objects) {
        if (objects != null && rows != null) {
            rows.clear();
            rows.addAll(objects);
        }
    }

    /**
     * Same as setRows: it clears and copies, and does not notify observers.
     */
    public void refreshRows(ArrayList objects) {
        if (objects != null && rows != null) {
            rows.clear();
            rows.addAll(objects);
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        StatementViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.cell_income, null);
            holder = new StatementViewHolder();
            holder.iconView = (ImageView) convertView.findViewById(R.id.statement_icon_view);
            holder.nameView = (TextView) convertView.findViewById(R.id.statement_name_view);
            holder.statusView = (TextView) convertView.findViewById(R.id.statusView);

            holder.orderIdView = (TextView) convertView.findViewById(R.id.orderid);
            holder.dateView = (TextView) convertView.findViewById(R.id.dateView);
            holder.countView = (TextView) convertView.findViewById(R.id.statement_count_view);
            holder.amountView = (TextView) convertView.findViewById(R.id.statement_amount_view);
            holder.extraView = (TextView) convertView.findViewById(R.id.extraView);
            holder.actionButton = (Button) convertView.findViewById(R.id.actionButton);
            holder.noteView = (TextView) convertView.findViewById(R.id.noteView);
            convertView.setTag(holder);
        } else {
            holder = (StatementViewHolder) convertView.getTag();
        }
        // A null row leaves the recycled view as its previous binding left it.
        HashMap row = (HashMap) rows.get(position);
        if (row != null) {
            String statuscode = (String) row.get("statuscode");
            String cname = (String) row.get("cname");
            String status = (String) row.get("status");
            String orderamount = (String) row.get("orderamount");
            String merid = (String) row.get("merid");
            String storecode = (String) row.get("storecode");
            String subSetNum = (String) row.get("subSetNum");
            String adddate = (String) row.get("adddate");
            String orderid = (String) row.get("orderid");

            // An empty status code leaves the button's visibility as it was. Otherwise the button
            // is shown only for statusCode3 and hidden for every other code.
            if (!StringUtil.isEmpty(statuscode)) {
                if (statuscode.equals(ShopRecordFragmentFactory.statusCode3)) {
                    holder.actionButton.setVisibility(View.VISIBLE);
                } else {
                    holder.actionButton.setVisibility(View.GONE);
                }
            }
            // Each text below is written only when its value is non-empty, so an empty value keeps
            // whatever the view already shows.
            if (!StringUtil.isEmpty(cname)) {
                holder.nameView.setText(cname);
            }
            if (!StringUtil.isEmpty(status)) {
                holder.statusView.setText(status);
            }
            if (!StringUtil.isEmpty(orderamount)) {
                holder.amountView.setText("合计: " + StringUtil.formatAmount(orderamount));
            }
            if (!StringUtil.isEmpty(subSetNum)) {
                // A subSetNum of "3" yields the text 共3件, with the comma included.
                holder.countView.setText("共" + subSetNum + "件" + ",");
            }
            if (!StringUtil.isEmpty(adddate)) {
                holder.dateView.setText(adddate);
            }
            if (!StringUtil.isEmpty(orderid)) {
                holder.orderIdView.setText(orderid);
            }
        }
        return convertView;
    }

}
