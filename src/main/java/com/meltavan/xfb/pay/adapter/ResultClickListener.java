/*
 * Handles a tap on a successful result's action view by showing a fixed toast.
 */
package com.meltavan.xfb.pay.adapter;

import android.view.View;

import com.meltavan.xfb.pay.util.ToastUtil;

class ResultClickListener implements View.OnClickListener
{
    final ResultAdapter adapter;

    ResultClickListener(ResultAdapter adapter)
    {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v)
    {
        ToastUtil.show("开始发方");
    }
}
