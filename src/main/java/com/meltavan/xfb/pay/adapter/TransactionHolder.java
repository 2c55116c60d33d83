/*
 * Caches the name, type, amount and status text views of one TransactionAdapter row and keeps that
 * adapter in a final field.
 */
package com.meltavan.xfb.pay.adapter;

import android.widget.TextView;

/**
 * @desc: 列表项持有者
 */
class TransactionHolder
{
    /**
     * 名称
     */
    TextView nameView;
    /**
     * 类型
     */
    TextView typeView;
    /**
     * 金额
     */
    TextView amountView;
    /**
     * 状态
     */
    TextView statusView;

    final TransactionAdapter adapter;

    TransactionHolder(TransactionAdapter adapter)
    {
        this.adapter = adapter;
    }
}
