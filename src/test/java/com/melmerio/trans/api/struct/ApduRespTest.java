package com.melmerio.trans.api.struct;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import org.junit.Test;

/**
 * ApduResp as the C struct the core library fills: ok (1), lenOut (2, little-endian), dataOut
 * (300), SW1, SW2, padded to a multiple of 4; read back field for field.
 */
public class ApduRespTest {

    @Test
    public void matchesTheCStructLayout() {
        ApduResp resp = new ApduResp();
        resp.readCardDataOk = 1;
        resp.lenOut = 0x0102;
        resp.dataOut[0] = 0x6f;
        resp.dataOut[299] = 0x55;
        resp.sWA = (byte) 0x90;
        resp.sWB = 0x00;

        byte[] record = resp.toBytes();
        // The fields take 1 + 2 + 300 + 1 + 1 = 305 bytes, padded to 308, the next multiple of 4.
        assertEquals(308, resp.size());
        assertEquals(308, record.length);
        // lenOut 0x0102 is stored low byte first as 02 01. dataOut starts at offset 3.
        assertArrayEquals(new byte[] {1, 0x02, 0x01, 0x6f}, Arrays.copyOf(record, 4));
        // dataOut[299] sits at 3 + 299 = 302.
        assertEquals(0x55, record[302]);
        // SW1 is at 303 and SW2 at 304. Bytes 305 to 307 are padding.
        assertArrayEquals(new byte[] {(byte) 0x90, 0, 0, 0, 0}, Arrays.copyOfRange(record, 303, 308));

        ApduResp back = new ApduResp();
        back.toBean(record);
        assertEquals(1, back.readCardDataOk);
        assertEquals(0x0102, back.lenOut);
        assertArrayEquals(resp.dataOut, back.dataOut);
        assertEquals((byte) 0x90, back.sWA);
    }
}
