package device.rpc;

import java.io.IOException;

public class SpDevCharNative {
    // load native lib when class loading, not at instance
    static {
        System.loadLibrary("spdevjni");
    }

    public static native char cancelPinInput() throws IOException;
}
