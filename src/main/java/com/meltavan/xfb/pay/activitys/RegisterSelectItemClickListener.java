/*
 * Returns the tapped PayType to the caller. Its type name and id go into the extras "data" and
 * "id", and then the activity backs out.
 */
package com.meltavan.xfb.pay.activitys;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import com.meltavan.xfb.pay.model.PayType;

class RegisterSelectItemClickListener
    implements android.widget.AdapterView.OnItemClickListener
{
    final RegisterSelectActivity activity;

    RegisterSelectItemClickListener(RegisterSelectActivity registerselectactivity)
    {
        super();
        activity = registerselectactivity;
    }

    @Override
    public void onItemClick(AdapterView adapterview, View view, int i, long l)
    {
        // The list position i is used unchanged as the datas index.
        PayType paytype = (PayType)activity.datas.get(i);
        Intent intent = new Intent();
        intent.putExtra("data", paytype.getTypeName());
        intent.putExtra("id", paytype.getId());
        // -1 is Activity.RESULT_OK. It is set before onBackPressed so the result is in place when
        // the activity finishes.
        activity.setResult(-1, intent);
        activity.onBackPressed();
    }
}
