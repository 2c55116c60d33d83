package cn.com.lornelix.config;

import android.os.Bundle;

import java.io.ByteArrayOutputStream;

/**
 * 读卡器配置: the RF parameters (hex strings, same names as RfCardConfig) packed in that order
 * for PosManager.setCardReaderConfig.
 */
public class CardReaderConfig {
    /**
     * Array order fixes the byte layout, so reordering keys changes what the native side reads.
     */
    private static final String[] KEYS = {"RF_PARA_1", "RF_PARA_2", "RF_PARA_3", "RF_TYPEB_X", "RF_TYPEB_Y"};
    private final String[] values = new String[KEYS.length];

    public CardReaderConfig() {
    }

    public void setConfig(Bundle bundle) {
        for (int i = 0; i < KEYS.length; i++) {
            // An absent key becomes null, which encodes as a zero-length entry.
            values[i] = bundle.getString(KEYS[i]);
        }
    }

    /**
     * Each parameter is one length byte followed by its bytes; a parameter not set has length 0.
     */
    public byte[] getByteArrays() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (String v : values) {
            byte[] b = hexToBytes(v);
            // Example: "0A1B" writes 02 0A 1B. With nothing set, the result is five zero bytes.
            out.write(b.length);
            out.write(b, 0, b.length);
        }
        return out.toByteArray();
    }

    private static byte[] hexToBytes(String hex) {
        if (hex == null) {
            return new byte[0];
        }
        hex = hex.trim();
        // Each byte takes two hex digits. An odd last digit is dropped, and a non-hex pair throws
        // NumberFormatException.
        byte[] b = new byte[hex.length() / 2];
        for (int i = 0; i < b.length; i++) {
            b[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return b;
    }
}
