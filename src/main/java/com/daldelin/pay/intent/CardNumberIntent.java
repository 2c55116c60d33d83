/*
 * Reads the card number from the wrapped intent's "PAN" string extra, which is null if absent.
 */
package com.daldelin.pay.intent;

import android.content.Intent;

public class CardNumberIntent extends BaseIntent {

    public CardNumberIntent(Intent intent) {
        super(intent);
    }

    public String getPan() {
        return intent.getStringExtra("PAN");
    }

}
