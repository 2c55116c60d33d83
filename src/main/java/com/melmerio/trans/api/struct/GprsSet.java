package com.melmerio.trans.api.struct;

/**
 * GPRS settings: two server address pairs and the APN, as zero-terminated strings.
 */
public class GprsSet {
    /**
     * Same layout as CdmaSet: 16 bytes per IPv4 address, 6 per port, each with its terminating
     * zero.
     */
    private byte[] gprsIp1 = new byte[16]; //主服务器ip
    private byte[] gprsPort1 = new byte[6]; //主服务器端口
    private byte[] gprsIp2 = new byte[16]; //备服务器ip
    private byte[] gprsPort2 = new byte[6]; //备服务器端口
    /**
     * An APN of up to 63 characters plus its zero.
     */
    private byte[] gprsApn1 = new byte[64]; //apn

    /**
     * Getters return the arrays themselves, so callers write into them directly.
     */
    public byte[] getGprsIp1() {
        return gprsIp1;
    }

    public byte[] getGprsPort1() {
        return gprsPort1;
    }

    public byte[] getGprsIp2() {
        return gprsIp2;
    }

    public byte[] getGprsPort2() {
        return gprsPort2;
    }

    public byte[] getGprsApn1() {
        return gprsApn1;
    }
}
