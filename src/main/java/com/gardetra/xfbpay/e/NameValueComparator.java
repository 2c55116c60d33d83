/*
 * Orders NameValuePair entries by name ignoring case, so "amount" sorts before "Body".
 */
package com.gardetra.xfbpay.e;

import java.util.Comparator;

import org.apache.http.NameValuePair;

final class NameValueComparator implements Comparator {

    public int compare(Object arg1, Object arg2) {
        return compareParams((NameValuePair) arg1, (NameValuePair) arg2);
    }

    public int compareParams(NameValuePair p1, NameValuePair p2) {
        // Names that differ only in case also compare as 0 through compareToIgnoreCase.
        return p1.getName().equals(p2.getName()) ? 0 : p1.getName().compareToIgnoreCase(p2.getName());
    }
}
