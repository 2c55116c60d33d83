package com.melmerio.trans.api.struct;

/**
 * CDMA settings: two server address pairs, as zero-terminated strings.
 */
public class CdmaSet {
    /**
     * 16 bytes fit a dotted IPv4 address of up to 15 characters plus its terminating zero.
     */
    private byte[] cdmaIp1 = new byte[16]; //主服务器ip
    /**
     * 6 bytes fit a port up to 65535 plus its zero.
     */
    private byte[] cdmaPort1 = new byte[6]; //主服务器端口
    private byte[] cdmaIp2 = new byte[16]; //备服务器ip
    private byte[] cdmaPort2 = new byte[6]; //备服务器端口

    public byte[] getCdmaIp1() {
        return cdmaIp1;
    }

    public byte[] getCdmaPort1() {
        return cdmaPort1;
    }

    public byte[] getCdmaIp2() {
        return cdmaIp2;
    }

    public byte[] getCdmaPort2() {
        return cdmaPort2;
    }
}
