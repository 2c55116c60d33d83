/*
 * Caches the container layout and action view of one ResultAdapter row, with that adapter.
 */
package com.meltavan.xfb.pay.adapter;

import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * @desc: 列表项持有者
 */
class ResultHolder
{
    /**
     * 操作按钮
     */
    TextView actionView;
    RelativeLayout containerView;

    final ResultAdapter adapter;

    ResultHolder(ResultAdapter adapter)
    {
        this.adapter = adapter;
    }
}
