// Stand-in for the parcelable of the PAX ROM network manager AIDL; not on any registry.
package com.pax.networkmanager.aidl;

import android.os.Parcel;
import android.os.Parcelable;

public class FilterItem implements Parcelable {
    private int opType;
    private String pkgName;
    private String addr;

    public FilterItem(int opType, String pkgName, String addr) {
        this.opType = opType;
        this.pkgName = pkgName;
        this.addr = addr;
    }

    protected FilterItem(Parcel in) {
        opType = in.readInt();
        pkgName = in.readString();
        addr = in.readString();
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

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(opType);
        dest.writeString(pkgName);
        dest.writeString(addr);
    }

    public static final Creator<FilterItem> CREATOR = new Creator<FilterItem>() {
        @Override
        public FilterItem createFromParcel(Parcel in) {
            return new FilterItem(in);
        }

        @Override
        public FilterItem[] newArray(int size) {
            return new FilterItem[size];
        }
    };
}
