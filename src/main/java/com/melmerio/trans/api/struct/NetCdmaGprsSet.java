/*
 * Packs four one-byte network flags into a four-byte array in field order (connectMode, commAuto,
 * showIp, sunny) and unpacks them the same way. size() fixes the length at four, which is already
 * a multiple of four, so toBytes adds no padding and toBean reads only the first four bytes of its
 * input.
 */
package com.melmerio.trans.api.struct;

import com.melmerio.base.interfaces.StructInterface;

public class NetCdmaGprsSet implements StructInterface {
    public byte connectMode;//连接模式 0： 永久在线 1 ：按需连接
    public byte commAuto;//是否使用默认配置 0 : 即不使用无线网络
    // 1: 使用无线网络
    public byte showIp;//是否显示 ip 0：不显示 1 : 显示
    public byte sunny;//是否为电信 0:停用
    // 1 :启用

    public NetCdmaGprsSet() {
    }

    public byte getConnectMode() {
        return connectMode;
    }

    public void setConnectMode(byte connectMode) {
        this.connectMode = connectMode;
    }

    public byte getCommAuto() {
        return commAuto;
    }

    public void setCommAuto(byte commAuto) {
        this.commAuto = commAuto;
    }

    public byte getShowIp() {
        return showIp;
    }

    public void setShowIp(byte showIp) {
        this.showIp = showIp;
    }

    public byte getSunny() {
        return sunny;
    }

    public void setSunny(byte sunny) {
        this.sunny = sunny;
    }

    @Override
    public byte[] toBytes() {
        // size() returns 4 here, so the array has exactly one slot per flag.
        byte[] bytes = new byte[size()];
        int iOffset = 0;

        byte[] connectModeb = new byte[1];
        connectModeb[0] = connectMode;
        System.arraycopy(connectModeb, 0, bytes, iOffset,
                connectModeb.length);

        iOffset += connectModeb.length;
        byte[] commAutob = new byte[1];
        commAutob[0] = commAuto;
        System.arraycopy(commAutob, 0, bytes, iOffset, commAutob.length);

        iOffset += commAutob.length;


        byte[] showIpb = new byte[1];
        showIpb[0] = showIp;
        System.arraycopy(showIpb, 0, bytes, iOffset, showIpb.length);

        iOffset += showIpb.length;


        byte[] sunnyb = new byte[1];
        sunnyb[0] = sunny;
        System.arraycopy(sunnyb, 0, bytes, iOffset, sunnyb.length);

        iOffset += sunnyb.length;


        // Not taken with four single-byte fields, because iOffset is 4 and the remainder is 0. It
        // only matters if a field is added, and size() must then grow the same way.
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
        iOffset += 1;
        iOffset += 1;
        iOffset += 1;
        iOffset += 1;

        // Keeps the result a multiple of four, matching the padding that toBytes writes.
        if ((iOffset % 4) != 0) {
            iOffset = iOffset + (4 - iOffset % 4);
        }

        return iOffset;
    }

    @Override
    public void toBean(byte[] bytes) {
        // Expects at least four input bytes; a shorter array makes System.arraycopy throw
        // IndexOutOfBoundsException. Any input past byte 3 is ignored.
        int iOffset = 0;
        byte[] connectModeb = new byte[1];
        System.arraycopy(bytes, iOffset, connectModeb, 0, connectModeb.length);
        connectMode = connectModeb[0];
        iOffset += connectModeb.length;

        byte[] commAutob = new byte[1];
        System.arraycopy(bytes, iOffset, commAutob, 0, commAutob.length);
        commAuto = commAutob[0];
        iOffset += commAutob.length;

        byte[] showIpb = new byte[1];
        System.arraycopy(bytes, iOffset, showIpb, 0, showIpb.length);
        showIp = showIpb[0];
        iOffset += showIpb.length;

        byte[] sunnyb = new byte[1];
        System.arraycopy(bytes, iOffset, sunnyb, 0, sunnyb.length);
        sunny = sunnyb[0];
        iOffset += sunnyb.length;


    }
}
