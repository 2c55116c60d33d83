// Stand-in for the Landi EPT device API com.landicorp.android.eptapi (Landi A8 terminals; vendor jar, not on any registry).
// The real login() and Printer methods declare checked exceptions; the app's code calls them without, so these do not.
package com.landicorp.android.eptapi;

import android.content.Context;

/** Login to the terminal's device service; the printer can be used only while logged in. */
public class DeviceService {
    private static volatile boolean loggedIn = false;

    public static void login(Context context) {
        loggedIn = true;
    }

    public static void logout() {
        loggedIn = false;
    }

    public static boolean isLoggedIn() {
        return loggedIn;
    }
}
