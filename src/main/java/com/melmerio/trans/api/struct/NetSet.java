/*
 * Serializes server, backup server and local network settings as seven fixed-width byte fields
 * laid end to end in declaration order, and rebuilds them from such an array. size() sums the
 * current array lengths and rounds up to a multiple of four; toBytes fills an array of that size
 * and toBean walks the same offsets. Every width comes from the live arrays, so an array of
 * another length passed to a setter shifts every later field both ways. Encoder and decoder must
 * therefore hold arrays of equal lengths.
 */
package com.melmerio.trans.api.struct;

import com.melmerio.base.interfaces.StructInterface;

public class NetSet implements StructInterface {
    /**
     * With the default widths the layout is: server IP 0-15, port 16-21, backup IP 22-37, backup
     * port 38-43, local IP 44-59, gateway 60-75 and mask 76-91. That is 92 bytes in total.
     */
    public byte[] NetServerIp = new byte[16];//服务器 IP 地址
    public byte[] NetServerPort = new byte[6];//服务器端口号
    public byte[] NetServer2Ip = new byte[16];//备用服务器 IP 地址
    public byte[] NetServer2Port = new byte[6];//备用服务器端口号
    public byte[] NetClientIp = new byte[16];//本机 Ip 地址
    public byte[] NetGate = new byte[16];//网关地址
    public byte[] NetMask = new byte[16];//子网掩码

    public NetSet(){
        
    }

    /**
     * Getters and setters hand over the field arrays themselves, so a change made through a
     * returned array shows up in the next toBytes.
     */
    public byte[] getNetServerIp() {
        return NetServerIp;
    }

    public void setNetServerIp(byte[] netServerIp) {
        NetServerIp = netServerIp;
    }

    public byte[] getNetServerPort() {
        return NetServerPort;
    }

    public void setNetServerPort(byte[] netServerPort) {
        NetServerPort = netServerPort;
    }

    public byte[] getNetServer2Ip() {
        return NetServer2Ip;
    }

    public void setNetServer2Ip(byte[] netServer2Ip) {
        NetServer2Ip = netServer2Ip;
    }

    public byte[] getNetServer2Port() {
        return NetServer2Port;
    }

    public void setNetServer2Port(byte[] netServer2Port) {
        NetServer2Port = netServer2Port;
    }

    public byte[] getNetClientIp() {
        return NetClientIp;
    }

    public void setNetClientIp(byte[] netClientIp) {
        NetClientIp = netClientIp;
    }

    public byte[] getNetGate() {
        return NetGate;
    }

    public void setNetGate(byte[] netGate) {
        NetGate = netGate;
    }

    public byte[] getNetMask() {
        return NetMask;
    }

    public void setNetMask(byte[] netMask) {
        NetMask = netMask;
    }

    @Override
    public byte[] toBytes() {
        byte[] bytes = new byte[size()];
        int iOffset = 0;
        byte[] NetServerIpb = new byte[NetServerIp.length];
        NetServerIpb = NetServerIp;
        // Each field is copied whole, whatever its content, so the unused bytes of a slot are
        // encoded as they stand in the array.
        System.arraycopy(NetServerIpb, 0, bytes, iOffset,
                NetServerIpb.length);
        iOffset += NetServerIpb.length;
        byte[] NetServerPortb = new byte[NetServerPort.length];
        NetServerPortb = NetServerPort;
        System.arraycopy(NetServerPortb, 0, bytes, iOffset,
                NetServerPortb.length);
        iOffset += NetServerPortb.length;
        byte[] NetServer2Ipb = new byte[NetServer2Ip.length];
        NetServer2Ipb = NetServer2Ip;
        System.arraycopy(NetServer2Ipb, 0, bytes, iOffset,
                NetServer2Ipb.length);
        iOffset += NetServer2Ipb.length;
        byte[] NetServer2Portb = new byte[NetServer2Port.length];
        NetServer2Portb = NetServer2Port;
        System.arraycopy(NetServer2Portb, 0, bytes, iOffset,
                NetServer2Portb.length);
        iOffset += NetServer2Portb.length;
        byte[] NetClientIpb = new byte[NetClientIp.length];
        NetClientIpb = NetClientIp;
        System.arraycopy(NetClientIpb, 0, bytes, iOffset,
                NetClientIpb.length);
        iOffset += NetClientIpb.length;
        byte[] NetGateb = new byte[NetGate.length];
        NetGateb = NetGate;
        System.arraycopy(NetGateb, 0, bytes, iOffset, NetGateb.length);
        iOffset += NetGateb.length;
        byte[] NetMaskb = new byte[NetMask.length];
        NetMaskb = NetMask;
        System.arraycopy(NetMaskb, 0, bytes, iOffset, NetMaskb.length);
        iOffset += NetMaskb.length;
        // With the default widths 92 % 4 is 0, so no padding is written unless the arrays are
        // resized.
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
        iOffset += NetServerIp.length;
        iOffset += NetServerPort.length;
        iOffset += NetServer2Ip.length;
        iOffset += NetServer2Port.length;
        iOffset += NetClientIp.length;
        iOffset += NetGate.length;
        iOffset += NetMask.length;
        // Rounds up the same way toBytes pads; for example, a total of 90 would become 92.
        if ((iOffset % 4) != 0) {
            iOffset = iOffset + (4 - iOffset % 4);
        }

        return iOffset;
    }

    @Override
    public void toBean(byte[] bytes) {
        // Reads each slot into a new array sized from the current field and replaces the field
        // with it. Input shorter than size() makes arraycopy throw IndexOutOfBoundsException, and
        // any trailing bytes are ignored.
        int iOffset = 0;
        byte[] NetServerIpb = new byte[NetServerIp.length];
        System.arraycopy(bytes, iOffset, NetServerIpb, 0,
                NetServerIpb.length);
        NetServerIp = NetServerIpb;
        iOffset += NetServerIpb.length;
        byte[] NetServerPortb = new byte[NetServerPort.length];
        System.arraycopy(bytes, iOffset, NetServerPortb, 0,
                NetServerPortb.length);
        NetServerPort = NetServerPortb;
        iOffset += NetServerPortb.length;
        byte[] NetServer2Ipb = new byte[NetServer2Ip.length];
        System.arraycopy(bytes, iOffset, NetServer2Ipb, 0,
                NetServer2Ipb.length);
        NetServer2Ip = NetServer2Ipb;
        iOffset += NetServer2Ipb.length;
        byte[] NetServer2Portb = new byte[NetServer2Port.length];
        System.arraycopy(bytes, iOffset, NetServer2Portb, 0,
                NetServer2Portb.length);
        NetServer2Port = NetServer2Portb;
        iOffset += NetServer2Portb.length;
        byte[] NetClientIpb = new byte[NetClientIp.length];
        System.arraycopy(bytes, iOffset, NetClientIpb, 0,
                NetClientIpb.length);
        NetClientIp = NetClientIpb;
        iOffset += NetClientIpb.length;
        byte[] NetGateb = new byte[NetGate.length];
        System.arraycopy(bytes, iOffset, NetGateb, 0, NetGateb.length);
        NetGate = NetGateb;
        iOffset += NetGateb.length;
        byte[] NetMaskb = new byte[NetMask.length];
        System.arraycopy(bytes, iOffset, NetMaskb, 0, NetMaskb.length);
        NetMask = NetMaskb;
        iOffset += NetMaskb.length;
    }
}
