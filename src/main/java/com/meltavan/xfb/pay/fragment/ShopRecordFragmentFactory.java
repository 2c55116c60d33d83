/*
 * Builds and caches the shop-record tabs by position. Positions 0 to 5 each get a
 * ShopRecordAllFragment whose "status" argument filters the records. Each fragment is kept in a
 * static cache, so later calls for the same position return that same instance.
 */
package com.meltavan.xfb.pay.fragment;

import android.os.Bundle;
import android.util.SparseArray;

public class ShopRecordFragmentFactory {

    /**
     * The status codes are the decimal strings "2", "3", "9", "12" and "13", used by positions 1
     * to 5.
     */
    public static String statusCode2 = 2 + "";
    public static String statusCode3 = 3 + "";
    public static String statusCode9 = 9 + "";
    public static String statusCode12 = 12 + "";
    public static String statusCode13 = 13 + "";

    /**
     * Static, so cached fragments are shared by every caller for the life of the class.
     */
    private static SparseArray fragmentCache = new SparseArray();
    static BaseFragment currentFragment = null;

    public static BaseFragment getFragment(int position) {
        // A cache hit is returned unchanged, arguments included.
        BaseFragment fragment = (BaseFragment) fragmentCache.get(position);

        if (fragment == null) {
            Bundle bundle = new Bundle();
            switch (position) {
                // Position 0 uses an empty status.
                case 0:
                    fragment = new ShopRecordAllFragment();
                    bundle.putString("status", "");
                    fragment.setArguments(bundle);
                    break;
                case 1:
                    fragment = new ShopRecordAllFragment();
                    bundle.putString("status", statusCode2);
                    fragment.setArguments(bundle);
                    break;
                case 2:
                    fragment = new ShopRecordAllFragment();
                    bundle.putString("status", statusCode3);
                    fragment.setArguments(bundle);
                    break;
                case 3:
                    fragment = new ShopRecordAllFragment();
                    // For example, the first getFragment(3) creates a fragment with status "9" and
                    // caches it under key 3; later calls return that object.
                    bundle.putString("status", statusCode9);
                    fragment.setArguments(bundle);
                    break;
                case 4:
                    fragment = new ShopRecordAllFragment();
                    bundle.putString("status", statusCode12);
                    fragment.setArguments(bundle);
                    break;
                case 5:
                    fragment = new ShopRecordAllFragment();
                    bundle.putString("status", statusCode13);
                    fragment.setArguments(bundle);
                    break;
            }

            // Positions outside 0 to 5 return null and store nothing.
            if (fragment != null) {
                fragmentCache.put(position, fragment);
            }
        }

        return fragment;
    }
}
