/*
 * Binds store rows, each a HashMap of string fields, to cell_store_list views cached in a
 * StoreViewHolder. Name, address, phone and contact are always written; the rest of the row's look
 * comes from verifystatus ("0" to "3") and type ("0" or "1"). Type "0" rows show layoutB and
 * iconA, with the store name in typeView. Type "1" rows show layoutA with iconA hidden, and for
 * statuses 0, 2 and 3 they show a status text. verifystatus decides iconB and which string
 * statusView shows. setRows and refreshRows copy without notifying, while clearRows empties and
 * notifies.
 */
package com.meltavan.xfb.pay.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meltavan.xfb.pay.R;
import com.meltavan.xfb.pay.util.LogUtil;
import com.meltavan.xfb.pay.util.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;

public class StoreAdapter extends BaseAdapter {

    private Context        mContext;
    private LayoutInflater inflater;
    /**
     * Filled by copying, so later changes to the caller's list don't reach the adapter.
     */
    private ArrayList      rows           = new ArrayList();

    public StoreAdapter(Context context) {
        this.mContext = context;
        inflater = LayoutInflater.from(this.mContext);
    }

    @Override
    public int getCount() {
        return rows == null ? 0 : rows.size();
    }

    /**
     * Casts the element, so each row must be a HashMap or null.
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
     * A null argument keeps the old rows. The caller must call notifyDataSetChanged, since this
     * method does not.
     */
    public void setRows(ArrayList objects) {
        if (objects != null && rows != null) {
            rows.clear();
            rows.addAll(objects);
        }
    }

    /**
     * Identical to setRows.
     */
    public void refreshRows(ArrayList objects) {
        if (objects != null && rows != null) {
            rows.clear();
            rows.addAll(objects);
        }
    }

