/*
 * Caches the text view of one StringAdapter row and keeps that adapter.
 */
package com.meltavan.xfb.pay.adapter;

import android.widget.TextView;

/**
 * @desc: 列表项持有者
 */
class StringHolder
{
    /**
     * 文本框
     */
    TextView textView;

    final StringAdapter adapter;

    StringHolder(StringAdapter adapter)
    {
        this.adapter = adapter;
    }
}
