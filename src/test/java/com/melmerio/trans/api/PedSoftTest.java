package com.melmerio.trans.api;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * The PAN field of a PIN block (ISO 9564 format 0): "0000" and the 12 digits left of the check
 * digit; card numbers outside 13 to 19 digits are refused.
 */
public class PedSoftTest {

    @Test
    public void extractsTwelveDigitsBeforeTheCheckDigit() {
        // The array holds 16 digits plus one byte that must stay 0.
        byte[] account = new byte[17];
        // From 19 digits, the check digit 3 is dropped and the 12 digits before it, 123456789012,
        // are kept.
        assertEquals(0, PedSoft.ExtractPANSoft("6222021234567890123".getBytes(), account));
        assertEquals("0000123456789012", new String(account, 0, 16));
        assertEquals(0, account[16]);

        // 13 digits is the shortest length accepted.
        assertEquals(0, PedSoft.ExtractPANSoft("4000123456789".getBytes(), account));
        assertEquals("0000400012345678", new String(account, 0, 16));

        // 12 digits is below 13, so the result is -1.
        assertEquals(-1, PedSoft.ExtractPANSoft("400012345678".getBytes(), account));
    }
}
