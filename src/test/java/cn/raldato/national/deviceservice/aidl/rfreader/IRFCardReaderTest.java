package cn.raldato.national.deviceservice.aidl.rfreader;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import cn.raldato.national.deviceservice.RFCardReaderService;

/**
 * The contactless reader over its AIDL proxy and stub: waiting for a card, then activating it,
 * with the ATR coming back in the caller's out array.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class IRFCardReaderTest {

    @Test
    public void waitsForACardAndActivatesIt() throws RemoteException {
        RFCardReaderService service = new RFCardReaderService();
        IRFCardReader reader = IRFCardReader$Stub.asInterface(service);
        // No card has been tapped yet.
        assertFalse(reader.isExist());

        final List<Integer> passed = new ArrayList<>();
        reader.waitCard(new OnPassListener.Stub() {
            @Override
            public void onCardPass(int cardType) {
                passed.add(cardType);
            }

            @Override
            public void onFail(int error) {
                // Stored negated so a failure shows up apart from the card types in the list.
                passed.add(-error);
            }
        });
        byte[] cardAtr = {0x3b, (byte) 0x8a, (byte) 0x80, 0x01};
        // The listener runs during tapCard, with no looper idle in between.
        service.tapCard(cardAtr);
        assertEquals(Arrays.asList(CardType.CPU_CARD), passed);

        // The out array is larger than the ATR, so only its first 4 bytes are compared.
        byte[] atr = new byte[16];
        assertEquals(0, reader.activateCard(CardDriver.CPU, atr));
        assertArrayEquals(cardAtr, Arrays.copyOf(atr, cardAtr.length));
        // A SELECT by name with no data; 90 00 is the ISO 7816 success status.
        assertArrayEquals(new byte[] {(byte) 0x90, 0x00},
                reader.exchangeApdu(new byte[] {0x00, (byte) 0xa4, 0x04, 0x00, 0x00}));
    }
}
