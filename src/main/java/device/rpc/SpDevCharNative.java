package device.rpc;

public class SpDevCharNative {
    // load native lib when class loading, not at instance
    static {
        System.loadLibrary("spdevjni");
    }

    public static native char Tp();
}
