/*
 * Forwards a tap on a row label to the adapter's listener as action 1, with the row position fixed
 * when this listener was created.
 */
package com.meltavan.xfb.pay.adapter;

import android.view.View;

class ButtonClickListener implements View.OnClickListener {

    final ButtonListAdapter adapter;
    final int position;
    
    ButtonClickListener(ButtonListAdapter adapter,int position){
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.listener.onItemAction(1, position);   
    }

}
