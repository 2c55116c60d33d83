/*
 * Reads error details from the wrapped intent; a missing code yields 0x8F, which cannot be told
 * apart from a real 0x8F code.
 */
package com.daldelin.pay.intent;

import android.content.Intent;

public class PbocErrorIntent extends BaseIntent {

    public PbocErrorIntent() {}

    public PbocErrorIntent(Intent intent) {
        super(intent);
    }

    public String getErrorDescription() {
        return intent.getStringExtra("pboc_error_description");
    }

    public int getErrorCode() {
        return intent.getIntExtra("pboc_error_code", 0x8F);
    }
}
