/*
 * Holds the icon, name, subtitle, status and progress views of one row built for an
 * ImageListAdapter, and keeps that adapter in a final field set by the constructor.
 */
package com.meltavan.xfb.pay.adapter;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * @desc: 列表项持有者
 */
class ItemHolder
{
    /**
     * 图标
     */
    ImageView iconView;
    /**
     * 名称
     */
    TextView nameView;
    /**
     * 描述
     */
    TextView subtitleView;
    /**
     * 状态
     */
    TextView statusView;
    /**
     * 进度指示
     */
    ProgressBar progressBar;

    final ImageListAdapter adapter;

    ItemHolder(ImageListAdapter adapter)
    {
        this.adapter = adapter;
    }
}
