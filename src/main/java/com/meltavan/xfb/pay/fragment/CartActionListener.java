/*
 * Callback fired when the cart is cleared.
 */
package com.meltavan.xfb.pay.fragment;

/**
 * 购物车改变监听器
 */
public interface CartActionListener {

    /**
     * ClearCartClickListener calls this after the current order is reset.
     */
    void onCartCleared();
}
