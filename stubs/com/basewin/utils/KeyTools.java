// Stand-in for the Basewin terminal utility library com.basewin.utils (A90S; vendor jar, not on any registry).
package com.basewin.utils;

import java.util.HashMap;
import java.util.Map;

/** Keys kept by the terminal, by type; the stand-in keeps them in memory. */
public class KeyTools {
    private static final Map<Integer, String> keys = new HashMap<Integer, String>();

    /** The key saved under type, cut to len characters, or null. */
    public static synchronized String GetKeyString(int type, int len) {
        String k = keys.get(type);
        if (k == null) {
            return null;
        }
        return k.length() > len ? k.substring(0, len) : k;
    }

    public static synchronized void SaveKey(int type, int len, String key) {
        keys.put(type, key == null ? null : key.substring(0, Math.min(len, key.length())));
    }
}
