/*
 * A concrete BaseIntent wrapper that adds nothing; LowerCardPanIntent builds on it.
 */
package com.daldelin.pay.intent;

import android.content.Intent;

public class IntentWrapper extends BaseIntent {

    public IntentWrapper(Intent intent) {
        super(intent);
    }
}
