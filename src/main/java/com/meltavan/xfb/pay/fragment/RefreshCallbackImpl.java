/*
 * When the cart is cleared, redraws the goods list from the fragment's products, but only if both
 * the list fragment and products exist.
 */
package com.meltavan.xfb.pay.fragment;

class RefreshCallbackImpl implements CartActionListener {
    final CashierHomeFragment fragment;

    RefreshCallbackImpl(CashierHomeFragment paramCashierHomeFragment) {
        this.fragment = paramCashierHomeFragment;
    }

    public void onCartCleared() {
        if ((this.fragment.goodsListFragment != null) && (this.fragment.products != null))
            this.fragment.goodsListFragment.refreshGoodsItems(this.fragment.products);
    }
}
