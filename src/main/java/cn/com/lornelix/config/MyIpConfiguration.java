package cn.com.lornelix.config;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 以太网配置, as the system service returns it: DHCP or static, with the static addresses.
 */
public class MyIpConfiguration implements Parcelable {
    public boolean dhcp; //是否动态获取
    public String ip;
    public String mask;
    public String gateway;
    public String dns1;

    public MyIpConfiguration() {
    }

    /**
     * Fields must be read in exactly the order writeToParcel writes them. A new field goes at the
     * same position in both.
     */
    protected MyIpConfiguration(Parcel in) {
        // The flag travels as an int. The writer sends 1 or 0, and any nonzero reads as true.
        dhcp = in.readInt() != 0;
        ip = in.readString();
        mask = in.readString();
        gateway = in.readString();
        dns1 = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(dhcp ? 1 : 0);
        dest.writeString(ip);
        dest.writeString(mask);
        dest.writeString(gateway);
        dest.writeString(dns1);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so this is 0.
        return 0;
    }

    public static final Creator<MyIpConfiguration> CREATOR = new Creator<MyIpConfiguration>() {
        @Override
        public MyIpConfiguration createFromParcel(Parcel in) {
            return new MyIpConfiguration(in);
        }

        @Override
        public MyIpConfiguration[] newArray(int size) {
            return new MyIpConfiguration[size];
        }
    };
}
