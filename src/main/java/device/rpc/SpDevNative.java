package device.rpc;

public class SpDevNative {

    static {
        // The library is loaded once, when the class is first initialised, so any native call here
        // fails with UnsatisfiedLinkError if it is absent.
        System.loadLibrary("spdevjni");
    }

    public static native int G(byte[] cReadBuf);

    public static native int SI();

    public static native void SH();

    public static native int a(int nModuleNumber, int nKeyMask, byte bScanNb, int nTimeoutx10ms);

    public static native int a(byte[] cBuf, int nLen, long hDev);

    public static native int close();
}
