/*
 * Fills identical 25×25 symbols in this package's ByteMatrix and in ZXing's, and compares
 * MaskUtil's penalty rules with ZXing's non-public versions reached by reflection. It then checks
 * rule 3 on hand-made rows and the data mask bit for every mask.
 */
package com.google.a.g.c;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.Method;
import java.util.Random;

import org.junit.Test;

/**
 * The QR mask rules of this ZXing copy (MaskUtil): penalty rules 1, 2 and 4 and the data mask bit give the
 * same numbers as ZXing's own MaskUtil on the same symbols; rule 3 counts the symbol's edge as light
 * (the quiet zone), where ZXing 3.5 does not count a pattern whose light run leaves the symbol.
 */
public class MaskPenaltyTest {

    @Test
    public void penaltiesAndMaskBitsMatchZxing() throws Exception {
        Class<?> maskUtil = Class.forName("com.google.zxing.qrcode.encoder.MaskUtil");
        // The fixed seed makes the 20 symbols the same on every run.
        Random random = new Random(21);
        for (int round = 0; round < 20; round++) {
            ByteMatrix ours = new ByteMatrix(25, 25);
            com.google.zxing.qrcode.encoder.ByteMatrix theirs = new com.google.zxing.qrcode.encoder.ByteMatrix(25, 25);
            for (int y = 0; y < 25; y++) {
                for (int x = 0; x < 25; x++) {
                    // long runs and blocks now and then, so every rule scores
                    int v = random.nextInt(4) == 0 ? random.nextInt(2) : (x / 3 + y / 2 + round) & 1;
                    ours.set(x, y, v);
                    theirs.set(x, y, v);
                }
            }
            assertEquals(call(maskUtil, "applyMaskPenaltyRule1", theirs), MaskUtil.applyMaskPenaltyRule1(ours));
            assertEquals(call(maskUtil, "applyMaskPenaltyRule2", theirs), MaskUtil.applyMaskPenaltyRule2(ours));
            assertEquals(call(maskUtil, "applyMaskPenaltyRule4", theirs), MaskUtil.applyMaskPenaltyRule4(ours));
        }
        // 1011101 sits at x = 0 with only three light cells after it, so the 40 comes from
        // treating the left edge as light.
        assertEquals(40, MaskUtil.applyMaskPenaltyRule3(row("1011101000")));
        // 1011101 at x = 1 has a dark cell before it and only two light cells after it, so nothing
        // scores.
        assertEquals(0, MaskUtil.applyMaskPenaltyRule3(row("11011101001")));
        // Four light cells precede 1011101 inside the row, so it scores 40 without help from the
        // edge.
        assertEquals(40, MaskUtil.applyMaskPenaltyRule3(row("00001011101")));

        Method bit = maskUtil.getDeclaredMethod("getDataMaskBit", int.class, int.class, int.class);
        bit.setAccessible(true);
        for (int mask = 0; mask < 8; mask++) {
            for (int y = 0; y < 12; y++) {
                for (int x = 0; x < 12; x++) {
                    assertEquals(bit.invoke(null, mask, x, y), MaskUtil.getDataMaskBit(mask, x, y));
                }
            }
        }
    }

    private static ByteMatrix row(String cells) {
        ByteMatrix m = new ByteMatrix(cells.length(), 1);
        for (int x = 0; x < cells.length(); x++) {
            m.set(x, 0, cells.charAt(x) - '0');
        }
        return m;
    }

    private static int call(Class<?> maskUtil, String rule, com.google.zxing.qrcode.encoder.ByteMatrix matrix)
            throws Exception {
        // setAccessible opens the non-public static rule, and null is passed as the receiver.
        Method m = maskUtil.getDeclaredMethod(rule, com.google.zxing.qrcode.encoder.ByteMatrix.class);
        m.setAccessible(true);
        return (Integer) m.invoke(null, matrix);
    }
}
