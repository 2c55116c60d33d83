/*
 * Maps each PayType's ordinal to a fixed case number, WEIXIN 1, ALIPAY2 2, CASH 3 and POS 4, and
 * leaves every other ordinal at 0.
 */
package com.meltavan.xfb.pay.activitys;

import com.meltavan.xfb.pay.model.PayType;

class PayTypeSwitchMap {
    static final int[] $SwitchMap$com$meltavan$xfb$pay$model$PayType = new int[PayType.values().length];

    static {
        // Each assignment has its own try, so a PayType constant missing at run time leaves only
        // its own slot at 0 instead of failing class setup.
        try {
            $SwitchMap$com$meltavan$xfb$pay$model$PayType[PayType.WEIXIN.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$meltavan$xfb$pay$model$PayType[PayType.ALIPAY2.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$meltavan$xfb$pay$model$PayType[PayType.CASH.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$meltavan$xfb$pay$model$PayType[PayType.POS.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
    }
}
