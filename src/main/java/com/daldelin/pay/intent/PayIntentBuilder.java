/*
 * Builds a fresh Intent through chained setters; readers must use getIntExtra for "amount" and
 * getBooleanExtra for "isSupportQ", because extra types must match.
 */
package com.daldelin.pay.intent;

import android.content.Intent;

public class PayIntentBuilder extends BaseIntent {

    public PayIntentBuilder() {
        super(new Intent());
    }

    public PayIntentBuilder setAmount(int amount) {
        intent.putExtra("amount", amount);
        return this;
    }

    public PayIntentBuilder setSupportQ(boolean supportQ) {
        intent.putExtra("isSupportQ", supportQ);
        return this;
    }

}
