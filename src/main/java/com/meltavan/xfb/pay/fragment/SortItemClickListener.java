/*
 * Switches the cashier to another menu category. The open custom item is closed, the shared thread
 * pool is told to stop, and goods for the chosen sort code are queried.
 */
package com.meltavan.xfb.pay.fragment;

import android.view.View;

import java.util.HashMap;

import com.meltavan.xfb.pay.manager.ThreadPoolManager;
import com.meltavan.xfb.pay.view.OnMenuItemSelectedListener;

class SortItemClickListener implements OnMenuItemSelectedListener {
    final CashierHomeFragment fragment;

    SortItemClickListener(CashierHomeFragment paramCashierHomeFragment) {
        this.fragment = paramCashierHomeFragment;
    }

    public void onMenuItemSelected(int paramInt, View paramView) {
        String str1 = this.fragment.inputText.getText().toString();
        this.fragment.pendingGoods = null;
        this.fragment.resumeCount = (1 + this.fragment.resumeCount);
        this.fragment.onAmountChanged(str1.length(), 0);
        // Each menuList entry is a map; its "sortcode" value and the menu position go to
        // queryGoods.
        String str2 = (String) ((HashMap) this.fragment.menuList.get(paramInt)).get("sortcode");
        ThreadPoolManager.getInstance().stop();
        this.fragment.queryGoods(str2, paramInt);
    }
}
