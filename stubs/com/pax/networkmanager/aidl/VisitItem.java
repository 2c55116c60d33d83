// Stand-in for the parcelable of the PAX ROM network monitor AIDL; not on any registry.
package com.pax.networkmanager.aidl;

import android.os.Parcel;
import android.os.Parcelable;

public class VisitItem implements Parcelable {
    private int count;
    private String pkgName;
    private String ipAddr;

    public VisitItem(int count, String pkgName, String ipAddr) {
        this.count = count;
        this.pkgName = pkgName;
        this.ipAddr = ipAddr;
    }

    protected VisitItem(Parcel in) {
        count = in.readInt();
        pkgName = in.readString();
        ipAddr = in.readString();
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

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(count);
        dest.writeString(pkgName);
        dest.writeString(ipAddr);
    }

    public static final Creator<VisitItem> CREATOR = new Creator<VisitItem>() {
        @Override
        public VisitItem createFromParcel(Parcel in) {
            return new VisitItem(in);
        }

        @Override
        public VisitItem[] newArray(int size) {
            return new VisitItem[size];
        }
    };
}
