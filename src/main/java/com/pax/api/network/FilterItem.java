package com.pax.api.network;

/**
 * A network filter rule of an app: operation, package name and address.
 */
public class FilterItem {

    private int opType;
    private String pkgName;
    private String addr;

    /**
     * Stores its arguments as given, nulls included. There are no setters, so the values are fixed
     * after construction.
     */
    public FilterItem(int opType, String pkgName, String addr) {
        this.opType = opType;
        this.pkgName = pkgName;
        this.addr = addr;
    }

    public int getOpType() {
        return opType;
    }

    public String getPkgName() {
        return pkgName;
    }

    public String getAddr() {
        return addr;
    }
}
