// Stand-in for the PAX ROM framework class android.net.ethernet.EthernetManager (getSystemService("ethernet")),
// compile and test only: not in AOSP or android-all; the ROM provides it on a terminal.
package android.net.ethernet;

/**
 * Ethernet interface of the terminal: enabled state, carrier and connection.
 */
public class EthernetManager {
    public static final int ETHERNET_STATE_DISABLED = 0;
    public static final int ETHERNET_STATE_ENABLED = 1;

    private boolean enabled = false;
    private String ifaceName = "eth0";

    /** 1 connected, 0 disconnected: connected when enabled and a cable is in */
    public int getEthernetConnectState() {
        return enabled && getEthernetCarrierState() == 1 ? 1 : 0;
    }

    public int getEthernetIfaceState() {
        return enabled ? ETHERNET_STATE_ENABLED : ETHERNET_STATE_DISABLED;
    }

    /** 1 when a cable is plugged in (read from /sys/class/net/<iface>/carrier) */
    public int getEthernetCarrierState() {
        java.io.File f = new java.io.File("/sys/class/net/" + ifaceName + "/carrier");
        try {
            java.io.BufferedReader r = new java.io.BufferedReader(new java.io.FileReader(f));
            try {
                return "1".equals(r.readLine()) ? 1 : 0;
            } finally {
                r.close();
            }
        } catch (java.io.IOException e) {
            return 0;
        }
    }

    public String getEthernetIfaceName() {
        return ifaceName;
    }

    public boolean setEthernetEnabled(boolean enable) {
        enabled = enable;
        return true;
    }
}
