package com.pax.api.network;

/**
 * A network visit record: how often an app reached an address.
 */
public class VisitItem {

    private int count;
    private String pkgName;
    private String ipAddr;

    /**
     * Stores the values unchecked. There are no setters, so count is a snapshot and is never
     * updated in place.
     */
    public VisitItem(int count, String pkgName, String ipAddr) {
        this.count = count;
        this.pkgName = pkgName;
        this.ipAddr = ipAddr;
    }

    public int getCount() {
        return count;
    }

    public String getPkgName() {
        return pkgName;
    }

    public String getIpAddr() {
        return ipAddr;
    }
}
