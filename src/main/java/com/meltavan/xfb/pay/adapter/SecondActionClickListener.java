/*
 * Forwards a tap on a row's decrease image to the owning adapter's actionListener.onDecrease, with
 * the position and Goods captured at bind time. That listener must be set before any tap.
 */
package com.meltavan.xfb.pay.adapter;

import android.view.View;

import com.meltavan.xfb.pay.model.Goods;

class SecondActionClickListener implements View.OnClickListener {
  final ItemListAdapter adapter;
  final int position;
  final Goods item;

  SecondActionClickListener(ItemListAdapter adapter, int position, Goods item) {
      this.adapter = adapter;
      this.position = position;
      this.item = item;
  }
  
  @Override
  public void onClick(View view) {
      adapter.actionListener.onDecrease(position, item);
  }
}