    /**
     * Unlike setRows and refreshRows, this method notifies observers itself, so the list is told
     * to redraw.
     */
    public void clearRows(){
        if(rows!=null){
            rows.clear();
            notifyDataSetChanged();
        }
    }
    
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        StoreViewHolder holder;
        if (convertView == null) {
            // Inflating with a null parent drops layout parameters set on the cell's root element.
            convertView = inflater.inflate(R.layout.cell_store_list,null);
            holder = new StoreViewHolder(this);
            holder.storeNameView = (TextView) convertView.findViewById(R.id.store_name_textView);
            holder.addressView = (TextView) convertView.findViewById(R.id.address_textView);
            holder.phoneView = (TextView) convertView.findViewById(R.id.tel_textView);
            holder.contactView = (TextView) convertView.findViewById(R.id.person_textView);
            holder.statusView = (TextView) convertView.findViewById(R.id.reason_textView);
            holder.iconA = (ImageView) convertView.findViewById(R.id.verified);
            holder.iconB = (ImageView) convertView.findViewById(R.id.unverify);
            holder.layoutA = (LinearLayout) convertView.findViewById(R.id.verified_main_party_layout);
            holder.layoutB = (RelativeLayout) convertView.findViewById(R.id.unverify_main_party_layout);
            holder.typeView = (TextView) convertView.findViewById(R.id.A_typeName);
            convertView.setTag(holder);
        } else {
            holder = (StoreViewHolder) convertView.getTag();
        }
        HashMap row = getRow(position);
        // A null row leaves the recycled view as its previous binding left it.
        if (row != null) {
            String storeName = (String) row.get("storename");
            String cellPhone = (String) row.get("cellphone");
            String contacts = (String) row.get("contacts");
            String address = (String) row.get("address");
            String type = (String) row.get("type");
            String verifyStatus = (String) row.get("verifystatus");
            String refuseReason = (String) row.get("refusereason");
            LogUtil.debug("LX2=========="+verifyStatus);
            String logo = (String) row.get("logo");
            // These four are set unconditionally, so a missing key shows empty text.
            holder.storeNameView.setText(storeName);
            holder.addressView.setText(address);
            holder.phoneView.setText(cellPhone);
            holder.contactView.setText(contacts);
            // An empty or unrecognised verifystatus, or an empty or unrecognised type under a
            // known status, leaves those visibilities as the view already had them.
            if(!StringUtil.isEmpty(verifyStatus)){
                LogUtil.debug("LX3=========="+verifyStatus);
                // Status "0" hides iconB in both known types, and type "1" shows the lblVerifying
                // text.
                if("0".equals(verifyStatus)){
                    if(!StringUtil.isEmpty(type)){
                        // Type "0" shows layoutB with the store name. Type "1" shows layoutA with
                        // a status text.
                        if("0".equals(type)){
                            holder.layoutA.setVisibility(View.GONE);
                            holder.layoutB.setVisibility(View.VISIBLE);
                            holder.iconA.setVisibility(View.VISIBLE);
                            holder.iconB.setVisibility(View.GONE);
                            holder.statusView.setVisibility(View.GONE);
                            // typeView also gets the store name, so a type "0" row shows the name
                            // in two views.
                            holder.typeView.setText(storeName);
                        }else if("1".equals(type)){
                            holder.statusView.setVisibility(View.VISIBLE);
                            holder.layoutA.setVisibility(View.VISIBLE);
                            holder.layoutB.setVisibility(View.GONE);
                            holder.statusView.setText(mContext.getResources().getString(R.string.lblVerifying));
                            holder.iconB.setVisibility(View.GONE);
                            holder.iconA.setVisibility(View.GONE);
                        }
                    }
                }else if("1".equals(verifyStatus)){
                    // Status "1" hides the status text but keeps its space, unlike the other
                    // statuses, which set it to VISIBLE or GONE.
                    holder.statusView.setVisibility(View.INVISIBLE);
                    // iconB is shown before the type check, so it appears even when type is empty
                    // or unknown. Type "1" sets no new status text here.
                    holder.iconB.setVisibility(View.VISIBLE);
                    if(!StringUtil.isEmpty(type)){
                        if("0".equals(type)){
                            holder.iconA.setVisibility(View.VISIBLE);
                            holder.layoutA.setVisibility(View.GONE);
                            holder.layoutB.setVisibility(View.VISIBLE);
                            holder.typeView.setText(storeName);
                        }else if("1".equals(type)){
                            holder.layoutA.setVisibility(View.VISIBLE);
                            holder.layoutB.setVisibility(View.GONE);
                            holder.iconA.setVisibility(View.GONE);
                        }
                    }
                }else if("2".equals(verifyStatus)){
                    if(!StringUtil.isEmpty(type)){
                        if("0".equals(type)){
                            holder.layoutA.setVisibility(View.GONE);
                            holder.layoutB.setVisibility(View.VISIBLE);
                            holder.iconA.setVisibility(View.VISIBLE);
                            holder.iconB.setVisibility(View.GONE);
                            holder.statusView.setVisibility(View.GONE);
                            holder.typeView.setText(storeName);
                        }else if("1".equals(type)){
                            holder.layoutA.setVisibility(View.VISIBLE);
                            holder.layoutB.setVisibility(View.GONE);
                            holder.statusView.setText(mContext.getResources().getString(R.string.lblVerifiedWait));
                            holder.statusView.setVisibility(View.VISIBLE);
                            holder.iconA.setVisibility(View.GONE);
                            holder.iconB.setVisibility(View.GONE);
                        }
                    }
                }else if("3".equals(verifyStatus)){
                    // Status "3" shows iconB regardless of type, as status "1" does. Type "1"
                    // shows lblFailuredReason in a visible status text.
                    holder.iconB.setVisibility(View.VISIBLE);
                    if(!StringUtil.isEmpty(type)){
                        if("0".equals(type)){
                            holder.layoutA.setVisibility(View.GONE);
                            holder.layoutB.setVisibility(View.VISIBLE);
                            holder.iconA.setVisibility(View.VISIBLE);
                            holder.statusView.setVisibility(View.GONE);
                            holder.typeView.setText(storeName);
                        }else if("1".equals(type)){
                            holder.statusView.setVisibility(View.VISIBLE);
                            holder.layoutA.setVisibility(View.VISIBLE);
                            holder.layoutB.setVisibility(View.GONE);
                            holder.statusView.setText(mContext.getResources().getString(R.string.lblFailuredReason));
                            holder.iconA.setVisibility(View.GONE);
                        }
                    }
                }
            }
        }
        return convertView;
    }

}
