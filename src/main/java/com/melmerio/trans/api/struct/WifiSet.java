/*
 * Encodes a Wi-Fi configuration as a byte array: the SSID field, the security and encryption type
 * bytes, the pre-shared key field and the DHCP byte, written in that order and zero-padded to a
 * multiple of four. toBean reads the same sequence back and takes the SSID and key widths from the
 * current arrays. Both arrays must therefore keep the lengths they had when the bytes were
 * produced.
 */
package com.melmerio.trans.api.struct;

import com.melmerio.base.interfaces.StructInterface;

public class WifiSet implements StructInterface {
    /**
     * With the default 32-byte SSID and 35-byte key, the offsets are: SSID 0-31, security 32,
     * encryption 33, key 34-68, DHCP 69 and padding 70-71.
     */
    public byte[] SSID = new byte[32];
    public byte SecurityType;//0 NONE, 1 WEP, 2 WPA-PSK, 3 WPA2-PSK
    public byte EncryptType;//0 TKIP, 1 AES
    public byte[] WpaPsk = new byte[35];//最大为大小写字母、数字和特殊符号， 除了空格
    public byte Dhcp;//1 自动获取，0 手动

    public WifiSet() {

    }

    public byte[] getSSID() {
        return SSID;
    }

    public void setSSID(byte[] ssid) {
        SSID = ssid;
    }

    public byte getSecurityType() {
        return SecurityType;
    }

    public void setSecurityType(byte securityType) {
        SecurityType = securityType;
    }

    public byte getEncryptType() {
        return EncryptType;
    }

    public void setEncryptType(byte encryptType) {
        EncryptType = encryptType;
    }

    public byte[] getWpaPsk() {
        return WpaPsk;
    }

    public void setWpaPsk(byte[] wpaPsk) {
        WpaPsk = wpaPsk;
    }

    public byte getDhcp() {
        return Dhcp;
    }

    public void setDhcp(byte dhcp) {
        Dhcp = dhcp;
    }

    @Override
    public byte[] toBytes() {
        byte[] bytes = new byte[size()];
        int iOffset = 0;
        byte[] SSIDb = new byte[SSID.length];
        SSIDb = SSID;
        // Whole arrays are written regardless of content, so the SSID and key occupy fixed slots
        // and any unused bytes are sent as stored.
        System.arraycopy(SSIDb, 0, bytes, iOffset, SSIDb.length);

        iOffset += SSIDb.length;
        byte[] SecurityTypeb = new byte[1];
        SecurityTypeb[0] = SecurityType;
        System.arraycopy(SecurityTypeb, 0, bytes, iOffset,
                SecurityTypeb.length);

        iOffset += SecurityTypeb.length;
        byte[] EncryptTypeb = new byte[1];
        EncryptTypeb[0] = EncryptType;
        System.arraycopy(EncryptTypeb, 0, bytes, iOffset,
                EncryptTypeb.length);

        iOffset += EncryptTypeb.length;
        byte[] WpaPskb = new byte[WpaPsk.length];
        WpaPskb = WpaPsk;
        System.arraycopy(WpaPskb, 0, bytes, iOffset, WpaPskb.length);

        iOffset += WpaPskb.length;
        byte[] Dhcpb = new byte[1];
        Dhcpb[0] = Dhcp;
        System.arraycopy(Dhcpb, 0, bytes, iOffset, Dhcpb.length);

        iOffset += Dhcpb.length;
        // The fields total 70 bytes and 70 % 4 is 2, so two zero bytes bring the array to the 72
        // that size() returned.
        if ((iOffset % 4) != 0) {
            byte[] temp = new byte[4 - iOffset % 4];
            System.arraycopy(temp, 0, bytes, iOffset, temp.length);
            iOffset += temp.length;
        }
        return bytes;
    }

    @Override
    public int size() {
        int iOffset = 0;
        iOffset += SSID.length;
        iOffset += 1;
        iOffset += 1;
        iOffset += WpaPsk.length;
        iOffset += 1;
        // Same rounding as the padding in toBytes: 70 becomes 72.
        if ((iOffset % 4) != 0) {
            iOffset = iOffset + (4 - iOffset % 4);
        }

        return iOffset;
    }

    @Override
    public void toBean(byte[] bytes) {
        // With the default widths this needs at least 70 bytes of input, or arraycopy throws
        // IndexOutOfBoundsException. The two padding bytes are not read.
        int iOffset = 0;
        byte[] SSIDb = new byte[SSID.length];
        System.arraycopy(bytes, iOffset, SSIDb, 0, SSIDb.length);
        SSID = SSIDb;
        iOffset += SSIDb.length;

        byte[] SecurityTypeb = new byte[1];
        System.arraycopy(bytes, iOffset, SecurityTypeb, 0,
                SecurityTypeb.length);
        SecurityType = SecurityTypeb[0];
        iOffset += SecurityTypeb.length;

        byte[] EncryptTypeb = new byte[1];
        System.arraycopy(bytes, iOffset, EncryptTypeb, 0,
                EncryptTypeb.length);
        EncryptType = EncryptTypeb[0];
        iOffset += EncryptTypeb.length;

        byte[] WpaPskb = new byte[WpaPsk.length];
        System.arraycopy(bytes, iOffset, WpaPskb, 0, WpaPskb.length);
        WpaPsk = WpaPskb;
        iOffset += WpaPskb.length;

        byte[] Dhcpb = new byte[1];
        System.arraycopy(bytes, iOffset, Dhcpb, 0, Dhcpb.length);
        Dhcp = Dhcpb[0];
        iOffset += Dhcpb.length;

    }
}
