/*
 * Opens StorePaycodeActivity for the tapped room. It passes the room's name, its extra key as
 * "qrurl", and the list's storeName.
 */
package com.meltavan.xfb.pay.activitys;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import com.meltavan.xfb.pay.model.MerchantInfo;

class RoomListItemClickListener
    implements android.widget.AdapterView.OnItemClickListener
{
    final RoomListActivity activity;

    RoomListItemClickListener(RoomListActivity roomlistactivity)
    {
        super();
        activity = roomlistactivity;
    }

    @Override
    public void onItemClick(AdapterView adapterview, View view, int i, long l)
    {
        // The position is shifted down by one before indexing items: a tap at position 3 reads
        // items.get(2).
        MerchantInfo merchantinfo = (MerchantInfo)activity.items.get(i - 1);
        String s = merchantinfo.getName();
        String s1 = merchantinfo.getExtraKey();
        Intent intent = new Intent(activity, StorePaycodeActivity.class);
        intent.putExtra("name", s);
        intent.putExtra("qrurl", s1);
        intent.putExtra("storename", activity.storeName);
        activity.startActivity(intent);
    }
}
