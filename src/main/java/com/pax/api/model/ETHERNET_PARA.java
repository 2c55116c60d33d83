package com.pax.api.model;

/**
 * 以太网参数: state 0 静态 1 DHCP, and the addresses in dotted form.
 */
public class ETHERNET_PARA {

    public byte state;
    /**
     * These start null, and nothing here converts or checks the dotted form.
     */
    public String host_ip;
    public String host_mask;
    public String gw_ip;
    public String dns_ip1;
    public String dns_ip2;

    public ETHERNET_PARA() {
    }
}
