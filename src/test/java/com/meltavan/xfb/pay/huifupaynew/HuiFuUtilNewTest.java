package com.meltavan.xfb.pay.huifupaynew;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The payment app is asked for the amount in 分: a slip charges the card ten or a hundred times over. */
public class HuiFuUtilNewTest {

    @Test
    public void amountGoesToThePaymentAppInCents() {
        assertEquals("3600", HuiFuUtilNew.changeUnitToCent("36.00"));
        assertEquals("10", HuiFuUtilNew.changeUnitToCent("0.1"));
        // 0.29 × 100 in double is 28.999…; truncating would give 28, not 29.
        assertEquals("29", HuiFuUtilNew.changeUnitToCent("0.29"));
    }
}
