/*
 * Caches a row's label view, so a recycled row skips findViewById.
 */
package com.meltavan.xfb.pay.adapter;

import android.widget.TextView;

class ButtonViewHolder {

    final ButtonListAdapter adapter;
    TextView        label;
    
    ButtonViewHolder(ButtonListAdapter adapter){
        this.adapter = adapter;
    }

}
