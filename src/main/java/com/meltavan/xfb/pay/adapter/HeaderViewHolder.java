/*
 * Caches a sticky header's title, count and icon views, so a recycled header skips lookups.
 */
package com.meltavan.xfb.pay.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class HeaderViewHolder {
    final StickyPagedAdapter adapter;
    TextView        titleView;
    TextView        countView;
    ImageView       iconView;
    
    HeaderViewHolder(StickyPagedAdapter adapter){
        this.adapter = adapter;
    }
}
