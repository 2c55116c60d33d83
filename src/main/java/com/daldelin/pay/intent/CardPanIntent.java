/*
 * Same lookup as CardNumberIntent: returns the "PAN" string extra, or null when missing.
 */
package com.daldelin.pay.intent;

import android.content.Intent;

public class CardPanIntent extends BaseIntent {

    public CardPanIntent(Intent intent) {
        super(intent);
    }

    public String getPan(){
        return intent.getStringExtra("PAN");
    }

}
