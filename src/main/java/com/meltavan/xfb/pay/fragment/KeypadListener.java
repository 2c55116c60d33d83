/*
 * Turns keypad input on the cashier into a custom goods line. The typed amount is shown in the
 * input field and kept in pendingGoods, a single item priced at that amount, which is reported to
 * PayManager. pendingGoods lives until submitAmount, a category change or a confirm clears it, and
 * resumeCount then gives the next item its own id.
 */
package com.meltavan.xfb.pay.fragment;

import com.meltavan.xfb.pay.PayManager;
import com.meltavan.xfb.pay.R;
import com.meltavan.xfb.pay.model.Goods;
import com.meltavan.xfb.pay.util.Logger;
import com.meltavan.xfb.pay.util.StringUtil;

class KeypadListener implements AmountInputCallback {
    final CashierHomeFragment fragment;

    KeypadListener(CashierHomeFragment paramCashierHomeFragment) {
        this.fragment = paramCashierHomeFragment;
    }

    public void onAmountConfirm(String paramString) {
        if (!StringUtil.isEmpty(paramString)) {
            this.fragment.inputText.setText(paramString);
            Logger.debug("keyCode2==========" + paramString);
            // The first non-empty amount creates the item with count 1 and an id from resumeCount,
            // e.g. "5"; later amounts only reprice it.
            if (this.fragment.pendingGoods == null) {
                this.fragment.pendingGoods = new Goods();
                this.fragment.pendingGoods.setName(this.fragment.getResources().getString(R.string.goods_custom_name));
                this.fragment.pendingGoods.setGoodsId(this.fragment.resumeCount + "");
                this.fragment.pendingGoods.setCount(1);
                this.fragment.pendingGoods.setPrice(paramString + "");

            } else {
                this.fragment.pendingGoods.setPrice(paramString + "");
            }
            // A zero amount such as "0" or "0.00" is shown but not reported.
            if (Double.parseDouble(paramString) != 0.0D)
                PayManager.getInstance().onOrderStateChanged(1, this.fragment.pendingGoods, 1);
        }
    }

    public void submitAmount(String paramString, int paramInt1, int paramInt2) {
        if (!StringUtil.isEmpty(paramString)) {
            this.fragment.pendingGoods = null;
            // Bumping resumeCount gives the next custom item a new id, e.g. 5 becomes 6.
            this.fragment.resumeCount = (1 + this.fragment.resumeCount);
            this.fragment.onAmountChanged(paramString.length(), 0);
        }
        // The animation runs even for empty input; the offsets centre the flying image on the tap
        // point, e.g. x 200 with width 40 gives 180.
        this.fragment.animateToTarget(paramInt1 - this.fragment.flyingImage.getMeasuredWidth() / 2, paramInt2 - this.fragment.flyingImage.getMeasuredHeight() / 2);
    }

    public void onAmountInput(String paramString) {
        if (!StringUtil.isEmpty(paramString)) {
            // The previous pendingGoods, which is null on the first input, is reported with code 2
            // before the new amount is applied.
            PayManager.getInstance().onOrderStateChanged(2, this.fragment.pendingGoods, 0);
            this.fragment.inputText.setText(paramString);
            if (Double.parseDouble(paramString) != 0.0D) {
                if (this.fragment.pendingGoods == null) {
                    this.fragment.pendingGoods = new Goods();
                    this.fragment.pendingGoods.setName(this.fragment.getResources().getString(R.string.goods_custom_name));
                    this.fragment.pendingGoods.setGoodsId(this.fragment.resumeCount + "");
                    this.fragment.pendingGoods.setCount(1);
                    this.fragment.pendingGoods.setPrice(paramString + "");

                } else {
                    this.fragment.pendingGoods.setPrice(paramString + "");
                }
                PayManager.getInstance().onOrderStateChanged(1, this.fragment.pendingGoods, 1);
            } else if (paramString.equals("0")) {
                this.fragment.inputText.setText("");
            }
        }
    }
}
