/*
 * Forwards a tap on a row's increase image to the owning adapter's actionListener.onIncrease, with
 * the position and Goods captured at bind time. That listener must be set before any tap.
 */
package com.meltavan.xfb.pay.adapter;

import android.view.View;

import com.meltavan.xfb.pay.model.Goods;

class FirstActionClickListener implements View.OnClickListener {
  final ItemListAdapter adapter;
  final int position;
  final Goods item;

  FirstActionClickListener(ItemListAdapter adapter, int position, Goods item) {
      this.adapter = adapter;
      this.position = position;
      this.item = item;
  }
  
  @Override
  public void onClick(View view) {
      adapter.actionListener.onIncrease(position, item);
  }
}
