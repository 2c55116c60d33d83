package com.daldelin.pay.intent;

import android.content.Intent;

/**
 * Typed access to the extras of an Intent; without an Intent an empty one is used.
 */
public class BaseIntent {

    protected Intent intent;

    public BaseIntent() {
        this.intent = new Intent();
    }

    public BaseIntent(Intent intent) {
        // A null argument still gives a usable Intent, so extras can be read without a null check.
        this.intent = intent == null ? new Intent() : intent;
    }

    public Intent getIntent() {
        return intent;
    }
}
