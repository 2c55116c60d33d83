/*
 * Receives increase and decrease taps for a row's position and Goods.
 */
package com.meltavan.xfb.pay.adapter;

import com.meltavan.xfb.pay.model.Goods;

public interface ItemActionListener {
    void onIncrease(int position, Goods item);
    void onDecrease(int position, Goods item);
}
