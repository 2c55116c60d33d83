/*
 * Reads the lowercase "pan" extra; extra keys are case-sensitive, so this does not see a "PAN"
 * extra.
 */
package com.daldelin.pay.intent;

import android.content.Intent;

public class LowerCardPanIntent extends IntentWrapper {

    public LowerCardPanIntent(Intent intent) {
        super(intent);
    }

    public String getPan(){
        return intent.getStringExtra("pan");
    }
}
