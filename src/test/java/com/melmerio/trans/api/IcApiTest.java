package com.melmerio.trans.api;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.app.Application;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import cn.com.lornelix.ShadowPosManager;

import com.melmerio.trans.api.constants.PosType;
import com.melmerio.trans.api.struct.ApduResp;
import com.melmerio.trans.api.struct.ApduSend;
import com.melmerio.utils.Log;

/**
 * The melmerio IC card API on an "A90Z" terminal: the API starts, then the card calls go down
 * through lornelix to libcloudpos's stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class IcApiTest {

    /**
     * The folder is new for each test and is deleted after it.
     */
    @Rule
    public TemporaryFolder sdcard = new TemporaryFolder();

    private String model;

    @Before
    public void setUp() {
        // emptySlotReportsNoCard expects an empty slot whatever test ran before it, so the card
        // state is reset before every test.
        ShadowPosManager.reset();
        // the API's logs go to the terminal's /mnt/sdcard; here to a folder of the test's own
        Log.setLOG_PATH(sdcard.getRoot() + "/mispos/log");
        Log.setApiLOG_PATH(sdcard.getRoot() + "/mispos/api_log");
        // PosType.model is static, so it is saved here and restored in tearDown to keep other
        // tests on their own model.
        model = PosType.model;
        PosType.model = "A90Z";
    }

    @After
    public void tearDown() {
        PosType.model = model;
    }

    @Test
    public void emptySlotReportsNoCard() {
        // the core library (A90JavahCore) loads and starts
        assertEquals(0, SystemApi.SystemInit_Api(0, "/data/pos\0".getBytes()));
        // With no card inserted, detect and init both return 1 instead of 0.
        assertEquals(1, IcApi.IccDetect_Api(0));
        assertEquals(1, IcApi.IccInit_Api(0, 1, new byte[64], new byte[2]));
    }

    /**
     * A command goes to the reader as CLA INS P1 P2 | Lc | data | Le with little-endian lengths,
     * and a 61xx answer is followed by GET RESPONSE for xx bytes.
     */
    @Test
    public void fetchesTheRestOfA61Answer() {
        // This is an FCI template: tag 6F, length 8, holding tag 84 (DF name) with 6 bytes. It is
        // 10 bytes in all, so the 61 answer announces 0A.
        final byte[] fci = {0x6f, 0x08, (byte) 0x84, 0x06, 0x01, 0x02, 0x03, 0x04, 0x05, 0x06};
        final List<String> seen = new ArrayList<>();
        ShadowPosManager.insertCard(new byte[] {0x3b, 0x02, 0x14, 0x50}, new ShadowPosManager.Card() {
            @Override
            public byte[] transmit(byte[] apdu) {
                seen.add(hex(apdu));
                // Only the SELECT (INS A4) gets 61 0A. Anything else, which here is the GET
                // RESPONSE, gets the FCI.
                if (apdu[1] == (byte) 0xa4) {
                    return new byte[] {0x61, (byte) fci.length};
                }
                // copyOf pads with zeros, so after setting 90 the status words read 90 00.
                byte[] reply = Arrays.copyOf(fci, fci.length + 2);
                reply[fci.length] = (byte) 0x90;
                return reply;
            }
        });
        byte[] atr = new byte[64];
        byte[] size = new byte[2];
        assertEquals(0, IcApi.IccDetect_Api(0));
        assertEquals(0, IcApi.IccInit_Api(0, 1, atr, size));
        // The card's ATR is 4 bytes, and its length comes back little-endian as {4, 0}.
        assertArrayEquals(new byte[] {4, 0}, size);

        ApduSend select = new ApduSend();
        select.Command = new byte[] {0x00, (byte) 0xa4, 0x04, 0x00};
        select.Lc = 2;
        select.DataIn = new byte[] {0x3f, 0x00};
        // In a short APDU, Le 256 is sent as a single 00 byte.
        select.Le = 256;
        ApduResp resp = new ApduResp();
        IcApi.IccIsoCommand_Api(0, select, resp);

        // SELECT is 00A40400 | 02 | 3F00 | 00. GET RESPONSE then asks for the 0A bytes that the 61
        // answer announced.
        assertEquals("[00A40400023F0000, 00C000000A]", seen.toString());
        assertEquals(fci.length, resp.lenOut);
        assertArrayEquals(fci, Arrays.copyOf(resp.dataOut, resp.lenOut));
        // The status words returned are those of the GET RESPONSE, not the 61 0A.
        assertEquals((byte) 0x90, resp.sWA);
        assertEquals(0, resp.sWB);
    }

    private static String hex(byte[] b) {
        StringBuilder s = new StringBuilder();
        for (byte x : b) {
            // Masking to 0..255 makes 0xA4 print as A4.
            s.append(String.format("%02X", x & 0xff));
        }
        return s.toString();
    }
}
