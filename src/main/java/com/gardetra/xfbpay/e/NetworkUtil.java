/*
 * Reports whether the device has a connected active network, caching the ConnectivityManager after
 * the first lookup. A static initializer also looks up Proxy.getProxy by reflection and keeps null
 * when that method is absent.
 */
package com.gardetra.xfbpay.e;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Proxy;

import java.lang.reflect.Method;
import java.util.Comparator;

public class NetworkUtil {

    private static ConnectivityManager connectivityManager = null;
    private static Method getProxyMethod;

    private static ConnectivityManager getConnectivityManager(Context context) {

        // Cached from the first caller's context; contexts passed on later calls are not used for
        // the lookup.
        if (connectivityManager == null) {
            connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        }
        return connectivityManager;
    }

    public static boolean isNetworkConnected(Context context) {
        NetworkInfo networkInfo = getConnectivityManager(context).getActiveNetworkInfo();
        // With no active network the info is null, which is reported as not connected.
        return networkInfo != null && networkInfo.isConnected();
    }

    static {
        try {
            getProxyMethod = Proxy.class.getMethod("getProxy", Context.class, String.class);
        } catch (NoSuchMethodException e) {
            getProxyMethod = null;
        }
    }

    private static final Comparator paramComparator = new NameValueComparator();
}
